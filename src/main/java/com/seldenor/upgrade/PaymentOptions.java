package com.seldenor.upgrade;

import androidx.appcompat.app.AppCompatActivity;

/** Payment options screen (a payment stand-in: nothing is ever paid here). */
public class PaymentOptions extends AppCompatActivity {
}
