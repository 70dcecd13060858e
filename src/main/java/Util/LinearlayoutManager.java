/*
 * Passes orientation and reverse layout straight to RecyclerView's LinearLayoutManager without
 * changing its behavior.
 */
package Util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** The app's LinearLayoutManager. */
public class LinearlayoutManager extends LinearLayoutManager {
    public LinearlayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
