/*
 * Hosts the mailbox fragment and its filter drawer, passing the screen's launch extras to the
 * mailbox as arguments. When the mailbox asks for the drawer, the shared filter adapter is put on
 * the drawer's list and the drawer opens; Apply copies that adapter's selection, closes the drawer
 * and has the mailbox refilter. Many static fields hold state that other screens read and write,
 * so their values persist across instances of this screen.
 */
package com.seldenor.home;

import android.os.Bundle;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.seldenor.AppState;
import com.seldenor.R;
import com.seldenor.modifiedunified.UnifiedHomeFragment;

/** The signed-in member's home: it hosts the mailbox, with the mailbox's filter drawer at the end side. */
public class HomeScreen extends androidx.appcompat.app.AppCompatActivity implements UnifiedHomeFragment.OnFragmentInteractionListener {
    public static boolean fromPushNotification;
    private DrawerLayout drawer;
    private UnifiedHomeFragment mailbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        drawer = findViewById(R.id.home_drawer);
        // Copying the extras keeps the fragment's arguments separate from the intent; without
        // extras the mailbox still gets an empty bundle.
        Bundle args = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        // Only the int 1 marks a launch from a push notification; a missing extra or any other
        // value gives false.
        fromPushNotification = args.getInt("fromPushNotification", 0) == 1;
        // After a recreation the fragment manager has already restored the mailbox, so a new one
        // is made and added only when none is found, avoiding a second copy.
        mailbox = (UnifiedHomeFragment) getSupportFragmentManager().findFragmentById(R.id.home_container);
        if (mailbox == null) {
            mailbox = new UnifiedHomeFragment();
            mailbox.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.home_container, mailbox).commit();
        }
        findViewById(R.id.filter_apply).setOnClickListener(v -> {
            // The selection is taken from the same adapter that onMailboxDrawerOpened puts on the
            // list, stored before the drawer closes and the mailbox applies the filter.
            q.FilterDrawerState.ja = AppState.getInstance().Search_multi_List_Adpter.getSelected();
            drawer.closeDrawer(GravityCompat.END);
            mailbox.applyfilterSelected();
        });
    }

    /** Opens the filter drawer with the rows the mailbox prepared. */
    @Override
    public void onMailboxDrawerOpened() {
        ((ListView) findViewById(R.id.filter_list)).setAdapter(AppState.getInstance().Search_multi_List_Adpter);
        drawer.openDrawer(GravityCompat.END);
    }

    // --- registration screen ---
    /** Set once the permissions asked at registration have been answered. */
    public static boolean completepermissioncheck;

    // --- photos: the match of the day and the mailer state the photo viewer reads ---
    public static boolean fromMailer;
    public static String msgType;
    public static int MATCHOFTHEDAY_ENLARGE_PHOTO, MATCHOFTHEDAY_VIEWED, MATCHOFTHEDAYAVAILABLE;
    /**
     * Created once and shared by every reader of the static field; it starts empty.
     */
    public static java.util.ArrayList<p.ResultProfile> MATCHOFTHEDAYLIST = new java.util.ArrayList<>();

    // --- view profile ---
    public static int tab_selected;

    /** Shows the tab of the given code (1017: matches). */
    public void callFromLefMenuToTabMenu(int code) {
        tab_selected = 0;
    }
}
