package com.seldenor.common;

import com.seldenor.BmAppstate;
import com.seldenor.R;

/** Configuration and small helpers shared by the screens. */
public class Config {

    /** The base URL of every server the app calls (res/values/config.xml). */
    public static String getServerUrl() {
        return BmAppstate.getInstance().getString(R.string.server_url);
    }

    // Mailbox (issue 5)
    private static final Config INSTANCE = new Config();

    public static Config getInstance() {
        return INSTANCE;
    }

    public boolean isNetworkAvailable() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) BmAppstate.getInstance().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A "yyyy-MM-dd HH:mm:ss" date as the mailbox shows it: the time today, else "d MMM, yyyy". */
    public String InbroundOfDate(String date) {
        try {
            java.util.Date d = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ENGLISH).parse(date);
            boolean today = android.text.format.DateUtils.isToday(d.getTime());
            return new java.text.SimpleDateFormat(today ? "hh:mm a" : "d MMM, yyyy", java.util.Locale.ENGLISH).format(d);
        } catch (Exception e) {
            return date == null ? "" : date;
        }
    }
}
