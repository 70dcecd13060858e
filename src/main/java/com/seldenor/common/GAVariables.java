package com.seldenor.common;

/** Names of the tracked screens, categories and actions. */
public class GAVariables {

    // --- view profile (#6) ---
    public static String ACTION_SEND_FLOW = "Send Flow";
    public static String CATEGORY_BLOCKUNBLOCK = "Block Unblock";
    public static String CATEGORY_RMPOPUP = "RM Popup";
    public static String DISCOVER_PROMO_8th = "Discover Promo 8th";
    public static String EVENT_ACTION = "Action";
    public static String EVENT_CATEGORY = "View Profile";
    public static String EVENT_LABEL = "Label";
    public static String EVENT_PRE_ACTION = "Pre Action";
    public static String EVENT_SIMILAR = "Similar Profiles";
    public static String Enlarge_EI = "Enlarge Interest";
    public static String PM_2nd_DAY_REMAINDER = "Mail 2nd Day Reminder";
    public static String POST_REQUEST_DETAILS = "Post Request Details";
    public static String POST_REQUEST_VP = "Post Request VP";
    public static String POST_SHORTLIST_VP = "Post Shortlist VP";
    public static String SHORTLISTTOEI = "Shortlist To Interest";
}
