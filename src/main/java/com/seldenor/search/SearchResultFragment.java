package com.seldenor.search;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/** Search result list of the larger app; the screen name the events are tracked under. */
public class SearchResultFragment extends Fragment {
    public static String currentScreen = "ViewProfile";

    public static int convertDipToPixels(float dips, Activity activity) {
        return (int) (dips * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Drops the card at position from the shortlist-to-interest page (none is kept here). */
    public static void removeShortListToEIPage(int position) {
    }
}
