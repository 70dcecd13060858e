package G1;

import android.view.View;

import K4.i0_2;

/** A pixel position moved on by a number of density-independent pixels, for the timeline view. */
public class a_2 {
    public static int b(View view, float dp, int base) {
        return base + i0_2.a(view.getContext(), dp);
    }
}
