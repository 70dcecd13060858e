package com.seldenor.daily6;

import android.app.Activity;
import android.widget.ImageView;

/** Actions on a Daily-6 profile; interests and shortlists of Daily-6 cards are sent by the larger app. */
public class daily6_action {
    public static boolean From_Match_Score;

    public static void ExpressInterestInvoke(int position, ImageView photo, Activity activity) {
    }

    public static void ShortListProfileInvoke(int position, ImageView photo, Activity activity) {
    }
}
