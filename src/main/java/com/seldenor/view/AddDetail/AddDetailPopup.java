package com.seldenor.view.AddDetail;

import androidx.appcompat.app.AppCompatActivity;

/** Screen of the larger app (add family or lifestyle details): opens with the extras it is given. */
public class AddDetailPopup extends AppCompatActivity {
}
