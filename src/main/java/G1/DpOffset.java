/*
 * Shifts a pixel position by a dp distance converted through DpToPx: base 100 and dp 4 at density
 * 2 give 108.
 */
package G1;

import android.view.View;

import K4.DpToPx;

/** A pixel position moved on by a number of density-independent pixels, for the timeline view. */
public class DpOffset {
    public static int b(View view, float dp, int base) {
        return base + DpToPx.a(view.getContext(), dp);
    }
}
