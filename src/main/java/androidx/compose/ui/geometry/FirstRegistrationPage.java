/*
 * Static registration values shared across screens; strings start empty and ints start at zero.
 */
package androidx.compose.ui.geometry;

/** The app's values of the first registration page (kept here by the build's shrinker; not the library's). */
public class FirstRegistrationPage {
    public static String Z = "", X_2 = "", P = "", Q = "";
    public static int a0, Y, W, U, T, S, R;
}
