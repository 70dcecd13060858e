package com.seldenor.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Html;
import android.view.WindowManager;
import android.widget.ImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import java.util.ArrayList;
import java.util.List;

/** Keys, codes and shared helpers of the app. */
public class Constants {

    // --- video call (issue 9) ---
    public static int APPVERSIONCODE = 1;
    public static Double APPVERSION = 5.0;
    public static int APPTYPE = 1;
    public static int VIDEOCALLINITATE = 0;
    public static int CHAT_UPDATE_FLAG = 0;
    public static int VIDEO_CALL_UPDATE_FLAG = 0;
    public static int COMPRIMARYID = 0;
    public static int COMSECONDARYID = 0;
    public static String COMTYPE = "";
    public static String VOIP_RECEIVER_ID;
    public static String VOIP_RECEIVER_NAME;
    public static String VOIP_RECEIVER_IMAGE;
    public static final String PHONE_STATE_ASKED = "PHONE_STATE_ASKED";
    /** The permissions still to grant, as the last checkPermissions found them. */
    public static List<String> permissionsList = new ArrayList<>();

    /** Loads the image at the URL into the view; the placeholder shows meanwhile and on failure (errorImage -1). */
    public static void loadGlideImage(Context context, String url, ImageView imageView, int placeholder, int errorImage, int circle) {
        if (context == null) return;
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(errorImage == -1 ? placeholder : errorImage);
        if (circle == 1) options = options.circleCrop();
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void disableScreenshot(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    public static CharSequence fromAppHtml(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    /** 1 when the permissions of the feature ("VIDEO": camera, microphone, phone state) are granted; else asks for the rest (request 132) and gives 0. */
    public static int checkPermissions(Activity activity, String feature) {
        permissionsList.clear();
        String[] wanted = "VIDEO".equals(feature)
                ? new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE}
                : new String[0];
        for (String permission : wanted) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) permissionsList.add(permission);
        }
        if (permissionsList.isEmpty()) return 1;
        ActivityCompat.requestPermissions(activity, permissionsList.toArray(new String[0]), 132);
        return 0;
    }
}
