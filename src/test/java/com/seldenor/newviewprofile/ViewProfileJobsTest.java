/*
 * Drives the profile screen under Robolectric against a StubServer started fresh for every test,
 * with the AppState singleton set up as signed-in member SEL1002, and checks both the screen and
 * the server's stored lists after each action. Most tests go through open, which blocks until the
 * hosted ViewProfileFragment has a parsed vp_obj, and asynchronous server work is awaited by
 * waitFor, which alternates advancing the paused main looper with real sleeps. The helpers stored,
 * mails and noMailsBetween read or edit the server's state lists directly, so assertions rest on
 * what the server holds rather than only on what the screen shows. Later tests reach the profile
 * through WholeAppTest from the mailbox or home screen, where the viewer is SEL1001 instead.
 */
package com.seldenor.newviewprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonElement;
import com.seldenor.viewprofile.ShortlistDialogActivity;

import com.seldenor.AppState;
import com.seldenor.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** The profile screen's jobs against the stand-in server, from its single-profile host. */
@RunWith(RobolectricTestRunner.class)
public class ViewProfileJobsTest {
    /**
     * Static copy of the running server so that the static receivedPaths can list its requests in
     * waitFor's timeout message; setUp replaces it for every test.
     */
    private static StubServer current;
    private StubServer server;

    @Before
    public void setUp() {
        // Assigning both fields at once keeps the static and instance references on the same newly
        // started server.
        server = current = StubServer.start();
        // The screen reads the viewer from this singleton: id SEL1002, gender M, member type F,
        // with a token, and an emptied Basiclist so that no list left by an earlier test can feed
        // a pager.
        AppState state = AppState.getInstance();
        state.memberMatriID = "SEL1002";
        state.memberGender = "M";
        state.memberType = "F";
        state.memberTokenID = "tok-SEL1002";
        state.Basiclist.clear();
        // the last tap of an earlier test (on its own clock) must not swallow this test's first tap
        try {
            // lastClick is a private static field, so it is reached by reflection; -10000 puts the
            // last recorded tap far in the past, so the first tap is always past any double-tap
            // interval measured from it.
            java.lang.reflect.Field lastClick = com.seldenor.common.Constants.class.getDeclaredField("lastClick");
            lastClick.setAccessible(true);
            lastClick.setLong(null, -10_000L);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails setUp outright rather than letting the tests
            // run with the guard still holding an earlier value.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the activity through create, start and resume with the MatriId extra, then waits until
     * the fragment's vp_obj is set, so callers can read the parsed profile straight away.
     */
    private ViewProfileActivity open(String matriId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewProfileActivity.class).putExtra("MatriId", matriId);
        ActivityController<ViewProfileActivity> controller = Robolectric.buildActivity(ViewProfileActivity.class, intent).setup();
        waitFor(() -> fragment(controller.get()).vp_obj != null);
        return controller.get();
    }

    /**
     * The profile fragment sits in vp_host_container; before it is attached this returns null and
     * callers would throw.
     */
    static ViewProfileFragment fragment(ViewProfileActivity activity) {
        return (ViewProfileFragment) activity.getSupportFragmentManager().findFragmentById(R.id.vp_host_container);
    }

    /**
     * Joins path and params of every request the current server received, separated by spaces, so
     * a timeout shows what was actually asked for.
     */
    static String receivedPaths() {
        StringBuilder sb = new StringBuilder();
        for (StubServer.Request r : current.received) sb.append(r.path).append(r.params).append(' ');
        return sb.toString();
    }

    /**
     * At most 200 rounds: each advances the main looper's clock by 100 ms, running due tasks and
     * delayed posts, then sleeps 20 ms of real time so background network threads can progress.
     * The worst case is 20 s of simulated time and about 4 s of sleep before the final assertion
     * fails.
     */
    static void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out; requests: " + receivedPaths(), done.getAsBoolean());
    }

    @Test
    public void showsTheProfileTheServerHolds() {
        ViewProfileActivity activity = open("SEL1001");
        TextView name = activity.findViewById(R.id.tv_prof_name_title);
        // The name is checked on the parsed response; the title view only has to contain the first
        // name, since the screen may put more text around it.
        assertEquals("Anita Rao", fragment(activity).vp_obj.PROFILEDET.PERSONALINFO.NAME);
        assertTrue(name.getText().toString(), name.getText().toString().contains("Anita"));
        assertEquals(View.GONE, activity.findViewById(R.id.add_photo_button).getVisibility()); // she has photos
    }

