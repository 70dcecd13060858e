/*
 * Keeps the recorder's Activity in one public static field, actInstance, shared across the whole
 * process.
 */
package com.seldenor.videoprofile;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

/** The recorder of the larger app (not part of this code), which opens the trim screen; the trim screen finishes it on close. */
public abstract class BaseCameraActivity extends AppCompatActivity {
    public static Activity actInstance;
}
