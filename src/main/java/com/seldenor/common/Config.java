package com.seldenor.common;

import com.seldenor.BmAppstate;
import com.seldenor.R;

/** Configuration and small helpers shared by the screens. */
public class Config {

    /** The base URL of every server the app calls (res/values/config.xml). */
    public static String getServerUrl() {
        return BmAppstate.getInstance().getString(R.string.server_url);
    }

    // --- photos (#7) ---
    private static final Config INSTANCE = new Config();

    public static Config getInstance() {
        return INSTANCE;
    }

    public void showToast(android.content.Context context, String text) {
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
    }

    public void showToast(android.content.Context context, int textId) {
        android.widget.Toast.makeText(context, textId, android.widget.Toast.LENGTH_SHORT).show();
    }

    public boolean isNetworkAvailable() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) BmAppstate.getInstance()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Lets go of the drawables and listeners of a view tree that is no longer shown. */
    public void unbindDrawables(android.view.View view) {
        if (view == null) return;
        if (view.getBackground() != null) view.getBackground().setCallback(null);
        if (view instanceof android.view.ViewGroup && !(view instanceof android.widget.AdapterView)) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
    }

    public void reportNetworkProblem() {
        showToast(BmAppstate.getInstance(), R.string.connection_time_out);
    }

    public void reportNetworkProblem(android.content.Context context, String requestCode) {
        android.util.Log.w("Config", "request " + requestCode + " failed");
        showToast(context, R.string.connection_time_out);
    }
}
