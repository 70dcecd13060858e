package com.seldenor.home;

/** The signed-in member's home. */
public class HomeScreen extends androidx.appcompat.app.AppCompatActivity {

    // --- registration screen (#4) ---
    /** Set once the permissions asked at registration have been answered. */
    public static boolean completepermissioncheck;
}
