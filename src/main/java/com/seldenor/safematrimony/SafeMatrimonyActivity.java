package com.seldenor.safematrimony;

import androidx.appcompat.app.AppCompatActivity;

/** Safety tips screen of the larger app. */
public class SafeMatrimonyActivity extends AppCompatActivity {
}
