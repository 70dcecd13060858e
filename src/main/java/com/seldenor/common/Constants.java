package com.seldenor.common;

/** Keys, codes and shared helpers of the app. */
public class Constants {

    // --- registration and reminders (#4) ---
    /** The text and stage (1-3) of the onboarding notification that the alarm receiver arms. */
    public static String onboardingNotify = "";
    public static int onBoardingCount;
    /** Contact-us rows: true lists the offices (location rows), false the countries. */
    public static boolean contact_location;

    public static android.text.Spanned fromAppHtml(String html) {
        return android.text.Html.fromHtml(html == null ? "" : html, android.text.Html.FROM_HTML_MODE_LEGACY);
    }

    // ---- start and login (issue 3) ----
    public static final int APPVERSIONCODE = 358;
    public static final String KEY_WEBAPPS_WEBVIEW_URL = "WEBAPPS_WEBVIEW_URL";
    public static final String KEY_WEBAPPS_PAGE_VIEW = "WEBAPPS_PAGE_VIEW";

    /** The parameters of an API request: those of the builder (ApiParamBuilder) and the member's. */
    public static java.util.Map<String, String> constructApiUrlMap(String params) {
        java.util.Map<String, String> map = new java.util.LinkedHashMap<>();
        map.put("APPTYPE", "104");
        map.put("APPVERSIONCODE", String.valueOf(APPVERSIONCODE));
        com.seldenor.AppState state = com.seldenor.AppState.getInstance();
        map.put("ID", state.getMemberMatriID());
        map.put("ENCID", webservice.ApiParamBuilder.encodeId(state.getMemberMatriID()));
        map.put("TOKENID", state.memberTokenID);
        for (String pair : params.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(pair.substring(0, eq), android.net.Uri.decode(pair.substring(eq + 1)));
        }
        return map;
    }

    /** Asks for a runtime permission by the app's name for it; 1 when it is granted already, else 0. */
    public static int checkPermissions(android.app.Activity activity, String permission) {
        String name = "PUSH_NOTIFICATION".equals(permission) ? android.Manifest.permission.POST_NOTIFICATIONS : permission;
        if (android.os.Build.VERSION.SDK_INT < 33 && "PUSH_NOTIFICATION".equals(permission)) return 1;
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, name)
                == android.content.pm.PackageManager.PERMISSION_GRANTED) return 1;
        androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{name}, 1);
        return 0;
    }

    /** Epoch seconds as a date and time text. */
    public static String convertDate(String seconds) {
        return new java.text.SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", java.util.Locale.getDefault())
                .format(new java.util.Date(Long.parseLong(seconds) * 1000L));
    }

    /** Stored values (member id) are kept Base64-encoded. */
    public static String getEncryptText(String text) {
        return android.util.Base64.encodeToString(text.getBytes(java.nio.charset.StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
    }

    public static String getDecryptText(String text) {
        return new String(android.util.Base64.decode(text, android.util.Base64.NO_WRAP), java.nio.charset.StandardCharsets.UTF_8);
    }

    // --- registration screen (#4) ---
    /** False while the registering member's mobile number still has to be verified (RegistrationActivity). */
    public static boolean isValidMobileNum = true;
    /** The runtime permissions asked for and not yet answered. */
    public static java.util.ArrayList<String> permissionsList = new java.util.ArrayList<>();
    /** The URL of the last failed request, sent with an error code. */
    public static String str_ExURL = "";

    public static boolean checkPermission(android.app.Activity activity, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(activity, permission)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }
}
