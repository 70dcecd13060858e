package com.seldenor.search;

import androidx.fragment.app.Fragment;

/** The search results of the larger app; the photo screens read only the name of the current list. */
public class SearchResultFragment extends Fragment {
    public static String currentScreen = "";
}
