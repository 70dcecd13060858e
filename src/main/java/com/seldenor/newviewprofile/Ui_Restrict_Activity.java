package com.seldenor.newviewprofile;

import androidx.appcompat.app.AppCompatActivity;

/** Horoscope-view limit notice of the larger app. */
public class Ui_Restrict_Activity extends AppCompatActivity {
}
