package com.seldenor.common;

/** Keys, codes and shared helpers of the app. */
public class Constants {

    public static int APPTYPE = 1;
    public static double APPVERSION = 5.0;
    public static int APPVERSIONCODE = 1;

    // profile video: the extras of the trim screen and of the upload service, and the upload's broadcast
    public static final String KEY_VIDEO_FILE_PATH = "KEY_VIDEO_FILE_PATH", KEY_REPLACE_VIDEO_FLAG = "KEY_REPLACE_VIDEO_FLAG",
            KEY_VIDEO_FROM = "KEY_VIDEO_FROM", KEY_NEED_VIDEO_TRIM = "KEY_NEED_VIDEO_TRIM",
            KEY_TRIM_START_TIME = "KEY_TRIM_START_TIME", KEY_TRIM_END_TIME = "KEY_TRIM_END_TIME",
            KEY_VIDEO_FILE_UPLOADED = "KEY_VIDEO_FILE_UPLOADED",
            ACTION_VIDEO_PROFILE_UPLOAD = "com.seldenor.ACTION_VIDEO_PROFILE_UPLOAD";

    /** The request parameters of a built API url ("key=value&..."), with the signed-in member's common ones. */
    public static java.util.Map<String, String> constructApiUrlMap(String apiUrl) {
        java.util.Map<String, String> map = new java.util.LinkedHashMap<>();
        com.seldenor.AppState state = com.seldenor.AppState.getInstance();
        map.put("ID", state.getMemberMatriID());
        map.put("TOKENID", state.getMemberTokenID());
        map.put("APPTYPE", String.valueOf(APPTYPE));
        map.put("APPVERSION", String.valueOf(APPVERSION));
        map.put("APPVERSIONCODE", String.valueOf(APPVERSIONCODE));
        map.put("OUTPUTTYPE", "2");
        for (String pair : apiUrl.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(android.net.Uri.decode(pair.substring(0, eq)), android.net.Uri.decode(pair.substring(eq + 1)));
        }
        return map;
    }

    public static CharSequence fromAppHtml(String html) {
        return androidx.core.text.HtmlCompat.fromHtml(html == null ? "" : html, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    public static void disableScreenshot(android.app.Activity activity) {
        activity.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE,
                android.view.WindowManager.LayoutParams.FLAG_SECURE);
    }

    /** Deletes the recorded videos kept in the app's external files folder of this name. */
    public static void deleteOldVideos(android.content.Context context, String folder) {
        deleteFiles(new java.io.File(context.getExternalFilesDir(null), folder), "");
    }

    /** Deletes the trimmed and converted copies that the upload left in the app's Movies folder. */
    public static void deleteOldTrimVideos(android.content.Context context) {
        deleteFiles(context.getExternalFilesDir(android.os.Environment.DIRECTORY_MOVIES), ".mp4");
    }

    private static void deleteFiles(java.io.File dir, String suffix) {
        java.io.File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (java.io.File file : files) if (file.isFile() && file.getName().endsWith(suffix)) file.delete();
    }
}
