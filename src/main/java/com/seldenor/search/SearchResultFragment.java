/*
 * Holds static state and helpers that other screens read: the current list's name, a dp-to-pixel
 * conversion and a shortlist removal hook.
 */
package com.seldenor.search;

import androidx.fragment.app.Fragment;

/** The search results of the larger app; the photo screens read only the name of the current list. */
public class SearchResultFragment extends Fragment {
    public static String currentScreen = "";

    public static int convertDipToPixels(float dips, android.app.Activity activity) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 2.625 is 26.25, and adding 0.5 gives 26.75, which becomes 26.
        return (int) (dips * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Drops the card at position from the shortlist-to-interest page (none is kept here). */
    public static void removeShortListToEIPage(int position) {
    }
}
