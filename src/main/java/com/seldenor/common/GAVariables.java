/*
 * Holds the screen, category and action names that tracked events carry, as public static strings.
 */
package com.seldenor.common;

/** Names of the tracked screens, categories and actions. */
public class GAVariables {

    // --- mailbox ---
    public static String EVENT_ACTION_MOD_UNIFIED = "", EVENT_PRE_ACTION = "";

    // --- photos ---
    public static String AddPhoto_GA = "", EVENT_ACTION = "", EVENT_LABEL = "", EVENT_CATEGORY = "",
            CATEGORY_RMPOPUP = "RMPopup", Enlarge_EI = "";

    // --- view profile ---
    public static String ACTION_SEND_FLOW = "Send Flow";
    /**
     * None of these fields is final, so any class can overwrite them, and every later reader sees
     * the last value written rather than the initial one.
     */
    public static String CATEGORY_BLOCKUNBLOCK = "Block Unblock";
    public static String DISCOVER_PROMO_8th = "Discover Promo 8th";
    public static String EVENT_SIMILAR = "Similar Profiles";
    public static String PM_2nd_DAY_REMAINDER = "Mail 2nd Day Reminder";
    public static String POST_REQUEST_DETAILS = "Post Request Details";
    public static String POST_REQUEST_VP = "Post Request VP";
    public static String POST_SHORTLIST_VP = "Post Shortlist VP";
    public static String SHORTLISTTOEI = "Shortlist To Interest";
}
