/*
 * Reads back one stored JSON object and turns each of its members into a key/value entry, with
 * every value given as text.
 */
package com.seldenor.registration;

import android.content.Context;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONObject;

/** The app's local arrays of key/value pairs, kept as JSON in the stored preferences ("DynamicArray" + id). */
public class LocalData {
    /** The entries (Map.Entry of key and value) of array id, or null when it is not stored. */
    public static ArrayList<Object> getDynamicArray(Context context, int id, String filter, boolean sort) {
        String json = storage.PreferenceStore.getString("", "DynamicArray" + id);
        // An empty stored string gives null, and so does JSON that fails to parse below.
        if (json.isEmpty()) return null;
        ArrayList<Object> entries = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(json);
            for (Iterator<String> keys = obj.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // getString turns numbers and booleans into text; the entries follow the key order
                // of the JSON object.
                entries.add(Map.entry(key, obj.getString(key)));
            }
        } catch (Exception e) {
            return null;
        }
        return entries;
    }
}
