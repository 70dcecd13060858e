/*
 * Stores each array of an asset-version answer as a JSON string under "DynamicArray" followed by
 * its key, and checks that the required arrays are present.
 */
package com.seldenor.common;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

import parser.DynamicListResponse;
import storage.PreferenceStore;

/** Keeps the local arrays of an asset-version answer, where LocalData.getDynamicArray reads them. */
public class VersionControl {
    /** The arrays every screen needs (the notification, mailer and SMS settings). */
    private static final int[] REQUIRED = {120, 121, 122};

    public static void saveNewVersionObjectsasJson(Context context, DynamicListResponse response) {
        // A missing map saves nothing and leaves earlier arrays in place; arrays that the answer
        // does not contain also keep their old values.
        if (response.DYNAMICARRAYS == null) return;
        for (Map.Entry<String, Map<String, String>> array : response.DYNAMICARRAYS.entrySet()) {
            PreferenceStore.putString("DynamicArray" + array.getKey(), new JSONObject(array.getValue()).toString());
        }
    }

    public static boolean CheckAllfileExistance() {
        for (int id : REQUIRED) {
            // Stops at the first required key that reads back empty: if 120 and 121 are saved but
            // 122 is not, the result is false.
            if (PreferenceStore.getString("", "DynamicArray" + id).isEmpty()) return false;
        }
        return true;
    }
}
