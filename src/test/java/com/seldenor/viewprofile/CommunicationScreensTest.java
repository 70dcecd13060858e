/*
 * Robolectric tests of the screens a profile opens to send an interest, a mail or a reply, reached
 * through the WholeAppTest helpers that sign in and open a profile the way the app does. A test
 * seeds mails into the StubServer state, opens a profile with vikram() or karan(), and usually
 * taps a panel action. send() then builds the screen the profile started for a result, taps send,
 * waits for it to finish and hands the result back to the profile. Assertions read the server's
 * mails list for what was stored and the shown page's panel texts for what the profile redrew.
 */
package com.seldenor.viewprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seldenor.AppState;
import com.seldenor.R;
import com.seldenor.WholeAppTest;
import com.seldenor.modifiedunified.ReplyView;
import com.seldenor.newviewprofile.ViewProfilePagerActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The profile's interest, mail and reply screens, from a profile reached from the launcher, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommunicationScreensTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    @After
    public void signOut() throws Exception {
        com.seldenor.revamplogin.LoginTestSupport.resetAppState(); // later test classes start with no member signed in
    }

    /** Vikram's profile as Anita opens it from her mailbox. */
    private static ViewProfilePagerActivity vikram() throws Exception {
        // Signs SEL1001 in and opens a row of her mailbox through the helper, keyed by the "00"
        // argument and the row's name.
        ViewProfilePagerActivity profile = WholeAppTest.profileFromMailbox("SEL1001", "secret1", "00", "Vikram Iyer");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the double-tap guard
        return profile;
    }

    /** Karan's profile from Anita's declined tab, where his is the only row (the pager's only page, so no other page
     *  takes the mailer link's action, 0 none, set before it opens); she declined his interest, so it waits for no answer. */
    private static ViewProfilePagerActivity karan(int mailerInvokeType) throws Exception {
        com.seldenor.home.HomeScreen home = WholeAppTest.homeFromLauncher("SEL1001", "secret1");
        AppState.getInstance().MAILER_INVOKE_TYPE = mailerInvokeType; // what the larger app's mailer link sets before the profile opens
        // unified_tabs is a static field of UnifiedHomeFragment, filled once the home screen is
        // up. Selecting index 2 before profileFromRow makes the row come from that tab.
        com.seldenor.modifiedunified.UnifiedHomeFragment.unified_tabs.getTabAt(2).select();
        return WholeAppTest.profileFromRow(home, "02", "Karan Shah");
    }

    /** Opens the screen the profile started, sends (with the text typed, if any) and hands its result to the profile. */
    private static Activity send(ViewProfilePagerActivity profile, Class<? extends Activity> screen, String text) throws Exception {
        // Takes the next intent the profile started for a result and checks its target. If the
        // wrong action was taken, the test fails here rather than at a later lookup.
        Intent started = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), started.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, started).setup().get();
        // A null text leaves reply_text as the screen filled it, for screens such as EIActivity
        // and HoroDialogActivity that send without typing.
        if (text != null) ((EditText) activity.findViewById(R.id.reply_text)).setText(text);
        activity.findViewById(R.id.reply_send).performClick();
        WholeAppTest.waitFor(activity::isFinishing);
        // Activities built separately under Robolectric don't pass results to each other, so the
        // result is handed to the profile by hand. The panel assertions that follow rely on it.
        shadowOf(profile).receiveResult(started, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        return activity;
    }

    /** The mails of the type (3 interest, 2 mail) from -> to with the content. */
    private int mails(String from, String to, int type, String content) {
        // The content must match exactly, so an interest stored with empty content is counted by
        // passing "". Every entry must carry from, to, type and content, or the lookup throws.
        int count = 0;
        for (JsonElement e : server.state.list("mails")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("from").getAsString().equals(from) && m.get("to").getAsString().equals(to) && m.get("type").getAsInt() == type
                    && m.get("content").getAsString().equals(content)) count++;
        }
        return count;
    }

    /** A pending mail of the type (3 interest, 2 mail) from -> to in the stand-in's state. */
    private JsonObject stored(String from, String to, int type, String content) {
        // Returns the very object added to the list, so a test can later read the status the
        // server wrote into it, as the read-message reply test does.
        JsonObject mail = new JsonObject();
        mail.addProperty("id", 90);
        mail.addProperty("from", from);
        mail.addProperty("to", to);
        mail.addProperty("type", type);
        mail.addProperty("status", "pending");
        mail.addProperty("read", false);
        mail.addProperty("content", content);
        mail.addProperty("date", "2026-12-14 10:00:00");
        server.state.list("mails").add(mail);
        return mail;
    }

    /** Vikram's mail to Anita, waiting for her reply. */
    private JsonObject vikramsMail() {
        return stored("SEL1002", "SEL1001", 2, "Shall our families meet this Sunday?");
    }

    private static String panel(ViewProfilePagerActivity profile, int view) {
        // Goes through WholeAppTest.shown, so it reads whichever pager page is currently on
        // screen.
        return ((TextView) WholeAppTest.shown(profile).getView().findViewById(view)).getText().toString();
    }

    @Test
    public void mailIsSentAndTheProfilesPanelShowsIt() throws Exception {
        // With action 0 the profile starts nothing on opening; the secondary action tap is what
        // starts PMActivity.
        ViewProfilePagerActivity profile = karan(0);
        WholeAppTest.shown(profile).getView().findViewById(R.id.vp_viewcmmn_secondary_action).performClick();
        send(profile, PMActivity.class, "Hello Karan, my parents would like to call yours.");
        // SEL2003 is the id behind the declined-tab row. The mail is stored as type 2 with the
        // typed text, and the panel then shows one more conversation.
        assertEquals(1, mails("SEL1001", "SEL2003", 2, "Hello Karan, my parents would like to call yours."));
        assertEquals("Mail sent", panel(profile, R.id.conType));
        assertEquals("You sent a message", panel(profile, R.id.conDesc));
        assertEquals("+1 " + profile.getString(R.string.more_conversation), panel(profile, R.id.vp_viewcmmn_pending_action));
    }

    @Test
    public void replyToTheMembersMailIsSentAndShown() throws Exception {
        // The pending type 2 mail from SEL1002 makes the primary action read Reply. reply_activity
        // then shows that mail's text above the answer.
        vikramsMail();
        ViewProfilePagerActivity profile = vikram();
        assertEquals("Reply", panel(profile, R.id.vp_viewcmmn_primary_action));
        WholeAppTest.shown(profile).getView().findViewById(R.id.vp_viewcmmn_primary_action).performClick();
        Activity reply = send(profile, reply_activity.class, "Sunday suits us.");
        assertEquals("Shall our families meet this Sunday?", ((TextView) reply.findViewById(R.id.reply_message)).getText().toString());
        assertEquals(1, mails("SEL1001", "SEL1002", 2, "Sunday suits us."));
        assertEquals("Mail sent", panel(profile, R.id.conType));
        assertEquals("Send mail", panel(profile, R.id.vp_viewcmmn_primary_action));
    }

    @Test
    public void replyFromTheReadMessageAnswersTheMailAndRedrawsThePanel() throws Exception {
        JsonObject mail = vikramsMail();
        ViewProfilePagerActivity profile = vikram();
        WholeAppTest.shown(profile).getView().findViewById(R.id.read_message_action).performClick();
        send(profile, ReplyView.class, "Yes, Sunday evening.");
        // Answering from the read-message action sets the seeded mail's status to accepted, seen
        // through the object stored() returned. The panel then counts two more conversations.
        assertEquals("accepted", mail.get("status").getAsString());
        assertEquals(1, mails("SEL1001", "SEL1002", 2, "Yes, Sunday evening."));
        assertEquals("Message", panel(profile, R.id.conType));
        assertEquals("You contacted Vikram Iyer", panel(profile, R.id.conDesc));
        assertEquals("+2 " + profile.getString(R.string.more_conversation), panel(profile, R.id.vp_viewcmmn_pending_action));
    }

    @Test
    public void interestFromTheMailerLinkIsSentAndShown() throws Exception {
        // With action 100 the profile starts EIActivity on its own when it opens, so no tap comes
        // before send. The panel redraws asynchronously, hence the waitFor.
        ViewProfilePagerActivity profile = karan(100);
        send(profile, EIActivity.class, null);
        assertEquals(1, mails("SEL1001", "SEL2003", 3, ""));
        WholeAppTest.waitFor(() -> "Interest sent".equals(panel(profile, R.id.conType)));
        assertEquals("Interest sent to Karan Shah", panel(profile, R.id.conDesc));
    }

    @Test
    public void photoThatOpensOnAnInterestAsksForItAndSendsIt() throws Exception {
        // Listing SEL1002 under photoOnInterest makes a photo tap start HoroDialogActivity, whose
        // message begins with the member's name. Confirming sends an interest of type 3.
        server.state.list("photoOnInterest").add("SEL1002");
        ViewProfilePagerActivity profile = vikram();
        WholeAppTest.shown(profile).getView().findViewById(R.id.profimage).performClick();
        Activity confirm = send(profile, HoroDialogActivity.class, null);
        assertTrue(((TextView) confirm.findViewById(R.id.reply_message)).getText().toString().startsWith("Vikram Iyer"));
        assertEquals(1, mails("SEL1001", "SEL1002", 3, ""));
        WholeAppTest.waitFor(() -> "Interest sent".equals(panel(profile, R.id.conType)));
    }

    @Test
    public void interestAlreadySentIsToldAndTheScreenStaysOpen() throws Exception {
        stored("SEL1001", "SEL2003", 3, "");
        ViewProfilePagerActivity profile = karan(100);
        // The screen is built by hand here because send() waits for the screen to finish, and on a
        // refused send it never does.
        Intent started = shadowOf(profile).getNextStartedActivityForResult().intent;
        EIActivity screen = Robolectric.buildActivity(EIActivity.class, started).setup().get();
        screen.findViewById(R.id.reply_send).performClick();
        WholeAppTest.waitFor(() -> "You have already sent an interest to Karan Shah".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the screen open with its button enabled, and the stored count stays
        // at the seeded one.
        assertTrue(!screen.isFinishing() && screen.findViewById(R.id.reply_send).isEnabled());
        assertEquals(1, mails("SEL1001", "SEL2003", 3, ""));
    }
}
