package com.seldenor.home;

import androidx.appcompat.app.AppCompatActivity;

/** Rate-the-app prompt of the larger app. */
public class RateBar extends AppCompatActivity {
}
