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
}
