package com.seldenor.viewprofile;

import androidx.appcompat.app.AppCompatActivity;

/** "Add your horoscope to view theirs" screen of the larger app. */
public class AddHoroToViewHoro extends AppCompatActivity {
}
