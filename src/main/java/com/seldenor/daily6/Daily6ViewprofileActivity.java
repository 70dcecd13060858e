/*
 * Holds a public clickedTextView field on the daily-6 profile screen; the activity adds no
 * behaviour of its own here.
 */
package com.seldenor.daily6;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Daily-6 profile screen of the larger app; the action text its profile page last tapped. */
public class Daily6ViewprofileActivity extends AppCompatActivity {
    public TextView clickedTextView;
}
