package r;

import android.content.Context;
import android.content.SharedPreferences;

import com.seldenor.BmAppstate;

/** A stored preferences file (the app's default one unless named). */
public class a_2 {
    private final SharedPreferences prefs;

    public a_2() {
        this("seldenor");
    }

    public a_2(String file) {
        prefs = BmAppstate.getInstance().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static a_2 c() {
        return new a_2();
    }

    /** The stored value of key, or def. */
    public Object a(String key, Object def) {
        Object value = prefs.getAll().get(key);
        return value != null ? value : def;
    }

    /** Stores value (String, Integer, Boolean, Long or Float) under key. */
    public void a(String key, Object value, int... unused) {
        SharedPreferences.Editor e = prefs.edit();
        if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else if (value instanceof Float) e.putFloat(key, (Float) value);
        else e.putString(key, value == null ? null : String.valueOf(value));
        e.apply();
    }
}
