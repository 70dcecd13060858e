package com.seldenor.editprof;

import androidx.appcompat.app.AppCompatActivity;

/** Edit-profile screen of the larger app. */
public class ActivityEditProfile extends AppCompatActivity {
}
