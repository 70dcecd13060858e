/*
 * Static helpers that put the signed-in member's id from AppState into request builders and maps,
 * and read stored preferences through PreferenceStore.
 */
package com.seldenor;

import androidx.collection.ArrayMap;

import storage.PreferenceStore;

/** Small helpers of the request parameters. */
public class CommonUtils {
    /** Appends the signed-in member's id and the separator (the start of "<id>~<version code>"). */
    public static void appendWithSeparator(StringBuilder builder, String separator) {
        builder.append(AppState.getInstance().getMemberMatriID()).append(separator);
    }

    public static void putId(ArrayMap<String, String> params, String key) {
        // put replaces any value already stored under the same key.
        params.put(key, AppState.getInstance().getMemberMatriID());
    }

    public static Object getPrefValue(int file, Object def, String key) {
        return PreferenceStore.get(def, key);
    }
}
