package com.seldenor.common;

/** Keys, codes and shared helpers of the app. */
public class Constants {

    // Mailbox and match lists (issue 5)
    public static boolean filtersearch, MAILBOX_REFRESH_FLAG, fromWVMPnotification;
    public static final int APPTYPE = 1, APPVERSIONCODE = 358;
    public static final String APPVERSION = "12.5";

    /** The device language: its code (1) or its display name. */
    public static String getcurrentlocaleofdevice(int type) {
        java.util.Locale locale = java.util.Locale.getDefault();
        return type == 1 ? locale.getLanguage() : locale.getDisplayLanguage();
    }

    public static android.text.Spanned fromAppHtml(String html) {
        return android.text.Html.fromHtml(html == null ? "" : html, android.text.Html.FROM_HTML_MODE_LEGACY);
    }

    /** "K=V^K=V" pairs as a request's parameters. */
    public static java.util.Map<String, String> constructApiUrlMap(String url) {
        java.util.Map<String, String> map = new java.util.LinkedHashMap<>();
        for (String pair : url.split("\\^")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return map;
    }

    /** "age yrs, height, city, state, country" of a profile, skipping empty parts. */
    public static String Confirm_EI_popup_BasicDetails(String country, String state, String city, String height, String age) {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{age == null || age.isEmpty() ? null : age + " yrs", height, city, state, country}) {
            if (part != null && !part.isEmpty()) sb.append(sb.length() > 0 ? ", " : "").append(part);
        }
        return sb.toString();
    }

    /** Asks to confirm an interest to the member and sends it on OK. */
    public static void openConfirmEIpoup(android.app.Activity activity, androidx.fragment.app.Fragment fragment, String matriId, String name,
                                         String details, String photo, String blur) {
        android.app.Activity host = activity != null ? activity : fragment.getActivity();
        new androidx.appcompat.app.AlertDialog.Builder(host).setTitle(name).setMessage(details)
                .setPositiveButton(android.R.string.ok, (d, w) -> com.seldenor.MailboxUtil.getInstance().callExpressSendMail(host, fragment, name, matriId, null))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /** Shows the image of url in the view (no image service here: the view keeps its placeholder for a remote url). */
    public static void loadGlideImage(android.content.Context context, String url, android.widget.ImageView view, int width, int height, int type) {
        if (url != null && !url.isEmpty()) com.bumptech.glide.Glide.with(context).load(url).into(view);
    }
}
