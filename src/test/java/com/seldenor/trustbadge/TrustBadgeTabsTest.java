/*
 * Drives the trust badge tabs screen under Robolectric against a StubServer holding member
 * SEL1001. It checks which view each badge page shows for its server status. It also checks that a
 * salary slip or education certificate, taken with the camera or picked from files, is uploaded
 * and that the tabs reopen afterwards. Each test opens the activity through openTabs, which waits
 * for the page content to load. Upload tests run TrustImageUploadService by hand when a service
 * start is queued, and assertReopensPending polls for the relaunch intent, checks the server's new
 * status and last request, and stores that intent in reopened.
 */
package com.seldenor.trustbadge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonObject;
import com.seldenor.AppState;
import com.seldenor.R;
import com.seldenor.common.Constants;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TrustBadgeTabsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started afresh before each test; status and assertReopensPending read its member state and
     * its list of received requests.
     */
    private StubServer server;

    /** FileProvider keeps each authority's roots in a static cache, but every Robolectric test has other directories. */
    public static void forgetFileProviderRoots() throws ReflectiveOperationException {
        // The field is static, so get(null) returns the shared map; clearing it makes the next
        // FileProvider lookup resolve roots against this test's directories.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Before
    public void signIn() throws Exception {
        // This has to run before any activity in the test touches FileProvider, so it comes first.
        forgetFileProviderRoots();
        // The stub server starts before signing in as SEL1001, the member that every status and
        // upload check below reads back.
        server = StubServer.start();
        com.seldenor.WholeAppTest.signIn("SEL1001", "secret1");
    }

    /**
     * Polls up to 200 rounds, each draining the main looper and then sleeping 25 ms of real time
     * so background threads can progress. That allows roughly 5 s before the final check fails
     * with "timed out". The condition is tested before each round, so one that is already true
     * returns at once.
     */
    public static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // An interrupt becomes an assertion failure, which ends the test instead of being
                // swallowed.
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private TrustBadgeTabsActivity openTabs(Intent intent) {
        // setup() takes the activity through create, start and resume.
        TrustBadgeTabsActivity activity = Robolectric.buildActivity(TrustBadgeTabsActivity.class, intent).setup().get();
        // The badge parser and the page's content view arrive later than setup, so the method
        // waits for both before returning.
        idleUntil(() -> activity.mBadgeParser != null && activity.findViewById(R.id.tvBadgeContent) != null);
        return activity;
    }

    /**
     * Reads a badge's status from the server state; a member with no trustBadges object counts as
     * "0".
     */
    private String status(String badge) {
        JsonObject member = server.state.member("SEL1001");
        return member.has("trustBadges") ? member.getAsJsonObject("trustBadges").get(badge).getAsString() : "0";
    }

    @Test
    public void tabsShowEachBadgeByItsStatus() {
        // An empty trustBadges object with only education set to "1", so the salary page keeps its
        // upload controls while the education page shows as verified.
        server.state.member("SEL1001").add("trustBadges", new JsonObject());
        server.state.member("SEL1001").getAsJsonObject("trustBadges").addProperty("education", "1");
        TrustBadgeTabsActivity activity = openTabs(new Intent(app, TrustBadgeTabsActivity.class));
        // The salary page is the first and only fragment until another tab is opened.
        SalaryBadgeFragment salary = (SalaryBadgeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(View.VISIBLE, salary.mBinding.cnslSalary.getVisibility());
        assertEquals(View.GONE, salary.mBinding.pendingView.getRoot().getVisibility());
        assertTrue(salary.mBinding.tvBadgeContent.getText().toString().contains("salary slip"));
        assertEquals("Take a photo", salary.mBinding.tvTakePic.getText().toString());

        // Moving to the education tab adds its fragment second, hence the wait for two fragments
        // and the index 1.
        activity.moveTab(TrustBadgeTabsAdapter.EDUCATION);
        idleUntil(() -> activity.getSupportFragmentManager().getFragments().size() == 2);
        EducationBadgeFragment education = (EducationBadgeFragment) activity.getSupportFragmentManager().getFragments().get(1);
        assertEquals(View.VISIBLE, education.mBinding.verifiedView.getRoot().getVisibility());
        assertEquals(View.GONE, education.mBinding.cnslEducation.getVisibility());
        assertEquals("Your education is verified", education.mBinding.verifiedView.tvVerifiedContent.getText().toString());

        // The next-badges list offers the one remaining badge; clicking its single row must move
        // the pager back to item 0, the salary page.
        RecyclerView next = education.mBinding.cnslNextBadges.rvNextSet;
        assertEquals(View.VISIBLE, education.mBinding.cnslNextBadges.getRoot().getVisibility());
        idleUntil(() -> next.getChildCount() == 1);
        assertEquals("Salary slip", ((TextView) next.getChildAt(0)).getText().toString());
        next.getChildAt(0).performClick();
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.trust_badge_pager)).getCurrentItem());
    }

    /** WorkManager is not started by a library manifest here: the test does it (once per JVM; it stays initialised). */
    public static void initWorkManager() {
        // Uses the default configuration; a second call in the same JVM throws
        // IllegalStateException, which is swallowed so any test may call this.
        try {
            androidx.work.WorkManager.initialize(RuntimeEnvironment.getApplication(), new androidx.work.Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialised) {
        }
    }

    /**
     * Index 0 is the salary page in every screen these tests open.
     */
    private SalaryBadgeFragment salaryPage(TrustBadgeTabsActivity activity) {
        return (SalaryBadgeFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** After an upload the page opens the badge tabs again on its badge, which the stand-in now has pending. */
    private void assertReopensPending(TrustBadgeTabsActivity activity) {
        // The overload sets reopened only after its checks pass, so it must be called before
        // reopened is used on the next line.
        assertReopensPending(activity, "salaryslip");
        // Opens the relaunch intent as a new activity; the salary page must now show the pending
        // view in place of the upload controls.
        SalaryBadgeFragment page = salaryPage(openTabs(reopened));
        assertEquals(View.VISIBLE, page.mBinding.pendingView.getRoot().getVisibility());
        assertEquals(View.GONE, page.mBinding.cnslSalary.getVisibility());
        assertEquals("Your salary slip is being verified", page.mBinding.pendingView.tvPendingContent.getText().toString());
    }

    /**
     * Relaunch intent captured by the latest successful assertReopensPending; it is null until one
     * has run.
     */
    private Intent reopened;

    /**
     * Waits for the page to start TrustBadgeTabsActivity again, then checks the relaunch extras
     * and that the old screen is finishing. It also checks that the server holds status "4" for
     * the badge, and that the last received request has the badge as DOCNAME, SEL1001 as ID and a
     * file of exactly the four bytes the tests write.
     */
    private void assertReopensPending(TrustBadgeTabsActivity activity, String badge) {
        // A single-element array lets the lambda keep the intent it finds across polls.
        Intent[] started = new Intent[1];
        idleUntil(() -> {
            // getNextStartedActivity removes the intent it returns, so started activities other
            // than the tabs screen are consumed and skipped on each poll.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(TrustBadgeTabsActivity.class.getName())) started[0] = next;
            return started[0] != null;
        });
        Intent refresh = started[0];
        assertEquals(Constants.TRUST_BADGE_UPLOADED, refresh.getStringExtra(Constants.KEY_TRUST_BADGE_PAGE_FROM));
        assertEquals(badge, refresh.getStringExtra(Constants.KEY_TRUST_BADGE_SELECTED_TAB));
        assertTrue(activity.isFinishing());
        assertEquals("4", status(badge));
        // The upload has to be the most recent request, since only the last entry is inspected.
        StubServer.Request upload = server.received.get(server.received.size() - 1);
        assertEquals(badge, upload.param("DOCNAME"));
        assertEquals("SEL1001", upload.param("ID"));
        assertEquals(4, upload.files.values().iterator().next().length);
        reopened = refresh;
    }

    private void registerCamera() {
        // Adds a component that answers ACTION_IMAGE_CAPTURE in the default category, so the
        // capture intent resolves to an activity through the package manager shadow.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capturing);
    }

    @Test
    public void aRefusedUploadReopensTheBadgeUnchanged() {
        registerCamera();
        // With the camera registered and permission already granted, the tap starts the capture
        // straight away; the test returns RESULT_OK without writing anything to the capture
        // output.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        TrustBadgeTabsActivity activity = openTabs(new Intent(app, TrustBadgeTabsActivity.class));
        salaryPage(activity).mBinding.tvTakePic.performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        // The queued upload service is created and given one start command on the test thread.
        Robolectric.buildService(TrustImageUploadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        // The screen still finishes, but the salary slip status on the server and the stored
        // SalaryBadgeVerified value both stay "0".
        idleUntil(() -> activity.isFinishing());
        assertEquals("0", status("salaryslip"));
        assertEquals("0", storage.PreferenceStore.getString("", "SalaryBadgeVerified"));
    }

    @Test
    public void salarySlipTakenByTheCameraIsUploaded() throws Exception {
        registerCamera();
        TrustBadgeTabsActivity activity = openTabs(new Intent(app, TrustBadgeTabsActivity.class));

        salaryPage(activity).mBinding.tvTakePic.performClick();
        // Without CAMERA granted, the tap asks for the permission with request code 124 instead of
        // capturing.
        assertEquals(124, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Drops whatever the first tap started for a result, so the next read returns the capture
        // launched after the grant.
        shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        // The permission result is delivered by hand with the same code 124 and grant result 0,
        // which is PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(124, new String[]{android.Manifest.permission.CAMERA}, new int[]{0});

        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The four bytes go through the content resolver to the output Uri carried by the capture
        // intent, as a camera app would write them; assertReopensPending later checks for that
        // length.
        try (OutputStream out = app.getContentResolver().openOutputStream((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        // The progress view is visible as soon as the result arrives, before the service has run.
        assertEquals(View.VISIBLE, salaryPage(activity).mBinding.cnslProgressView.getRoot().getVisibility());

        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(TrustImageUploadService.class, service).create().startCommand(0, 1);
        assertReopensPending(activity);
        assertEquals("1", storage.PreferenceStore.getString("", "SalaryBadgeVerified"));
    }

    @Test
    public void salarySlipChosenInThePickerIsUploaded() throws Exception {
        initWorkManager();
        TrustBadgeTabsActivity activity = openTabs(new Intent(app, TrustBadgeTabsActivity.class));
        salaryPage(activity).mBinding.tvGallery.performClick();
        // The gallery tap records the document name in the shared AppState before the picker
        // returns.
        assertEquals("salaryslip", AppState.getInstance().docName);

        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker result points at a file Uri in the cache directory holding four bytes.
        File slip = new File(app.getCacheDir(), "slip.jpg");
        Files.write(slip.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(slip)));
        // No service is run by hand in this test; the upload is awaited only through the relaunch
        // polling.
        assertReopensPending(activity);
    }

    @Test
    public void educationCertificateChosenInThePickerIsUploaded() throws Exception {
        initWorkManager();
        TrustBadgeTabsActivity activity = openTabs(new Intent(app, TrustBadgeTabsActivity.class));
        activity.moveTab(TrustBadgeTabsAdapter.EDUCATION);
        idleUntil(() -> activity.getSupportFragmentManager().getFragments().size() == 2);
        EducationBadgeFragment page = (EducationBadgeFragment) activity.getSupportFragmentManager().getFragments().get(1);
        page.mBinding.tvGallery.performClick();

        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File certificate = new File(app.getCacheDir(), "degree.jpg");
        Files.write(certificate.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(certificate)));
        // Waits for the upload service to be queued before checking the progress view and running
        // the service by hand.
        idleUntil(() -> shadowOf(app).peekNextStartedService() != null);
        assertEquals(View.VISIBLE, page.mBinding.cnslProgressView.getRoot().getVisibility());
        Robolectric.buildService(TrustImageUploadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Checked against the education badge name rather than the salary slip.
        assertReopensPending(activity, "education");
        assertEquals("1", storage.PreferenceStore.getString("", "EducationBadgeVerified"));
    }
}
