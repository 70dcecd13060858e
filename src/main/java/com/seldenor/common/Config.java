package com.seldenor.common;

import com.seldenor.BmAppstate;
import com.seldenor.R;

/** Configuration and small helpers shared by the screens. */
public class Config {

    /** The base URL of every server the app calls (res/values/config.xml). */
    public static String getServerUrl() {
        return BmAppstate.getInstance().getString(R.string.server_url);
    }

    // ---- trust badges and photo upload (issue 8) ----
    private static Config instance;

    public static synchronized Config getInstance() {
        if (instance == null) instance = new Config();
        return instance;
    }

    public void showToast(android.content.Context context, String message) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
    }
}
