/*
 * Reads a stored preference, and writes an app version into a request parameter map.
 */
package androidx.fragment.app;

import androidx.collection.ArrayMap;

import storage.PreferenceStore;

/** App helpers (not an AndroidX class). */
public class PreferenceHelpers {
    /** A stored preference, or def. */
    public static Object k(Object def, String key) {
        return PreferenceStore.get(def, key);
    }

    public static void s(Double appVersion, ArrayMap<String, String> params, String key) {
        // Double.toString gives "2.0" for 2, and a null appVersion throws on unboxing.
        params.put(key, Double.toString(appVersion));
    }
}
