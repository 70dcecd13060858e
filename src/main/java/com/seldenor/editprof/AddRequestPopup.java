package com.seldenor.editprof;

import androidx.appcompat.app.AppCompatActivity;

/** "Add your details" popup of the larger app. */
public class AddRequestPopup extends AppCompatActivity {
}
