package com.seldenor.viewprofile;

import androidx.appcompat.app.AppCompatActivity;

/** Upgrade promotion of the larger app (payment stand-in: nothing is ever paid here). */
public class PaidPromoDialogActivity extends AppCompatActivity {
}
