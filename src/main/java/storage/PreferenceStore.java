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

    // Match lists (issue 5): the stored values ("seldenor") and the settings ("settings") read by static calls
    private static SharedPreferences file(String name) {
        return BmAppstate.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void prepare() {
        file("seldenor");
    }

    public static void prepareSettings() {
        file("settings");
    }

    public static Object getValue(Object def, String key) {
        Object value = file("seldenor").getAll().get(key);
        return value != null ? value : def;
    }

    public static Object getSetting(Object def, String key) {
        Object value = file("settings").getAll().get(key);
        return value != null ? value : def;
    }

    public static void putSetting(String key, int value) {
        file("settings").edit().putInt(key, value).apply();
    }
}
