/*
 * Robolectric tests for RegistrationActivity: how it chooses and swaps its page fragments, passes
 * side-list choices back to the current page, handles the back-key exit prompt and permission
 * answers, and joins values through its lookup helpers. Every test starts after resetAppState with
 * a running StubServer, and some tests change its settings or dynamicArrays data first. The server
 * answers off the main thread, so await polls while idling the main looper, page idles before it
 * reads the fragment in register_frame, and settle steps the drawer animation by hand.
 * ViewGroupFinder walks the side menu's views to reach its list and its first text button.
 */
package com.seldenor.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import com.seldenor.R;
import com.seldenor.common.ArrayClass;
import com.seldenor.common.ChkBoxArrayClass;
import com.seldenor.editprof.ProfileComplete;
import com.seldenor.photo.AddPhotoAfterRegistration;
import com.seldenor.revamplogin.LoginTestSupport;
import com.seldenor.revamplogin.SplashScreenActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import storage.PreferenceStore;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

    @Before
    public void newProcess() throws Exception {
        LoginTestSupport.resetAppState();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs up to 200 rounds of 25 ms, about five seconds; it returns without asserting when
        // time runs out, so the caller's next assertion decides.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static RegistrationActivity open(Intent intent) {
        // Starts a StubServer first and drops its handle, for tests that leave the server state as
        // it is.
        StubServer.start();
        return Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();
    }

    private static Fragment page(RegistrationActivity activity) {
        // Idles first so that pending fragment transactions are committed before the lookup in
        // register_frame.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.register_frame);
    }

    /** Runs the drawer's slide (Robolectric draws no frames, so nothing calls computeScroll). */
    private static void settle(DrawerLayout drawer) {
        // 20 steps of 50 ms give the slide one second of looper time, and each step calls
        // computeScroll.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }

    @Test
    public void createAccountOpensThePagesAndRefreshesTheLocalArrays() throws Exception {
        StubServer server = StubServer.start();
        // Set before the splash starts, so the splash offers create_account.
        server.state.data.getAsJsonObject("settings").addProperty("registrationFlag", false);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        await(() -> splash.findViewById(R.id.create_account) != null);
        splash.findViewById(R.id.create_account).performClick();
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), started.getComponent().getClassName());

        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class, started).setup().get();
        assertTrue(page(activity) instanceof RegistrationFirstfrag);
        // Waits until the array for key 122 is stored, then checks the stored JSON for key 120.
        await(() -> !PreferenceStore.getString("", "DynamicArray122").isEmpty());
        assertEquals("{\"1\":\"Interests\",\"2\":\"Messages\",\"3\":\"Matches\"}", PreferenceStore.getString("", "DynamicArray120"));

        // onNewIntent with RegIncompletepage 3 swaps in the third page within the same activity.
        activity.onNewIntent(new Intent().putExtra("RegIncompletepage", 3));
        assertTrue(page(activity) instanceof RegistrationThirdfrag);
    }

    @Test
    public void aMissingLocalArrayIsToldOnce() throws Exception {
        StubServer server = StubServer.start();
        // Dropping array 122 from the server data makes the activity show no_sup_file.
        server.state.data.getAsJsonObject("dynamicArrays").remove("122");
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class, new Intent()).setup().get();
        await(() -> ShadowToast.shownToastCount() > 0);
        // The extra idle after the first toast gives any second toast the chance to appear, which
        // makes the count of 1 meaningful.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.no_sup_file), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void incompleteRegistrationResumesAtItsPage() {
        RegistrationActivity activity = open(new Intent().putExtra("RegIncompletepage", 2).putExtra("RegiFrmIncmp", "SEL1001"));
        Fragment page = page(activity);
        assertTrue(page instanceof RegistrationSecondfrag);
        // Page 2, resumed through RegiFrmIncmp, receives loadPageType 1006 and the id in its
        // arguments.
        assertEquals(1006, page.getArguments().getInt("loadPageType"));
        assertEquals("SEL1001", page.getArguments().getString("RegiFrmIncmp"));
    }

    @Test
    public void sideListsHandTheChoiceToTheCurrentPage() {
        RegistrationActivity activity = open(new Intent());
        DrawerLayout drawer = activity.findViewById(R.id.register_drawer_layout);
        View side = activity.findViewById(R.id.register_right_menu_frame);
        // The list items are set on this static field before LoadRightFragment opens the side
        // list.
        RegSearchSelectList.items = new ArrayList<>(List.of(new ArrayClass(1, "Tamil"), new ArrayClass(2, "Telugu")));
        activity.LoadRightFragment(1);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(side));
        // The lambda implements root(), the only abstract method of ViewGroupFinder, so the side
        // menu becomes the search root.
        ListView list = ((ViewGroupFinder) () -> side).list();
        // Picking position 1 passes Telugu to the current page, and the drawer is closed after
        // another settle.
        list.performItemClick(list.getChildAt(1), 1, 1);
        settle(drawer);
        assertEquals("Telugu", ((TextView) page(activity).getView()).getText().toString());
        assertFalse(drawer.isDrawerOpen(side));

        activity.LoadRegPage(2, new Bundle());
        // Engineer starts checked; checking Teacher and pressing the first button gives "Engineer,
        // Teacher", joined in list order.
        RegMultisearchSelectList.items = new ArrayList<>(List.of(new ChkBoxArrayClass(1, "Doctor", false),
                new ChkBoxArrayClass(2, "Engineer", true), new ChkBoxArrayClass(3, "Teacher", false)));
        activity.LoadRightFragment(2);
        shadowOf(Looper.getMainLooper()).idle();
        ListView multi = ((ViewGroupFinder) () -> side).list();
        multi.performItemClick(multi.getChildAt(2), 2, 2);
        ((ViewGroupFinder) () -> side).done().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Engineer, Teacher", ((TextView) page(activity).getView()).getText().toString());
    }

    @Test
    public void exitPromptClearsTheFormAndTheIncompleteRegistration() {
        RegistrationActivity activity = open(new Intent());
        activity.LoadRegPage(2, new Bundle());
        // The incomplete marker is set to 1 so that the prompt's reset to 0 can be seen.
        PreferenceStore.putString("REG_SEC_INCOMPLETE", "1");
        androidx.compose.ui.geometry.FirstRegistrationPage.Z = "Anita";
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals("0", PreferenceStore.getString("", "REG_SEC_INCOMPLETE"));
        assertEquals("", androidx.compose.ui.geometry.FirstRegistrationPage.Z);
    }

    @Test
    public void exitOnTheFirstPageLeavesTheApp() throws Exception {
        StubServer server = StubServer.start();
        server.state.data.getAsJsonObject("settings").addProperty("registrationFlag", false);
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        await(() -> splash.get().findViewById(R.id.create_account) != null);
        splash.get().findViewById(R.id.create_account).performClick();
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class,
                shadowOf(splash.get()).getNextStartedActivity()).setup().get();
        // Stopping the splash leaves it below the registration screen.
        splash.pause().stop();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        splash.restart().resume(); // the screen below comes back: the app closes
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void permissionAnswersAreStoredAndRegistrationMovesOn() {
        RegistrationActivity activity = open(new Intent());
        // Request code 126 with READ_SMS denied stores SMSDENIED as 1.
        activity.onRequestPermissionsResult(126, new String[]{Manifest.permission.READ_SMS}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("1", PreferenceStore.getString("", "SMSDENIED"));

        // Code 129, granted, opens AddPhotoAfterRegistration and then ProfileComplete, in that
        // start order, and finishes the activity.
        activity.onRequestPermissionsResult(129, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(AddPhotoAfterRegistration.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ProfileComplete.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void helpersFindKeysAndJoinValuesInListOrder() {
        RegistrationActivity activity = open(new Intent());
        ArrayList<ChkBoxArrayClass> items = new ArrayList<>(List.of(new ChkBoxArrayClass(1, "A", false),
                new ChkBoxArrayClass(2, "B", false), new ChkBoxArrayClass(3, "C", false)));
        // Keys [3, 1] give "A, C": the values follow the list's order, not the order of the keys.
        assertEquals("A, C", activity.FindValuesinArray(items, new ArrayList<>(List.of(3, 1))));
        // Null lists give the empty string.
        assertEquals("", activity.FindValuesinArray(null, null));
        List<ArrayClass> keyed = List.of(new ArrayClass(5, "Five"));
        assertEquals("Five", activity.FindKeyinArray(keyed, 5));
        // A key that is not in the list gives null.
        assertEquals(null, activity.FindKeyinArray(keyed, 6));
    }

    /** The list and the first button (Cancel / Done) of a side list. */
    private interface ViewGroupFinder {
        View root();

        /**
         * Searches depth-first from root() for the first ListView; the root itself counts if it
         * matches.
         */
        default ListView list() {
            return (ListView) find(root(), ListView.class);
        }

        /**
         * Returns the first TextView in depth-first order; Button extends TextView, so a button
         * matches as well.
         */
        default View done() {
            return find(root(), TextView.class);
        }

        /**
         * Returns the view itself when it is of the type, otherwise searches its children in
         * order, and returns null when nothing matches.
         */
        static View find(View view, Class<?> type) {
            if (type.isInstance(view)) return view;
            if (view instanceof android.view.ViewGroup) {
                android.view.ViewGroup group = (android.view.ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View found = find(group.getChildAt(i), type);
                    if (found != null) return found;
                }
            }
            return null;
        }
    }
}
