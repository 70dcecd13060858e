package com.seldenor.safematrimony;

import androidx.appcompat.app.AppCompatActivity;

/** Report-abuse form of the larger app. */
public class ReportAbuseActivity extends AppCompatActivity {
}
