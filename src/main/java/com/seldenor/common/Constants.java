/*
 * Holds app-wide static state and helpers used across screens: request parameter maps, runtime
 * permission checks, image loading, file copy and cleanup, and dialogs. Many fields are mutable
 * statics that screens set and read to pass flags, so their values last for the process and any
 * screen can change them. constructApiUrlMap merges fixed app values, the logged-in member from
 * AppState and a built request's query into one ordered map, and records the request text in
 * str_ExURL. The permission helpers share permissionsList, which each check clears and refills
 * before asking the system.
 */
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
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.Spanned;
import android.widget.Toast;
import com.seldenor.AppState;
import java.util.Locale;
import java.util.Map;

/** Keys, codes and shared helpers of the app. */
public class Constants {

    // --- registration and reminders ---
    /** The text and stage (1-3) of the onboarding notification that the alarm receiver arms. */
    public static String onboardingNotify = "";
    public static int onBoardingCount;
    /** Contact-us rows: true lists the offices (location rows), false the countries. */
    public static boolean contact_location;

    public static android.text.Spanned fromAppHtml(String html) {
        // Null text is shown as empty rather than failing; FROM_HTML_MODE_LEGACY needs API level
        // 24 or later.
        return android.text.Html.fromHtml(html == null ? "" : html, android.text.Html.FROM_HTML_MODE_LEGACY);
    }

    // --- start and login ---
    public static final int APPVERSIONCODE = 358;
    public static final String KEY_WEBAPPS_WEBVIEW_URL = "WEBAPPS_WEBVIEW_URL";
    public static final String KEY_WEBAPPS_PAGE_VIEW = "WEBAPPS_PAGE_VIEW";

    /** The parameters of an API request: those of the builder (ApiParamBuilder) and the member's. */
    public static java.util.Map<String, String> constructApiUrlMap(String params) {
        // LinkedHashMap keeps insertion order, so the fixed app values come first and the
        // request's own pairs follow. A request pair with the same name replaces the earlier value
        // in its original position.
        java.util.Map<String, String> map = new java.util.LinkedHashMap<>();
        map.put("APPTYPE", String.valueOf(APPTYPE));
        map.put("APPVERSIONCODE", String.valueOf(APPVERSIONCODE));
        com.seldenor.AppState state = com.seldenor.AppState.getInstance();
        map.put("ID", state.getMemberMatriID());
        map.put("ENCID", webservice.ApiParamBuilder.encodeId(state.getMemberMatriID()));
        map.put("TOKENID", state.memberTokenID);
        // Every built request overwrites str_ExURL, so it always holds the latest request text,
        // failed or not.
        str_ExURL = params;
        // a built URL ("ManagePhoto?ARG1=..") gives its query
        for (String pair : params.substring(params.indexOf('?') + 1).split("[&^]")) {
            // Example: "ManagePhoto?ARG1=a%20b^ARG2=c" gives ARG1 = "a b" and ARG2 = "c". Text
            // without "?" makes indexOf -1, so the whole string is parsed as pairs.
            int eq = pair.indexOf('=');
            // eq > 0 skips a pair with no "=" or with an empty name, such as "=x"; a value may be
            // empty, as in "A=".
            if (eq > 0) map.put(pair.substring(0, eq), android.net.Uri.decode(pair.substring(eq + 1)));
        }
        return map;
    }

