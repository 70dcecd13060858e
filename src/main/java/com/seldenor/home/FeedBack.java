/*
 * Names the transport of the active network for the feedback request, read from the connectivity
 * service's capabilities; any failure, such as a missing network permission, yields null just as
 * having no network does.
 */
package com.seldenor.home;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/** Helpers of the feedback screen: the network class reported with a request. */
public class FeedBack {
    /** "WIFI", "MOBILE", "ETHERNET", or null without a network. */
    public static String getNetworkClass(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (caps == null) return null;
            // Wi-Fi is checked first, so a network that reports both Wi-Fi and cellular gives
            // WIFI; a transport other than these three gives null.
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return "WIFI";
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return "MOBILE";
            return caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ? "ETHERNET" : null;
        } catch (Exception e) {
            return null;
        }
    }
}
