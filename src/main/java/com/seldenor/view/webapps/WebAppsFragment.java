package com.seldenor.view.webapps;

import androidx.fragment.app.Fragment;

/** The web pages of the larger app (not part of this code); only the flag that the retake sheet sets. */
public class WebAppsFragment extends Fragment {
    /** "1" when the member chose to record the profile video again from the web pages' recorder, else "0". */
    public static String retakeBtnPresses = "0";
}
