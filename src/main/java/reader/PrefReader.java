/*
 * Forwards to PreferenceStore.get, which reads the "seldenor" file and returns def when the key is
 * missing.
 */
package reader;

import storage.PreferenceStore;

/** Reads a stored preference (storage.PreferenceStore). */
public class PrefReader {
    public static Object getValue(int file, Object def, String key) {
        return PreferenceStore.get(def, key);
    }
}
