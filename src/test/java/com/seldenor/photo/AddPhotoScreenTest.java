package com.seldenor.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.seldenor.AppState;
import com.seldenor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import storage.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class AddPhotoScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws ReflectiveOperationException {
        // FileProvider keeps the folders of an earlier test's app in a static cache: start without them
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        AppState.getInstance().memberMatriID = "SEL1001";
        AppState.getInstance().memberStats.values.putAll(Map.of("NOOFPHOTOS", "3", "PHOTOAVAILABLE", "Y"));
    }

    private AddPhotoScreen open(String source) {
        Intent intent = new Intent(app, AddPhotoScreen.class).putExtra("AddPhotoPageSource", "PhotoViewer");
        if (source != null) intent.putExtra("Source", source);
        return Robolectric.buildActivity(AddPhotoScreen.class, intent).setup().get();
    }

    @Test
    public void galleryBranchShowsTheGalleryWhenPhotosMayBeRead() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        AddPhotoScreen screen = open(null);
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.page_container) instanceof GalleryFolder);
        assertEquals(View.GONE, screen.findViewById(R.id.camera_error_page).getVisibility());
    }

    /** Answers the screen's last permission request as the system does when the member denies it. */
    private static void denyRequestedPermissions(Activity screen) {
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    @Test
    public void galleryBranchAsksForAccessWhenDenied() {
        AddPhotoScreen screen = open(null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.camera_error_page).getVisibility());
        Button enable = screen.findViewById(R.id.enable_camera);
        assertEquals(screen.getString(R.string.enable_storage), enable.getText().toString());

        // three denials lead to the settings popup instead of another request
        for (int i = 0; i < 3; i++) {
            enable.performClick();
            denyRequestedPermissions(screen);
        }
        assertEquals(3, PreferenceStore.get(0, "StorageCount"));
        enable.performClick();
        assertEquals(screen.getString(R.string.action_settings), ((TextView) screen.findViewById(R.id.ctatxt)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.notnwtxt).getVisibility());
    }

    /** Takes a photo through the camera branch; the started screen that the photo is handed to. */
    private Intent takePhoto() throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);

        AddPhotoScreen screen = open("Camera");
        ShadowActivity shadow = shadowOf(screen);
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.seldenor.provider", output.getAuthority());

        // the camera writes the photo into the file behind the Uri
        File taken = null;
        for (File f : app.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES).listFiles()) {
            if (f.length() == 0) taken = f;
        }
        try (FileOutputStream out = new FileOutputStream(taken)) {
            out.write(new byte[4096]);
        }
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
        Intent next = shadow.getNextStartedActivity();
        assertEquals(taken.getPath(), next.hasExtra("path") ? next.getStringExtra("path")
                : ((Uri) next.getParcelableArrayListExtra("all_path").get(0)).getPath());
        return next;
    }

    @Test
    public void cameraBranchHandsTheTakenPhotoToTheUploadOrTheFirstToTheCrop() throws IOException {
        Intent upload = takePhoto();
        assertEquals(MultipleImageUploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("PhotoViewer_AddPhotoScreen", upload.getStringExtra("AddPhotoPageSource"));

        AppState.getInstance().memberStats.values.putAll(Map.of("NOOFPHOTOS", "0", "PHOTOAVAILABLE", "N"));
        Intent crop = takePhoto();
        assertEquals(com.seldenor.cropper.Crop.class.getName(), crop.getComponent().getClassName());
    }

    @Test
    public void upMarksThePhotoAsRemindedUnlessOneWasAdded() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        AddPhotoScreen screen = open(null);
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertEquals("R", PreferenceStore.get(null, "Photo_avail"));
        assertTrue(screen.isFinishing());
    }
}
