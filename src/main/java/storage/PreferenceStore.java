/*
 * Static helpers over three SharedPreferences files: "seldenor" for general values,
 * "seldenor_secure" for the member's id and token, and "settings". Every helper looks its file up
 * again through BmAppstate, so no state is kept between calls and nothing has to be opened first.
 * Plain puts use apply(), which returns before the write reaches disk, while the three-argument
 * overloads use commit(), which writes before returning. Typed reads use getString; untyped reads
 * use getAll() and return whatever type was stored.
 */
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

    /**
     * Builds a new wrapper on each call; Android returns the same SharedPreferences object for a
     * given name, so all wrappers see the same data.
     */
    public static PreferenceStore getInstance() {
        return new PreferenceStore(BmAppstate.getInstance().getSharedPreferences("seldenor", Context.MODE_PRIVATE));
    }

    // --- start and login ---
    /** The store for the member's id and token (a file of its own). */
    public static PreferenceStore getSecureInstance() {
        return new PreferenceStore(BmAppstate.getInstance().getSharedPreferences("seldenor_secure", Context.MODE_PRIVATE));
    }

    public static void putString(String key, String value) {
        getInstance().prefs.edit().putString(key, value).apply();
    }

    /** As putString; the mode (1) writes at once. */
    public static void putString(String key, String value, int mode) {
        // commit() writes synchronously, and its boolean result is dropped.
        getInstance().prefs.edit().putString(key, value).commit();
    }

    public static String getString(String def, String key) {
        // getString throws ClassCastException when the key holds a non-string value, whereas
        // getData returns any type.
        return getInstance().prefs.getString(key, def);
    }

    /**
     * Example: an Integer 3 stored under key comes back as Integer 3, not as text; a missing key
     * returns def.
     */
    public static Object getData(Object def, String key) {
        Object value = getInstance().prefs.getAll().get(key);
        return value == null ? def : value;
    }

    public static void putSecureString(String key, String value) {
        getSecureInstance().prefs.edit().putString(key, value).apply();
    }

    public static void putSecureString(String key, String value, int mode) {
        getSecureInstance().prefs.edit().putString(key, value).commit();
    }

    /**
     * Reads only the "seldenor_secure" file, so a key written with putString is not found here.
     */
    public static String getSecureString(String def, String key) {
        return getSecureInstance().prefs.getString(key, def);
    }

    // --- match lists: the stored values ("seldenor") and the settings ("settings") read by static calls ---
    private static SharedPreferences file(String name) {
        return BmAppstate.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void prepare() {
        file("seldenor");
    }

    public static void prepareSettings() {
        file("settings");
    }

    /**
     * Reads the same "seldenor" file as getData and get; a missing key returns def.
     */
    public static Object getValue(Object def, String key) {
        Object value = file("seldenor").getAll().get(key);
        return value != null ? value : def;
    }

    public static Object getSetting(Object def, String key) {
        Object value = file("settings").getAll().get(key);
        return value != null ? value : def;
    }

    /**
     * Stores only ints, which getSetting returns as Integer.
     */
    public static void putSetting(String key, int value) {
        file("settings").edit().putInt(key, value).apply();
    }

    // --- registration screen ---
    /** Each put and remove applies at once; these keep the callers' edit/apply pairs. */
    public static SharedPreferences.Editor edit() {
        // Returns a fresh editor of the general file, which writes nothing until the caller calls
        // apply() or commit() on that same editor.
        return getInstance().prefs.edit();
    }

    public static void apply() {
    }

    public static void remove(String key) {
        // Removes the key from the general file only; the secure file keeps its own.
        getInstance().prefs.edit().remove(key).apply();
    }

    // --- trust badges and photo upload ---
    /** Opens the store for reading (the values are read from SharedPreferences on each call). */
    public static void load() {
        // Keeps nothing; every get reads the file again through getAll().
        getInstance();
    }

    /** Opens the store for the puts that follow (each put applies at once); nothing stored is removed. */
    public static void clear() {
    }

    public static void put(String key, Object value) {
        // Picks the typed put by runtime class; null reaches putString as null, which Android
        // treats as removing the key, and other types, such as Double, are stored as text.
        SharedPreferences.Editor editor = getInstance().prefs.edit();
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, value == null ? null : String.valueOf(value));
        editor.apply();
    }

    public static Object get(Object def, String key) {
        // Returns the stored object as it is, so a Long stays a Long; def is returned only when
        // the key is absent.
        Object value = getInstance().prefs.getAll().get(key);
        return value == null ? def : value;
    }}
