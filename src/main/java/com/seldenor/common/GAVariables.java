package com.seldenor.common;

/** Names of the tracked screens, categories and actions. */
public class GAVariables {

    // issue 5
    public static String EVENT_ACTION_MOD_UNIFIED = "", EVENT_PRE_ACTION = "";
}
