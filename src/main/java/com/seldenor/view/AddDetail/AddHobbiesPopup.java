package com.seldenor.view.AddDetail;

import androidx.appcompat.app.AppCompatActivity;

/** Screen of the larger app (add hobbies): opens with the extras it is given. */
public class AddHobbiesPopup extends AppCompatActivity {
}
