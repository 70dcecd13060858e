/*
 * Robolectric tests that drive PhotoViewer against StubServer while signed in as SEL1001. Page
 * type 1079 shows the member's own photos, for delete, make-main, reload after upload and the
 * forty-photo cap. Page type 1078 shows another member's photos, for blurring, protection,
 * interest with undo, shortlist, mail, daily six, chat, upgrade and the manager popup. Page type
 * 1083 uploads a handed-on photo. Because the stub answers off the main thread, tests poll with
 * waitFor and judge the outcome from the stub's stored lists rather than from the UI alone.
 */
package com.seldenor.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.seldenor.AppState;
import com.seldenor.R;
import com.seldenor.common.Constants;
import com.seldenor.viewprofile.ShortlistDialogActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {
    /**
     * A fresh server is started before every test, so its photos and mails lists begin from the
     * seeded data.
     */
    private StubServer server;

    @Before
    public void signIn() throws Exception {
        server = StubServer.start();
        com.seldenor.WholeAppTest.signIn("SEL1001", "secret1");
        // SEL1001 and SEL1002 start with no communication between them
        server.state.list("mails").asList().removeIf(e -> java.util.Set.of("SEL1001", "SEL1002").equals(java.util.Set.of(
                e.getAsJsonObject().get("from").getAsString(), e.getAsJsonObject().get("to").getAsString())));
        AppState state = AppState.getInstance();
        state.memberTokenID = "tok";
        state.DeviceDetail = "Robolectric";
        Constants.preventDoubleClick();
    }

    /** A tap, a second after the last one (the screens drop a tap that follows another within half a second). */
    static void tap(View view) {
        // The clock advances before the click, so even the first tap in a test falls a second
        // after any earlier one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // performClick returns true only when a click listener is set, so tapping a view without a
        // handler fails the test.
        assertTrue(view.performClick());
    }

    /** Idles the main looper until the condition holds (the stand-in answers on another thread). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds of 20 ms, roughly six seconds of real time plus looper work, before
        // giving up.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle runs callbacks posted by the final answer before the condition is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    private List<Integer> storedPhotos(String matriId) {
        List<Integer> ids = new ArrayList<>();
        // Ids are kept in the server's list order, so order assertions check how the server stores
        // them, for example [501, 502, 503].
        for (JsonElement e : server.state.list("photos")) {
            if (e.getAsJsonObject().get("matriId").getAsString().equals(matriId)) {
                ids.add(e.getAsJsonObject().get("photoId").getAsInt());
            }
        }
        return ids;
    }

    private PhotoViewer ownPhotos() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewer.class)
                .putExtra("page_type", 1079).putExtra("MatriId", "SEL1001").putExtra("SEARCH_ENLARGE_VIEW", true);
        PhotoViewer viewer = Robolectric.buildActivity(PhotoViewer.class, intent).setup().get();
        TextView indicator = viewer.findViewById(R.id.indicator1);
        // Three seeded photos for SEL1001 give "1 of 3" once loading is done.
        waitFor(() -> "1 of 3".contentEquals(indicator.getText()));
        return viewer;
    }

    private PhotoViewer memberPhotos(String matriId, String name) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewer.class)
                .putExtra("page_type", 1078).putExtra("MatriId", matriId).putExtra("Member_Name", name)
                .putExtra("SEARCH_ENLARGE_VIEW", true).putExtra("FROM_VIEWPROFILE", "FROM_VIEWPROFILE")
                .putExtra("Horo_Protected", "N").putExtra("CHECKGENDER", "M").putExtra("ShortlistProfileCheck", "N")
                .putExtra("Country", "India").putExtra("City", "Chennai").putExtra("Age", "30")
                .putExtra("fromSingleviewprofile", true).putExtra("MemPhoto", "");
        // Unlike ownPhotos this does not wait for loading, so each caller waits for the view it
        // needs.
        return Robolectric.buildActivity(PhotoViewer.class, intent).setup().get();
    }

    @Test
    public void deletesTheShownOwnPhotoAfterTheWait() throws InterruptedException {
        PhotoViewer viewer = ownPhotos();
        ((ViewPager) viewer.findViewById(R.id.view_pager1)).setCurrentItem(1);
        tap(viewer.findViewById(R.id.photo_delete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();

        // Right after confirming, no DeletePhoto request has been sent yet; the delete waits for a
        // delay first.
        assertTrue(server.received.stream().noneMatch(r -> r.path.endsWith("/DeletePhoto")));
        // Five seconds covers that delay. Afterwards 501 and 503 remain, proving the shown photo
        // 502 went.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TextView indicator = viewer.findViewById(R.id.indicator1);
        waitFor(() -> "1 of 2".contentEquals(indicator.getText()));
        assertEquals(List.of(501, 503), storedPhotos("SEL1001"));
    }

    @Test
    public void makesTheShownOwnPhotoMain() throws InterruptedException {
        PhotoViewer viewer = ownPhotos();
        ((ViewPager) viewer.findViewById(R.id.view_pager1)).setCurrentItem(1);
        // clickMenuItem does not go through tap, so the clock is advanced by hand to get past the
        // half-second tap guard.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        shadowOf(viewer).clickMenuItem(R.id.make_us_main);
        waitFor(() -> storedPhotos("SEL1001").get(0) == 502);
        // 502 moves to the front while the others keep their order.
        assertEquals(List.of(502, 501, 503), storedPhotos("SEL1001"));

        // the photo already main is left as it is
        ViewPager pager = viewer.findViewById(R.id.view_pager1);
        // The viewer goes back to page 0 with three photos, so the photo shown now is the one
        // already main.
        waitFor(() -> pager.getCurrentItem() == 0 && "1 of 3".contentEquals(((TextView) viewer.findViewById(R.id.indicator1)).getText()));
        int requests = server.received.size();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        shadowOf(viewer).clickMenuItem(R.id.make_us_main);
        shadowOf(Looper.getMainLooper()).idle();
        // An unchanged request count means no request was sent for a photo that is already main.
        assertEquals(requests, server.received.size());
    }

    @Test
    public void reloadsOwnPhotosWhenAnUploadEnds() throws InterruptedException {
        PhotoViewer viewer = ownPhotos();
        com.google.gson.JsonObject uploaded = new com.google.gson.JsonObject();
        uploaded.addProperty("photoId", 504);
        uploaded.addProperty("matriId", "SEL1001");
        uploaded.addProperty("status", 1);
        // Photo 504 is added straight to the server's state; only the broadcast below makes the
        // viewer load it.
        server.state.list("photos").add(uploaded);
        // setPackage limits the "MY_ACTION" broadcast to the app's own receivers; the reload then
        // shows "1 of 4".
        viewer.sendBroadcast(new Intent("MY_ACTION").setPackage(viewer.getPackageName()));
        TextView indicator = viewer.findViewById(R.id.indicator1);
        waitFor(() -> "1 of 4".contentEquals(indicator.getText()));
    }

    @Test
    public void addPhotoOpensTheAddPhotoScreenUpToFortyPhotos() throws InterruptedException {
        PhotoViewer viewer = ownPhotos();
        tap(viewer.findViewById(R.id.loadmorephotos));
        Intent next = shadowOf(viewer).getNextStartedActivity();
        assertEquals(AddPhotoScreen.class.getName(), next.getComponent().getClassName());
        assertEquals("PhotoViewer", next.getStringExtra("AddPhotoPageSource"));

        // 37 added to the three seeded photos makes exactly 40, the cap.
        for (int id = 1; id <= 37; id++) {
            com.google.gson.JsonObject photo = new com.google.gson.JsonObject();
            photo.addProperty("photoId", id);
            photo.addProperty("matriId", "SEL1001");
            photo.addProperty("status", 1);
            server.state.list("photos").add(photo);
        }
        // A second viewer built from the same intent loads the full list of 40.
        PhotoViewer full = Robolectric.buildActivity(PhotoViewer.class, viewer.getIntent()).setup().get();
        waitFor(() -> "1 of 40".contentEquals(((TextView) full.findViewById(R.id.indicator1)).getText()));
        tap(full.findViewById(R.id.loadmorephotos));
        // At the cap no screen is started and a toast explains why.
        assertEquals(null, shadowOf(full).getNextStartedActivity());
        assertEquals(full.getString(R.string.cannot_more_than_40_photos), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsAMembersValidatedPhotosBlurredPastTheFirstForFreeMembers() throws InterruptedException {
        PhotoViewer viewer = memberPhotos("SEL1002", "Vikram Iyer");
        TextView indicator = viewer.findViewById(R.id.indicator);
        waitFor(() -> "1 of 2".contentEquals(indicator.getText()));
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        boolean blurredPage = false;
        // ViewPager keeps only nearby pages as children, so the scan checks only the pages that
        // exist and needs just one with the upgrade text.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView content = pager.getChildAt(i).findViewById(R.id.gender_content);
            blurredPage |= content != null && content.getText().toString().contains("Upgrade to see all the photos of Vikram Iyer");
        }
        assertTrue(blurredPage);

        // the first swipe of a free member opens the restriction screen
        pager.setCurrentItem(1);
        Intent restriction = shadowOf(viewer).getNextStartedActivity();
        assertEquals(com.seldenor.newviewprofile.Ui_Restrict_Activity.class.getName(), restriction.getComponent().getClassName());
        assertEquals("PHOTO", restriction.getStringExtra("From_page"));
    }

    @Test
    public void protectedPhotosAreNotShown() throws InterruptedException {
        PhotoViewer viewer = memberPhotos("SEL1003", "Meera Nair");
        TextView info = viewer.findViewById(R.id.PhotoInfo);
        waitFor(() -> info.getVisibility() == View.VISIBLE);
        // SEL1003's photos are protected, so the info text shows error70 instead of a pager.
        assertEquals(viewer.getString(R.string.error70), info.getText().toString());
    }

    @Test
    public void interestIsSentAfterTheUndoWindow() throws InterruptedException {
        PhotoViewer viewer = memberPhotos("SEL1002", "Vikram Iyer");
        waitFor(() -> viewer.findViewById(R.id.einew).getVisibility() == View.VISIBLE);
        tap(viewer.findViewById(R.id.einew));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.ei_accept_undo).getVisibility());
        // Right after the tap only the undo bar is visible; no interest (type 3) exists yet.
        assertEquals(0, sent(3));

        // Four seconds passes the undo window, after which one interest is stored and the viewer
        // finishes with result code 17.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitFor(viewer::isFinishing);
        assertEquals(1, sent(3));
        assertEquals(17, shadowOf(viewer).getResultCode());
    }

    @Test
    public void undoWithdrawsTheInterestBeforeItIsSent() throws Exception {
        // Vikram has mailed Anita: her mailbox row opens his profile, whose photo opens the viewer
        server.state.list("mails").add(com.google.gson.JsonParser.parseString("{id: 90, from: SEL1002, to: SEL1001, type: 2,"
                + " status: pending, read: false, content: Hello, date: '2026-12-13 10:00:00'}"));
        com.seldenor.newviewprofile.ViewProfilePagerActivity profile = com.seldenor.WholeAppTest.profileFromMailbox("SEL1001", "secret1", "00", "Vikram Iyer");
        com.seldenor.WholeAppTest.shown(profile).getView().findViewById(R.id.profimage).performClick();
        // The viewer is built from the intent the profile started, so it receives the same extras
        // a real tap passes.
        PhotoViewer viewer = Robolectric.buildActivity(PhotoViewer.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        waitFor(() -> viewer.findViewById(R.id.einew).getVisibility() == View.VISIBLE);
        tap(viewer.findViewById(R.id.einew));
        tap(viewer.findViewById(R.id.my_ei_undo));
        // Five seconds is past the undo window; the bar is gone, no interest was stored and the
        // viewer stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, viewer.findViewById(R.id.ei_accept_undo).getVisibility());
        assertEquals(0, sent(3));
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void shortlistResultMarksTheMemberShortlisted() throws InterruptedException {
        PhotoViewer viewer = memberPhotos("SEL1002", "Vikram Iyer");
        waitFor(() -> viewer.findViewById(R.id.photo_view_action_expr_shrt1).getVisibility() == View.VISIBLE);
        tap(viewer.findViewById(R.id.photo_basic_shrt_action));
        Intent dialog = shadowOf(viewer).getNextStartedActivity();
        assertEquals(ShortlistDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("SEL1002", dialog.getStringExtra("MatriId"));

        // Result code 1032 from the shortlist dialog switches the button text to the shortlisted
        // label.
        shadowOf(viewer).receiveResult(dialog, 1032, new Intent());
        assertEquals(viewer.getString(R.string.srch_basic_shortlisted),
                ((TextView) viewer.findViewById(R.id.photo_basic_shrt_action_text)).getText().toString());
    }

    @Test
    public void aShortlistLeftWithoutAnswerStillLetsTheInterestCloseTheViewer() throws InterruptedException {
        PhotoViewer viewer = memberPhotos("SEL1002", "Vikram Iyer");
        waitFor(() -> viewer.findViewById(R.id.photo_view_action_expr_shrt1).getVisibility() == View.VISIBLE);
        tap(viewer.findViewById(R.id.photo_basic_shrt_action));
        // A cancelled result with null data must not stop the later interest from finishing the
        // viewer.
        shadowOf(viewer).receiveResult(shadowOf(viewer).getNextStartedActivity(), android.app.Activity.RESULT_CANCELED, null);

        tap(viewer.findViewById(R.id.einew));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitFor(viewer::isFinishing);
        assertEquals(17, shadowOf(viewer).getResultCode());
        // The result intent carries "fronphotoviewer" as true so the caller can tell where the
        // result came from.
        assertTrue(shadowOf(viewer).getResultIntent().getBooleanExtra("fronphotoviewer", false));
    }

    @Test
    public void paidMembersMailTheMember() throws InterruptedException {
        // "P" marks a paid member, for whom the express button opens PMActivity instead of sending
        // an interest.
        AppState.getInstance().memberType = "P";
        PhotoViewer viewer = memberPhotos("SEL1002", "Vikram Iyer");
        waitFor(() -> viewer.findViewById(R.id.photo_view_action_expr_shrt1).getVisibility() == View.VISIBLE);
        tap(viewer.findViewById(R.id.photo_basic_exp_action));
        Intent mail = shadowOf(viewer).getNextStartedActivity();
        assertEquals(com.seldenor.viewprofile.PMActivity.class.getName(), mail.getComponent().getClassName());
        assertEquals("SEL1002", mail.getStringExtra("MatriId"));

        // Result code 30 from PMActivity switches the button text to "mail sent".
        shadowOf(viewer).receiveResult(mail, 30, new Intent());
        assertEquals(viewer.getString(R.string.srch_basic_mail_sent),
                ((TextView) viewer.findViewById(R.id.photo_exp_text)).getText().toString());
    }

    @Test
    public void dailySixMessageIsSentAndReportedToTheCaller() throws InterruptedException {
        AppState.getInstance().memberType = "P";
        // Without the view-profile extras, the DAILY6_YETTOVIEW extra is what selects the
        // daily-six layout.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewer.class)
                .putExtra("page_type", 1078).putExtra("MatriId", "SEL1002").putExtra("Member_Name", "Vikram Iyer")
                .putExtra("DAILY6_YETTOVIEW", "DAILY6_YETTOVIEW").putExtra("Horo_Protected", "N");
        PhotoViewer viewer = Robolectric.buildActivity(PhotoViewer.class, intent).setup().get();
        waitFor(() -> "1 of 2".contentEquals(((TextView) viewer.findViewById(R.id.indicator)).getText()));
        tap(viewer.findViewById(R.id.tv_vp_innerlay_int_mail_sub));
        waitFor(viewer::isFinishing);
        // One mail of type 2 is stored, and the viewer returns 1078 with the action "Success".
        assertEquals(1, sent(2));
        assertEquals(1078, shadowOf(viewer).getResultCode());
        assertEquals("Success", shadowOf(viewer).getResultIntent().getAction());
    }

    @Test
    public void chatOpensForMembersWithChat() throws InterruptedException {
        PhotoViewer viewer = memberPhotos("SEL1002", "Vikram Iyer");
        // No wait for loading is needed; the chat button opens SocketChatWindow straight away.
        tap(viewer.findViewById(R.id.photo_chat));
        Intent chat = shadowOf(viewer).getNextStartedActivity();
        assertEquals(com.seldenor.socketchat.SocketChatWindow.class.getName(), chat.getComponent().getClassName());
    }

    @Test
    public void upgradeAndBackLeaveTheViewer() throws InterruptedException {
        PhotoViewer viewer = memberPhotos("SEL1002", "Vikram Iyer");
        waitFor(() -> "1 of 2".contentEquals(((TextView) viewer.findViewById(R.id.indicator)).getText()));
        tap(viewer.findViewById(R.id.viewprofile_upgrade));
        Intent upgrade = shadowOf(viewer).getNextStartedActivity();
        assertEquals(com.seldenor.upgrade.UpgradeMain.class.getName(), upgrade.getComponent().getClassName());
        // Source "72" is the extra the upgrade screen receives from this viewer.
        assertEquals("72", upgrade.getStringExtra("source"));

        tap(viewer.findViewById(R.id.viewprofile_bt));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void relationshipManagerPopupShowsTheManager() throws InterruptedException {
        PhotoViewer viewer = memberPhotos("SEL1002", "Vikram Iyer");
        // A direct click without tap; the popup fills its details after the server answers, hence
        // the wait.
        viewer.findViewById(R.id.ivAssistCall).performClick();
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        View details = popup.findViewById(R.id.assisted_pop);
        waitFor(() -> details.getVisibility() == View.VISIBLE);
        // The manager's name ends the details line, and the number fills its own field.
        assertTrue(((TextView) popup.findViewById(R.id.Rm_details)).getText().toString().endsWith("Priya Menon"));
        assertEquals("9876511111", ((TextView) popup.findViewById(R.id.Rm_number)).getText().toString());
    }

    /** Opens the viewer on the photo that view profile hands on (page type 1083), a file of these bytes. */
    private static PhotoViewer uploadFromViewProfile(byte[] bytes) throws Exception {
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "taken.jpg");
        // The file written here is what AppState.PhotoUri points at, and page type 1083 uploads
        // it.
        java.nio.file.Files.write(photo.toPath(), bytes);
        AppState.getInstance().PhotoUri = android.net.Uri.fromFile(photo);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewer.class).putExtra("page_type", 1083);
        return Robolectric.buildActivity(PhotoViewer.class, intent).setup().get();
    }

    @Test
    public void uploadsThePhotoViewProfileHandsOnAndOpensOwnPhotos() throws Exception {
        PhotoViewer viewer = uploadFromViewProfile(new byte[2048]);
        waitFor(viewer::isFinishing);
        // The seeded three plus the accepted upload make four, after which the viewer opens own
        // photos (1079) and finishes.
        assertEquals(4, storedPhotos("SEL1001").size());
        Intent own = shadowOf(viewer).getNextStartedActivity();
        assertEquals(1079, own.getIntExtra("page_type", 0));
    }

    @Test
    public void aPhotoTheServerRefusesShowsItsReason() throws Exception {
        // Zero bytes are refused; the reason appears in the first child of the content view.
        PhotoViewer viewer = uploadFromViewProfile(new byte[0]);
        TextView warning = (TextView) ((android.view.ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> warning.getText().length() > 0);
        assertEquals(viewer.getString(R.string.error70), warning.getText().toString());
        // The count stays at the seeded three, so nothing was stored.
        assertEquals(3, storedPhotos("SEL1001").size());
    }

    /** The interests (3) or mails (2) that SEL1001 has sent SEL1002, as the stand-in keeps them. */
    private int sent(int type) {
        int n = 0;
        for (com.google.gson.JsonElement e : server.state.list("mails")) {
            com.google.gson.JsonObject m = e.getAsJsonObject();
            // Only rows from SEL1001 to SEL1002 are counted, so rows in the other direction, such
            // as a mail from SEL1002, are ignored.
            if ("SEL1001".equals(m.get("from").getAsString()) && "SEL1002".equals(m.get("to").getAsString())
                    && m.get("type").getAsInt() == type) n++;
        }
        return n;
    }
}
