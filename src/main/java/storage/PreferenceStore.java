package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.seldenor.BmAppstate;

/** The app's stored preferences (SharedPreferences). */
public class PreferenceStore {
    private final SharedPreferences prefs;

    private PreferenceStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static PreferenceStore getInstance() {
        return new PreferenceStore(BmAppstate.getInstance().getSharedPreferences("seldenor", Context.MODE_PRIVATE));
    }

    // ---- trust badges and photo upload (issue 8) ----
    private static SharedPreferences.Editor editor;

    /** Opens the store for reading (the values are read from SharedPreferences on each call). */
    public static void load() {
        getInstance();
    }

    /** Opens an editor for the puts that follow; nothing stored is removed. */
    public static void clear() {
        editor = getInstance().prefs.edit();
    }

    public static void put(String key, Object value) {
        if (editor == null) clear();
        editor.putString(key, String.valueOf(value)).apply();
    }

    public static Object get(Object def, String key) {
        Object value = getInstance().prefs.getAll().get(key);
        return value == null ? def : value;
    }

    public static String getString(String def, String key) {
        return getInstance().prefs.getString(key, def);
    }
}
