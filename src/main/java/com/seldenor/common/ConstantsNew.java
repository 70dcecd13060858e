package com.seldenor.common;

/** Request codes and keys of the newer screens. */
public class ConstantsNew {

    // --- video call (issue 9) ---
    public static boolean isNetworkAvailable() {
        return Config.getInstance().isNetworkAvailable();
    }

    // Match lists (issue 5)
    public static final String API_MATCHES_LIMIT = "20", API_VERSION = "1", API_LANGUAGE = "en";

    /** Whether the request type is one of the viewed-by-you lists. */
    public static boolean isViewedMatchesApi(int type) {
        return type == RequestTypeNew.NODE_VIEWED_BY_YOU_MATCHES || type == RequestTypeNew.NODE_VIEWED_ALL_MATCHES
                || type == RequestTypeNew.NODE_VIEWED_NEW_MATCHES || type == RequestTypeNew.NODE_VIEWED_PREMIUM_MATCHES
                || type == RequestTypeNew.NODE_VIEWED_MUTUAL_MATCHES || type == RequestTypeNew.NODE_VIEWED_MLFM_MATCHES
                || type == RequestTypeNew.NODE_VIEWED_NEARBY_MATCHES || type == RequestTypeNew.NODE_VIEWED_BY_YOU_ALL_MATCHES;
    }
}
