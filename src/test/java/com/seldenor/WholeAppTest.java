/*
 * Drives the app from the splash screen through login and the mailbox to a member profile and its
 * photo viewer, all against the stub server. Robolectric only records started activities, so each
 * step reads the recorded intent and builds the next activity from it. waitFor lets the main
 * looper and background threads run until a screen has what the next step needs. The helpers are
 * public and static, usable from other test classes.
 */
package com.seldenor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import com.seldenor.home.HomeScreen;
import com.seldenor.modifiedunified.MailboxTest;
import com.seldenor.newviewprofile.ViewProfilePagerActivity;
import com.seldenor.newviewprofile.ViewProfileFragment;
import com.seldenor.revamplogin.SplashScreenActivity;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StubServer;

/** The parts as the program joins them: launcher, login, the mailbox, a member's profile from a mailbox row, its photos. */
@RunWith(RobolectricTestRunner.class)
public class WholeAppTest {

    /**
     * Polls up to 300 rounds, each advancing the main looper's clock 50 ms and sleeping 20 ms of
     * real time: at most 15 s virtual and about 6 s of sleep. It then runs the remaining main
     * looper work and fails with "timed out" if the condition still does not hold.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertTrue("timed out", done.getAsBoolean());
    }

    /** Launcher, login as the member, the mailbox tab's row of the name: the profile it opens in the pager host, loaded. */
    public static ViewProfilePagerActivity profileFromMailbox(String id, String password, String tab, String name) throws Exception {
        return profileFromRow(homeFromLauncher(id, password), tab, name);
    }

    /** Logs the member in from the launcher: the home screen with the mailbox. */
    public static HomeScreen homeFromLauncher(String user, String password) throws Exception {
        // no tap remembered from an earlier test's clock
        java.lang.reflect.Field lastClick = com.seldenor.common.Constants.class.getDeclaredField("lastClick");
        // lastClick is a private static field, reached by reflection and set to 0 so the first tap
        // here is not taken as too soon after an earlier test's.
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        Intent toHome = signIn(user, password);
        // A successful login must start HomeScreen; its recorded intent then builds the home
        // screen.
        assertEquals(HomeScreen.class.getName(), toHome.getComponent().getClassName());
        return Robolectric.buildActivity(HomeScreen.class, toHome).setup().get();
    }

    /** Starts the program afresh (no member state) and signs the member in from the launcher's login screen (the
     *  stand-in runs); the Intent that opens the mailbox. */
    public static Intent signIn(String matriId, String password) throws Exception {
        // AppState is reset, so no member data from an earlier test remains.
        com.seldenor.revamplogin.LoginTestSupport.resetAppState();
        storage.PreferenceStore.putSecureString("User_Token", "", 0); // no session stored by an earlier login
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, new Intent()).setup().get();
        // Each wait ends once the screen shows the view that the next step clicks or fills; the
        // login form appears only after btn_login is tapped.
        waitFor(() -> splash.findViewById(R.id.btn_login) != null);
        splash.findViewById(R.id.btn_login).performClick();
        waitFor(() -> splash.findViewById(R.id.login_submit) != null);
        ((EditText) splash.findViewById(R.id.login_user_id)).setText(matriId);
        ((EditText) splash.findViewById(R.id.login_password)).setText(password);
        splash.findViewById(R.id.login_submit).performClick();
        // peekNextStartedActivity leaves the intent recorded for the getNextStartedActivity that
        // returns it.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    /** The mailbox tab's row of the name: the profile it opens in the pager host, loaded. */
    public static ViewProfilePagerActivity profileFromRow(HomeScreen home, String tab, String name) throws Exception {
        // MailboxTest finds the tab's page and the row showing the name; tapping its profile area
        // records the intent to ViewProfilePagerActivity.
        MailboxTest.row(MailboxTest.page(home, tab), name).findViewById(R.id.Unified_SingleProfile).performClick();
        Intent toProfile = shadowOf(home).getNextStartedActivity();
        ViewProfilePagerActivity pager = Robolectric.buildActivity(ViewProfilePagerActivity.class, toProfile).setup().get();
        // Waits until the page the pager shows has loaded profile data, whose name must be the
        // row's.
        waitFor(() -> shown(pager) != null);
        assertEquals(name, shown(pager).vp_obj.PROFILEDET.PERSONALINFO.NAME);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // past the double-tap guard
        return pager;
    }

    /** The profile page that the pager shows, once it has loaded. */
    public static ViewProfileFragment shown(ViewProfilePagerActivity pager) {
        // Only a resumed ViewProfileFragment with a loaded vp_obj and a position argument equal to
        // the pager's current item counts, so a neighbouring page kept alive is not taken for the
        // shown one; null until then.
        for (androidx.fragment.app.Fragment f : pager.getSupportFragmentManager().getFragments())
            if (f instanceof ViewProfileFragment && f.isResumed() && ((ViewProfileFragment) f).vp_obj != null
                    && f.getArguments().getInt("position") == pager.vpViewPager.getCurrentItem()) return (ViewProfileFragment) f;
        return null;
    }

    @Test
    public void loginOpensTheMailboxWhoseRowOpensTheProfileAndItsPhotos() throws Exception {
        // The stub server answers the login, mailbox, profile and photo requests.
        StubServer.start();
        ViewProfilePagerActivity profile = profileFromMailbox("SEL1001", "secret1", "00", "Vikram Iyer");
        // the member has photos (her login's stats): her own photo slot does not offer to add one
        org.junit.Assert.assertFalse(shown(profile).getView().findViewById(R.id.pref_prof_img).hasOnClickListeners());

        // Tapping the profile image records the intent to PhotoViewer, which is then built from
        // it.
        shown(profile).getView().findViewById(R.id.profimage).performClick();
        Intent toPhotos = shadowOf(profile).getNextStartedActivity();
        com.seldenor.photo.PhotoViewer viewer = Robolectric.buildActivity(com.seldenor.photo.PhotoViewer.class, toPhotos).setup().get();
        android.widget.TextView indicator = viewer.findViewById(R.id.indicator);
        // The indicator reads "1 of 2" once the viewer has loaded the member's two photos.
        waitFor(() -> "1 of 2".contentEquals(indicator.getText())); // Vikram's two validated photos
    }
}
