package com.seldenor.view.AddDetail;

import androidx.appcompat.app.AppCompatActivity;

/** "Add hobbies" popup of the larger app. */
public class AddHobbiesPopup extends AppCompatActivity {
}
