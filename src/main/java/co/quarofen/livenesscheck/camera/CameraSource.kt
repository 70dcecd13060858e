/*
 * Runs a front or back legacy Camera preview inside a lifecycle owner, for face detection and
 * photo capture. On ON_START it re-adds the texture view and overlay to the root layout, opens the
 * first camera with the wanted facing and reads its parameters. configureCamera then uses those
 * parameters to pick the preview size and display rotation, start face detection when supported
 * and size the overlay and view. takePicture saves the texture view's current frame as a JPEG
 * rather than taking a camera capture. On ON_STOP the camera is released and cleared, so
 * configureCamera needs a successful start before it.
 */
package co.quarofen.livenesscheck.camera

import listeners.CameraFaceDetectionListener
import listeners.CameraSurfaceListener
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.hardware.Camera
import android.view.Surface
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import co.quarofen.livenesscheck.OrientationHelper
import java.io.FileOutputStream
import java.util.Collections

class CameraSource(
        val context: Context,
        val lifecycleOwner: LifecycleOwner,
        val textureView: AutoFitTextureView,
        val graphicOverlay: GraphicOverlay,
        rootLayout: ConstraintLayout,
        val faceBoundListener: FaceBoundListener,
        val errorListener: CameraErrorListener
) : LifecycleObserver {

    val rootLayout: ViewGroup = rootLayout

    /**
     * Fixed at false, so start only ever looks for a front-facing camera.
     */
    val backFacing = false

    /**
     * Set only by configureCamera; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var previewSize: Camera.Size

    var camera: Camera? = null
    var cameraId: Int = 0
    /**
     * Read from the opened camera in start, changed by configureCamera and only applied when
     * written back to the camera at its end.
     */
    var parameters: Camera.Parameters? = null
    val photoFileHelper: OrientationHelper = OrientationHelper(context)

    var displayOrientation: Int = 0

    val surfaceListener = CameraSurfaceListener(this)
    val faceDetectionListener = CameraFaceDetectionListener(this)

    init {
        // Registering here makes start and stop run on the owner's ON_START and ON_STOP events.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @Suppress("DEPRECATION")
    @SuppressLint("MissingPermission")
    fun configureCamera() {
        val wm = context
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val sizes = parameters?.supportedPreviewSizes

        // Throws if start opened no camera, since parameters and therefore sizes are then null.
        previewSize = CameraSource.chooseOptimalSize(
            sizes!!, 4, 3
        )

        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)

        val screenRotation = wm.defaultDisplay.rotation

        /*
        portrait:
        0:   0
        1: + 90
        2: +180
        3: +270
        ============================================
        landscape:
        0:   0
        1: + 90
        2: +180
        3: +270
         */

        var deg = 0
        // Any other rotation value leaves deg at 0.
        when (screenRotation) {
            Surface.ROTATION_0 -> deg = 0
            Surface.ROTATION_90 -> deg = 90
            Surface.ROTATION_180 -> deg = 180
            Surface.ROTATION_270 -> deg = 270
        }


        var result: Int
        // Front example: sensor orientation 270 and deg 90 give (270+90)%360 = 0, then (360-0)%360
        // = 0. Back example: orientation 90 and deg 0 give 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + deg) % 360
            result = (360 - result) % 360  // compensate the mirror
        } else {
            result = (info.orientation - deg + 360) % 360
        }

        displayOrientation = result

        camera?.setDisplayOrientation(displayOrientation)

        parameters?.setPreviewSize(
            previewSize.width,
            previewSize.height
        )

        // Null parameters also land in the else branch, reporting detection as unavailable.
        val maxFaces = parameters?.maxNumDetectedFaces
        if (maxFaces != null && maxFaces > 0) {
            camera?.setFaceDetectionListener(faceDetectionListener)
            camera?.startFaceDetection()
        } else {
            faceBoundListener.onFaceDetectionUnavailable()
        }

        // Width and height are swapped, so a 1280x960 preview gives the overlay and view a 960 by
        // 1280 shape.
        graphicOverlay.setPreviewWidth(previewSize.height)
        graphicOverlay.setPreviewHeight(previewSize.width)


        textureView.setAspectRatio(previewSize.height, previewSize.width)


        if (parameters?.supportedFocusModes
                    ?.contains(Camera.Parameters.FOCUS_MODE_AUTO) == true) {
            parameters?.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO)
        }

        // None of the preview size or focus changes reach the camera before this assignment.
        camera?.parameters = parameters
    }

    fun takePicture(callback: PictureCallback) {

        try {
            val photoFile = photoFileHelper.createPhotoFile()

            val out = FileOutputStream(photoFile)
            // Throws when the texture has no frame yet; the catch then reports onPictureFailed.
            val bitmap = textureView.bitmap!!
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            out.flush()
            out.close()
            // The bitmap is recycled only after compression has written it to the file.
            bitmap.recycle()

            callback.onPictureSaved(photoFile.absolutePath)
        } catch (e: Exception) {
            e.message

            callback.onPictureFailed()
            e.printStackTrace()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @Suppress("DEPRECATION")
    fun start() {
        // Removing both views before adding them keeps the overlay above the texture view and
        // avoids adding a child that is already attached on a repeated start.
        rootLayout.removeView(graphicOverlay)
        rootLayout.removeView(textureView)
        rootLayout.addView(textureView)
        rootLayout.addView(graphicOverlay)

        // Only assigned to the field once opening has fully succeeded
        var openedCamera: Camera? = null
        try {
            val info = Camera.CameraInfo()
            val cameraCount = Camera.getNumberOfCameras()
            // Stops at the first camera with the wanted facing; if none matches, camera stays null
            // and no error is reported.
            for (camIdx in 0 until cameraCount) {
                Camera.getCameraInfo(camIdx, info)
                if (backFacing) {
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        val opened = Camera.open(camIdx)
                        parameters = opened?.parameters
                        cameraId = camIdx


                        // The surface listener is attached only once a matching camera has opened.
                        textureView.surfaceTextureListener = surfaceListener

                        openedCamera = opened
                        break
                    }
                } else {
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        val opened = Camera.open(camIdx)
                        parameters = opened?.parameters
                        cameraId = camIdx


                        textureView.surfaceTextureListener = surfaceListener

                        openedCamera = opened
                        break
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // After this, openedCamera is still null, so the field below is cleared.
            errorListener.onCameraError("Error opening camera")
        }
        camera = openedCamera
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @Suppress("DEPRECATION")
    fun stop() {
        // Face detection and preview are stopped before release; camera is nulled even if one of
        // these throws, so the next start opens a fresh one.
        try {
            camera?.stopFaceDetection()
            camera?.stopPreview()
            camera?.release()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }

        camera = null
    }

    class SizeAreaComparator : Comparator<Camera.Size> {
        /**
         * Areas are computed as Long so large sizes cannot overflow Int before the subtraction;
         * signum maps the difference to -1, 0 or 1.
         */
        override fun compare(lhs: Camera.Size, rhs: Camera.Size): Int {
            return java.lang.Long.signum(
                lhs.width.toLong() * lhs.height - rhs.width.toLong() * rhs.height
            )
        }
    }

    interface CameraErrorListener {
        fun onCameraError(error: String)
    }

    interface PictureCallback {
        fun onPictureSaved(path: String)

        fun onPictureFailed()
    }

    interface FaceBoundListener {
        fun onFaceDetected(bound: Camera.Face, camera: Int)

        fun onFaceDetectionUnavailable()
    }

    companion object {

        @JvmStatic
        fun chooseOptimalSize(
            choices: List<Camera.Size>,
            aWidth: Int,
            aHeight: Int
        ): Camera.Size {
            // Collect the supported resolutions with the requested aspect ratio and a width below 2000
            val bigEnough = ArrayList<Camera.Size>()
            for (option in choices) {
                // Ratios are compared as exact floats, e.g. 1280/960 and 4/3 both give the same
                // float, so 1280x960 is kept.
                if (option.width.toFloat() / option.height == aWidth.toFloat() / aHeight && option.width < 2000) {
                    bigEnough.add(option)
                }
            }

            // Pick the largest of those, assuming we found any
            if (bigEnough.size > 0) {
                // Largest area wins, e.g. 1600x1200 over 640x480.
                return Collections.max(bigEnough, SizeAreaComparator())
            } else {
                // Fallback chain for a 4:3 request with no match: 4:3 goes to the last branch and
                // retries 3:4, 3:4 retries 9:16, and 9:16 returns the first choice, which throws
                // if the list is empty.
                if (aWidth == 3 && aHeight == 4) {
                    return CameraSource.chooseOptimalSize(choices, 9, 16)
                } else if (aWidth == 9 && aHeight == 16) {
                    return choices[0]
                } else {
                    return CameraSource.chooseOptimalSize(choices, 3, 4)
                }
            }
        }
    }
}
