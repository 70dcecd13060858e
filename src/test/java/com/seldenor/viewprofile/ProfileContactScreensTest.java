/*
 * Robolectric tests of the screens a member's profile starts for a result: horoscope request,
 * phone-number view, SMS, the more-conversations list and the family-details popup. vikram() signs
 * in, opens the profile and moves the looper two seconds on. run() takes the intent the profile
 * started, builds that screen, lets the test's Use callback act on it, waits until the screen
 * finishes and hands its result back so the profile's panel redraws. latest() finds the newest
 * stored mail between two members, and the tests check its type, content or status next to the
 * panel texts.
 */
package com.seldenor.viewprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seldenor.R;
import com.seldenor.WholeAppTest;
import com.seldenor.editprof.AddRequestPopup;
import com.seldenor.modifiedunified.UniMoreConversationActivity;
import com.seldenor.newviewprofile.ViewProfilePagerActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.StubServer;

/** The screens that a member's profile (reached from the launcher) starts for a result, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileContactScreensTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    /** The member signed in here leaves no session to the tests that follow in this JVM. */
    @After
    public void signOut() throws Exception {
        com.seldenor.revamplogin.LoginTestSupport.resetAppState();
    }

    /** Anita's profile of Vikram, who sent her an interest; from the launcher, past the double-tap guard. */
    private ViewProfilePagerActivity vikram() throws Exception {
        ViewProfilePagerActivity profile = WholeAppTest.profileFromMailbox("SEL1001", "secret1", "00", "Vikram Iyer");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return profile;
    }

    /**
     * Unlike java.util.function.Consumer, accept may throw checked exceptions, so callbacks can
     * call helpers that declare them.
     */
    private interface Use<T> {
        void accept(T screen) throws Exception;
    }

    /** Starts the screen that the profile started for a result, lets it do its work, and hands its result back. */
    private <T extends Activity> T run(ViewProfilePagerActivity profile, Class<T> screen, Use<T> use) throws Exception {
        // Consumes the next start-for-result the profile recorded. If none is left, this returns
        // null and the next line throws.
        ShadowActivity.IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, started.intent).setup().get();
        // The callback runs before the wait, so it must do whatever makes the screen finish, or
        // waitFor fails the test.
        use.accept(activity);
        WholeAppTest.waitFor(activity::isFinishing);
        shadowOf(profile).receiveResult(started.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        return activity;
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The newest mail from -> to, or null. */
    private JsonObject latest(String from, String to) {
        // found is overwritten on every match, so the last match in list order wins. Since new
        // mails are appended, that is the newest.
        JsonObject found = null;
        for (JsonElement e : server.state.list("mails"))
            if (e.getAsJsonObject().get("from").getAsString().equals(from) && e.getAsJsonObject().get("to").getAsString().equals(to)) found = e.getAsJsonObject();
        return found;
    }

    /** Vikram's profile once Anita asked for his horoscope (he has added none yet). */
    private ViewProfilePagerActivity horoscopeRequested() throws Exception {
        // asList() is a live view of the JsonArray, so removeIf deletes SEL1002's horoscope
        // entries from the server state itself.
        server.state.list("horoscopes").asList().removeIf(h -> h.getAsJsonObject().get("matriId").getAsString().equals("SEL1002"));
        ViewProfilePagerActivity profile = vikram();
        // clickMenuItem returns true only when the item was handled. The confirm dialog then opens
        // for a result, and OK sends the request.
        assertTrue(shadowOf(profile).clickMenuItem(R.id.vp_horoscope));
        run(profile, ViewCmmnDialogActivity.class, dialog -> dialog.findViewById(R.id.dialog_ok).performClick());
        return profile;
    }

    @Test
    public void horoscopeRequestIsSentAndDrawnInTheCommunicationPanel() throws Exception {
        ViewProfilePagerActivity profile = horoscopeRequested();
        // The request is stored as a mail of type 12, and the panel then offers a reminder as its
        // primary action.
        assertEquals(12, latest("SEL1001", "SEL1002").get("type").getAsInt());
        assertEquals("Horoscope request", text(profile, R.id.conType));
        assertEquals("Send reminder", text(profile, R.id.vp_viewcmmn_primary_action));
        assertEquals("+1 " + profile.getString(R.string.more_conversation), text(profile, R.id.vp_viewcmmn_pending_action));
    }

    @Test
    public void paidMemberSeesThePhoneNumberAndThePanelShowsTheView() throws Exception {
        // The viewer SEL1001 is marked paid, so the dialog fetches and shows the number.
        server.state.member("SEL1001").addProperty("paid", true);
        ViewProfilePagerActivity profile = vikram();
        WholeAppTest.shown(profile).getView().findViewById(R.id.iv_vp_view_phone_no).performClick();
        run(profile, ViewPhoneNoDialogActivity.class, dialog -> {
            // The dialog shows the number and sets result code 1031 by itself. OK is tapped only
            // after both, so the result handed back carries that code.
            WholeAppTest.waitFor(() -> "9876500002".equals(text(dialog, R.id.dialog_message)));
            WholeAppTest.waitFor(() -> shadowOf(dialog).getResultCode() == 1031);
            dialog.findViewById(R.id.dialog_ok).performClick();
        });
        // Viewing the number is stored as a mail of type 8.
        assertEquals(8, latest("SEL1001", "SEL1002").get("type").getAsInt());
        assertEquals("Phone number view", text(profile, R.id.conType));
    }

    @Test
    public void paidMemberSendsAnSms() throws Exception {
        server.state.member("SEL1001").addProperty("paid", true);
        ViewProfilePagerActivity profile = vikram();
        assertTrue(shadowOf(profile).clickMenuItem(R.id.vp_sms));
        run(profile, SMSActivity.class, sms -> {
            ((EditText) sms.findViewById(R.id.dialog_text)).setText("Shall we talk on Sunday?");
            sms.findViewById(R.id.dialog_ok).performClick();
        });
        assertEquals("Shall we talk on Sunday?", latest("SEL1001", "SEL1002").get("content").getAsString());
        assertEquals("SMS", text(profile, R.id.conType));
    }

    /** Vikram's profile once he has also sent Anita a message, newer than his interest. */
    private ViewProfilePagerActivity vikramWithAMessage() throws Exception {
        // JsonParser parses leniently, which accepts the unquoted keys and single-quoted strings
        // here. Appended after the seeded interest, this message is what latest() returns from
        // SEL1002.
        server.state.list("mails").add(com.google.gson.JsonParser.parseString("{id: 90, from: SEL1002, to: SEL1001, type: 2, status: pending,"
                + " read: false, content: 'Shall our families meet?', date: '2026-12-14 10:00:00'}"));
        return vikram();
    }

    @Test
    public void moreConversationsLinkCountsTheOthers() throws Exception {
        ViewProfilePagerActivity profile = vikramWithAMessage();
        assertEquals("You received a message", text(profile, R.id.conType));
        assertEquals("+1 " + profile.getString(R.string.more_conversation), text(profile, R.id.vp_viewcmmn_pending_action));
    }

    @Test
    public void moreConversationsListsThemAndAnswersTheTappedOne() throws Exception {
        ViewProfilePagerActivity profile = vikramWithAMessage();
        WholeAppTest.shown(profile).getView().findViewById(R.id.vp_viewcmmn_pending_action).performClick();
        run(profile, UniMoreConversationActivity.class, more -> {
            LinearLayout list = more.findViewById(R.id.conversation_list);
            // The rows are added asynchronously. The newer message comes first, so the interest is
            // child 1.
            WholeAppTest.waitFor(() -> list.getChildCount() == 2);
            View interest = list.getChildAt(1);
            assertEquals("Interest", ((TextView) interest.findViewById(R.id.conversation_tag)).getText().toString());
            // Tapping the interest row's primary action answers that interest only.
            interest.findViewById(R.id.conversation_primary).performClick();
        });
        assertEquals("accepted", server.state.list("mails").get(0).getAsJsonObject().get("status").getAsString()); // his interest
        assertEquals("pending", latest("SEL1002", "SEL1001").get("status").getAsString()); // his newer message
        assertEquals("Message", text(profile, R.id.conType));
    }

    @Test
    public void memberWithOwnFamilyDetailsSeesTheMembersFamily() throws Exception {
        ViewProfilePagerActivity profile = vikram();
        // SEL1001's own profile holds family details, so SEL1002's family text is shown.
        assertEquals("Parents and a sister.", text(profile, R.id.abt_fmly_det_tv));
    }

    @Test
    public void ownFamilyDetailIsSavedAndLiftsTheBlur() throws Exception {
        server.state.data.getAsJsonObject("profiles").getAsJsonObject("SEL1001").remove("family"); // she has given none yet
        ViewProfilePagerActivity profile = vikram();
        // Tapping the family text opens AddRequestPopup. Saving writes family into SEL1001's
        // profile data, and the panel then shows SEL1002's text with the view's background
        // removed.
        WholeAppTest.shown(profile).getView().findViewById(R.id.abt_fmly_det_tv).performClick();
        run(profile, AddRequestPopup.class, popup -> {
            ((EditText) popup.findViewById(R.id.dialog_text)).setText("Parents and two brothers.");
            popup.findViewById(R.id.dialog_ok).performClick();
        });
        assertEquals("Parents and two brothers.", server.state.data.getAsJsonObject("profiles").getAsJsonObject("SEL1001").get("family").getAsString());
        assertEquals("Parents and a sister.", text(profile, R.id.abt_fmly_det_tv));
        assertNull(WholeAppTest.shown(profile).getView().findViewById(R.id.abt_fmly_det_tv).getBackground());
    }
}
