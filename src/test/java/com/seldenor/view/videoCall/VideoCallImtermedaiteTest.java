/*
 * Robolectric tests that drive VideoCallImtermedaite against a StubServer started fresh for each
 * test. setUp registers a WebView package with the shadow package manager, and one test lowers its
 * version to reach a different path. Each test signs a member in through AppState and launches the
 * activity with MATRIID and PROFILENAME extras. It then either pumps the main looper with waitFor
 * until the initiation popup or the finishing state appears, or moves the looper clock with pass
 * across the send delay. Results are read from the popup's views, the mails list in the server's
 * state, and the activity's result code, result intent or next started activity.
 */
package com.seldenor.view.videoCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.seldenor.AppState;
import com.seldenor.R;
import com.seldenor.WebViewActivity;
import com.seldenor.contextual_promo.ActivityContextualPromo;
import com.seldenor.ui.videocommunication.VideoCommunicationInitiationPopupFragment;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VideoCallImtermedaiteTest {
    /**
     * Replaced in every setUp. Its state holds members and the mails list that the assertions
     * count. Its received list grows with the requests the app makes: the upgrade and WebView
     * tests expect 0 before any action and 1 after the retry.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Installs a WebView package under the version string below, so every test starts with one
        // present. oldWebViewOffersTheDownloadInsteadOfTheRequest reads this same package back and
        // lowers its version to reach the download dialog.
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "120.0.6099.43";
        webView.applicationInfo = new ApplicationInfo();
        webView.applicationInfo.packageName = webView.packageName;
        webView.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(webView);
    }

    /**
     * Both values stay on the AppState singleton after the test, and this class has no teardown,
     * so every test sets its own member first.
     */
    private static void signIn(String matriId, String gender) {
        AppState.getInstance().setMemberMatriID(matriId);
        AppState.getInstance().setMemberGender(gender);
    }

    /**
     * setup() takes the activity through create, start and resume before returning. Work that
     * comes back off the main thread still has to be awaited with waitFor.
     */
    private static VideoCallImtermedaite open(String matriId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCallImtermedaite.class)
                .putExtra("MATRIID", matriId).putExtra("PROFILENAME", name).putExtra("PHOTOURL", "");
        return Robolectric.buildActivity(VideoCallImtermedaite.class, intent).setup().get();
    }

    /**
     * Polls up to 200 times, each round draining due main-looper tasks and sleeping 25 ms, which
     * gives about 200 × 25 = 5000 ms of wall time for replies to post back. The final assertTrue
     * fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // idle runs only tasks already due on the paused looper and leaves the clock where it
            // is, so delayed posts such as the send delay need pass instead.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns null until the popup fragment has been added, which is why callers poll for both the
     * fragment and its view.
     */
    private static VideoCommunicationInitiationPopupFragment popup(Activity activity) {
        for (Fragment f : ((VideoCallImtermedaite) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoCommunicationInitiationPopupFragment) return (VideoCommunicationInitiationPopupFragment) f;
        }
        return null;
    }

    /**
     * The cast and getText run on whatever findViewById returns, so an id absent from root throws
     * a NullPointerException instead of failing an assertion.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the main looper's clock on, so the undo window passes. */
    private static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void interestIsSentAfterTheUndoWindowAndHandedBackToTheCaller() throws Exception {
        signIn("SEL1001", "F");
        VideoCallImtermedaite activity = open("SEL1002", "Vikram Iyer");
        // The fragment and its view appear only after asynchronous work, so both are polled before
        // the sheet is read.
        waitFor(() -> popup(activity) != null && popup(activity).getView() != null);
        View sheet = popup(activity).getView();
        assertEquals("Vikram Iyer", text(sheet, R.id.vcProfileNameTv));
        assertEquals("SEL1002", text(sheet, R.id.vcProfileIdTv));
        assertEquals("Video calls are open to paid members.", text(sheet, R.id.vcContent1));
        assertEquals("Send Interest", text(sheet, R.id.deviceSelectionSubmitTv));
        // Even with PHOTOURL empty, the image view gets its drawable asynchronously, so the test
        // waits for it before clicking.
        waitFor(() -> ((android.widget.ImageView) sheet.findViewById(R.id.vc_profile_civ)).getDrawable() != null);

        // The tap shows the undo control and the result text but sends nothing yet; the send waits
        // for the looper clock to move.
        sheet.findViewById(R.id.deviceSelectionBgHolder).performClick();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.eiAcceptUndo).getVisibility());
        // without MAILTOMESSAGE the toast keeps the code's own text; names over 10 letters are cut
        assertEquals("Interest sent to Vikram Iye...", text(sheet, R.id.myEiResult));
        // Worked timing: after 3000 ms no type 3 entry exists yet. After 1000 ms more (4000 ms in
        // all) the interest is stored and the activity finishes.
        pass(3000);
        assertEquals(0, sent("SEL1001", "SEL1002", 3));
        pass(1000);
        waitFor(activity::isFinishing);

        // Exactly one interest, then result code 17 with ComActionType, PrimaryId and PendingCount
        // extras for the caller.
        assertEquals(1, sent("SEL1001", "SEL1002", 3));
        JsonArray mails = server.state.list("mails");
        // The last element is the one just stored, since JsonArray additions go at the end.
        JsonObject interest = mails.get(mails.size() - 1).getAsJsonObject();
        assertEquals("SEL1001", interest.get("from").getAsString());
        assertEquals("SEL1002", interest.get("to").getAsString());
        assertEquals(17, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("17", result.getStringExtra("ComActionType"));
        assertEquals(30, result.getIntExtra("PrimaryId", 0));
        assertEquals("2", result.getStringExtra("PendingCount")); // his interest and hers
    }

    @Test
    public void undoStopsTheMailAndALaterChoiceSendsIt() throws Exception {
        signIn("SEL1002", "M");
        VideoCallImtermedaite activity = open("SEL1003", "Meera Nair");
        waitFor(() -> popup(activity) != null && popup(activity).getView() != null);
        View sheet = popup(activity).getView();
        assertEquals("Send Mail", text(sheet, R.id.deviceSelectionSubmitTv));

        sheet.findViewById(R.id.deviceSelectionBgHolder).performClick();
        // Undo, tapped within the delay, brings back the send button. A full 5000 ms later there
        // is still no type 2 entry and the activity stays open.
        sheet.findViewById(R.id.myPmUndo).performClick();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.deviceSelectionBgHolder).getVisibility());
        pass(5000);
        assertEquals(0, sent("SEL1002", "SEL1003", 2));
        assertFalse(activity.isFinishing());

        // A second tap starts a new delay, and 4000 ms covers it. No text was typed, so the
        // content checked below comes from the app itself.
        sheet.findViewById(R.id.deviceSelectionBgHolder).performClick();
        pass(4000);
        waitFor(activity::isFinishing);
        assertEquals(1, sent("SEL1002", "SEL1003", 2));
        JsonArray mails = server.state.list("mails");
        assertEquals("Hi, I am interested in your profile. Would you like to communicate further?",
                mails.get(mails.size() - 1).getAsJsonObject().get("content").getAsString());
        assertEquals(30, shadowOf(activity).getResultCode());
        assertEquals("Mail sent", shadowOf(activity).getResultIntent().getStringExtra("ComActionHeading"));
    }

    @Test
    public void closingThePopupFinishesTheGateWithoutSending() throws Exception {
        signIn("SEL1001", "F");
        VideoCallImtermedaite activity = open("SEL1002", "Vikram Iyer");
        waitFor(() -> popup(activity) != null && popup(activity).getView() != null);
        // Closing finishes the activity at once. The 5000 ms pass afterwards shows that no delayed
        // send fires later.
        popup(activity).getView().findViewById(R.id.videoCallIntiationPopupCloseIv).performClick();
        assertTrue(activity.isFinishing());
        pass(5000);
        assertEquals(0, sent("SEL1001", "SEL1002", 3));
    }

    @Test
    public void paidMemberWithPermissionsGoesToTheCallUntilTheDailyLimit() throws Exception {
        // The member is marked paid in the server state and the three permissions are granted up
        // front. With both in place, each open goes straight to WebViewActivity with no popup and
        // no permission request.
        server.state.member("SEL1002").addProperty("paid", true);
        signIn("SEL1002", "M");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        for (int call = 0; call < 2; call++) {
            VideoCallImtermedaite activity = open("SEL1003", "Meera Nair");
            waitFor(activity::isFinishing);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("SEL1003", next.getStringExtra("EXTRA_RECEIVER_ID"));
            // The partner registration id the server returns for SEL1003 is "reg-" plus the id.
            assertEquals("reg-SEL1003", next.getStringExtra("EXTRA_PARTNER_REG_ID"));
        }

        // The third open shows the free-member layout with the daily-limit message. The button
        // text turning to OK shows that the reply has been applied, and tapping the button
        // finishes the activity.
        VideoCallImtermedaite limited = open("SEL1003", "Meera Nair");
        TextView button = limited.findViewById(R.id.ch_online_members_tv);
        waitFor(() -> "OK".contentEquals(button.getText()));
        assertEquals(View.VISIBLE, limited.findViewById(R.id.freememPopLayout).getVisibility());
        assertEquals("You have made your 2 video calls for today.", text(limited.getWindow().getDecorView(), R.id.upgradeMessage));
        button.performClick();
        assertTrue(limited.isFinishing());
    }

    @Test
    public void memberAlreadyInTouchIsSentToThePromotionWithThePhoto() throws Exception {
        // Seeds a type 2 mail from SEL1002 to SEL1003. With that mail present the activity starts
        // ActivityContextualPromo, not a call.
        JsonObject mail = new JsonObject();
        mail.addProperty("id", "1");
        mail.addProperty("from", "SEL1002");
        mail.addProperty("to", "SEL1003");
        mail.addProperty("date", "2026-01-01");
        mail.addProperty("type", 2);
        server.state.list("mails").add(mail);
        signIn("SEL1002", "M");
        // This intent carries an imagebitmap extra in place of PHOTOURL. The promo receives it as
        // an imagebyte byte array, which is checked only for being non-null.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCallImtermedaite.class)
                .putExtra("MATRIID", "SEL1003").putExtra("PROFILENAME", "Meera Nair")
                .putExtra("imagebitmap", android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888));
        VideoCallImtermedaite activity = Robolectric.buildActivity(VideoCallImtermedaite.class, intent).setup().get();
        waitFor(activity::isFinishing);
        Intent promo = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityContextualPromo.class.getName(), promo.getComponent().getClassName());
        assertEquals("Meera Nair", promo.getStringExtra("Name"));
        assertEquals("SEL1003", promo.getStringExtra("Matriid"));
        assertNotNull(promo.getByteArrayExtra("imagebyte"));
    }

    @Test
    public void missingPermissionsAreAskedAndADenialClosesTheGate() throws Exception {
        // Paid, but no permissions granted in this test, so the activity asks for them with
        // request code 132.
        server.state.member("SEL1002").addProperty("paid", true);
        signIn("SEL1002", "M");
        VideoCallImtermedaite activity = open("SEL1003", "Meera Nair");
        waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null);
        assertEquals(132, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The test calls the callback directly with -1 (PackageManager.PERMISSION_DENIED), and the
        // denial finishes the activity.
        activity.onRequestPermissionsResult(132, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertTrue(activity.isFinishing());
        // Robolectric records the permission request as a started intent with the
        // REQUEST_PERMISSIONS action. The null after it shows the denial started nothing else.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void upgradeMessageShowsThePromptAndItsButtonRetriesTheCall() throws Exception {
        signIn("SEL1001", "F");
        // A Message extra makes the activity open on the upgrade layout with that text and send no
        // request. The button hides the layout and retries, after which exactly one request has
        // reached the server and the popup appears.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCallImtermedaite.class)
                .putExtra("MATRIID", "SEL1002").putExtra("PROFILENAME", "Vikram Iyer").putExtra("Message", "Upgrade to call");
        VideoCallImtermedaite activity = Robolectric.buildActivity(VideoCallImtermedaite.class, intent).setup().get();
        assertEquals("Upgrade to call", text(activity.getWindow().getDecorView(), R.id.upgradeMessage));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.freememPopLayout).getVisibility());
        assertEquals(0, server.received.size());

        activity.findViewById(R.id.ch_online_members_tv).performClick();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.freememPopLayout).getVisibility());
        waitFor(() -> popup(activity) != null);
        assertEquals(1, server.received.size());
    }

    @Test
    public void oldWebViewOffersTheDownloadInsteadOfTheRequest() throws Exception {
        // getPackageInfo fails with NameNotFoundException unless setUp already installed this
        // package. Reinstalling it with the lower version makes the activity show a dialog with a
        // download action instead of contacting the server.
        PackageInfo old = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo("com.google.android.webview", 0);
        old.versionName = "45.0.1";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(old);
        signIn("SEL1001", "F");
        open("SEL1002", "Vikram Iyer");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.action_dowmload));
        assertTrue(dialog.isShowing());
        // Cancel dismisses the dialog, and no request has been made even then.
        dialog.findViewById(R.id.action_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, server.received.size());
    }

    @Test
    public void unknownMemberShowsTheServerMessageAndCloses() throws Exception {
        signIn("SEL1001", "F");
        // An id the server doesn't know makes the activity finish and show the server's message as
        // a toast.
        VideoCallImtermedaite activity = open("NOSUCH", "Nobody");
        waitFor(activity::isFinishing);
        assertEquals("Profile not found", ShadowToast.getTextOfLatestToast());
    }

    /** The interests (3) or mails (2) that one member has sent the other, as the stand-in keeps them. */
    private int sent(String from, String to, int type) {
        // A null to matches any recipient, though every caller here passes one. An entry missing
        // from, to or type makes get() return null, and the chained call throws.
        int n = 0;
        for (com.google.gson.JsonElement e : server.state.list("mails")) {
            JsonObject m = e.getAsJsonObject();
            if (from.equals(m.get("from").getAsString()) && (to == null || to.equals(m.get("to").getAsString())) && m.get("type").getAsInt() == type) n++;
        }
        return n;
    }
}
