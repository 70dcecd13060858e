/*
 * Robolectric checks of SelfieActivity on both camera APIs. The activity asks for CAMERA before
 * opening any source. With camera2 it opens the front camera on its own background looper and
 * closes the device, session and thread on stop. With the old Camera API it previews on the
 * texture view and enables the capture button when no face detection is offered, or once a face is
 * reported. It then finishes with the saved photo's path as its result. Cameras are described
 * through Robolectric shadows built by camera1 and camera2.
 */
package co.quarofen.livenesscheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.util.Size;
import android.widget.Button;
import co.quarofen.livenesscheck.camera.AutoFitTextureView;
import co.quarofen.livenesscheck.camera.Camera2Source;
import co.quarofen.livenesscheck.camera.CameraSource;
import com.seldenor.R;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

@RunWith(RobolectricTestRunner.class)
public class SelfieActivityTest {

    @Before
    public void allowTheCamera() {
        // Most tests need the permission; the first test revokes it itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void theCameraIsAskedForBeforeASourceOpens() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, camera1(Camera.CameraInfo.CAMERA_FACING_FRONT));
        SelfieActivity activity = Robolectric.buildActivity(SelfieActivity.class).setup().get();
        // Without the permission no source is created, and CAMERA is requested instead.
        assertNull(activity.getCameraSource());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Grant result 0 is PackageManager.PERMISSION_GRANTED; the activity then creates the
        // source and opens the camera.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        assertNotNull(activity.getCameraSource().getCamera());
    }

    /**
     * A camera2 description with the given facing, sensor orientation 270, and output sizes
     * 1440x1080 and 640x480 (both 4:3) plus 1280x720 (16:9).
     */
    private static CameraCharacteristics camera2(int facing) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 270);
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(new Size(1440, 1080)).addOutputSize(new Size(640, 480))
                .addOutputSize(new Size(1280, 720)).build());
        return characteristics;
    }

    /**
     * An old-API CameraInfo with the given facing and a 270 degree mounting.
     */
    private static Camera.CameraInfo camera1(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = 270;
        return info;
    }

    @Test
    public void camera2SourcePreviewsTheFrontCameraAndStopsWithoutBlocking() throws Exception {
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // Back camera "0" and front camera "1", so the front one is not simply the first listed.
        shadowOf(manager).addCamera("0", camera2(CameraCharacteristics.LENS_FACING_BACK));
        shadowOf(manager).addCamera("1", camera2(CameraCharacteristics.LENS_FACING_FRONT));
        ActivityController<SelfieActivity> controller = Robolectric.buildActivity(SelfieActivity.class).create();
        SelfieActivity activity = controller.get();
        AutoFitTextureView textureView = activity.findViewById(R.id.texture_view);
        // The texture view gets a SurfaceTexture after create and before start, so it is already
        // available when the activity resumes.
        textureView.setSurfaceTexture(new SurfaceTexture(0));
        controller.start().resume().visible();

        Camera2Source source = activity.getCamera2Source();
        Looper cameraLooper = source.backgroundThread.getLooper();
        // Camera callbacks run on the source's background looper, not the main one. It is idled up
        // to 20 times until a capture session exists, and the asserts below fail if none does.
        for (int i = 0; i < 20 && source.getCaptureSession() == null; i++) {
            shadowOf(cameraLooper).idle();
        }
        assertEquals("1", source.cameraId);
        // Of the three offered sizes, the preview takes 1440x1080 and the image reader 640x480.
        assertEquals(new Size(1440, 1080), source.previewSize);
        assertEquals(640, source.getImageReader().getWidth());
        assertNotNull(source.getCameraDevice());
        assertNotNull(source.getCaptureSession());

        // Pausing and stopping close the camera device and the session, clearing both references.
        controller.pause().stop();
        assertNull(source.getCameraDevice());
        assertNull(source.getCaptureSession());
        // The background thread must end within two seconds of the stop.
        source.backgroundThread.join(2000);
        assertFalse(source.backgroundThread.isAlive());
    }

    @Test
    public void oldApiSourceTakesAPictureToAFileAndReportsItsPath() {
        ShadowCamera.addCameraInfo(0, camera1(Camera.CameraInfo.CAMERA_FACING_BACK));
        // Old-API cameras: back at index 0 and front at index 1; the source is expected to open
        // index 1.
        ShadowCamera.addCameraInfo(1, camera1(Camera.CameraInfo.CAMERA_FACING_FRONT));
        SelfieActivity activity = Robolectric.buildActivity(SelfieActivity.class).setup().get();
        CameraSource source = activity.getCameraSource();
        assertEquals(1, source.getCameraId());
        Button capture = activity.findViewById(R.id.capture_button);
        // Disabled until the preview has started.
        assertFalse(capture.isEnabled());

        AutoFitTextureView textureView = activity.findViewById(R.id.texture_view);
        SurfaceTexture surface = new SurfaceTexture(0);
        textureView.setSurfaceTexture(surface);
        // Calls the listener by hand with a portrait 480x640 surface, then runs the main looper's
        // pending work.
        textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 480, 640);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowCamera camera = shadowOf(source.getCamera());
        assertTrue(camera.isPreviewing());
        // A front camera mounted at 270 degrees, with the display unrotated, is shown at (360 -
        // 270) % 360 = 90.
        assertEquals(90, camera.getDisplayOrientation());
        // 4 x height = 3 x width means a 4:3 preview; for 640x480 that is 1920 = 1920.
        assertEquals(4 * source.previewSize.height, 3 * source.previewSize.width);
        // this camera detects no faces, so the picture may be taken at once
        assertTrue(capture.isEnabled());

        // Taking the picture writes a non-empty file, returns its path in EXTRA_PHOTO_PATH and
        // finishes the activity.
        capture.performClick();
        String path = shadowOf(activity).getResultIntent().getStringExtra(SelfieActivity.EXTRA_PHOTO_PATH);
        assertTrue(new File(path).length() > 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraThatDetectsFacesAllowsThePictureOnlyOnceAFaceIsSeen() {
        ShadowCamera.addCameraInfo(0, camera1(Camera.CameraInfo.CAMERA_FACING_FRONT));
        SelfieActivity activity = Robolectric.buildActivity(SelfieActivity.class).setup().get();
        CameraSource source = activity.getCameraSource();
        // Camera.Parameters reads this key for getMaxNumDetectedFaces, so the camera now reports
        // hardware face detection for up to three faces.
        source.getParameters().set("max-num-detected-faces-hw", "3");
        AutoFitTextureView textureView = activity.findViewById(R.id.texture_view);
        SurfaceTexture surface = new SurfaceTexture(0);
        textureView.setSurfaceTexture(surface);
        textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 480, 640);
        shadowOf(Looper.getMainLooper()).idle();
        Button capture = activity.findViewById(R.id.capture_button);
        // With face detection available, the button stays disabled even after the preview starts.
        assertFalse(capture.isEnabled());

        // One face arrives through the source's listener; the button is enabled only after the
        // main looper runs, so the change goes through the main thread.
        source.getFaceDetectionListener().onFaceDetection(new Camera.Face[]{new Camera.Face()}, source.getCamera());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(capture.isEnabled());
    }
}
