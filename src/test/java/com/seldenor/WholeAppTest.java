package com.seldenor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import com.seldenor.home.HomeScreen;
import com.seldenor.modifiedunified.MailboxTest;
import com.seldenor.newviewprofile.ViewProfileActivity;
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

    @Test
    public void loginOpensTheMailboxWhoseRowOpensTheProfileAndItsPhotos() throws Exception {
        StubServer.start();
        com.seldenor.revamplogin.LoginTestSupport.resetAppState(); // a new process: no member signed in
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, new Intent()).setup().get();
        waitFor(() -> splash.findViewById(R.id.btn_login) != null);
        splash.findViewById(R.id.btn_login).performClick();
        waitFor(() -> splash.findViewById(R.id.login_submit) != null);
        ((EditText) splash.findViewById(R.id.login_user_id)).setText("SEL1001");
        ((EditText) splash.findViewById(R.id.login_password)).setText("secret1");
        splash.findViewById(R.id.login_submit).performClick();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent toHome = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeScreen.class.getName(), toHome.getComponent().getClassName());

        HomeScreen home = Robolectric.buildActivity(HomeScreen.class, toHome).setup().get();
        MailboxTest.row(MailboxTest.page(home, "00"), "Vikram Iyer").findViewById(R.id.Unified_SingleProfile).performClick();
        Intent toProfile = shadowOf(home).getNextStartedActivity();

        ViewProfileActivity profile = Robolectric.buildActivity(ViewProfileActivity.class, toProfile).setup().get();
        ViewProfileFragment fragment = (ViewProfileFragment) profile.getSupportFragmentManager().findFragmentById(R.id.vp_host_container);
        waitFor(() -> fragment.vp_obj != null);
        assertEquals("Vikram Iyer", fragment.vp_obj.PROFILEDET.PERSONALINFO.NAME);

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // past the double-tap guard
        profile.findViewById(R.id.profimage).performClick();
        Intent toPhotos = shadowOf(profile).getNextStartedActivity();
        com.seldenor.photo.PhotoViewer viewer = Robolectric.buildActivity(com.seldenor.photo.PhotoViewer.class, toPhotos).setup().get();
        android.widget.TextView indicator = viewer.findViewById(R.id.indicator);
        waitFor(() -> "1 of 2".contentEquals(indicator.getText())); // Vikram's two validated photos
    }
}
