/*
 * Robolectric tests of ImageCaptureHelper. They cover the ten-image cap, a queued upload that
 * reaches the stub server through WorkManager and reports its file path, the camera flow that asks
 * for permission before capturing into a FileProvider uri, and the photo source sheet opening the
 * content picker.
 */
package Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import com.seldenor.R;
import com.seldenor.util.UploadType;
import java.util.ArrayList;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageCaptureHelperTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets its own freshly set-up
     * activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Before
    public void freshFileProvider() throws ReflectiveOperationException {
        // Runs before every test; the camera test below checks the authority of the uri the
        // provider hands out.
        com.seldenor.trustbadge.TrustBadgeTabsTest.forgetFileProviderRoots();
    }

    @Test
    public void moreThanTenImagesAreNotUploaded() {
        ArrayList<String> uris = new ArrayList<>();
        // Eleven uris, one past the limit named in the expected toast.
        for (int i = 0; i < 11; i++) uris.add("file:///sdcard/p" + i + ".jpg");
        ImageCaptureHelper.uploadPhotos(new ImageUploadParams(activity, uris, new JSONObject(), paths -> { }, UploadType.ADD_TRUST_IMAGE));
        assertEquals(activity.getString(R.string.can_upload_10_photo), ShadowToast.getTextOfLatestToast());
        // The dialog is not showing, so the rejection happens before any upload progress is shown.
        assertFalse(ImageCaptureHelper.alertDialog.isShowing());
    }

    @Test
    public void imagesWithTheirOwnUploadParametersAreAddedAsPhotos() throws Exception {
        stubs.server.StubServer server = stubs.server.StubServer.start();
        // Needed before uploadPhotos so that the queued worker can run inside the test.
        com.seldenor.trustbadge.TrustBadgeTabsTest.initWorkManager();
        java.io.File photo = new java.io.File(activity.getCacheDir(), "own.jpg");
        // 2048 zero bytes make a non-empty file. The viewer tests show a zero-byte file being
        // refused.
        java.nio.file.Files.write(photo.toPath(), new byte[2048]);
        // Counted first, so the later check is relative to whatever photos the stub server starts
        // with.
        int photos = server.state.list("photos").size();
        java.util.List<java.util.List<String>> reported = new ArrayList<>();

        // reported::add collects every list the callback receives, which lets the wait below end
        // on the first report.
        ImageCaptureHelper.uploadPhotos(new ImageUploadParams(activity, java.util.List.of(Uri.fromFile(photo).toString()),
                new JSONObject().put("ID", "SEL1001"), reported::add, UploadType.ADD_TRUST_IMAGE));

        com.seldenor.trustbadge.TrustBadgeTabsTest.idleUntil(() -> !reported.isEmpty());
        assertEquals(java.util.List.of(photo.getAbsolutePath()), reported.get(0));
        assertEquals(photos + 1, server.state.list("photos").size());
    }

    @Test
    public void cameraAsksForThePermissionThenCapturesIntoTheFileProvider() {
        // Without the CAMERA grant, the first call only requests the permission, with request code
        // 101.
        ImageCaptureHelper.openCameraWithPermission(activity, activity);
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Drains whatever the first call left queued, so the next read sees only the capture
        // intent.
        shadowOf(activity).getNextStartedActivityForResult();

        // Registers a fake camera activity that answers IMAGE_CAPTURE in the default category, so
        // the capture intent resolves to a handler.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ImageCaptureHelper.openCameraWithPermission(activity, activity);

        org.robolectric.shadows.ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9999, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.seldenor.provider", output.getAuthority());
        // The helper keeps the same uri it put in EXTRA_OUTPUT, so the result handler can later
        // find the captured file.
        assertEquals(output, ImageCaptureHelper.pendingCaptureUri);
    }

    @Test
    public void photoSourceSheetOpensTheCameraOrTheImages() {
        ImageCaptureHelper.showPhotoSourceSheet(activity.getSupportFragmentManager());
        // Idling commits the sheet's fragment transaction before the fragment list is read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(sheet instanceof PhotoSourceBottomSheet);
        ((ViewGroup) sheet.getView()).getChildAt(1).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(999, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
    }
}
