/*
 * Gathers constants and small helpers that the newer screens share: a network check that defers to
 * the Config singleton, fixed query values for the match lists, a test that picks out the
 * viewed-matches request types, and the action and extra keys of the communication broadcast. The
 * broadcast strings can be reached both as static fields and through the Companion instance, whose
 * getters return those same constants.
 */
package com.seldenor.common;

/** Request codes and keys of the newer screens. */
public class ConstantsNew {

    // --- video call ---
    public static boolean isNetworkAvailable() {
        // Asks the Config singleton on every call, so no result is cached here.
        return Config.getInstance().isNetworkAvailable();
    }

    // --- match lists ---
    public static final String API_MATCHES_LIMIT = "20", API_VERSION = "1", API_LANGUAGE = "en";

    /** Whether the request type is one of the viewed-by-you lists. */
    public static boolean isViewedMatchesApi(int type) {
        // Plain equality against eight RequestTypeNew codes, so every other value, including zero
        // or an unknown type, gives false.
        return type == RequestTypeNew.NODE_VIEWED_BY_YOU_MATCHES || type == RequestTypeNew.NODE_VIEWED_ALL_MATCHES
                || type == RequestTypeNew.NODE_VIEWED_NEW_MATCHES || type == RequestTypeNew.NODE_VIEWED_PREMIUM_MATCHES
                || type == RequestTypeNew.NODE_VIEWED_MUTUAL_MATCHES || type == RequestTypeNew.NODE_VIEWED_MLFM_MATCHES
                || type == RequestTypeNew.NODE_VIEWED_NEARBY_MATCHES || type == RequestTypeNew.NODE_VIEWED_BY_YOU_ALL_MATCHES;
    }

    // --- photos: the broadcast that tells other screens of a shortlist, interest or message ---
    public static final String ACTION_COMMUNICATION = "com.seldenor.ACTION_COMMUNICATION",
            KEY_COMMUNICATION_MATRI_ID = "COMMUNICATION_MATRI_ID", KEY_COMMUNICATION_TYPE = "COMMUNICATION_TYPE",
            KEY_COMMUNICATION_VALUE = "COMMUNICATION_VALUE", COMMUNICATION_SHORTLIST = "SHORTLIST",
            COMMUNICATION_INTEREST_SENT = "INTEREST_SENT", COMMUNICATION_MESSAGE_SENT = "MESSAGE_SENT";
    /**
     * One shared instance is created at class load; because each getter returns a static field,
     * any instance gives the same strings.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public String getACTION_COMMUNICATION() { return ACTION_COMMUNICATION; }

        public String getKEY_COMMUNICATION_MATRI_ID() { return KEY_COMMUNICATION_MATRI_ID; }

        public String getKEY_COMMUNICATION_TYPE() { return KEY_COMMUNICATION_TYPE; }

        public String getKEY_COMMUNICATION_VALUE() { return KEY_COMMUNICATION_VALUE; }

        public String getCOMMUNICATION_SHORTLIST() { return COMMUNICATION_SHORTLIST; }

        public String getCOMMUNICATION_INTEREST_SENT() { return COMMUNICATION_INTEREST_SENT; }

        public String getCOMMUNICATION_MESSAGE_SENT() { return COMMUNICATION_MESSAGE_SENT; }
    }
}
