/*
 * Gives full-screen pages a helper that lets content extend under the status bar and makes the bar
 * transparent; any failure on the way is ignored, keeping whatever flags were already applied.
 */
package com.seldenor.home;

import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

/** Base of the app's full-screen pages. */
public class BaseActivityNew extends androidx.appcompat.app.AppCompatActivity {

    /** Lets the page draw under a transparent status bar. */
    public void statusbartransparentBase() {
        // The layout flags come first so content is laid out under the bar; the translucent flag
        // must be cleared for setStatusBarColor to take effect.
        try {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } catch (Exception e) {
        }
    }
}
