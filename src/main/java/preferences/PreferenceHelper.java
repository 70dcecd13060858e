package preferences;

/** Small typed preferences (SharedPreferences). */
public class PreferenceHelper {

    // --- registration and reminders (#4) ---
    private static android.content.SharedPreferences prefs;

    /** Opens the preferences of the running application. */
    public static void open() {
        prefs = com.seldenor.BmAppstate.getInstance().getSharedPreferences("preferences", android.content.Context.MODE_PRIVATE);
    }

    /** The stored value of key, in the type it was put with, or def when none is stored. */
    public static Object get(Object def, String key) {
        Object value = prefs.getAll().get(key);
        return value != null ? value : def;
    }

    public static void put(String key, Object value) {
        android.content.SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else editor.putString(key, String.valueOf(value));
        editor.apply();
    }
}
