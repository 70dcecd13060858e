/*
 * Holds, in one static field shared by every caller, the action taken on a profile opened from the
 * promotion.
 */
package com.seldenor.editprof;

import androidx.appcompat.app.AppCompatActivity;

/** Bulk-interest promotion of the larger app; which action a profile opened from it ended with. */
public class BulkEiPromo extends AppCompatActivity {
    public static int ViewProfileActionTaken;
}
