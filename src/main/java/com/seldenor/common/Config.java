package com.seldenor.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.seldenor.BmAppstate;
import com.seldenor.R;

/** Configuration and small helpers shared by the screens. */
public class Config {

    /** The base URL of every server the app calls (res/values/config.xml). */
    public static String getServerUrl() {
        return BmAppstate.getInstance().getString(R.string.server_url);
    }

    // --- view profile (#6) ---
    private static final Config instance = new Config();

    public static Config getInstance() {
        return instance;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) BmAppstate.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The image the view shows, as PNG bytes under "photo", for the screen started next. */
    public Bundle CompressImage(ImageView view) {
        Bundle bundle = new Bundle();
        if (view != null && view.getDrawable() instanceof BitmapDrawable) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ((BitmapDrawable) view.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 80, out);
            bundle.putByteArray("photo", out.toByteArray());
        }
        return bundle;
    }

    /** A server date ("yyyy-MM-dd HH:mm:ss") as the member reads it ("dd MMM yyyy"); other text stays as it is. */
    public String InbroundOfDate(String date) {
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date);
            return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(parsed);
        } catch (Exception e) {
            return date;
        }
    }

    public void showToast(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Lets go of the drawables of a view tree that is being thrown away. */
    public void unbindDrawables(View view) {
        if (view == null) return;
        if (view.getBackground() != null) view.getBackground().setCallback(null);
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) unbindDrawables(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Keeps the member status an answer reports. */
    public void updateMemberStatusInShared(int status, Activity activity) {
        new r.a_2("RememberPassword").a("MemberStatus", status, new int[0]);
    }

    /** Whether the server has reported the member's e-mail as bouncing (then mail is held back). */
    public boolean bouncedEmailCheck(Activity activity) {
        return "1".equals(new r.a_2("RememberPassword").a("BouncedEmail", "0"));
    }

    /** The id as the call-patching request carries it (the stand-in takes it as it is). */
    public String encryptmymobilenumber(String value, String key) {
        return value;
    }

    public void reportNetworkProblem(Context context, String requestCode) {
        Log.w("Config", "no answer to request " + requestCode);
    }

    public void reportNetworkProblem() {
        Log.w("Config", "no answer");
    }
}
