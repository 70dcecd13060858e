package com.seldenor.viewprofile;

import androidx.appcompat.app.AppCompatActivity;

/** Phone-number dialog of the larger app. */
public class ViewPhoneNoDialogActivity extends AppCompatActivity {
}
