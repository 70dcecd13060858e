package com.seldenor.common;

/** Names of the tracked screens, categories and actions. */
public class GAVariables {

    // issue 5
    public static String EVENT_ACTION_MOD_UNIFIED = "", EVENT_PRE_ACTION = "";

    // --- photos (#7) ---
    public static String AddPhoto_GA = "", EVENT_ACTION = "", EVENT_LABEL = "", EVENT_CATEGORY = "",
            CATEGORY_RMPOPUP = "RMPopup", Enlarge_EI = "";
}
