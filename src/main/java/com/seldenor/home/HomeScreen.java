package com.seldenor.home;

/** The signed-in member's home. */
public class HomeScreen extends androidx.appcompat.app.AppCompatActivity {

    // --- photos (#7): the match of the day and the mailer state the photo viewer reads ---
    public static boolean fromMailer;
    public static String msgType;
    public static int MATCHOFTHEDAY_ENLARGE_PHOTO, MATCHOFTHEDAY_VIEWED, MATCHOFTHEDAYAVAILABLE;
    public static java.util.ArrayList<parser.BasicListMember> MATCHOFTHEDAYLIST = new java.util.ArrayList<>();
}
