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
}
