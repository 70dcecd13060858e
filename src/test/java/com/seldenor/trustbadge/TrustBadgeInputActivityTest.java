/*
 * Checks TrustBadgeInputActivity, which collects a document for a trust badge as a typed number or
 * as a file and returns it through its result intent. KEY_USER_INPUT_FROM tells the caller which
 * route was used: text, camera, gallery or files. Document id "1" gets a PAN format check, while
 * other ids accept any non-empty number. File routes are driven by answering the activities it
 * starts with receiveResult, and pick() answers the gallery and PDF pickers the same way.
 */
package com.seldenor.trustbadge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import com.seldenor.R;
import com.seldenor.common.Constants;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrustBadgeInputActivityTest {
    /**
     * The title shown on screen is built from the KEY_DOCUMENT_NAME extra.
     */
    private ActivityController<TrustBadgeInputActivity> open(String docId) {
        Intent intent = new Intent().putExtra(Constants.KEY_DOCUMENT_ID, docId).putExtra(Constants.KEY_DOCUMENT_NAME, "PAN Card");
        return Robolectric.buildActivity(TrustBadgeInputActivity.class, intent).setup();
    }

    @Test
    public void returnsTheTypedPanAndRejectsAMalformedOne() {
        TrustBadgeInputActivity activity = open("1").get();
        assertEquals("Verify with PAN Card", activity.mBinding.tvDocTitle.getText().toString());
        EditText number = activity.findViewById(R.id.etIdNumber);

        // Lowercase letters fail the PAN check, so the activity stays open and only shows a toast.
        number.setText("abcde1234f");
        activity.findViewById(R.id.tvVerify).performClick();
        assertFalse(activity.isFinishing());
        assertEquals("Enter valid PAN number", ShadowToast.getTextOfLatestToast());

        // Surrounding spaces are trimmed, both for the check and in the returned value.
        number.setText(" ABCDE1234F ");
        activity.findViewById(R.id.tvVerify).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(TrustBadgeInputActivity.UPLOAD_FROM_TEXT, result.getIntExtra(Constants.KEY_USER_INPUT_FROM, 0));
        assertEquals("ABCDE1234F", result.getStringExtra(Constants.KEY_USER_INPUT_DATA));
    }

    @Test
    public void otherDocumentsReturnAnyNumberButNotAnEmptyOne() {
        TrustBadgeInputActivity activity = open("2").get();
        // An empty field is refused with a toast before any format check.
        activity.findViewById(R.id.tvVerify).performClick();
        assertEquals("Enter document number", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.etIdNumber)).setText("dl-0420");
        activity.findViewById(R.id.tvVerify).performClick();
        assertEquals("dl-0420", shadowOf(activity).getResultIntent().getStringExtra(Constants.KEY_USER_INPUT_DATA));
    }

    @Test
    public void aPhotoOfTheDocumentIsTakenAfterTheCameraIsAllowed() throws Exception {
        TrustBadgeTabsTest.forgetFileProviderRoots();
        // A camera activity answering ACTION_IMAGE_CAPTURE with the default category is registered
        // so the capture intent has somewhere to resolve.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, capturing);
        TrustBadgeInputActivity activity = open("1").get();
        activity.findViewById(R.id.rlTakePhoto).performClick();
        // The first click only asks for the camera permission, using request code 124.
        assertEquals(124, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Takes and drops whatever was started so far, so the read after the permission result
        // returns the capture intent.
        shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A grant result of 0 is PackageManager.PERMISSION_GRANTED, and the permission is also
        // granted in the shadow first so both agree.
        activity.onRequestPermissionsResult(124, new String[]{Manifest.permission.CAMERA}, new int[]{0});

        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Writes into the EXTRA_OUTPUT uri the activity supplied, the way a camera app would.
        try (OutputStream out = activity.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(new byte[]{1, 2, 3});
        }
        // No data intent is returned, so the activity has to rely on the output location it
        // prepared.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(TrustBadgeInputActivity.UPLOAD_FROM_CAMERA, result.getIntExtra(Constants.KEY_USER_INPUT_FROM, 0));
        // The returned photo path must name the same file the bytes were written to.
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(result.getStringExtra(Constants.KEY_PHOTO_PATH)).toPath()));
    }

    @Test
    public void aPickedImageOrPdfIsHandedBack() {
        // PDFflag set to 1 makes the PDF upload option visible.
        Intent intent = new Intent().putExtra(Constants.KEY_DOCUMENT_ID, "1").putExtra("PDFflag", 1);
        TrustBadgeInputActivity activity = Robolectric.buildActivity(TrustBadgeInputActivity.class, intent).setup().get();
        activity.findViewById(R.id.rlGallery).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TrustBadgeGallery.class.getName(), gallery.getComponent().getClassName());
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putExtra(Constants.KEY_PHOTO_PATH, "/data/pan.jpg").putExtra(Constants.KEY_ALREADY_COPIED, true));
        assertEquals(TrustBadgeInputActivity.UPLOAD_FROM_GALLERY, shadowOf(activity).getResultIntent().getIntExtra(Constants.KEY_USER_INPUT_FROM, 0));
        assertEquals("/data/pan.jpg", shadowOf(activity).getResultIntent().getStringExtra(Constants.KEY_PHOTO_PATH));

        // A new activity is built because the first one finished with its gallery result.
        activity = Robolectric.buildActivity(TrustBadgeInputActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlUploadPdf).getVisibility());
        // The test grants this permission before clicking the PDF option.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        activity.findViewById(R.id.rlUploadPdf).performClick();
        Intent pdf = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PdfActivity.class.getName(), pdf.getComponent().getClassName());
        // PdfActivity answers with a "Filepath" extra, which comes back to the caller as
        // KEY_PHOTO_PATH.
        shadowOf(activity).receiveResult(pdf, Activity.RESULT_OK, new Intent().putExtra("Filepath", "/data/pan.pdf"));
        assertEquals(TrustBadgeInputActivity.UPLOAD_FROM_FILES, shadowOf(activity).getResultIntent().getIntExtra(Constants.KEY_USER_INPUT_FROM, 0));
        assertEquals("/data/pan.pdf", shadowOf(activity).getResultIntent().getStringExtra(Constants.KEY_PHOTO_PATH));
    }

    /** Starts the picker as TrustBadgeInputActivity does and answers the system's picker with the file; the picker's result. */
    private static Intent pick(Class<? extends Activity> picker, String type, android.net.Uri file) {
        Activity activity = Robolectric.buildActivity(picker, new Intent().putExtra(Constants.KEY_DOCUMENT_ID, "1")).setup().get();
        // Each picker starts an ACTION_GET_CONTENT request as soon as it is created, filtered by
        // the expected MIME type.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals(type, request.getType());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(file));
        // After one answer the picker finishes with RESULT_OK.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void thePickersReturnTheChosenImageOrPdf() {
        android.net.Uri file = android.net.Uri.parse("content://com.example.files/document/4");
        // The gallery picker returns the chosen uri as a string in KEY_PHOTO_PATH.
        assertEquals(file.toString(), pick(TrustBadgeGallery.class, "image/*", file).getStringExtra(Constants.KEY_PHOTO_PATH));
        // PdfActivity returns the chosen uri as the result intent's data instead.
        assertEquals(file, pick(PdfActivity.class, "application/pdf", file).getData());
    }
}
