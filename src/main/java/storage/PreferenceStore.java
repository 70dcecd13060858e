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

    // --- photos (#7): the static form the screens call ---
    /** Opens the store for writing (each put() below writes at once). */
    public static void edit() {
    }

    /** The stored value of key, or def when none is stored. */
    public static Object get(Object def, String key) {
        Object value = getInstance().prefs.getAll().get(key);
        return value == null ? def : value;
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getInstance().prefs.edit();
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, value == null ? null : String.valueOf(value));
        editor.apply();
    }
}
