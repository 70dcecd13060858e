/*
 * Wraps Toast.makeText and show in one static call for an activity and a message.
 */
package com.seldenor.common;

import android.app.Activity;
import android.widget.Toast;

/** The app's toast; type 1 is shown long, any other short. */
public class BmToast {
    public static void DisplayToast(Activity activity, String message, int type) {
        Toast.makeText(activity, message, type == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
