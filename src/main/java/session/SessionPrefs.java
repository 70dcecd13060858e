/*
 * Puts the encoded member id into a request map and reads stored values from PreferenceStore's
 * "seldenor" file.
 */
package session;

import androidx.collection.ArrayMap;

import com.seldenor.AppState;

import storage.PreferenceStore;

/** Session values of the signed-in member, kept in storage.PreferenceStore. */
public class SessionPrefs {
    public static void putEncId(ArrayMap<String, String> params, String key) {
        // Overwrites any value already under key; the id is fetched from AppState on each call.
        params.put(key, api.ApiParams.encodeId(AppState.getInstance().getMemberMatriID()));
    }

    public static Object getValue(Object def, String key) {
        return PreferenceStore.get(def, key);
    }
}
