/*
 * Signs a member in through the full login, then opens a profile either from a pending mailbox row
 * in the pager or directly by member id. Each test drives the shown profile fragment and follows
 * the screens it starts by reading started intents in order. Those screens are built by hand from
 * their intents, and their results are fed back to the profile. Outcomes are checked in the
 * fragment's fields and in the stub server's stored lists.
 */
package com.seldenor.newviewprofile;

import static com.seldenor.newviewprofile.ViewProfileJobsTest.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.seldenor.WholeAppTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;

import com.seldenor.R;
import com.seldenor.viewprofile.AddHoroToViewHoro;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** The sections around a profile (relationship manager, also viewed, discover, horoscope), from the launcher's login. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSectionsTest {
    /**
     * Assigned in signInAndOpen, since both ways of opening a profile sign in against it.
     */
    private StubServer server;

    @org.junit.After
    public void signOut() {
        com.seldenor.AppState.getInstance().setAccessToken(""); // later tests start at the login
    }

    /** Signs in from the launcher; opens the profile from the pending mailbox row named (in the pager), else matriId from its host. */
    private FragmentActivity signInAndOpen(String id, String password, String row, String matriId) throws Exception {
        server = StubServer.start();
        if (row != null) return com.seldenor.WholeAppTest.profileFromMailbox(id, password, "00", row);
        com.seldenor.WholeAppTest.signIn(id, password);
        Intent toProfile = new Intent(RuntimeEnvironment.getApplication(), ViewProfileActivity.class).putExtra("MatriId", matriId);
        ViewProfileActivity profile = Robolectric.buildActivity(ViewProfileActivity.class, toProfile).setup().get();
        // Returns only after the shown fragment holds its profile object.
        waitFor(() -> shown(profile).vp_obj != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the double-tap guard
        return profile;
    }

    /** The profile page that the host shows. */
    private static ViewProfileFragment shown(FragmentActivity host) {
        // The pager host and the single-profile host reach their fragment in different ways, so
        // each has its own lookup.
        return host instanceof ViewProfilePagerActivity ? com.seldenor.WholeAppTest.shown((ViewProfilePagerActivity) host) : fragment((ViewProfileActivity) host);
    }

    /** The next screen of the class that the app starts (screens of other classes started before it are passed over). */
    private static Intent started(Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Drains started intents until one of the wanted class appears; the intents passed
            // over are consumed. The found check stops draining right after the match, so later
            // intents remain for the next call.
            for (Intent next; found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void relationshipManagerIsShownAndCallsBackUntilUndone() throws Exception {
        FragmentActivity profile = signInAndOpen("SEL1001", "secret1", "Vikram Iyer", null);
        // The assist icon opens a dialog with the manager's number. Its call-back button must
        // store one callback on the server and close the dialog, and undo must remove the callback
        // again.
        shown(profile).getView().findViewById(R.id.assist_visible_icon).performClick();
        ViewProfileFragment fragment = shown(profile);
        waitFor(() -> "9876511111".contentEquals(fragment.Rm_number.getText()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        fragment.deleteDialog.findViewById(R.id.call_back).performClick();
        waitFor(() -> server.state.list("callbacks").size() == 1);
        waitFor(() -> !fragment.deleteDialog.isShowing());
        shown(profile).getView().findViewById(R.id.my_ei_undo).performClick();
        waitFor(() -> server.state.list("callbacks").isEmpty());
    }

    @Test
    public void membersWhoViewedTheProfileAlsoViewedAreListed() throws Exception {
        FragmentActivity profile = signInAndOpen("SEL1001", "secret1", "Vikram Iyer", null);
        ViewProfileFragment fragment = shown(profile);
        fragment.customScroll.scrollTo(0, 400); // the lists under the profile load once the member scrolls down
        waitFor(() -> !fragment.memberAlsoViewedProfileList.isEmpty());
        assertEquals("SEL2004", fragment.memberAlsoViewedProfileList.get(0).ID); // Meera viewed Vikram, then Nikhil
        assertEquals(1, fragment.mav_recycler.getAdapter().getItemCount());
    }

    @Test
    public void discoverListsFollowThePartnerPreference() throws Exception {
        com.seldenor.AppState state = com.seldenor.AppState.getInstance(); // none kept from an earlier test's profile
        state.DiscoverPreferredLocation = state.DiscoverPreferredProf = state.DiscoverCompatibleStar = state.DiscoverPreferredEduc = state.DiscoverFeaturedProfiles = null;
        FragmentActivity profile = signInAndOpen("SEL1001", "secret1", "Vikram Iyer", null);
        ViewProfileFragment fragment = shown(profile);
        // The adapter is set once the discover answer is handled. The request must carry the
        // preferred cities in its PROF parameter, and the list must show at least one profile.
        waitFor(() -> fragment.discoverSmililarProfiles.getAdapter() != null);
        assertEquals(android.view.View.VISIBLE, fragment.discover_list_container.getVisibility());
        assertTrue(server.received.stream().anyMatch(r -> r.path.endsWith("/discover") && r.param("PROF").contains("CITY=Kochi~Pune")));
        assertTrue(fragment.discoverSmililarProfiles.getAdapter().getItemCount() > 0);
    }

    @Test
    public void horoscopeOpensOnceTheMemberAddsTheirOwn() throws Exception {
        FragmentActivity profile = signInAndOpen("SEL1001", "secret1", "Vikram Iyer", null);
        // The first horoscope tap starts AddHoroToViewHoro to add the member's own horoscope. Once
        // a birth date and place are sent, the result goes back to the profile, which starts the
        // same screen again, now offering to view the horoscope.
        shadowOf(profile).clickMenuItem(R.id.vp_horoscope);
        Intent add = started(AddHoroToViewHoro.class);
        AddHoroToViewHoro adding = Robolectric.buildActivity(AddHoroToViewHoro.class, add).setup().get();
        ((EditText) adding.findViewById(R.id.horo_birth_date)).setText("1999-02-11");
        ((EditText) adding.findViewById(R.id.horo_birth_place)).setText("Chennai");
        adding.findViewById(R.id.horo_action).performClick();
        waitFor(adding::isFinishing);
        // receiveResult hands the finished screen's code and data to the profile, because
        // Robolectric does not deliver results between activities built by hand.
        shadowOf(profile).receiveResult(add, shadowOf(adding).getResultCode(), shadowOf(adding).getResultIntent());
        Intent view = started(AddHoroToViewHoro.class);
        AddHoroToViewHoro viewing = Robolectric.buildActivity(AddHoroToViewHoro.class, view).setup().get();
        assertEquals(profile.getString(R.string.view_horoscope), ((TextView) viewing.findViewById(R.id.horo_action)).getText().toString());
        viewing.findViewById(R.id.horo_action).performClick();
        shadowOf(profile).receiveResult(view, shadowOf(viewing).getResultCode(), shadowOf(viewing).getResultIntent());
        Intent horoscope = started(com.seldenor.viewprofile.HoroDialogActivity.class);
        // The horoscope screen is opened with a callback URL for the viewed profile's id.
        assertTrue(horoscope.getStringExtra("HOROSCOPEURL_CALLBACK").endsWith("/horoscopeview?PROFILEID=SEL1002"));
    }

    @Test
    public void secondHoroscopeViewIsRestrictedAndUpgradeUnlocksNothingUnpaid() throws Exception {
        // A different member opens the same profile directly by id. The first horoscope tap offers
        // the paid promo, and the second starts the restrict screen naming the profile.
        FragmentActivity profile = signInAndOpen("SEL1003", "secret3", null, "SEL1002");
        shadowOf(profile).clickMenuItem(R.id.vp_horoscope);
        started(com.seldenor.viewprofile.PaidPromoDialogActivity.class); // the first view offers the upgrade
        shadowOf(profile).clickMenuItem(R.id.vp_horoscope);
        Intent restrict = started(Ui_Restrict_Activity.class);
        ActivityController<Ui_Restrict_Activity> screen = Robolectric.buildActivity(Ui_Restrict_Activity.class, restrict).setup();
        assertEquals("Upgrade to view Vikram Iyer's horoscope",
                ((TextView) screen.get().findViewById(R.id.restrict_content)).getText().toString());
        screen.get().findViewById(R.id.restrict_upgrade).performClick();
        started(com.seldenor.upgrade.UpgradeMain.class);
        // Pausing and resuming after the upgrade screen starts stands for returning without
        // paying, and the restrict screen must stay open.
        screen.pause().resume();
        assertFalse(screen.get().isFinishing());
    }
}
