/*
 * Exercises AddPhotoScreen's gallery and camera branches under Robolectric, after each test clears
 * FileProvider's cache, starts a fresh StubServer and signs in as SEL1001. Permissions are granted
 * through the shadow application, and denials are answered by hand in denyRequestedPermissions.
 * takePhoto registers an activity for the capture action, follows the capture intent to the file
 * behind its output Uri, writes a JPEG there and returns whatever screen AddPhotoScreen starts
 * next; that depends on whether the member has photos on the server. DeviceImages and a registered
 * input stream let one gallery photo be picked, uploaded through the service and counted in the
 * member's photos.
 */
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
import android.widget.GridView;
import android.widget.TextView;

import com.seldenor.AppState;
import com.seldenor.R;
import com.seldenor.WholeAppTest;
import com.seldenor.cropper.Crop;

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
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AddPhotoScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private StubServer server;

    @Before
    public void signIn() throws Exception {
        // FileProvider keeps the folders of an earlier test's app in a static cache: start without them
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it is reached by reflection; emptying it makes the
        // next lookup build its paths for this test's application.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // The server starts before the sign-in, which has to reach it.
        server = StubServer.start();
        WholeAppTest.signIn("SEL1001", "secret1");
    }

    /** A JPEG photo of this size. */
    static byte[] jpeg(int width, int height) throws IOException {
        // Encodes a blank, all-black RGB image of the given size with desktop ImageIO; only the
        // width and height matter to the tests.
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** The device's images as the media store lists them: one photo. */
    public static class DeviceImages extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every query, whatever its Uri or selection, returns a single row with _ID 7, the same id
         * the gallery test appends to build its content Uri.
         */
        @Override public android.database.Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{MediaStore.Images.Media._ID});
            cursor.addRow(new Object[]{7L});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Writes are not supported: nothing is stored, and insert always returns null.
         */
        @Override public Uri insert(Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues values, String where, String[] args) { return 0; }
    }

    private AddPhotoScreen open(String source) {
        // AddPhotoPageSource is always PhotoViewer; Source, when given, selects the branch, and
        // null leaves the screen on the gallery.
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
        // Robolectric records a permission request as an activity started for a result; the reply
        // carries the requested names with PERMISSION_DENIED for each, which reaches the screen's
        // permission callback.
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
            // Each round taps enable and then denies, so StorageCount in PreferenceStore is 3
            // after three rounds.
            enable.performClick();
            denyRequestedPermissions(screen);
        }
        assertEquals(3, PreferenceStore.get(0, "StorageCount"));
        // The fourth tap shows the settings prompt in ctatxt and notnwtxt instead of asking again.
        enable.performClick();
        assertEquals(screen.getString(R.string.action_settings), ((TextView) screen.findViewById(R.id.ctatxt)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.notnwtxt).getVisibility());
    }

    /** Takes a photo through the camera branch; the started screen that the photo is handed to. */
    private Intent takePhoto() throws IOException {
        // The camera permission is granted, and an activity with a DEFAULT-category filter for
        // ACTION_IMAGE_CAPTURE is registered so that the capture intent resolves.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);

        AddPhotoScreen screen = open("Camera");
        ShadowActivity shadow = shadowOf(screen);
        Intent capture;
        do capture = shadow.getNextStartedActivityForResult().intent; // after the earlier starts, which are listed too
        while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.getAction()));
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri has to come from the app's FileProvider authority.
        assertEquals("com.seldenor.provider", output.getAuthority());

        // the camera writes the photo into the file behind the Uri
        File taken = null;
        // The empty file in the app's Pictures folder is the one the screen created for the
        // capture; if several are empty, the last one listed is taken.
        for (File f : app.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES).listFiles()) {
            if (f.length() == 0) taken = f;
        }
        try (FileOutputStream out = new FileOutputStream(taken)) {
            out.write(jpeg(400, 300));
        }
        // RESULT_OK with no data, as a camera that writes to EXTRA_OUTPUT returns it; the screen
        // must finish and start the next screen.
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
        Intent next = shadow.getNextStartedActivity();
        // The next screen receives the file either as a path extra or as the first Uri in
        // all_path, and either one has to name the written file.
        assertEquals(taken.getPath(), next.hasExtra("path") ? next.getStringExtra("path")
                : ((Uri) next.getParcelableArrayListExtra("all_path").get(0)).getPath());
        return next;
    }

    @Test
    public void cameraBranchHandsTheTakenPhotoToTheUploadOrTheFirstToTheCrop() throws Exception {
        // SEL1001 has photos on the server, so the photo goes straight to
        // MultipleImageUploadActivity, and the source extra gains the suffix _AddPhotoScreen.
        Intent upload = takePhoto();
        assertEquals(MultipleImageUploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("PhotoViewer_AddPhotoScreen", upload.getStringExtra("AddPhotoPageSource"));

        // a member without photos crops the photo to its centred square, which goes to the upload
        server.state.list("photos").asList().removeIf(p -> p.getAsJsonObject().get("matriId").getAsString().equals("SEL1001"));
        // After the member's photos are deleted on the server, signing in again refreshes the
        // member's state, so the next photo goes to Crop.
        WholeAppTest.signIn("SEL1001", "secret1");
        Intent toCrop = takePhoto();
        assertEquals(Crop.class.getName(), toCrop.getComponent().getClassName());
        Crop crop = Robolectric.buildActivity(Crop.class, toCrop).setup().get();
        // crop_done on the 400x300 photo yields the centred square of the shorter side, 300x300,
        // which is handed on in all_path.
        crop.findViewById(R.id.crop_done).performClick();
        Uri square = (Uri) shadowOf(crop).getNextStartedActivity().getParcelableArrayListExtra("all_path").get(0);
        android.graphics.Bitmap cropped = android.graphics.BitmapFactory.decodeFile(square.getPath());
        assertEquals(300, cropped.getWidth());
        assertEquals(300, cropped.getHeight());
    }

    @Test
    public void aPickedGalleryPhotoIsUploadedAndShownInTheOwnPhotos() throws Exception {
        // DeviceImages is registered under the media authority, and the resolver serves the JPEG
        // bytes for content id 7.
        Robolectric.setupContentProvider(DeviceImages.class, "media");
        Uri image = android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7);
        byte[] photo = jpeg(300, 400);
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(image, () -> new java.io.ByteArrayInputStream(photo));
        PhotoViewer own = Robolectric.buildActivity(PhotoViewer.class, new Intent(app, PhotoViewer.class)
                .putExtra("page_type", 1079).putExtra("MatriId", "SEL1001").putExtra("SEARCH_ENLARGE_VIEW", true)).setup().get();
        TextView indicator = own.findViewById(R.id.indicator1);
        // The own-photos viewer, page_type 1079, starts at 1 of 3; after the upload its indicator
        // must read 1 of 4.
        PhotoViewerTest.waitFor(() -> "1 of 3".contentEquals(indicator.getText()));

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        AddPhotoScreen screen = open(null);
        GridView grid = screen.findViewById(R.id.gallery_grid);
        // Selecting grid item 0 and tapping gallery_done passes the content Uri itself, not a
        // copied file, in all_path.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        screen.findViewById(R.id.gallery_done).performClick();
        Intent toUpload = shadowOf(screen).getNextStartedActivity();
        assertEquals(image, toUpload.getParcelableArrayListExtra("all_path").get(0));

        MultipleImageUploadActivity upload = Robolectric.buildActivity(MultipleImageUploadActivity.class, toUpload).setup().get();
        upload.findViewById(R.id.upload_start).performClick();
        // The upload service that was started is built and run by hand; its startCommand does the
        // upload.
        Robolectric.buildService(ImageUploadService.class, shadowOf(upload).getNextStartedService()).create().startCommand(0, 1);
        PhotoViewerTest.waitFor(() -> "1 of 4".contentEquals(indicator.getText()));
        // The upload also raises NOOFPHOTOS in the member stats held by AppState.
        assertEquals("4", AppState.getInstance().getMemberStats().get("NOOFPHOTOS"));
    }

    @Test
    public void theGalleryShowsOnceAccessIsAllowed() {
        AddPhotoScreen screen = open(null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.camera_error_page).getVisibility());
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES); // allowed in the system's settings
        // Tapping gallery_page checks the permission again; idling the main looper lets the switch
        // to the gallery run.
        screen.findViewById(R.id.gallery_page).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.camera_error_page).getVisibility());
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.page_container) instanceof GalleryFolder);
    }

    @Test
    public void upMarksThePhotoAsRemindedUnlessOneWasAdded() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        AddPhotoScreen screen = open(null);
        // Going up with no photo added stores R in Photo_avail and finishes the screen.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertEquals("R", PreferenceStore.get(null, "Photo_avail"));
        assertTrue(screen.isFinishing());
    }
}
