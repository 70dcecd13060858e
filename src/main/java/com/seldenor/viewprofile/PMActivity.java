package com.seldenor.viewprofile;

import androidx.appcompat.app.AppCompatActivity;

/** Mail composer of the larger app. */
public class PMActivity extends AppCompatActivity {
}
