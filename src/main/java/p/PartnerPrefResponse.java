/*
 * Holds the partner preference and turns it into search strings. ConstructPPUrl writes the age and
 * height ranges first, then each non-empty list in a fixed order. Each piece has the form
 * "^KEY=value", with list values joined by "~". The featured, node and city forms reuse
 * ConstructPPUrl or the same join helper. All builders need a non-null pref.
 */
package p;

import java.util.List;

/** Answer to request 1013: the member's partner preference. */
public class PartnerPrefResponse {
    public int RESPONSECODE;
    public int ERRCODE;
    public MemberPref MEMBERPREF;

    public static class MemberPref {
        public Range AGE;
        public Range HEIGHT;
        public List<String> MARITALSTATUS;
        public List<String> RELIGION;
        public List<String> MOTHERTONGUE;
        public List<String> CASTE;
        public List<String> COUNTRY;
        public List<String> EDUCATION;
        public List<String> RESIDINGSTATE;
    }

    public static class Range {
        public String FROM;
        public String TO;
    }

    /** The search URL of the member's partner preference ("^KEY=values" pairs, values joined by "~"). */
    public static String ConstructPPUrl(MemberPref pref) {
        StringBuilder url = new StringBuilder();
        // Example: AGE 21 to 30 and RELIGION [A, B], with everything else null, give
        // "^AGEFROM=21^AGETO=30^RELIGION=A~B". A pref with nothing set gives an empty string.
        if (pref.AGE != null) url.append("^AGEFROM=").append(pref.AGE.FROM).append("^AGETO=").append(pref.AGE.TO);
        if (pref.HEIGHT != null) url.append("^HEIGHTFROM=").append(pref.HEIGHT.FROM).append("^HEIGHTTO=").append(pref.HEIGHT.TO);
        join(url, "MARITALSTATUS", pref.MARITALSTATUS);
        join(url, "RELIGION", pref.RELIGION);
        join(url, "MOTHERTONGUE", pref.MOTHERTONGUE);
        join(url, "CASTE", pref.CASTE);
        join(url, "COUNTRY", pref.COUNTRY);
        join(url, "EDUCATION", pref.EDUCATION);
        join(url, "RESIDINGSTATE", pref.RESIDINGSTATE);
        return url.toString();
    }

    /** The featured-profiles search: the partner preference with the featured flag. */
    public static String ConstructFeaturedPPUrl(MemberPref pref) {
        // An empty preference still yields "^FEATURED=1".
        return ConstructPPUrl(pref) + "^FEATURED=1";
    }

    /** Keeps the partner preference as the node search takes it (AppState's member node URL). */
    public static void constructNodePPUrl(MemberPref pref) {
        // Each call replaces the stored value; nothing is returned.
        com.seldenor.AppState.getInstance().memberNodePPUrl = ConstructPPUrl(pref);
    }

    /** The search of members in the preferred countries and states. */
    public static String ConstructCityUrl(MemberPref pref) {
        StringBuilder url = new StringBuilder();
        join(url, "COUNTRY", pref.COUNTRY);
        join(url, "RESIDINGSTATE", pref.RESIDINGSTATE);
        return url.toString();
    }

    private static void join(StringBuilder url, String key, List<String> values) {
        // Null and empty lists add nothing, so no bare "^KEY=" piece ever appears.
        if (values != null && !values.isEmpty()) url.append('^').append(key).append('=').append(android.text.TextUtils.join("~", values));
    }
}
