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

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertTrue("timed out", done.getAsBoolean());
    }

    /** Launcher, login as the member, the mailbox tab's row of the name: the profile it opens in the pager host, loaded. */
    public static ViewProfilePagerActivity profileFromMailbox(String id, String password, String tab, String name) throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        AppState.getInstance().setAccessToken(""); // signed out
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, new Intent()).setup().get();
        waitFor(() -> splash.findViewById(R.id.btn_login) != null);
        splash.findViewById(R.id.btn_login).performClick();
        waitFor(() -> splash.findViewById(R.id.login_submit) != null);
        ((EditText) splash.findViewById(R.id.login_user_id)).setText(id);
        ((EditText) splash.findViewById(R.id.login_password)).setText(password);
        splash.findViewById(R.id.login_submit).performClick();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent toHome = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeScreen.class.getName(), toHome.getComponent().getClassName());

        HomeScreen home = Robolectric.buildActivity(HomeScreen.class, toHome).setup().get();
        MailboxTest.row(MailboxTest.page(home, tab), name).findViewById(R.id.Unified_SingleProfile).performClick();
        Intent toProfile = shadowOf(home).getNextStartedActivity();
        ViewProfilePagerActivity pager = Robolectric.buildActivity(ViewProfilePagerActivity.class, toProfile).setup().get();
        waitFor(() -> shown(pager) != null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // past the double-tap guard
        return pager;
    }

    /** The profile page that the pager shows, once it has loaded. */
    public static ViewProfileFragment shown(ViewProfilePagerActivity pager) {
        for (androidx.fragment.app.Fragment f : pager.getSupportFragmentManager().getFragments())
            if (f instanceof ViewProfileFragment && f.isResumed() && ((ViewProfileFragment) f).vp_obj != null
                    && f.getArguments().getInt("position") == pager.vpViewPager.getCurrentItem()) return (ViewProfileFragment) f;
        return null;
    }

    @Test
    public void loginOpensTheMailboxWhoseRowOpensTheProfileAndItsPhotos() throws Exception {
        StubServer.start();
        ViewProfilePagerActivity profile = profileFromMailbox("SEL1001", "secret1", "00", "Vikram Iyer");
        assertEquals("Vikram Iyer", shown(profile).vp_obj.PROFILEDET.PERSONALINFO.NAME);

        shown(profile).getView().findViewById(R.id.profimage).performClick();
        Intent toPhotos = shadowOf(profile).getNextStartedActivity();
        com.seldenor.photo.PhotoViewer viewer = Robolectric.buildActivity(com.seldenor.photo.PhotoViewer.class, toPhotos).setup().get();
        android.widget.TextView indicator = viewer.findViewById(R.id.indicator);
        waitFor(() -> "1 of 2".contentEquals(indicator.getText())); // Vikram's two validated photos
    }
}
