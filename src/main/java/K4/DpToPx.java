/*
 * Converts dp to whole pixels using the display density and rounds up: 10dp at density 2.75 is
 * 27.5, so the result is 28.
 */
package K4;

import android.content.Context;

/** Density-independent pixels to pixels (rounded up), for the timeline view. */
public class DpToPx {
    public static int a(Context context, float dp) {
        return dp == 0 ? 0 : (int) Math.ceil(context.getResources().getDisplayMetrics().density * dp);
    }
}
