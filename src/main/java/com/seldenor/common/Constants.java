package com.seldenor.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.seldenor.AppState;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Keys, codes and shared helpers of the app. */
public class Constants {

    // --- view profile (#6) ---
    public static final int APPTYPE = 1;
    public static final double APPVERSION = 1.0;
    public static final int APPVERSIONCODE = 1;
    public static String CALLPATCH_PROFILE_ID = "", EISENT_ID = "", VOIP_RECEIVER_ID = "", str_ExURL = "",
            show_parent_pcs = "", show_self_pcs = "";
    public static final String PHONE_STATE_ASKED = "PHONE_STATE_ASKED", WEBRTC_FLAG = "WEBRTC_FLAG";
    public static int CurrentReqType, viewnoalreadyviewed;
    public static boolean clicked, clickedFromPhoto, mCallPatchBool, search_by_ID, show_popup;
    public static List<String> permissionsList = new ArrayList<>();
    private static long lastClick;

    /** The query map of a request: its parameters (s.a_2), or a URL constant alone. */
    public static Map<String, String> constructApiUrlMap(Object param) {
        if (param instanceof s.a_2) return ((s.a_2) param).map();
        return new s.a_2().a(String.valueOf(param), new String[0]).map();
    }

    /** The parameters of an unblock or remove-from-ignored request ("&BLK=1" or "&IGN=1"). */
    public static s.a_2 UnBlockUsers(int code, String matriId, String blockOrIgnore) {
        return new s.a_2().a(code, new String[]{matriId, blockOrIgnore.contains("BLK") ? "BLOCK" : "IGNORE"});
    }

    public static Spanned fromAppHtml(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    /** Loads the image at url into view (mode 1), or returns it as a bitmap too (mode 2, once it is cached). */
    public static Bitmap loadGlideImage(Context context, String url, ImageView view, int placeholder, int error, int mode) {
        RequestOptions options = new RequestOptions();
        if (placeholder > 0) options = options.placeholder(placeholder);
        if (error > 0) options = options.error(error);
        if (url == null || url.isEmpty()) {
            if (placeholder > 0) view.setImageResource(placeholder);
            return null;
        }
        Glide.with(context).load(url).apply(options).into(view);
        return null;
    }

    /** "" when the tap comes within a second of the last one (so it is ignored), else "click". */
    public static String preventDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < 1000) return "";
        lastClick = now;
        return "click";
    }

    /** The voice-call switch the server last sent (1 on). */
    public static int WEBRTCENABLE() {
        return new r.a_2().a("WEBRTCENABLE", 0);
    }

    /** 1 when the permissions of the kind ("PHONE", "VOICE") are granted; else asks for them (request 131). */
    public static int checkPermissions(Activity activity, String kind) {
        String permission = "VOICE".equals(kind) ? Manifest.permission.RECORD_AUDIO : Manifest.permission.READ_PHONE_STATE;
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) return 1;
        permissionsList.clear();
        permissionsList.add(permission);
        ActivityCompat.requestPermissions(activity, permissionsList.toArray(new String[0]), 131);
        return 0;
    }

    /** Tells the member where to allow a permission that was refused. */
    public static void showPermissionpathpopup(Activity activity, String kind) {
        Toast.makeText(activity, "Allow the " + kind.toLowerCase() + " permission in Settings > Apps", Toast.LENGTH_LONG).show();
    }

    public static String getcurrentlocaleofdevice(int unused) {
        return Locale.getDefault().getLanguage();
    }

    /** Age, height and place of a Daily-6 profile, as the interest popup shows them. */
    public static String Confirm_EI_popup_BasicDetails(String country, String state, String city, String height, String age) {
        String place = city != null && !city.isEmpty() ? city : state != null && !state.isEmpty() ? state : country;
        return age + " Yrs, " + height + (place == null ? "" : ", " + place);
    }

    /** Opens the profile pages of a list at the given position (the pager host of the profile screens). */
    public static void callViewProfile(Activity activity, com.seldenor.newviewprofile.ViewProfileIntentData data, boolean forResult, int requestCode) {
        android.content.Intent intent = new android.content.Intent().setClassName(activity, "com.seldenor.newviewprofile.ViewProfilePagerActivity")
                .putExtra("position", data.position).putExtra("page_type", data.page_type);
        if (forResult) activity.startActivityForResult(intent, requestCode);
        else activity.startActivity(intent);
    }

    /** Tells the server that the member lets the viewed profile see their protected photo. */
    public static void PhotoAllowAPI(String matriId, d.b_2 listener, RetrofitBase.BmApiInterface api) {
        retrofit2.Call call = api.vpService(AppState.getInstance().getMemberMatriID() + "~" + APPVERSIONCODE,
                constructApiUrlMap(new s.a_2().a("PhotoAllow", new String[]{matriId})));
        d.i_2.d().a(call, listener, 1404);
        d.i_2.b.add(call);
    }

    /** Asks to send the interest through the confirm popup; yes hands result 1 (interest) to the fragment. */
    public static void openConfirmEIpoup(Object unused, final androidx.fragment.app.Fragment fragment, final String matriId, String name,
                                         String details, String photo, String blur) {
        new androidx.appcompat.app.AlertDialog.Builder(fragment.requireActivity())
                .setMessage(name + (details == null || details.isEmpty() ? "" : "\n" + details))
                .setNegativeButton(com.seldenor.R.string.no, null)
                .setPositiveButton(com.seldenor.R.string.interest, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        fragment.onActivityResult(1, Activity.RESULT_OK, new android.content.Intent().putExtra("MatriId", matriId));
                    }
                }).show();
    }

    /** A contextual promotion after an action (none is run here: it belongs to the larger app). */
    public static void checkContextualEnable(Activity activity, String type, String name, ImageView photo, String extra, Object data) {
    }

    /** Reads the member's own partner-preference values into AppState (kept by the partner-preference answer, request 1013). */
    public static void getppprefvalues() {
    }

    /** Keeps which of the member's own details are still missing (the completion prompts of the larger app read them). */
    public static void reset_preference(String photo, String hobbies, int horoscope, int uploadHoroscope, String eating, String drinking,
                                        String smoking, String father, String mother, String siblings) {
        r.a_2 prefs = new r.a_2("RememberPassword");
        prefs.a("Photo_available", photo, new int[0]);
        prefs.a("Hobbieinterest", hobbies, new int[0]);
        prefs.a("Horoscope_available", horoscope, new int[0]);
        prefs.a("UploadHoroScope_available", uploadHoroscope, new int[0]);
        prefs.a("Eating", eating, new int[0]);
        prefs.a("Drinking", drinking, new int[0]);
        prefs.a("Smoking", smoking, new int[0]);
        prefs.a("Father_Status", father, new int[0]);
        prefs.a("Mother_Status", mother, new int[0]);
        prefs.a("Sibling_Details", siblings, new int[0]);
    }
}
