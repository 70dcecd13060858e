package com.seldenor.home;

/** The signed-in member's home. */
public class HomeScreen extends androidx.appcompat.app.AppCompatActivity {

    // --- view profile (#6) ---
    public static int tab_selected;
    public static boolean fromPushNotification;

    /** Shows the tab of the given code (1017: matches). */
    public void callFromLefMenuToTabMenu(int code) {
        tab_selected = 0;
    }
}
