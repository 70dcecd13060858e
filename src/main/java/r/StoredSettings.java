/*
 * Wraps one SharedPreferences file chosen by name, "seldenor" when none is given. The static c
 * factories build a fresh wrapper on each call; one a reads a value and checks it against the
 * default's class, the other a writes by runtime type, and b reads an int through that same check.
 */
package r;

import android.content.Context;
import android.content.SharedPreferences;

import com.seldenor.BmAppstate;

/** The app's stored settings, one SharedPreferences file per store name; values keep the type they are put with. */
public class StoredSettings {
    private static final String DEFAULT_STORE = "seldenor";
    private final SharedPreferences prefs;

    public StoredSettings() {
        this(DEFAULT_STORE);
    }

    public StoredSettings(String store) {
        prefs = BmAppstate.getInstance().getSharedPreferences(store, Context.MODE_PRIVATE);
    }

    public static StoredSettings c() {
        return new StoredSettings();
    }

    public static StoredSettings c(String store) {
        return new StoredSettings(store);
    }

    /** The value stored under key, or def when there is none (or it was stored with another type). */
    @SuppressWarnings("unchecked")
    public <T> T a(String key, T def) {
        Object value = prefs.getAll().get(key);
        // Example: a stored Long 5 read with def Integer 0 returns 0, because Integer's class does
        // not accept a Long; with def null, any stored value is returned and the cast is left to
        // the caller.
        if (value == null || (def != null && !def.getClass().isInstance(value))) return def;
        return (T) value;
    }

    /** Stores value under key. */
    public void a(String key, Object value, int... unused) {
        SharedPreferences.Editor editor = prefs.edit();
        // Picks the typed put by runtime class; null removes the key, and any other type, such as
        // Double, is stored as its text.
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else if (value == null) editor.remove(key);
        else editor.putString(key, String.valueOf(value));
        editor.apply();
    }

    public Integer b(String key, int def) {
        // The int def is boxed to Integer, so a value stored as Long or String yields def instead.
        return a(key, def);
    }
}
