package com.seldenor.common;

/** Keys, codes and shared helpers of the app. */
public class Constants {

    // --- photos (#7) ---
    public static final int APPTYPE = 1, APPVERSIONCODE = 1;
    public static final Double APPVERSION = 1.0;
    public static String str_ExURL = "", EISENT_ID = "", show_parent_pcs = "", show_self_pcs = "";
    public static boolean clicked, clickedFromPhoto, show_popup;
    public static float maxWidth, maxHeight;
    public static java.util.ArrayList<String> permissionsList = new java.util.ArrayList<>();
    private static long lastClick;

    /** The permissions of a kind: "PHOTO" (camera, request 124) or "STORAGE" (photos, request 129). */
    private static String[] permissionsOf(String type) {
        if (type.equals("PHOTO")) return new String[]{android.Manifest.permission.CAMERA};
        return new String[]{android.os.Build.VERSION.SDK_INT >= 33
                ? android.Manifest.permission.READ_MEDIA_IMAGES : android.Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    /** 1 when every permission of the kind is granted; else asks for the missing ones and gives 0. */
    public static int checkPermissions(android.app.Activity activity, String type) {
        return checkPermissions(activity, type, false);
    }

    public static int checkPermissions(android.app.Activity activity, String type, boolean checkOnly) {
        for (String p : permissionsOf(type)) if (!checkPermission(activity, p) && !permissionsList.contains(p)) permissionsList.add(p);
        if (permissionsList.isEmpty()) return 1;
        if (!checkOnly) androidx.core.app.ActivityCompat.requestPermissions(activity,
                permissionsList.toArray(new String[0]), type.equals("PHOTO") ? 124 : 129);
        permissionsList.clear();
        return 0;
    }

    public static boolean checkPermission(android.app.Activity activity, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(activity, permission)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /** Opens the app's page of the system settings. */
    public static void settngsRedirection(android.app.Activity activity) {
        activity.startActivity(new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.fromParts("package", activity.getPackageName(), null)));
    }

    /** Denials of a permission kind ("Camera", "Storage"), kept as "<kind>Count" (a grant writes 0 there). */
    public static int getpermissiondenycount(String kind) {
        return (Integer) storage.PreferenceStore.get(0, kind + "Count");
    }

    public static void savepermissiondenycount(String kind) {
        storage.PreferenceStore.put(kind + "Count", getpermissiondenycount(kind) + 1);
    }

    public static void disableScreenshot(android.app.Activity activity) {
        activity.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE,
                android.view.WindowManager.LayoutParams.FLAG_SECURE);
    }

    public static CharSequence fromAppHtml(String html) {
        return android.text.Html.fromHtml(html == null ? "" : html, android.text.Html.FROM_HTML_MODE_LEGACY);
    }

    /** The query parameters of a request URL built by api.ApiParams. */
    public static java.util.Map<String, String> constructApiUrlMap(String url) {
        str_ExURL = url;
        java.util.Map<String, String> map = new java.util.LinkedHashMap<>();
        android.net.Uri uri = android.net.Uri.parse(url);
        for (String key : uri.getQueryParameterNames()) map.put(key, uri.getQueryParameter(key));
        return map;
    }

    public static void loadGlideImage(android.content.Context context, String url, android.widget.ImageView view,
                                      int placeholder, int error, int mode) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        if (placeholder != -1) options = options.placeholder(placeholder);
        if (error != -1) options = options.error(error);
        com.bumptech.glide.Glide.with(context).load(url).apply(options).into(view);
    }

    /** "" for a tap within half a second of the last one (dropped by the callers). */
    public static String preventDoubleClick() {
        long now = android.os.SystemClock.elapsedRealtime();
        if (lastClick != 0 && now >= lastClick && now - lastClick < 500) return "";
        lastClick = now;
        return "clicked";
    }

    /** Opens the view-profile screen of the larger app with what the caller filled in. */
    public static void callViewProfile(android.app.Activity activity, com.seldenor.newviewprofile.ViewProfileIntentData vp,
                                       boolean animate, int flag) {
        android.content.Intent intent = new android.content.Intent().setClassName(activity,
                "com.seldenor.newviewprofile.ViewProfileActivity");
        intent.putExtra("MatriId", vp.MatriId).putExtra("Member_Name", vp.Member_Name).putExtra("position", vp.position)
                .putExtra("PHOTOURL", vp.PHOTOURL).putExtra("FromPage", vp.FromPage)
                .putExtra("inbox_photoviewer", vp.inbox_photoviewer).putExtra("messagetype", vp.messagetype)
                .putExtra("MailerFlag", vp.MailerFlag).putExtra("toolbarcheck", vp.toolbarcheck).putExtra("flag", flag);
        activity.startActivity(intent);
    }

    /** Asks the server to share the member's photo with matriId (answer 1366). */
    public static void PhotoAllowAPI(String matriId, network.ResponseListener listener, RetrofitBase.BmApiInterface api) {
        StringBuilder builder = new StringBuilder();
        com.seldenor.CommonUtils.appendWithSeparator(builder, "~");
        network.ApiManager.getInstance().callApi(api.photoallow(builder.append(APPVERSIONCODE).toString(),
                constructApiUrlMap(new api.ApiParams().buildUrl("PhotoAllow", new String[]{matriId}))), listener, 1366);
    }

    /** The member's basic details for the interest confirmation: "Age, Height, City, State, Country" as given. */
    public static String Confirm_EI_popup_BasicDetails(String country, String state, String city, String height, String age) {
        StringBuilder sb = new StringBuilder();
        for (String s : new String[]{age, height, city, state, country}) {
            if (s != null && !s.isEmpty()) sb.append(sb.length() > 0 ? ", " : "").append(s);
        }
        return sb.toString();
    }

    /** The interest confirmation: on "Send" the interest is marked for the member, and the screen sends it. */
    public static void openConfirmEIpoup(final android.app.Activity activity, androidx.fragment.app.Fragment fragment,
                                         final String matriId, String name, String details, String photo, String blur) {
        new androidx.appcompat.app.AlertDialog.Builder(activity).setTitle(name).setMessage(details)
                .setNegativeButton(com.seldenor.R.string.cancel, null)
                .setPositiveButton(com.seldenor.R.string.send_intrest, (d, w) -> {
                    EISENT_ID = matriId;
                    clicked = true;
                }).show();
    }

    /** Which profile prompt follows an interest: family or horoscope for parents, hobbies, lifestyle or photo for self. */
    public static void reset_preference(String photo, String hobbies, int horoscope, int uploadHoroscope, String eating,
                                        String drinking, String smoking, String father, String mother, String siblings) {
        show_parent_pcs = "0".equals(father) || "0".equals(mother) || "0".equals(siblings) ? "family"
                : horoscope == 0 && uploadHoroscope == 0 ? "horo" : "";
        show_self_pcs = "N".equalsIgnoreCase(hobbies) ? "hobbies"
                : "0".equals(eating) || "0".equals(drinking) || "0".equals(smoking) ? "lifestyle"
                : "N".equalsIgnoreCase(photo) ? "photo" : "";
    }

    public static void sendEIUserProperty(int eiExpFlag) {
        AnalyticsManager.setCustomDimension(5, String.valueOf(eiExpFlag));
    }

    /** The unblock (or unignore) request for a member: type, member id and "&BLK=1" / "&IGN=1". */
    public static String UnBlockUsers(int type, String matriId, String blockIgnore) {
        return new api.ApiParams().buildUrl("UnBlock", new String[]{matriId, String.valueOf(type)}) + blockIgnore;
    }
}
