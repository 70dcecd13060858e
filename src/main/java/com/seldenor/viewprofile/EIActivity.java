package com.seldenor.viewprofile;

import androidx.appcompat.app.AppCompatActivity;

/** Interest composer of the larger app. */
public class EIActivity extends AppCompatActivity {
}
