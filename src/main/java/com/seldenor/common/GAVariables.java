package com.seldenor.common;

/** Names of the tracked screens, categories and actions. */
public class GAVariables {

    // --- photos (#7) ---
    public static String AddPhoto_GA = "", EVENT_PRE_ACTION = "", EVENT_ACTION = "", EVENT_LABEL = "", EVENT_CATEGORY = "",
            CATEGORY_RMPOPUP = "RMPopup", Enlarge_EI = "";
}
