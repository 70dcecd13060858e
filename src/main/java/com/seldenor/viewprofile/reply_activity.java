package com.seldenor.viewprofile;

import androidx.appcompat.app.AppCompatActivity;

/** Reply screen of the larger app. */
public class reply_activity extends AppCompatActivity {
}
