package com.seldenor.viewprofile;

import androidx.appcompat.app.AppCompatActivity;

/** Shortlist dialog of the larger app. */
public class ShortlistDialogActivity extends AppCompatActivity {
}
