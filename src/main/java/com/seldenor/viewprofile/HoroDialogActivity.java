package com.seldenor.viewprofile;

import androidx.appcompat.app.AppCompatActivity;

/** Horoscope viewer of the larger app. */
public class HoroDialogActivity extends AppCompatActivity {
}
