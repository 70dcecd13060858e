/*
 * Prefixes a class name with "Seldenor_", so "Crop" gives the tag "Seldenor_Crop".
 */
package com.seldenor.common;

/** Log tags of the app's classes. */
public class LogBuilder {
    public static String makeLogTag(String name) {
        return "Seldenor_" + name;
    }
}
