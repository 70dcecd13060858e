/*
 * Static fields shared process-wide: three strings starting empty and six ints starting at 0.
 */
package com.payu.socketverification.util;

/** The app's values of the third registration page (kept here by the build's shrinker; not a payment library's). */
public class ThirdRegistrationPage {
    public static String N0 = "", f0 = "", e0 = "";
    public static int K0, g0, E0, h0, x0, u0;
}
