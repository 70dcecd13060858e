/*
 * Prepares PreferenceStore's settings before every read, then returns the setting for key, or def,
 * passing the arguments in the store's order.
 */
package androidx.camera.camera2.internal;

import storage.PreferenceStore;

/** App helper (placed here by the build's shrinker): reads a stored setting. */
public class StoredSetting {
    public static Object h(String key, Object def, String nullMessage) {
        PreferenceStore.prepareSettings();
        return PreferenceStore.getSetting(def, key);
    }
}
