package com.seldenor.photo;

import androidx.appcompat.app.AppCompatActivity;

/** Screen of the larger app (uploads the chosen photos): opens with the extras it is given (all_path, AddPhotoPageSource, primeintermediate). */
public class MultipleImageUploadActivity extends AppCompatActivity {
}
