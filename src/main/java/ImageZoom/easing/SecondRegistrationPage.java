/*
 * Static fields shared across screens; strings start empty and ints start at zero.
 */
package ImageZoom.easing;

/** The app's values of the second registration page. */
public class SecondRegistrationPage {
    public static String g0 = "", e0 = "", d0 = "", c0 = "", a0 = "", T = "";
    public static int W, f0, X_2, Z;
}
