package com.seldenor.common;

import com.seldenor.BmAppstate;
import com.seldenor.R;

/** Configuration and small helpers shared by the screens. */
public class Config {

    /** The base URL of every server the app calls (res/values/config.xml). */
    public static String getServerUrl() {
        return BmAppstate.getInstance().getString(R.string.server_url);
    }

    // ---- start and login (issue 3) ----
    private static Config instance;

    public static synchronized Config getInstance() {
        if (instance == null) instance = new Config();
        return instance;
    }

    /** Encodes a value for one segment of a URL path or query. */
    public String bmUrlEncode(String value) {
        try {
            return java.net.URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return value;
        }
    }

    public String bmUrlDecode(String value) {
        try {
            return java.net.URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    /** The app's version code (Constants.APPVERSIONCODE). */
    public int versionCode() {
        return Constants.APPVERSIONCODE;
    }

    // --- registration screen (#4) ---
    public int getDeviceWidth(android.app.Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public void hideKeyboard(android.view.View view) {
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                view.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void hideSoftKeyboard(android.app.Activity activity) {
        android.view.View focus = activity.getCurrentFocus();
        if (focus != null) hideKeyboard(focus);
    }
}
