/*
 * Reads and writes typed values through two independent static pairs. getValue and putValue use
 * the "seldenor" file and load it on first use, while get and put use the "preferences" file and
 * need open() to run first. Writes go through apply(), which returns before the data reaches disk.
 * Reads go through getAll(), so a value comes back in whatever type it was stored with, and the
 * default only when the key is missing.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;
import com.seldenor.BmAppstate;

/** Small typed preferences (SharedPreferences). */
public class PreferenceHelper {

    // --- video call: typed values by key, kept in the app's SharedPreferences ---
    private static SharedPreferences preferences;

    public static void loadPreferences() {
        preferences = BmAppstate.getInstance().getSharedPreferences("seldenor", Context.MODE_PRIVATE);
    }

    /**
     * Loads only once; later calls keep the first SharedPreferences object.
     */
    public static void ensurePreferencesLoaded() {
        if (preferences == null) loadPreferences();
    }

    /**
     * Each call builds a new object, but all state is static, so every instance works on the same
     * file.
     */
    public static PreferenceHelper getInstance() {
        ensurePreferencesLoaded();
        return new PreferenceHelper();
    }

    /** The value stored under the key, or the default when there is none. */
    public static Object getValue(Object defaultValue, String key) {
        ensurePreferencesLoaded();
        Object value = preferences.getAll().get(key);
        return value != null ? value : defaultValue;
    }

    public static void putValue(String key, Object value) {
        ensurePreferencesLoaded();
        SharedPreferences.Editor editor = preferences.edit();
        // Picks the typed put by runtime class; anything else is stored as text through
        // String.valueOf, so a Double 2.5 becomes "2.5" and null becomes the text "null".
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, String.valueOf(value));
        editor.apply();
    }

    // --- registration and reminders ---
    private static android.content.SharedPreferences prefs;

    /** Opens the preferences of the running application. */
    public static void open() {
        prefs = com.seldenor.BmAppstate.getInstance().getSharedPreferences("preferences", android.content.Context.MODE_PRIVATE);
    }

    /** The stored value of key, in the type it was put with, or def when none is stored. */
    public static Object get(Object def, String key) {
        // prefs stays null until open() runs, so open() must come before any get or put.
        Object value = prefs.getAll().get(key);
        return value != null ? value : def;
    }

    public static void put(String key, Object value) {
        android.content.SharedPreferences.Editor editor = prefs.edit();
        // Unlike putValue there is no Float branch, so a Float 1.5f is stored as the text "1.5"
        // and read back as a String.
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else editor.putString(key, String.valueOf(value));
        editor.apply();
    }
}
