package com.seldenor.common;

/** Keys, codes and shared helpers of the app. */
public class Constants {

    // ---- trust badges and photo upload (issue 8) ----
    public static final String KEY_DOCUMENT_ID = "DOCUMENT_ID", KEY_DOCUMENT_NAME = "DOCUMENT_NAME",
            KEY_USER_INPUT_FROM = "USER_INPUT_FROM", KEY_USER_INPUT_DATA = "USER_INPUT_DATA",
            KEY_PHOTO_PATH = "PHOTO_PATH", KEY_ALREADY_COPIED = "ALREADY_COPIED", KEY_PROCEED_PHOTO = "PROCEED_PHOTO",
            KEY_TRUST_BADGE_PAGE_FROM = "TRUST_BADGE_PAGE_FROM", KEY_TRUST_BADGE_SELECTED_TAB = "TRUST_BADGE_SELECTED_TAB",
            TRUST_BADGE_UPLOADED = "TRUST_BADGE_UPLOADED",
            SALARY_BADGE_UPLOAD_ACTION = "com.seldenor.SALARY_BADGE_UPLOAD",
            EDUCATION_BADGE_UPLOAD_ACTION = "com.seldenor.EDUCATION_BADGE_UPLOAD";
    public static final int APPTYPE = 104, APPVERSIONCODE = 358;
    public static final Double APPVERSION = 12.5;
    /** The permissions that the latest checkPermissions found missing. */
    public static java.util.ArrayList<String> permissionsList = new java.util.ArrayList<>();

    private static String[] permissionsOf(String type) {
        String media = android.os.Build.VERSION.SDK_INT >= 33 ? android.Manifest.permission.READ_MEDIA_IMAGES
                : android.Manifest.permission.READ_EXTERNAL_STORAGE;
        return "PHOTO".equals(type) ? new String[]{android.Manifest.permission.CAMERA} : new String[]{media};
    }

    public static int checkPermissions(android.app.Activity activity, String type) {
        return checkPermissions(activity, type, true);
    }

    /** 1 when the permissions of type (PHOTO: camera, STORAGE: images) are held; else, unless checkOnly, asks for them (124 / 129). */
    public static int checkPermissions(android.app.Activity activity, String type, boolean checkOnly) {
        for (String p : permissionsOf(type)) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, p)
                    != android.content.pm.PackageManager.PERMISSION_GRANTED && !permissionsList.contains(p)) permissionsList.add(p);
        }
        if (permissionsList.isEmpty()) return 1;
        if (!checkOnly) androidx.core.app.ActivityCompat.requestPermissions(activity,
                permissionsList.toArray(new String[0]), "PHOTO".equals(type) ? 124 : 129);
        return 0;
    }

    /** Tells that the permission was refused and offers the app's settings page. */
    public static void showPermissionpathpopup(android.app.Activity activity, String type) {
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setMessage("PHOTO".equals(type) ? "Allow camera access in Settings to take a photo" : "Allow access to your photos in Settings")
                .setPositiveButton("Settings", (d, w) -> activity.startActivity(new android.content.Intent(
                        android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        android.net.Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    public static android.text.Spanned fromAppHtml(String html) {
        return android.text.Html.fromHtml(html == null ? "" : html, android.text.Html.FROM_HTML_MODE_LEGACY);
    }

    public static String copyCameraImageoInternalStorage(android.content.Context context, android.net.Uri uri) {
        return copyToInternalStorage(context, uri, ".jpg");
    }

    public static String copyGalleryImageoInternalStorage(android.content.Context context, android.net.Uri uri) {
        return copyToInternalStorage(context, uri, ".jpg");
    }

    public static String copyPDFToInternalStorage(android.content.Context context, android.net.Uri uri) {
        String type = context.getContentResolver().getType(uri);
        return copyToInternalStorage(context, uri, type != null && type.endsWith("pdf") ? ".pdf" : ".jpg");
    }

    /** Copies the content of uri to a new file in the app's files dir; its path, or "" when it can't be read. */
    private static String copyToInternalStorage(android.content.Context context, android.net.Uri uri, String suffix) {
        java.io.File file = new java.io.File(context.getFilesDir(), "BM_" + System.currentTimeMillis() + suffix);
        try (java.io.InputStream in = context.getContentResolver().openInputStream(uri);
             java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            if (in == null) return "";
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return file.getAbsolutePath();
        } catch (java.io.IOException e) {
            return "";
        }
    }
}