    /** Whether the state holds from -> to in the list ("shortlists" and "blocks": by -> whom; "notes", "ignores"...). */
    private boolean stored(String list, String from, String to) {
        // shortlists and blocks records use the keys by and whom; every other list name, known or
        // not, falls into the from and to branch.
        boolean shared = list.equals("shortlists") || list.equals("blocks");
        for (JsonElement e : server.state.list(list)) {
            if (e.getAsJsonObject().get(shared ? "by" : "from").getAsString().equals(from)
                    && e.getAsJsonObject().get(shared ? "whom" : "to").getAsString().equals(to)) return true;
        }
        return false;
    }

    /** The mails of the type (3 interest, 2 mail) from -> to. */
    private int mails(String from, String to, int type) {
        // Counts matching mails rather than testing for one, so a second send of the same type
        // shows up as 2.
        int count = 0;
        for (JsonElement e : server.state.list("mails")) {
            com.google.gson.JsonObject m = e.getAsJsonObject();
            if (m.get("from").getAsString().equals(from) && m.get("to").getAsString().equals(to) && m.get("type").getAsInt() == type) count++;
        }
        return count;
    }

    /** No communication yet between the two members (the seed holds some). */
    private void noMailsBetween(String one, String other) {
        // Compares unordered pairs of ids, so mails in both directions are removed; removeIf works
        // on the list view of the server's JsonArray, so the server's own state changes.
        server.state.list("mails").asList().removeIf(e -> java.util.Set.of(one, other).equals(java.util.Set.of(
                e.getAsJsonObject().get("from").getAsString(), e.getAsJsonObject().get("to").getAsString())));
    }

    /**
     * Only advances the simulated main-looper clock; unlike waitFor it never sleeps, so background
     * threads get no extra real time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void interestIsSentOnlyAfterTheUndoWindow() {
        noMailsBetween("SEL1002", "SEL1001");
        ViewProfileActivity activity = open("SEL1001");
        activity.findViewById(R.id.vp_viewcmmn_primary_action).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_ei_undo).getVisibility());
        // 3 s into the undo window the server still holds no interest mail; the send only happens
        // once the window has passed, which waitFor then allows.
        idle(3000);
        assertEquals(0, mails("SEL1002", "SEL1001", 3));
        waitFor(() -> mails("SEL1002", "SEL1001", 3) == 1);
        assertEquals("Interest sent to Anita Rao", ((TextView) activity.findViewById(R.id.my_ei_result)).getText().toString());
    }

    @Test
    public void undoWithinFourSecondsSendsNoInterest() {
        noMailsBetween("SEL1002", "SEL1001");
        ViewProfileActivity activity = open("SEL1001");
        activity.findViewById(R.id.vp_viewcmmn_primary_action).performClick();
        // The undo at 1 s falls inside the window; idling a further 5 s runs past the point where
        // the send would have fired, showing that nothing stayed queued.
        idle(1000);
        activity.findViewById(R.id.my_ei_undo).performClick();
        idle(5000);
        assertEquals(0, mails("SEL1002", "SEL1001", 3));
    }

    @Test
    public void shortlistReachesTheServerAndMarksTheProfile() {
        ViewProfileActivity activity = open("SEL1001");
        activity.findViewById(R.id.iv_vp_shortlist).performClick();
        // The shortlist tap starts ShortlistDialogActivity for a result; Robolectric does not
        // launch it, so the test builds it from the same intent.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        ActivityController<ShortlistDialogActivity> dialog = Robolectric.buildActivity(ShortlistDialogActivity.class, started).setup();
        // The dialog finishes only after its server call has returned, so the shortlist record
        // exists by then.
        waitFor(() -> dialog.get().isFinishing());
        assertTrue(stored("shortlists", "SEL1002", "SEL1001"));
        // The dialog's result code and intent are handed back by hand, which is what makes the
        // profile mark itself shortlisted and change the button text.
        shadowOf(activity).receiveResult(started, shadowOf(dialog.get()).getResultCode(), shadowOf(dialog.get()).getResultIntent());
        assertEquals("Y", fragment(activity).vp_obj.PROFILEDET.OTHERINFO.PROFILESHORTLISTED);
        assertEquals(activity.getString(R.string.srch_basic_shortlisted), ((TextView) activity.findViewById(R.id.iv_vp_shortlist)).getText().toString());
    }

    @Test
    public void noteIsSavedAndReadBack() {
        ViewProfileActivity activity = open("SEL1001");
        // clickMenuItem returns true only when the item was found and handled.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.vp_notes));
        AlertDialog notes = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) notes.findViewById(R.id.editText_notes)).setText("Met at the family function");
        notes.findViewById(R.id.notes_btn_submit).performClick();
        // The note must be on the server before the dialog closes and before the profile is
        // fetched again.
        waitFor(() -> stored("notes", "SEL1002", "SEL1001"));
        waitFor(() -> !notes.isShowing());
        // open fetches the profile afresh, so SAVENOTES 1 shows that the server itself now reports
        // a saved note.
        assertEquals("1", fragment(open("SEL1001")).vp_obj.PROFILEDET.REQUESTINFO.SAVENOTES);
    }

    @Test
    public void blockReachesTheServerAndTheProfileShowsIt() {
        ViewProfileActivity activity = open("SEL1001");
        assertTrue(shadowOf(activity).clickMenuItem(R.id.vp_block_unblock));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once the positive button confirms, both the server's blocks list and the in-memory
        // vp_obj must change, and a fresh open checks that the server reports it too.
        waitFor(() -> stored("blocks", "SEL1002", "SEL1001"));
        waitFor(() -> "Y".equals(fragment(activity).vp_obj.PROFILEDET.OTHERINFO.BLOCKED));
        assertEquals("Y", fragment(open("SEL1001")).vp_obj.PROFILEDET.OTHERINFO.BLOCKED);
    }

    /** The profile of the list's page that the pager shows, once it has loaded. */
    private static p.ProfileResponse shown(ViewProfilePagerActivity pager, String matriId) {
        // The pager keeps several page fragments at once, so the page is found by its loaded
        // profile's VIEWEDID rather than by position; null until a page with that id has loaded.
        for (androidx.fragment.app.Fragment f : pager.getSupportFragmentManager().getFragments()) {
            if (f instanceof ViewProfileFragment && ((ViewProfileFragment) f).vp_obj != null
                    && matriId.equals(((ViewProfileFragment) f).vp_obj.PROFILEDET.PERSONALINFO.VIEWEDID)) return ((ViewProfileFragment) f).vp_obj;
        }
        return null;
    }

