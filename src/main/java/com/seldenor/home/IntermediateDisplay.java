/*
 * Starts the promotion screen from any activity, passing the promo type, the caller's origin label
 * and a data string as the extras named type, from and data.
 */
package com.seldenor.home;

import android.app.Activity;
import android.content.Intent;

/** A promotion shown between screens (a screen of the larger app); it takes the promo type it is started with. */
public class IntermediateDisplay extends androidx.appcompat.app.AppCompatActivity {

    public static void navigateIntermediatePromo(int type, Activity activity, String from, String data) {
        activity.startActivity(new Intent(activity, IntermediateDisplay.class).putExtra("type", type)
                .putExtra("from", from).putExtra("data", data));
    }
}
