package com.seldenor.viewprofile;

import androidx.appcompat.app.AppCompatActivity;

/** Bounced e-mail notice of the larger app. */
public class BounceEmailDialogActivity extends AppCompatActivity {
}