    @Test
    public void pagerShowsTheListsProfilesInTurn() {
        // The pager's pages come from AppState.Basiclist; entries holding only id, name and
        // BLOCKED N are enough because each page fetches the full profile.
        AppState.getInstance().Basiclist.clear();
        for (String id : new String[]{"SEL1001", "SEL1003"}) {
            p.ResultProfile item = new p.ResultProfile();
            item.MATRIID = id;
            item.NAME = id;
            item.BLOCKED = "N";
            AppState.getInstance().Basiclist.add(item);
        }
        // position 0 makes the pager start on the first entry, SEL1001.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewProfilePagerActivity.class).putExtra("position", 0);
        ViewProfilePagerActivity pager = Robolectric.buildActivity(ViewProfilePagerActivity.class, intent).setup().get();
        waitFor(() -> shown(pager, "SEL1001") != null);
        // next moves to index 1; the full name checked afterwards comes from the server, since the
        // list entry's NAME was only set to the id.
        pager.next();
        waitFor(() -> shown(pager, "SEL1003") != null);
        assertEquals("Meera Nair", shown(pager, "SEL1003").PROFILEDET.PERSONALINFO.NAME);
        assertEquals(1, pager.vpViewPager.getCurrentItem());
    }

    @Test
    public void aProfileTheServerLacksShowsItsErrorText() {
        // The server holds no profile for SEL9999; vp_obj is still set, because the error response
        // is parsed and stored like any other.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewProfileActivity.class).putExtra("MatriId", "SEL9999");
        ViewProfileActivity activity = Robolectric.buildActivity(ViewProfileActivity.class, intent).setup().get();
        waitFor(() -> fragment(activity).vp_obj != null);
        // The title then shows the error70 text, stays visible, and the progress bar is hidden.
        assertEquals(activity.getString(R.string.error70), ((TextView) activity.findViewById(R.id.tv_prof_name_title)).getText().toString());
        assertTrue(activity.findViewById(R.id.tv_prof_name_title).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.vp_ProgressBar).getVisibility());
    }

    @Test
    public void unblockReachesTheServerAndTheProfileShowsIt() {
        // Seeds the block before opening, so the first fetch already reports BLOCKED Y.
        com.google.gson.JsonObject block = new com.google.gson.JsonObject();
        block.addProperty("by", "SEL1002");
        block.addProperty("whom", "SEL1001");
        server.state.list("blocks").add(block);
        ViewProfileActivity activity = open("SEL1001");
        assertEquals("Y", fragment(activity).vp_obj.PROFILEDET.OTHERINFO.BLOCKED);
        // Unlike blocking, unblocking runs straight from the menu item with no confirmation
        // dialog.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.vp_block_unblock));
        waitFor(() -> !stored("blocks", "SEL1002", "SEL1001"));
        waitFor(() -> "N".equals(fragment(activity).vp_obj.PROFILEDET.OTHERINFO.BLOCKED));
    }

    @Test
    public void savedNoteIsReadAndDeleted() {
        // A seeded note whose comments the dialog must read back from the server when it opens.
        com.google.gson.JsonObject note = new com.google.gson.JsonObject();
        note.addProperty("from", "SEL1002");
        note.addProperty("to", "SEL1001");
        note.addProperty("comments", "Call after Diwali");
        server.state.list("notes").add(note);
        ViewProfileActivity activity = open("SEL1001");
        assertTrue(shadowOf(activity).clickMenuItem(R.id.vp_notes));
        AlertDialog notes = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView read = notes.findViewById(R.id.edit_notes_textView);
        waitFor(() -> "Call after Diwali".equals(read.getText().toString()));
        ((EditText) notes.findViewById(R.id.editText_notes)).setText("");
        notes.findViewById(R.id.notes_btn_submit).performClick();
        waitFor(() -> !stored("notes", "SEL1002", "SEL1001"));
    }

    @Test
    public void similarProfilesAreListedUnderTheProfile() {
        ViewProfileActivity activity = open("SEL1001");
        ViewProfileFragment fragment = fragment(activity);
        // the list loads once the member scrolls down the profile
        fragment.customScroll.scrollTo(0, 400);
        // The list is set and non-empty only after the server has answered; its first entry must
        // be SEL1003.
        waitFor(() -> fragment.viewSimilarProfileList != null && !fragment.viewSimilarProfileList.isEmpty());
        assertEquals("SEL1003", fragment.viewSimilarProfileList.get(0).ID);

        // a tap opens the similar profile in the pager
        androidx.recyclerview.widget.RecyclerView similar = fragment.view_similar_content_top.getAdapter() != null
                ? fragment.view_similar_content_top : fragment.view_similar_content_bottom;
        // Whichever of the two lists has an adapter is measured at 720 px wide with unbounded
        // height and laid out, so that the RecyclerView creates its child views; without that,
        // getChildAt(0) would be null.
        similar.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        similar.layout(0, 0, 720, similar.getMeasuredHeight());
        similar.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The intent the tap started is built into a pager, which has to load and show SEL1003.
        ViewProfilePagerActivity pager = Robolectric.buildActivity(ViewProfilePagerActivity.class, next).setup().get();
        waitFor(() -> shown(pager, "SEL1003") != null);
    }

    @Test
    public void ignoreReachesTheServerAndClosesTheProfile() {
        ViewProfileActivity activity = open("SEL1001");
        assertTrue(shadowOf(activity).clickMenuItem(R.id.vp_ignore));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Ignoring finishes the profile screen once the server holds the record; a fresh fetch
        // then reports IGNORED Y.
        waitFor(() -> stored("ignores", "SEL1002", "SEL1001"));
        waitFor(activity::isFinishing);
        assertEquals("Y", fragment(open("SEL1001")).vp_obj.PROFILEDET.OTHERINFO.IGNORED);
    }

    @Test
    public void freeMemberAskingForThePhoneIsOfferedTheUpgrade() {
        ViewProfileActivity activity = open("SEL1001");
        // The viewer's member type is F, so the phone tap starts PaidPromoDialogActivity for a
        // result instead of showing a number.
        activity.findViewById(R.id.iv_vp_view_phone_no).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(com.seldenor.viewprofile.PaidPromoDialogActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void hiddenDetailIsRequestedAfterTheUndoWindow() {
        ViewProfileActivity activity = open("SEL1003");
        android.widget.TableLayout table = activity.findViewById(R.id.prof_info_DisplayLayout);
        TextView request = null;
        // Scans the detail table's rows for the value cell in column 1 that carries the
        // send-request text.
        for (int i = 0; i < table.getChildCount(); i++) {
            TextView value = (TextView) ((android.widget.TableRow) table.getChildAt(i)).getChildAt(1);
            if (value.getText().toString().equals(activity.getString(R.string.send_request_vp))) request = value;
        }
        request.performClick();
        // The same undo window as for interests applies: nothing is stored after 3 s, and the
        // request only arrives later.
        idle(3000);
        assertTrue(server.state.list("requests").isEmpty());
        waitFor(() -> !server.state.list("requests").isEmpty());
        // A fresh fetch of SEL1003 reports OCCUPATIONDETAILREQUEST 1 once the request is stored.
        assertEquals("1", fragment(open("SEL1003")).vp_obj.PROFILEDET.REQUESTINFO.OCCUPATIONDETAILREQUEST);
    }

    @Test
    public void paidMemberIsNotifiedWhenTheProfileComesOnline() throws Exception {
        // Marks SEL1001 paid on the server, then signs in as SEL1001 through the mailbox, so the
        // notify record is expected from SEL1001 to SEL1002.
        server.state.member("SEL1001").addProperty("paid", true);
        View profile = com.seldenor.WholeAppTest.shown(com.seldenor.WholeAppTest.profileFromMailbox("SEL1001", "secret1", "00", "Vikram Iyer")).getView();
        TextView notify = profile.findViewById(R.id.tv_prof_notifystatus);
        assertEquals(profile.getContext().getString(R.string.notify_me), notify.getText().toString());
        notify.performClick();
        waitFor(() -> stored("notifies", "SEL1001", "SEL1002"));
        waitFor(() -> profile.getContext().getString(R.string.notified_msg).equals(notify.getText().toString()));
    }

    @Test
    public void receivedInterestIsAnsweredFromTheProfile() throws Exception {
        View profile = com.seldenor.WholeAppTest.shown(com.seldenor.WholeAppTest.profileFromMailbox("SEL1001", "secret1", "00", "Vikram Iyer")).getView();
        // A profile opened from a row of mailbox tab 00 shows Accept and Decline as its primary
        // and secondary actions.
        assertEquals("Accept", ((TextView) profile.findViewById(R.id.vp_viewcmmn_primary_action)).getText().toString());
        assertEquals("Decline", ((TextView) profile.findViewById(R.id.vp_viewcmmn_secondary_action)).getText().toString());
    }

    @Test
    public void mailboxRowOfAMatchMemberWithoutPhotosOpensItsProfileAndItsMail() throws Exception {
        ViewProfilePagerActivity pager = com.seldenor.WholeAppTest.profileFromMailbox("SEL1001", "secret1", "00", "Rahul Menon");
        ViewProfileFragment profile = com.seldenor.WholeAppTest.shown(pager);
        // For this row the primary action is Reply, and read_message_action starts ReplyView from
        // the pager.
        assertEquals("Reply", ((TextView) profile.getView().findViewById(R.id.vp_viewcmmn_primary_action)).getText().toString());
        profile.getView().findViewById(R.id.read_message_action).performClick();
        assertEquals(com.seldenor.modifiedunified.ReplyView.class.getName(), shadowOf(pager).getNextStartedActivity().getComponent().getClassName());
    }

    /** The shown page of the pager, once it is the member's. */
    private static boolean showing(ViewProfilePagerActivity pager, String name) {
        // True only when the pager's shown page exists and its loaded profile carries exactly that
        // name.
        ViewProfileFragment shown = com.seldenor.WholeAppTest.shown(pager);
        return shown != null && name.equals(shown.vp_obj.PROFILEDET.PERSONALINFO.NAME);
    }

    @Test
    public void pagerArrowsPageThroughTheMailboxTabsMembers() throws Exception {
        ViewProfilePagerActivity pager = com.seldenor.WholeAppTest.profileFromMailbox("SEL1001", "secret1", "00", "Vikram Iyer");
        // vp_next on the shown page moves the pager to the next row of the same mailbox tab, and
        // vp_prev back.
        com.seldenor.WholeAppTest.shown(pager).getView().findViewById(R.id.vp_next).performClick();
        waitFor(() -> showing(pager, "Arjun Das"));
        idle(2000); // past the double-tap guard
        com.seldenor.WholeAppTest.shown(pager).getView().findViewById(R.id.vp_prev).performClick();
        waitFor(() -> showing(pager, "Vikram Iyer"));
    }

    @Test
    public void profileShowsTheRowsOnlineStatusAndThePhotosTheLastLogin() throws Exception {
        com.seldenor.home.HomeScreen home = com.seldenor.WholeAppTest.homeFromLauncher("SEL1001", "secret1");
        for (String name : new String[]{"Rahul Menon", "Vikram Iyer"}) {
            // Reads whether the mailbox row's online marker is visible, then expects the profile's
            // status text to say online or offline to match.
            boolean online = com.seldenor.modifiedunified.MailboxTest.row(com.seldenor.modifiedunified.MailboxTest.page(home, "00"), name)
                    .findViewById(R.id.unified_online).getVisibility() == View.VISIBLE;
            View profile = com.seldenor.WholeAppTest.shown(com.seldenor.WholeAppTest.profileFromRow(home, "00", name)).getView();
            assertEquals(home.getString(online ? R.string.online : R.string.vp_offline),
                    ((TextView) profile.findViewById(R.id.parentcontactnum_value)).getText().toString());
            if (online) continue;
            // the offline member's photos: the chat button tells when he last logged in
            profile.findViewById(R.id.profimage).performClick();
            // Tapping the profile image starts PhotoViewer, which is built from the captured
            // intent.
            Intent toPhotos = shadowOf((Activity) profile.getContext()).getNextStartedActivity();
            Activity photos = Robolectric.buildActivity(com.seldenor.photo.PhotoViewer.class, toPhotos).setup().get();
            TextView chat = photos.findViewById(R.id.photo_chat_text);
            // The chat text ends with " ago" once the last login has arrived, and it must then be
            // a whole number of hours or days.
            com.seldenor.WholeAppTest.waitFor(() -> chat.getText().toString().endsWith(" ago"));
            assertTrue(chat.getText().toString(), chat.getText().toString().trim().matches("\\d+ (hours|days) ago"));
        }
    }

    @Test
    public void partnerPreferenceMatchIsScoredAndItsDialogTellsHowMany() throws Exception {
        com.seldenor.home.HomeScreen home = com.seldenor.WholeAppTest.homeFromLauncher("SEL1001", "secret1");
        View vikram = com.seldenor.WholeAppTest.shown(com.seldenor.WholeAppTest.profileFromRow(home, "00", "Vikram Iyer")).getView();
        // At 100% the title shows the percentage, score_parent is visible, and tapping it opens a
        // dialog counting 5 of 5 preferences.
        assertEquals("Partner preference match 100%", ((TextView) vikram.findViewById(R.id.vp_subdet_title)).getText().toString());
        assertEquals(View.VISIBLE, vikram.findViewById(R.id.score_parent).getVisibility());
        vikram.findViewById(R.id.score_parent).performClick();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.score_center_content);
        assertTrue(content.getText().toString(), content.getText().toString().startsWith("Vikram Iyer meets 5 of 5 preferences"));
        com.seldenor.modifiedunified.UnifiedHomeFragment.unified_tabs.getTabAt(2).select(); // the declined tab
        View karan = com.seldenor.WholeAppTest.shown(com.seldenor.WholeAppTest.profileFromRow(home, "02", "Karan Shah")).getView();
        assertEquals("Partner preference match 60%", ((TextView) karan.findViewById(R.id.vp_subdet_title)).getText().toString());
        // At 60% the title still shows the percentage, but the score box stays hidden.
        assertEquals(View.GONE, karan.findViewById(R.id.score_parent).getVisibility());
    }

    @Test
    public void menuSharesTheProfileAndOpensTheAbuseReport() {
        ViewProfileActivity activity = open("SEL1001");
        // Sharing goes through a chooser; the actual share intent is its EXTRA_INTENT, whose text
        // is the name followed by the id in parentheses.
        shadowOf(activity).clickMenuItem(R.id.vp_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Anita Rao (SEL1001)", share.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(activity).clickMenuItem(R.id.vp_report);
        // Reporting starts ReportAbuseActivity, carrying the viewed profile's MatriId.
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.seldenor.safematrimony.ReportAbuseActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("SEL1001", report.getStringExtra("MatriId"));
    }
}
