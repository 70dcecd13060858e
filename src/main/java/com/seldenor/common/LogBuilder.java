package com.seldenor.common;

/** Log tags of the app. */
public class LogBuilder {
    public static String makeLogTag(String name) {
        return "BM_" + name;
    }
}
