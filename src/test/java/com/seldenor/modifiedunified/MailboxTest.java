/*
 * Drives the home screen's mailbox end to end against a stub server. Each test fills the shared
 * app state with a signed-in member, opens HomeScreen and waits until a tab's page has rows. It
 * then acts on rows, tabs, menus or dialogs, and checks both the drawn views and what the server
 * stored. Helpers find a page by its tab code, lay out a row so its view holder exists, and poll
 * while running the main looper. Several checks read static fields of UnifiedHomeFragment and
 * Unified_frag_for_list rather than views.
 */
package com.seldenor.modifiedunified;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seldenor.AppState;
import com.seldenor.R;
import com.seldenor.common.ChkBoxArrayClass;
import com.seldenor.common.GAVariables;
import com.seldenor.home.HomeScreen;
import com.seldenor.upgrade.UpgradeMain;
import com.seldenor.view.contactfilters.contactfilterNew;
import com.seldenor.view.identitybadge.IdentityBadgeActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import p.MailboxResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MailboxTest {
    /**
     * Started fresh before each test. Tests read state to see what requests changed, and received
     * to see which requests arrived and with which parameters.
     */
    private StubServer server;

    @Before
    public void signIn() {
        server = StubServer.start();
        // Fills the app-wide member fields before any screen opens, so HomeScreen starts as this
        // signed-in member instead of at a login.
        AppState state = AppState.getInstance();
        state.memberMatriID = "SEL1001";
        state.memberGender = "F";
        state.memberType = "F";
        state.memberTokenID = "tok";
    }

    /**
     * Kept so close can take the activity through its lifecycle. The null check covers a test that
     * fails before opening anything.
     */
    private ActivityController<HomeScreen> controller;

    private HomeScreen open(Intent intent) {
        // A null intent builds the activity with its default launch intent. Setup carries it
        // through create, start and resume, so fragments are attached on return.
        controller = Robolectric.buildActivity(HomeScreen.class, intent).setup();
        return controller.get();
    }

    /** Leaving the mailbox resets its shared filters and counts. */
    @After
    public void close() {
        // Pause, stop and destroy run in lifecycle order, so the fragments' teardown happens
        // before the next test starts.
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Polls at most 200 rounds, each running queued main-looper tasks and then sleeping 20 ms, so
     * about four seconds plus idle time. One more idle and check follow the loop, so a condition
     * that turns true in the last round still passes; otherwise the test fails with "timed out".
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Collects, depth first, the text of every shown TextView under the view, including subclasses
     * such as EditText. A view inside a hidden parent is not shown either, so nothing under a
     * hidden group is collected.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.isShown() && view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /**
     * Joins all visible text in the window with "|", so a test can look for a name with contains.
     */
    static String screen(HomeScreen home) {
        return String.join("|", texts(home.getWindow().getDecorView()));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h800dp")
    public void mailboxShowsPendingRowsOfTheMember() throws Exception {
        HomeScreen home = open(null);
        // The wait on one name marks that the list has drawn; only then are the presence and
        // absence checks meaningful. The h800dp qualifier gives a tall screen, and only drawn rows
        // count in screen.
        waitFor(() -> screen(home).contains("Vikram Iyer"));
        String text = screen(home);
        assertTrue(text.contains("Rahul Menon"));
        assertFalse(text.contains("Nikhil Rao"));
    }

    static UnifiedHomeFragment mailbox(HomeScreen home) {
        // Casts whatever fragment occupies home_container, so this throws if another screen is
        // shown there.
        return (UnifiedHomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_container);
    }

    /** The loaded page of the mailbox tab ("00", "01"...). */
    public static Unified_frag_for_list page(HomeScreen home, String tab) throws Exception {
        // A one-element array lets the lambda record its find, because a lambda may only read
        // effectively final locals.
        Unified_frag_for_list[] found = new Unified_frag_for_list[1];
        waitFor(() -> {
            // A page counts only once it has a view and rows, so an empty first load keeps the
            // wait going. If several fragments match, the last one in the manager's list wins.
            for (Fragment f : mailbox(home).getChildFragmentManager().getFragments())
                if (f instanceof Unified_frag_for_list && tab.equals(((Unified_frag_for_list) f).mailbox) && f.getView() != null
                        && !((Unified_frag_for_list) f).rows.isEmpty()) found[0] = (Unified_frag_for_list) f;
            return found[0] != null;
        });
        return found[0];
    }

    /** The drawn row of the member on the page. */
    public static View row(Unified_frag_for_list page, String name) throws Exception {
        int position = -1;
        // Keeps the last row whose profile name matches. Rows without a PROFILE are skipped, so
        // their null name is never compared.
        for (int i = 0; i < page.rows.size(); i++) if (page.rows.get(i).PROFILE != null && page.rows.get(i).PROFILE.NAME.equals(name)) position = i;
        assertTrue(name + " not listed", position >= 0);
        RecyclerView list = (RecyclerView) page.getView();
        // Scrolling alone only requests a layout. The explicit measure and layout at 480 by 2000
        // pixels bind the holder for the position, so findViewHolderForAdapterPosition returns it
        // instead of null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Depth-first search that returns the first ListView found, or null when the tree holds none.
     */
    static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    static List<String> names(Unified_frag_for_list page) {
        List<String> out = new ArrayList<>();
        // Names come out in row order; rows without a profile are left out.
        for (MailboxResponse.Row item : page.rows) if (item.PROFILE != null) out.add(item.PROFILE.NAME);
        return out;
    }

    /**
     * Looks up a mail in the server's stored list by id. Null means the mail is no longer stored,
     * which the delete test waits for.
     */
    static JsonObject mail(StubServer server, int id) {
        for (JsonElement e : server.state.list("mails")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    @Test
    public void pendingTabShowsItsCountBadge() throws Exception {
        HomeScreen home = open(null);
        page(home, "00");
        // The count and the tab's custom view may be set at different moments, so each gets its
        // own wait before the badge text is read.
        waitFor(() -> UnifiedHomeFragment.PENDINGCOUNT == 3);
        waitFor(() -> UnifiedHomeFragment.unified_tabs.getTabAt(0).getCustomView() != null);
        View tab = UnifiedHomeFragment.unified_tabs.getTabAt(0).getCustomView();
        assertEquals("3", ((TextView) tab.findViewById(R.id.tab_count)).getText().toString());
    }

    @Test
    public void spinnerSwitchesToSentWithItsTabs() throws Exception {
        HomeScreen home = open(null);
        page(home, "00");
        ((Spinner) home.findViewById(R.id.spinner_nav)).setSelection(1);
        Unified_frag_for_list sent = page(home, "10");
        assertEquals(2, UnifiedHomeFragment.unified_tabs.getTabCount());
        assertTrue(names(sent).containsAll(List.of("Sameer Joshi", "Arjun Das")));
    }

    @Test
    public void acceptedTabShowsAcceptedRowsAndIsTracked() throws Exception {
        HomeScreen home = open(null);
        page(home, "00");
        UnifiedHomeFragment.unified_tabs.getTabAt(1).select();
        // Selecting a tab moves the pager only once the looper runs, so the idle comes before the
        // checks on the current item and the tracked action name.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, UnifiedHomeFragment.unified_pager.getCurrentItem());
        assertEquals("InboxAccepted", GAVariables.EVENT_ACTION_MOD_UNIFIED);
        assertEquals(List.of("Arjun Das"), names(page(home, "01")));
    }

    @Test
    public void filterDrawerNarrowsThePendingRowsToMessages() throws Exception {
        HomeScreen home = open(null);
        page(home, "00");
        mailbox(home).onOptionsItemSelected(new RoboMenuItem(R.id.unified_filter_menu));
        ListView list = home.findViewById(R.id.filter_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            int key = ((ChkBoxArrayClass) list.getAdapter().getItem(i)).key;
            // Clicks the views that the adapter builds for the entries keyed 0 and 2. Other
            // entries are left as they are.
            if (key == 0 || key == 2) list.getAdapter().getView(i, null, list).performClick();
        }
        home.findViewById(R.id.filter_apply).performClick();
        // The page is read only after a request with FILTER "2" has arrived. Then the test waits
        // for the pending rows to lose the one that the filter excludes.
        waitFor(() -> server.received.stream().anyMatch(r -> "2".equals(r.param("FILTER"))));
        Unified_frag_for_list pending = page(home, "00");
        waitFor(() -> !names(pending).contains("Vikram Iyer"));
        assertEquals("2", UnifiedHomeFragment.mPendingFilter);
        assertTrue(names(pending).contains("Rahul Menon"));
    }

    /** A page takes only the answer to its latest request: an earlier answer still on its way is dropped. */
    @Test
    public void aReloadTakesOnlyTheLatestAnswer() throws Exception {
        Unified_frag_for_list pending = page(open(null), "00");
        // The first refresh is allowed to reach the server before mail 1 is removed, so its answer
        // may still list that row while the second answer does not. The final wait holds only once
        // the page shows the second answer.
        int sent = server.received.size();
        pending.refresh();
        for (int i = 0; i < 100 && server.received.size() == sent; i++) Thread.sleep(20);
        Thread.sleep(200);
        server.state.list("mails").remove(mail(server, 1));
        pending.refresh();
        waitFor(() -> !pending.rows.isEmpty() && !names(pending).contains("Vikram Iyer"));
    }

    @Test
    public void acceptingAnInterestMovesItToAccepted() throws Exception {
        HomeScreen home = open(null);
        Unified_frag_for_list pending = page(home, "00");
        // On a pending row the primary action reads "Accept". Clicking it must set mail 1's status
        // to accepted on the server, drop the row from pending and list it under the accepted tab.
        TextView accept = row(pending, "Vikram Iyer").findViewById(R.id.unified_primary_action);
        assertEquals("Accept", accept.getText().toString());
        accept.performClick();
        waitFor(() -> "accepted".equals(mail(server, 1).get("status").getAsString()));
        waitFor(() -> !pending.rows.isEmpty() && !names(pending).contains("Vikram Iyer"));
        UnifiedHomeFragment.unified_tabs.getTabAt(1).select();
        Unified_frag_for_list accepted = page(home, "01");
        waitFor(() -> names(accepted).contains("Vikram Iyer"));
    }

    @Test
    public void messagePreviewOpensTheReplyWhichReachesTheMember() throws Exception {
        HomeScreen home = open(null);
        View rahul = row(page(home, "00"), "Rahul Menon");
        // Tapping the message preview starts ReplyView for a result. The test builds that activity
        // from the same intent, because Robolectric does not launch started activities on its own.
        rahul.findViewById(R.id.messge_rec_text).performClick();
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("SEL2001", intent.getStringExtra("MEMBERID"));
        ReplyView reply = Robolectric.buildActivity(ReplyView.class, intent).setup().get();
        ((EditText) reply.findViewById(R.id.reply_text)).setText("Happy to talk");
        reply.findViewById(R.id.reply_send).performClick();
        // Sending finishes the reply screen with RESULT_OK. The server must then hold the text and
        // mark mail 2 accepted.
        waitFor(reply::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());
        assertTrue(server.state.list("mails").toString().contains("Happy to talk"));
        assertEquals("accepted", mail(server, 2).get("status").getAsString());
    }

    @Test
    public void rowWithEarlierConversationsShowsHowManyMore() throws Exception {
        HomeScreen home = open(null);
        // This row is expected to carry one earlier conversation, shown as "+1 more conversation".
        TextView more = row(page(home, "00"), "Arjun Das").findViewById(R.id.unified_pending_action_txt);
        assertEquals("+1 more conversation", more.getText().toString());
    }

    @Test
    public void profileTapOpensTheProfileAndMarksTheRowRead() throws Exception {
        HomeScreen home = open(null);
        row(page(home, "00"), "Vikram Iyer").findViewById(R.id.Unified_SingleProfile).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("com.seldenor.newviewprofile.ViewProfilePagerActivity", intent.getComponent().getClassName());
        // The intent carries an index into AppState's Basiclist rather than an id, so the id is
        // read back from that list; -1 as the default would fail the lookup.
        assertEquals("SEL1002", com.seldenor.AppState.getInstance().Basiclist.get(intent.getIntExtra("position", -1)).MATRIID);
        // Opening the profile must also flag mail 1 as read on the server.
        waitFor(() -> mail(server, 1).get("read").getAsBoolean());
    }

    @Test
    public void upgradeBannerOfAFreeMemberOpensThePlans() throws Exception {
        HomeScreen home = open(null);
        page(home, "00");
        UnifiedHomeFragment.unified_tabs.getTabAt(1).select();
        Unified_frag_for_list accepted = page(home, "01");
        // For this member, whose memberType is "F", the first row of the accepted page is a header
        // that holds the upgrade button.
        assertTrue(accepted.rows.get(0).isHeader);
        RecyclerView list = (RecyclerView) accepted.getView();
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ImageView button = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.upgrade_button);
        // The click waits until the button's image is set. The started UpgradeMain intent must
        // carry source "51".
        waitFor(() -> button.getDrawable() != null);
        button.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(UpgradeMain.class.getName(), intent.getComponent().getClassName());
        assertEquals("51", intent.getStringExtra("source"));
    }

    @Test
    public void notificationLandingOpensTheSentMailbox() throws Exception {
        // Opens as if from a push notification with message type 28. The landing must be the sent
        // page, with spinnerSelected at 1 and HomeScreen.fromPushNotification set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeScreen.class).putExtra("fromPushNotification", 1).putExtra("messagetype", 28);
        HomeScreen home = open(intent);
        assertTrue(names(page(home, "10")).contains("Sameer Joshi"));
        assertEquals(1, UnifiedHomeFragment.spinnerSelected);
        assertTrue(HomeScreen.fromPushNotification);
    }

    @Test
    public void searchMenuOpensTheSearchForTheTab() throws Exception {
        HomeScreen home = open(null);
        page(home, "00");
        mailbox(home).onOptionsItemSelected(new RoboMenuItem(R.id.unified_search_menu));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(UnifiedSearchActivity.class.getName(), intent.getComponent().getClassName());
        // The search screen receives the current tab's kind as MailBoxType, which is
        // "InboxPending" for the first tab.
        assertEquals("InboxPending", intent.getStringExtra("MailBoxType"));
    }

    @Test
    public void blockedMemberRowOffersUnblock() throws Exception {
        // A block from the signed-in member to the member of mail 1 is stored before the screen
        // opens, so that row's primary action reads "Unblock". Clicking it must empty the server's
        // blocks list.
        JsonObject block = new JsonObject();
        block.addProperty("by", "SEL1001");
        block.addProperty("whom", "SEL1002");
        server.state.list("blocks").add(block);
        HomeScreen home = open(null);
        TextView unblock = row(page(home, "00"), "Vikram Iyer").findViewById(R.id.unified_primary_action);
        assertEquals("Unblock", unblock.getText().toString());
        unblock.performClick();
        waitFor(() -> server.state.list("blocks").isEmpty());
    }

    @Test
    public void declinedRowSuggestsMatchesOfThePartnerPreferenceKeptAtLogin() throws Exception {
        // Signs in through the full login so the partner preference is stored. Tab 2's row action
        // then opens a dialog whose items are "name (id)" strings.
        HomeScreen home = open(com.seldenor.WholeAppTest.signIn("SEL1001", "secret1"));
        page(home, "00");
        UnifiedHomeFragment.unified_tabs.getTabAt(2).select();
        TextView similar = row(page(home, "02"), "Karan Shah").findViewById(R.id.unified_primary_action);
        similar.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) shown.add(list.getAdapter().getItem(i));
        // Anita's preference: 28 to 32 years, mother tongue 1, 2 or 3 (Sameer's is 4)
        assertEquals(List.of("Vikram Iyer (SEL1002)", "Rahul Menon (SEL2001)", "Arjun Das (SEL2002)"), shown);
    }

    @Test
    public void memberWithoutABadgeSeesTheIdentityBannerWhichOpensTheBadgeRequest() throws Exception {
        HomeScreen home = open(null);
        Unified_frag_for_list pending = page(home, "00");
        waitFor(() -> UnifiedHomeFragment.PENDINGCOUNT == 3);
        RecyclerView list = (RecyclerView) pending.getView();
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // With no identity badge, position 0 of the pending list is a banner. Clicking it starts
        // IdentityBadgeActivity and records identityBannerRead for the member on the server.
        View banner = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Add identity badge", ((TextView) banner.findViewById(R.id.button_txt)).getText().toString());
        banner.performClick();
        assertEquals(IdentityBadgeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> server.state.member("SEL1001").has("identityBannerRead"));
    }

    @Test
    public void acceptanceNotificationLandsOnTheAcceptedTab() throws Exception {
        HomeScreen home = open(new Intent(RuntimeEnvironment.getApplication(), HomeScreen.class).putExtra("fromPushNotification", 1).putExtra("messagetype", 27));
        page(home, "01");
        // Message type 27 must land on tab 1 with mAcceptedFilter "2~3". The checks run only after
        // both counts are non-negative.
        waitFor(() -> UnifiedHomeFragment.PENDINGCOUNT >= 0 && UnifiedHomeFragment.ACCEPTEDCOUNT >= 0);
        assertEquals(1, UnifiedHomeFragment.unified_tabs.getSelectedTabPosition());
        assertEquals(1, UnifiedHomeFragment.unified_pager.getCurrentItem());
        assertEquals("2~3", UnifiedHomeFragment.mAcceptedFilter);
    }

    @Test
    public void selectedAndOtherTabTitlesStandOutFromTheStrip() throws Exception {
        HomeScreen home = open(null);
        page(home, "00");
        waitFor(() -> UnifiedHomeFragment.unified_tabs.getTabAt(0).getCustomView() != null);
        UnifiedHomeFragment.unified_tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Three colors are compared: the strip's theme_orange, the selected tab's title and an
        // unselected tab's title, and all three must differ.
        int strip = home.getColor(R.color.theme_orange);
        // The selected tab's color is read from its whole view tree, while tab 0's color comes
        // from the tab_title inside its custom view.
        int selected = titleColor(UnifiedHomeFragment.unified_tabs.getTabAt(2).view);
        int other = ((TextView) UnifiedHomeFragment.unified_tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_title)).getCurrentTextColor();
        assertTrue(selected != strip && other != strip && selected != other);
    }

    /**
     * Returns the text color of the first TextView found depth first that has a non-zero color,
     * else 0. A color of 0, transparent black, is treated as not found.
     */
    static int titleColor(View view) {
        if (view instanceof TextView) return ((TextView) view).getCurrentTextColor();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            int color = titleColor(((ViewGroup) view).getChildAt(i));
            if (color != 0) return color;
        }
        return 0;
    }

    @Test
    public void longPressSelectsRowsWhoseConversationsAreDeleted() throws Exception {
        HomeScreen home = open(null);
        Unified_frag_for_list pending = page(home, "00");
        // A long press starts selection mode, after which a plain click on another row selects it
        // instead of opening it, which gives two selected rows.
        row(pending, "Vikram Iyer").findViewById(R.id.Unified_SingleProfile).performLongClick();
        assertTrue(Unified_frag_for_list.IsLongPressListener);
        row(pending, "Rahul Menon").findViewById(R.id.Unified_SingleProfile).performClick();
        assertEquals(2, ((UnifiedHomeAdapter) ((RecyclerView) pending.getView()).getAdapter()).getSelection().size());
        // Runs the first item of the action mode's menu. The mails of both selected rows must then
        // be deleted on the server, the action mode must end, and one row must remain.
        Unified_frag_for_list.actionmode.getMenu().performIdentifierAction(Unified_frag_for_list.actionmode.getMenu().getItem(0).getItemId(), 0);
        waitFor(() -> mail(server, 1) == null && mail(server, 2) == null);
        assertEquals(null, Unified_frag_for_list.actionmode);
        waitFor(() -> names(pending).equals(List.of("Arjun Das")));
    }

    @Test
    public void onlineMarkOpensAConversation() throws Exception {
        HomeScreen home = open(null);
        View online = row(page(home, "00"), "Rahul Menon").findViewById(R.id.unified_online);
        assertTrue(online.getVisibility() == View.VISIBLE);
        online.performClick();
        // This screen is started through the application context, so the intent is read from the
        // application's shadow rather than the activity's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReplyView.class.getName(), intent.getComponent().getClassName());
        assertEquals("SEL2001", intent.getStringExtra("MEMBERID"));
    }

    @Test
    public void moreOptionsSendsAnInterest() throws Exception {
        HomeScreen home = open(null);
        row(page(home, "00"), "Rahul Menon").findViewById(R.id.more_options).performClick();
        // The popup's list is found by searching its content view. Its first item must be the
        // interest entry, and clicking it must make the server store a type 3 mail from the
        // signed-in member to this row's member.
        ListView items = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        assertEquals(home.getString(R.string.interest), ((MenuItem) items.getAdapter().getItem(0)).getTitle().toString());
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        waitFor(() -> {
            synchronized (server.state) { // the server adds the interest while this reads
                return server.state.list("mails").toString().contains("\"from\":\"SEL1001\",\"to\":\"SEL2001\",\"type\":3");
            }
        });
    }

    @Test
    public void contactFilterMenuOpensTheContactFilter() throws Exception {
        new r.StoredSettings().a("WCVMFILTER", "1", new int[0]);
        HomeScreen home = open(null);
        page(home, "00");
        // The menu view opens a popup whose WCVCM_txt entry must start contactfilterNew.
        mailbox(home).menu_view.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.WCVCM_txt).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(contactfilterNew.class.getName(), intent.getComponent().getClassName());
    }
}
