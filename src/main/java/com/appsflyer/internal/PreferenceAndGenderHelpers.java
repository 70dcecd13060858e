/*
 * Static shortcuts: k reads a stored preference through PreferenceStore, and s compares the
 * signed-in member's gender with String.equals, so a null argument gives false.
 */
package com.appsflyer.internal;

import com.seldenor.AppState;

import storage.PreferenceStore;

/** App helpers (not part of the AppsFlyer SDK). */
public class PreferenceAndGenderHelpers {
    public static Object k(Integer def, String key) {
        return PreferenceStore.get(def, key);
    }

    /** Whether the signed-in member's gender is this one. */
    public static boolean s(String gender) {
        return AppState.getInstance().getMemberGender().equals(gender);
    }
}
