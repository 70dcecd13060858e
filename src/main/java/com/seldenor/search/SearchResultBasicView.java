/*
 * Builds a comma-separated summary of age, height and one place field, skipping empty or null
 * parts. For example, AGE "28", HEIGHT "5 ft 6 in", an empty CITY and STATE "Kerala" give "28 Yrs,
 * 5 ft 6 in, Kerala".
 */
package com.seldenor.search;

import android.app.Activity;

import p.ResultProfile;

/** The one-line summary of a profile in a list: age, height and place. */
public class SearchResultBasicView {
    public static String SearchBasicView(ResultProfile profile, Activity activity) {
        StringBuilder sb = new StringBuilder();
        if (profile.AGE != null && !profile.AGE.isEmpty()) sb.append(profile.AGE).append(" Yrs");
        if (profile.HEIGHT != null && !profile.HEIGHT.isEmpty()) sb.append(sb.length() > 0 ? ", " : "").append(profile.HEIGHT);
        // The first non-empty value of CITY and then STATE is used, falling back to COUNTRY even
        // when it is null or empty.
        String place = profile.CITY != null && !profile.CITY.isEmpty() ? profile.CITY : profile.STATE != null && !profile.STATE.isEmpty() ? profile.STATE : profile.COUNTRY;
        if (place != null && !place.isEmpty()) sb.append(sb.length() > 0 ? ", " : "").append(place);
        return sb.toString();
    }
}
