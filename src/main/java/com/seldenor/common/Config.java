/*
 * Gathers app-wide helpers behind one lazily created Config instance, plus a static server URL
 * read from resources. The helpers are independent of each other: URL encoding, network state,
 * image-to-Bundle packing, mailbox date formatting, keyboard hiding, toasts and view cleanup. Each
 * works only from its arguments or from the context that BmAppstate.getInstance gives.
 */
package com.seldenor.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.ImageView;
import com.seldenor.BmAppstate;
import com.seldenor.R;
import java.io.ByteArrayOutputStream;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Configuration and small helpers shared by the screens. */
public class Config {

    /** The base URL of every server the app calls (res/values/config.xml). */
    public static String getServerUrl() {
        return BmAppstate.getInstance().getString(R.string.server_url);
    }

    // --- start and login ---
    private static Config instance;

    public static synchronized Config getInstance() {
        // synchronized keeps two threads from each creating an instance on first use.
        if (instance == null) instance = new Config();
        return instance;
    }

    /** Encodes a value for one segment of a URL path or query. */
    public String bmUrlEncode(String value) {
        try {
            // Uses form encoding: a space becomes "+" and "&" becomes "%26", so "a b&c" gives
            // "a+b%26c".
            return java.net.URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return value;
        }
    }

    public String bmUrlDecode(String value) {
        try {
            // A "+" decodes to a space; a malformed escape such as a trailing "%" throws and is
            // caught below, so "50%" comes back unchanged.
            return java.net.URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    /** The app's version code (Constants.APPVERSIONCODE). */
    public int versionCode() {
        return Constants.APPVERSIONCODE;
    }

    // --- video call ---
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) BmAppstate.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No ConnectivityManager and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The image that the view shows, as JPEG bytes in a Bundle (key "imagebyte"), for the next screen. */
    public Bundle CompressImage(ImageView imageView) {
        Bundle bundle = new Bundle();
        Drawable drawable = imageView.getDrawable();
        // Only a BitmapDrawable holding a bitmap is packed. Any other drawable, or none, gives an
        // empty Bundle with no "imagebyte" key, which the receiving screen has to allow for.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.JPEG, 80, out);
            bundle.putByteArray("imagebyte", out.toByteArray());
        }
        return bundle;
    }

    // --- mailbox ---
    /** A "yyyy-MM-dd HH:mm:ss" date as the mailbox shows it: the time today, else "d MMM, yyyy". */
    public String InbroundOfDate(String date) {
        try {
            java.util.Date d = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ENGLISH).parse(date);
            boolean today = android.text.format.DateUtils.isToday(d.getTime());
            // Today's entries show as a 12-hour time such as "03:05 PM"; older ones show as day,
            // short month and year, in English whatever the device language.
            return new java.text.SimpleDateFormat(today ? "hh:mm a" : "d MMM, yyyy", java.util.Locale.ENGLISH).format(d);
        } catch (Exception e) {
            // Null, or text not in the expected pattern, ends up here: null gives "", and anything
            // else is returned as it came.
            return date == null ? "" : date;
        }
    }

    // --- registration screen ---
    public int getDeviceWidth(android.app.Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public void hideKeyboard(android.view.View view) {
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                view.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        // The token comes from the view's window, so the view must be attached for the keyboard to
        // close.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void hideSoftKeyboard(android.app.Activity activity) {
        android.view.View focus = activity.getCurrentFocus();
        // With nothing focused there is no window token to use, so the call does nothing.
        if (focus != null) hideKeyboard(focus);
    }

    public void showToast(android.content.Context context, String message) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    public void showToast(android.content.Context context, int textId) {
        android.widget.Toast.makeText(context, textId, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** Lets go of the drawables and listeners of a view tree that is no longer shown. */
    public void unbindDrawables(android.view.View view) {
        if (view == null) return;
        // Clearing the background's callback stops the drawable from holding a reference back to
        // the view.
        if (view.getBackground() != null) view.getBackground().setCallback(null);
        // AdapterView subtrees are left alone; other groups are walked depth-first.
        if (view instanceof android.view.ViewGroup && !(view instanceof android.widget.AdapterView)) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
    }

    public void reportNetworkProblem() {
        // Uses BmAppstate's context, so it works without an activity.
        showToast(BmAppstate.getInstance(), R.string.connection_time_out);
    }

    public void reportNetworkProblem(android.content.Context context, String requestCode) {
        // The request code goes only to the log; the user sees the same timeout toast as with the
        // no-argument form.
        android.util.Log.w("Config", "request " + requestCode + " failed");
        showToast(context, R.string.connection_time_out);
    }

    public void showToast(Context context, CharSequence text) {
        // A String argument picks the String overload, so this one is reached only with other
        // CharSequence types such as spanned text.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Keeps the member status an answer reports. */
    public void updateMemberStatusInShared(int status, Activity activity) {
        new r.StoredSettings("RememberPassword").a("MemberStatus", status, new int[0]);
    }

    /** Whether the server has reported the member's e-mail as bouncing (then mail is held back). */
    public boolean bouncedEmailCheck(Activity activity) {
        return "1".equals(new r.StoredSettings("RememberPassword").a("BouncedEmail", "0"));
    }

    /** The id as the call-patching request carries it (the stand-in takes it as it is). */
    public String encryptmymobilenumber(String value, String key) {
        return value;
    }
}
