package com.seldenor.viewprofile;

import androidx.appcompat.app.AppCompatActivity;

/** SMS composer of the larger app. */
public class SMSActivity extends AppCompatActivity {
}