    /** Asks for a runtime permission by the app's name for it; 1 when it is granted already, else 0. */
    public static int checkPermissions(android.app.Activity activity, String permission) {
        // VIDEO checks three permissions at once, and PHOTO and STORAGE go to the three-argument
        // overload with its own request codes; only the single permissions below use request code
        // 1.
        if ("VIDEO".equals(permission)) return checkVideoPermissions(activity);
        if ("PHOTO".equals(permission) || "STORAGE".equals(permission)) return checkPermissions(activity, permission, false);
        // Unknown names are taken as a manifest permission string and checked as they are.
        String name = "PUSH_NOTIFICATION".equals(permission) ? android.Manifest.permission.POST_NOTIFICATIONS
                : "VOICE".equals(permission) ? android.Manifest.permission.RECORD_AUDIO
                : "PHONE".equals(permission) ? android.Manifest.permission.READ_PHONE_STATE : permission;
        // POST_NOTIFICATIONS only exists from API level 33, so older devices report notifications
        // as granted without asking.
        if (android.os.Build.VERSION.SDK_INT < 33 && "PUSH_NOTIFICATION".equals(permission)) return 1;
        // When the permission is missing, the system dialog is started and 0 is returned at once;
        // the answer arrives later in the activity's onRequestPermissionsResult.
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, name)
                == android.content.pm.PackageManager.PERMISSION_GRANTED) return 1;
        androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{name}, 1);
        return 0;
    }

    /** Epoch seconds as a date and time text. */
    public static String convertDate(String seconds) {
        // Seconds are multiplied by 1000 into milliseconds and formatted with a 12-hour clock in
        // the device's locale and time zone; null or non-numeric text throws
        // NumberFormatException.
        return new java.text.SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", java.util.Locale.getDefault())
                .format(new java.util.Date(Long.parseLong(seconds) * 1000L));
    }

    /** Stored values (member id) are kept Base64-encoded. */
    public static String getEncryptText(String text) {
        // Encodes the UTF-8 bytes with NO_WRAP, so the stored text has no line breaks;
        // getDecryptText reverses it exactly.
        return android.util.Base64.encodeToString(text.getBytes(java.nio.charset.StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
    }

    public static String getDecryptText(String text) {
        // Text that is not valid Base64 makes decode throw IllegalArgumentException.
        return new String(android.util.Base64.decode(text, android.util.Base64.NO_WRAP), java.nio.charset.StandardCharsets.UTF_8);
    }
    // --- video call ---
    public static Double APPVERSION = 12.5;
    /**
     * APPTYPE and APPVERSIONCODE are the first two entries of every constructApiUrlMap map.
     */
    public static int APPTYPE = 104;
    /**
     * The fields below are shared mutable flags and ids that screens set and read directly;
     * nothing in this class resets them.
     */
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
    public static Bitmap loadGlideImage(Context context, String url, ImageView imageView, int placeholder, int errorImage, int circle) {
        // A null context returns early, before Glide is touched.
        if (context == null) return null;
        // errorImage -1 reuses the placeholder for failures; a placeholder or error id of 0 or
        // less is not set at all.
        int error = errorImage == -1 ? placeholder : errorImage;
        RequestOptions options = new RequestOptions();
        if (placeholder > 0) options = options.placeholder(placeholder);
        if (error > 0) options = options.error(error);
        // Only circle == 1 crops to a circle; any other value leaves the image shape as loaded.
        if (circle == 1) options = options.circleCrop();
        Glide.with(context).load(url).apply(options).into(imageView);
        // Glide loads asynchronously into the view, so the method always returns null and callers
        // get no bitmap back.
        return null;
    }

    public static void disableScreenshot(Activity activity) {
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /** 1 when the permissions of the feature ("VIDEO": camera, microphone, phone state) are granted; else asks for the rest (request 132) and gives 0. */
    private static int checkVideoPermissions(Activity activity) {
        // permissionsList is shared with the three-argument checkPermissions; clearing it first
        // means it holds only this check's missing permissions afterwards.
        permissionsList.clear();
        String[] wanted = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};
        for (String permission : wanted) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) permissionsList.add(permission);
        }
        if (permissionsList.isEmpty()) return 1;
        // Only the missing permissions are asked for. Example: camera granted but microphone and
        // phone state not requests those two with code 132 and returns 0.
        ActivityCompat.requestPermissions(activity, permissionsList.toArray(new String[0]), 132);
        return 0;
    }

    // --- mailbox and match lists ---
    public static boolean filtersearch, MAILBOX_REFRESH_FLAG, fromWVMPnotification;

    /** The device language: its code (1) or its display name. */
    public static String getcurrentlocaleofdevice(int type) {
        java.util.Locale locale = java.util.Locale.getDefault();
        // Type 1 gives the language code, such as "en"; any other type gives the language name in
        // the default locale, such as "English".
        return type == 1 ? locale.getLanguage() : locale.getDisplayLanguage();
    }

    /** "age yrs, height, city, state, country" of a profile, skipping empty parts. */
    public static String Confirm_EI_popup_BasicDetails(String country, String state, String city, String height, String age) {
        StringBuilder sb = new StringBuilder();
        // A null or empty age is dropped before " yrs" is added, so no lone "yrs" appears.
        for (String part : new String[]{age == null || age.isEmpty() ? null : age + " yrs", height, city, state, country}) {
            // Example: age "27", height null, city "X", state "", country "Y" gives "27 yrs, X,
            // Y"; the separator is added only once something is already there.
            if (part != null && !part.isEmpty()) sb.append(sb.length() > 0 ? ", " : "").append(part);
        }
        return sb.toString();
    }

    /** Asks to confirm an interest to the member and sends it on OK. */
    public static void openConfirmEIpoup(android.app.Activity activity, androidx.fragment.app.Fragment fragment, String matriId, String name,
                                         String details, String photo, String blur) {
        // The activity wins when both are given; the fragment's host is used otherwise.
        android.app.Activity host = activity != null ? activity : fragment.getActivity();
        // The ViewProfileFragment check is also false for a null fragment, so an activity-only
        // call always goes through MailboxUtil.callExpressSendMail.
        new androidx.appcompat.app.AlertDialog.Builder(host).setTitle(name).setMessage(details)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    // the profile screen sends the interest itself (its result 1); the lists send it through the mailbox
                    if (fragment instanceof com.seldenor.newviewprofile.ViewProfileFragment)
                        fragment.onActivityResult(1, Activity.RESULT_OK, new android.content.Intent().putExtra("MatriId", matriId));
                    else com.seldenor.MailboxUtil.getInstance().callExpressSendMail(host, fragment, name, matriId, null);
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }



    // --- registration screen ---
    /** False while the registering member's mobile number still has to be verified (RegistrationActivity). */
    public static boolean isValidMobileNum = true;
    /** The URL of the last failed request, sent with an error code. */
    public static String str_ExURL = "";

    public static boolean checkPermission(android.app.Activity activity, String permission) {
        // Only reports the current state; unlike checkPermissions, it never starts a request
        // dialog.
        return androidx.core.content.ContextCompat.checkSelfPermission(activity, permission)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    // profile video: the extras of the trim screen and of the upload service, and the upload's broadcast
    public static final String KEY_VIDEO_FILE_PATH = "KEY_VIDEO_FILE_PATH", KEY_REPLACE_VIDEO_FLAG = "KEY_REPLACE_VIDEO_FLAG",
            KEY_VIDEO_FROM = "KEY_VIDEO_FROM", KEY_NEED_VIDEO_TRIM = "KEY_NEED_VIDEO_TRIM",
            KEY_TRIM_START_TIME = "KEY_TRIM_START_TIME", KEY_TRIM_END_TIME = "KEY_TRIM_END_TIME",
            KEY_VIDEO_FILE_UPLOADED = "KEY_VIDEO_FILE_UPLOADED",
            ACTION_VIDEO_PROFILE_UPLOAD = "com.seldenor.ACTION_VIDEO_PROFILE_UPLOAD";

    /** Deletes the recorded videos kept in the app's external files folder of this name. */
    public static void deleteOldVideos(android.content.Context context, String folder) {
        // An empty suffix matches every file, so every file directly in that folder is deleted;
        // subfolders are not entered.
        deleteFiles(new java.io.File(context.getExternalFilesDir(null), folder), "");
    }

    /** Deletes the trimmed and converted copies that the upload left in the app's Movies folder. */
    public static void deleteOldTrimVideos(android.content.Context context) {
        // Only files ending in ".mp4" directly in the Movies folder are deleted.
        // getExternalFilesDir can return null when storage is unavailable, which deleteFiles
        // handles.
        deleteFiles(context.getExternalFilesDir(android.os.Environment.DIRECTORY_MOVIES), ".mp4");
    }

    private static void deleteFiles(java.io.File dir, String suffix) {
        // A null folder, or one that listFiles cannot read, leaves nothing to do; a failed delete
        // is ignored.
        java.io.File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (java.io.File file : files) if (file.isFile() && file.getName().endsWith(suffix)) file.delete();
    }

    // --- trust badges and photo upload ---
    public static final String KEY_DOCUMENT_ID = "DOCUMENT_ID", KEY_DOCUMENT_NAME = "DOCUMENT_NAME",
            KEY_USER_INPUT_FROM = "USER_INPUT_FROM", KEY_USER_INPUT_DATA = "USER_INPUT_DATA",
            KEY_PHOTO_PATH = "PHOTO_PATH", KEY_ALREADY_COPIED = "ALREADY_COPIED", KEY_PROCEED_PHOTO = "PROCEED_PHOTO",
            KEY_TRUST_BADGE_PAGE_FROM = "TRUST_BADGE_PAGE_FROM", KEY_TRUST_BADGE_SELECTED_TAB = "TRUST_BADGE_SELECTED_TAB",
            TRUST_BADGE_UPLOADED = "TRUST_BADGE_UPLOADED",
            SALARY_BADGE_UPLOAD_ACTION = "com.seldenor.SALARY_BADGE_UPLOAD",
            EDUCATION_BADGE_UPLOAD_ACTION = "com.seldenor.EDUCATION_BADGE_UPLOAD";

    private static String[] permissionsOf(String type) {
        // From API level 33, image access is READ_MEDIA_IMAGES; earlier it is
        // READ_EXTERNAL_STORAGE.
        String media = android.os.Build.VERSION.SDK_INT >= 33 ? android.Manifest.permission.READ_MEDIA_IMAGES
                : android.Manifest.permission.READ_EXTERNAL_STORAGE;
        // PHOTO means the camera only; every other type, not just STORAGE, gets the media
        // permission.
        return "PHOTO".equals(type) ? new String[]{android.Manifest.permission.CAMERA} : new String[]{media};
    }

    /** 1 when the permissions of type (PHOTO: camera, STORAGE: images) are held; else, unless checkOnly, asks for them (124 / 129). */
    public static int checkPermissions(android.app.Activity activity, String type, boolean checkOnly) {
        permissionsList.clear();
        for (String p : permissionsOf(type)) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, p)
                    != android.content.pm.PackageManager.PERMISSION_GRANTED) permissionsList.add(p);
        }
        if (permissionsList.isEmpty()) return 1;
        // With checkOnly, the missing list is still filled but no dialog starts; request code 124
        // is for PHOTO and 129 for every other type.
        if (!checkOnly) androidx.core.app.ActivityCompat.requestPermissions(activity,
                permissionsList.toArray(new String[0]), "PHOTO".equals(type) ? 124 : 129);
        return 0;
    }

    /** Tells that the permission was refused and offers the app's settings page. */
    public static void showPermissionpathpopup(android.app.Activity activity, String type) {
        // The Settings button opens the app's own details page, built from a package URI, where
        // the user can grant the permission.
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setMessage("PHOTO".equals(type) ? "Allow camera access in Settings to take a photo" : "Allow access to your photos in Settings")
                .setPositiveButton("Settings", (d, w) -> activity.startActivity(new android.content.Intent(
                        android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        android.net.Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    public static String copyCameraImageoInternalStorage(android.content.Context context, android.net.Uri uri) {
        return copyToInternalStorage(context, uri, ".jpg");
    }

    public static String copyGalleryImageoInternalStorage(android.content.Context context, android.net.Uri uri) {
        return copyToInternalStorage(context, uri, ".jpg");
    }

    public static String copyPDFToInternalStorage(android.content.Context context, android.net.Uri uri) {
        String type = context.getContentResolver().getType(uri);
        // A MIME type ending in "pdf" keeps a ".pdf" name; any other type, or none, is saved as
        // ".jpg".
        return copyToInternalStorage(context, uri, type != null && type.endsWith("pdf") ? ".pdf" : ".jpg");
    }

    /** Copies the content of uri to a new file in the app's files dir; its path, or "" when it can't be read. */
    private static String copyToInternalStorage(android.content.Context context, android.net.Uri uri, String suffix) {
        // Each copy gets a new name from the current time in milliseconds, under getFilesDir.
        java.io.File file = new java.io.File(context.getFilesDir(), "BM_" + System.currentTimeMillis() + suffix);
        try (java.io.InputStream in = context.getContentResolver().openInputStream(uri);
             java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            if (in == null) return "";
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop; each pass writes only
            // the bytes actually read into the 8 KB buffer.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return file.getAbsolutePath();
        } catch (java.io.IOException e) {
            // Any read or write failure, including a missing file behind the URI, gives "";
            // try-with-resources closes both streams either way.
            return "";
        }
    }
    /**
     * reset_preference writes show_parent_pcs and show_self_pcs; each holds a prompt name or "".
     */
    public static String EISENT_ID = "", show_parent_pcs = "", show_self_pcs = "";
    public static boolean clicked, clickedFromPhoto, show_popup;
    public static float maxWidth, maxHeight;
    /**
     * Time of the last accepted tap in elapsedRealtime milliseconds; 0 until the first tap.
     */
    private static long lastClick;

    /** 1 when every permission of the kind is granted;

    /** Opens the app's page of the system settings. */
    public static void settngsRedirection(android.app.Activity activity) {
        activity.startActivity(new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.fromParts("package", activity.getPackageName(), null)));
    }

    /** Denials of a permission kind ("Camera", "Storage"), kept as "<kind>Count" (a grant writes 0 there). */
    public static int getpermissiondenycount(String kind) {
        // The key is the kind plus "Count", such as "CameraCount"; the stored value is cast to
        // Integer, so it must have been saved as an int.
        return (Integer) storage.PreferenceStore.get(0, kind + "Count");
    }

    public static void savepermissiondenycount(String kind) {
        // Reads the current count and writes it back plus one, so 2 denials become 3.
        storage.PreferenceStore.put(kind + "Count", getpermissiondenycount(kind) + 1);
    }

    /** "" for a tap within half a second of the last one (dropped by the callers). */
    public static String preventDoubleClick() {
        long now = android.os.SystemClock.elapsedRealtime();
        // A rejected tap never moves lastClick. Example: after a tap accepted at 1000 ms, a tap at
        // 1300 gives "", and one at 1600 is accepted and becomes the new reference.
        if (lastClick != 0 && now >= lastClick && now - lastClick < 500) return "";
        lastClick = now;
        return "clicked";
    }

    /** Opens the view-profile screen of the larger app with what the caller filled in. */
    public static void callViewProfile(android.app.Activity activity, com.seldenor.newviewprofile.ViewProfileIntentData vp,
                                       boolean animate, int flag) {
        // a list's page (position, page_type in the shared list) opens the pager, one member the single profile
        android.content.Intent intent = new android.content.Intent().setClassName(activity, vp.MatriId == null
                ? "com.seldenor.newviewprofile.ViewProfilePagerActivity" : "com.seldenor.newviewprofile.ViewProfileActivity");
        // Every extra is put even when null, so the receiving screen sees the keys with null
        // values. The target is named by a class-name string, so a renamed activity is not caught
        // at compile time and fails only when started.
        intent.putExtra("page_type", vp.page_type);
        intent.putExtra("MatriId", vp.MatriId).putExtra("Member_Name", vp.Member_Name).putExtra("position", vp.position)
                .putExtra("PHOTOURL", vp.PHOTOURL).putExtra("FromPage", vp.FromPage)
                .putExtra("inbox_photoviewer", vp.inbox_photoviewer).putExtra("messagetype", vp.messagetype)
                .putExtra("MailerFlag", vp.MailerFlag).putExtra("toolbarcheck", vp.toolbarcheck).putExtra("flag", flag);
        activity.startActivity(intent);
    }

    /** Asks the server to share the member's photo with matriId (answer 1366). */
    public static void PhotoAllowAPI(String matriId, network.ResponseListener listener, RetrofitBase.BmApiInterface api) {
        StringBuilder builder = new StringBuilder();
        // The first request argument is whatever appendWithSeparator leaves in the builder,
        // followed by APPVERSIONCODE.
        com.seldenor.CommonUtils.appendWithSeparator(builder, "~");
        // This overload answers through a network.ResponseListener with request code 1366; the
        // d.RequestListener overload below uses 1404, so the listener type picks both the client
        // and the code.
        network.ApiManager.getInstance().callApi(api.photoallow(builder.append(APPVERSIONCODE).toString(),
                constructApiUrlMap(new api.ApiParams().buildUrl("PhotoAllow", new String[]{matriId}))), listener, 1366);
    }

    /** Which profile prompt follows an interest: family or horoscope for parents, hobbies, lifestyle or photo for self. */
    public static void reset_preference(String photo, String hobbies, int horoscope, int uploadHoroscope, String eating,
                                        String drinking, String smoking, String father, String mother, String siblings) {
        // The first matching rule wins: father, mother or siblings equal to "0" gives "family"
        // even when horoscope is also 0; "horo" needs both horoscope and uploadHoroscope at 0.
        show_parent_pcs = "0".equals(father) || "0".equals(mother) || "0".equals(siblings) ? "family"
                : horoscope == 0 && uploadHoroscope == 0 ? "horo" : "";
        // Hobbies "N", in any case, wins over lifestyle, which needs one of eating, drinking or
        // smoking at "0" and in turn wins over a missing photo; with none of these, the field is
        // "".
        show_self_pcs = "N".equalsIgnoreCase(hobbies) ? "hobbies"
                : "0".equals(eating) || "0".equals(drinking) || "0".equals(smoking) ? "lifestyle"
                : "N".equalsIgnoreCase(photo) ? "photo" : "";
    }

    public static void sendEIUserProperty(int eiExpFlag) {
        // Sends the flag as custom dimension 5, which AnalyticsManager only logs.
        AnalyticsManager.setCustomDimension(5, String.valueOf(eiExpFlag));
    }

    /** The unblock (or unignore) request for a member: type, member id and "&BLK=1" / "&IGN=1". */
    public static String UnBlockUsers(int type, String matriId, String blockIgnore) {
        // blockIgnore is appended with no encoding or separator, so it has to bring its own "&".
        return new api.ApiParams().buildUrl("UnBlock", new String[]{matriId, String.valueOf(type)}) + blockIgnore;
    }

    // --- view profile ---
    public static String CALLPATCH_PROFILE_ID = "";
    public static final String WEBRTC_FLAG = "WEBRTC_FLAG";
    public static int CurrentReqType, viewnoalreadyviewed;
    public static boolean mCallPatchBool, search_by_ID;

    /** The query map of a request built with s.RequestParams (the view-profile requests). */
    public static Map<String, String> constructApiUrlMap(s.RequestParams param) {
        return param.map();
    }

    /** The voice-call switch the server last sent (1 on). */
    public static int WEBRTCENABLE() {
        return new r.StoredSettings().a("WEBRTCENABLE", 0);
    }

    /** Tells the server that the member lets the viewed profile see their protected photo. */
    public static void PhotoAllowAPI(String matriId, d.RequestListener listener, RetrofitBase.BmApiInterface api) {
        // The first argument is the member's own id, "~" and APPVERSIONCODE, as in "<id>~358".
        retrofit2.Call call = api.photoallow(AppState.getInstance().getMemberMatriID() + "~" + APPVERSIONCODE,
                constructApiUrlMap(new api.ApiParams().buildUrl("PhotoAllow", new String[]{matriId})));
        d.RequestClient.d().a(call, listener, 1404);
        d.RequestClient.b.add(call);
    }

    /** A contextual promotion after an action (none is run here: it belongs to the larger app). */
    public static void checkContextualEnable(Activity activity, String type, String name, ImageView photo, String extra, Object data) {
    }

    /** Reads the member's own partner preference into AppState (the search URL the login or request 1013 kept) when it holds none. */
    public static void getppprefvalues() {
        com.seldenor.AppState state = com.seldenor.AppState.getInstance();
        if (state.Member_PP_Url == null || state.Member_PP_Url.isEmpty())
            state.Member_PP_Url = (String) i.a.b.a.ScreenHelpers.b("RememberPassword", "PPUrl", (Object) null);
    }

}
