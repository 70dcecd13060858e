/*
 * Static reads and writes pass straight to storage.PreferenceStore; get takes the default first
 * and the key second.
 */
package store;

import storage.PreferenceStore;

/** The app's stored preferences under another name: reads and writes go to storage.PreferenceStore. */
public class PrefStore {
    /**
     * The argument is ignored, and getInstance builds a new instance on every call.
     */
    public PrefStore(int file) {
    }

    public static PrefStore getInstance() {
        return new PrefStore(0);
    }

    public static Object getValue(Object def, String key) {
        return PreferenceStore.get(def, key);
    }

    public static void putValue(String key, Object value) {
        PreferenceStore.put(key, value);
    }
}
