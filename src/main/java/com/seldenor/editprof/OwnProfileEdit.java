package com.seldenor.editprof;

import androidx.appcompat.app.AppCompatActivity;

/** Own-profile editor of the larger app. */
public class OwnProfileEdit extends AppCompatActivity {
    public static boolean frompreview;
}
