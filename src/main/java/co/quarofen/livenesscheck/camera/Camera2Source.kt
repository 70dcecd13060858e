/*
 * Runs a Camera2 preview as a lifecycle observer: construction registers it with the owner's
 * lifecycle, and ON_START starts two handler threads. If the texture view is ready, ON_START then
 * configures outputs and opens the camera; otherwise it hands setup to the texture listener.
 * setUpCameraOutputs picks a lens by facing and records its id, sensor orientation, a large 4:3
 * preview size and, when an image listener is given, a small YUV ImageReader delivering frames on
 * the frame thread. ON_STOP closes session and device under a one-permit semaphore shared with
 * openCamera, then shuts down both threads, and errors surface through SelfieActivity.showError.
 */
package co.quarofen.livenesscheck.camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.StreamConfigurationMap
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.util.SparseIntArray
import android.view.Surface
import android.view.TextureView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import callbacks.DeviceStateCallback
import callbacks.ImageAvailableListener
import callbacks.TextureListener
import co.quarofen.livenesscheck.OrientationHelper
import co.quarofen.livenesscheck.SelfieActivity
import java.util.Collections
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

/**
 * The error paths cast onCameraErrorListener to SelfieActivity, so the listener passed here must
 * be that activity or the first reported error throws ClassCastException.
 */
class Camera2Source (
        context: Context,
        val lifecycleOwner: LifecycleOwner,
        val textureView: AutoFitTextureView,
        graphicOverlay: GraphicOverlay,
        imageListener: ImageListener?,
        val onCameraErrorListener: CameraErrorListener) : LifecycleObserver {
    /**
     * Attached to the ImageReader in setUpCameraOutputs, so its callbacks run on
     * backgroundFrameHandler rather than the main thread.
     */
    val frameAvailableListener = ImageAvailableListener(this)
    /**
     * Fixed at false, so setUpCameraOutputs only ever acts on cameras reporting LENS_FACING_FRONT.
     */
    val useFrontCamera: Boolean = false
    val cameraManager: CameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    /**
     * A val initialised to null, so the let in updatePreview never posts a RepeatingFrameTask.
     */
    val frameCallback: FrameCallback? = null
    /**
     * Assigned only when a matching lens is found; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var previewSize: Size
    val imageListener: ImageListener? = imageListener
    /**
     * If no camera matches in setUpCameraOutputs this stays unset, and openCamera's read throws an
     * UninitializedPropertyAccessException, a RuntimeException reported as ERROR.
     */
    lateinit var cameraId: String
    val surfaceTextureListener = TextureListener(this)
    val orientationHelper = OrientationHelper(context)
    /**
     * Non-null only when imageListener was given and a matching lens was found.
     */
    var imageReader: ImageReader? = null
    var captureSession: CameraCaptureSession? = null
    var previewRequestBuilder: CaptureRequest.Builder? = null
    var sensorOrientation: Int = 0

    /**
     * Threads are created anew on every ON_START because stop quits them, and they must exist
     * before setUpCameraOutputs and openCamera, which use both handlers.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun start() {
        backgroundThread = HandlerThread("CameraBackground")
        backgroundThread.start()
        backgroundHandler = Handler(backgroundThread.looper)
        backgroundFrameThread = HandlerThread("CameraBackgroundFrame")
        backgroundFrameThread.start()
        backgroundFrameHandler = Handler(backgroundFrameThread.looper)

        // When the surface is not yet available, nothing is opened here and further setup is left
        // to surfaceTextureListener.
        if (textureView.isAvailable) {
            setUpCameraOutputs()
            openCamera()
        } else {
            textureView.surfaceTextureListener = surfaceTextureListener
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun stop() {
        try {
            // Blocks without a timeout, unlike openCamera's tryAcquire, so closing never overlaps
            // an open that holds the permit.
            cameraOpenCloseLock.acquire()

            captureSession?.close()
            captureSession = null

            cameraDevice?.close()
            cameraDevice = null
        } catch (e: InterruptedException) {
            (onCameraErrorListener as SelfieActivity).showError(ERROR)
        } finally {
            cameraOpenCloseLock.release()
        }

        // Pending messages are cleared first so quitSafely does not run queued work, such as a
        // self-posting RepeatingFrameTask, before the looper ends.
        backgroundHandler.removeCallbacksAndMessages(null)
        backgroundThread.quitSafely()

        backgroundFrameHandler.removeCallbacksAndMessages(null)
        backgroundFrameThread.quitSafely()
    }

    /**
     * These lateinit fields are only valid between ON_START and ON_STOP; touching them earlier
     * throws.
     */
    lateinit var backgroundThread: HandlerThread
    lateinit var backgroundHandler: Handler
    lateinit var backgroundFrameThread: HandlerThread
    lateinit var backgroundFrameHandler: Handler

    /**
     * updatePreview returns early while this is null; stop closes and clears it.
     */
    var cameraDevice: CameraDevice? = null

    /**
     * Permission is not checked here, so without the CAMERA permission CameraManager.openCamera
     * throws SecurityException, a RuntimeException that the last catch reports as ERROR.
     */
    @SuppressLint("MissingPermission")
    fun openCamera() {
        try {
            // Once openCamera() is called, the permit taken here is not released in this method, so
            // stop() blocks on the same semaphore until it is given back. A timeout after 2.5 s throws
            // a RuntimeException, which the last catch below reports as ERROR.
            if (!cameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                throw RuntimeException("Time out waiting to lock camera opening.")
            }
            try {
                cameraManager.openCamera(cameraId, stateCallback, backgroundHandler)
            } catch (e: Exception) {
                // Gives the permit back when openCamera fails synchronously, then rethrows so the
                // outer catches choose the message: CameraAccessException maps to
                // CAMERA_ACCESS_EXCEPTION, IllegalArgumentException to ERROR.
                cameraOpenCloseLock.release()
                throw e
            }
        } catch (e: CameraAccessException) {
            (onCameraErrorListener as SelfieActivity).showError(CAMERA_ACCESS_EXCEPTION)
        } catch (e: InterruptedException) {
            (onCameraErrorListener as SelfieActivity).showError(ERROR)
        } catch (e: RuntimeException) {
            (onCameraErrorListener as SelfieActivity).showError(ERROR)
        }
    }

    /**
     * One permit shared by openCamera and stop, which serialises opening and closing the device.
     */
    val cameraOpenCloseLock = Semaphore(1)
    val stateCallback = DeviceStateCallback(this)

    init {
        val ORIENTATIONS = SparseIntArray().apply {
            append(Surface.ROTATION_0, 90)
            append(Surface.ROTATION_90, 0)
            append(Surface.ROTATION_180, 270)
            append(Surface.ROTATION_270, 180)
        }
        val INVERSE_ORIENTATIONS = SparseIntArray().apply {
            append(Surface.ROTATION_0, 270)
            append(Surface.ROTATION_90, 180)
            append(Surface.ROTATION_180, 90)
            append(Surface.ROTATION_270, 0)
        }
        // Kept last because if the owner is already started the lifecycle replays ON_START at
        // once, and start needs every property declared above already initialised.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Every camera id is visited without breaking out, so when several lenses match, the last one
     * listed overwrites the earlier choice.
     */
    fun setUpCameraOutputs() {
        // A missing SCALER_STREAM_CONFIGURATION_MAP or SENSOR_ORIENTATION makes the !! below throw
        // NullPointerException, which the last catch reports.
        var streamConfigurationMap: StreamConfigurationMap? = null

        try {
            for (cameraId in cameraManager.cameraIdList) {
                val cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId)
                cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)
                        .let { facing ->
                            // With the flag unset the front lens is chosen, with it set the back lens
                            when  {
                                (facing == CameraCharacteristics.LENS_FACING_BACK && useFrontCamera) -> {
                                    streamConfigurationMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)

                                    sensorOrientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)!!

                                    // Largest 4:3 size under 2000 px wide: from 4032x3024,
                                    // 1920x1440 and 640x480 this picks 1920x1440.
                                    previewSize = streamConfigurationMap!!.getOutputSizes(SurfaceTexture::class.java).let {
                                        chooseLargestSize(it, 4, 3)
                                    }

                                    // This local shadows the property and sizes only the
                                    // ImageReader: from the same list it picks 640x480, with at
                                    // most two images held at once.
                                    val previewSize = streamConfigurationMap!!.getOutputSizes(SurfaceTexture::class.java).let {
                                        chooseSmallestSize(it, 4, 3)
                                    }

                                    if (imageListener != null) {
                                        imageReader = ImageReader.newInstance(previewSize.width, previewSize.height, ImageFormat.YUV_420_888, 2)
                                        imageReader!!.setOnImageAvailableListener(
                                                frameAvailableListener,
                                                backgroundFrameHandler
                                        )
                                    }

                                    if (textureView is AutoFitTextureView) {
                                        // Height and width are passed swapped, so 1920x1440 gives
                                        // the view a 1440:1920 portrait ratio; this@Camera2Source
                                        // reaches past the shadowing local.
                                        textureView.setAspectRatio(this@Camera2Source.previewSize.height, this@Camera2Source.previewSize.width)
                                    }
                                    this@Camera2Source.cameraId = cameraId
                                }
                                (facing == CameraCharacteristics.LENS_FACING_FRONT && !useFrontCamera) -> {
                                    // Identical to the back-lens branch apart from the facing
                                    // condition.
                                    streamConfigurationMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)

                                    sensorOrientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)!!

                                    previewSize = streamConfigurationMap!!.getOutputSizes(SurfaceTexture::class.java).let {
                                        chooseLargestSize(it, 4, 3)
                                    }

                                    val previewSize = streamConfigurationMap!!.getOutputSizes(SurfaceTexture::class.java).let {
                                        chooseSmallestSize(it, 4, 3)
                                    }

                                    if (imageListener != null) {
                                        imageReader = ImageReader.newInstance(previewSize.width, previewSize.height, ImageFormat.YUV_420_888, 2)
                                        imageReader!!.setOnImageAvailableListener(
                                                frameAvailableListener,
                                                backgroundFrameHandler
                                        )
                                    }

                                    if (textureView is AutoFitTextureView) {
                                        textureView.setAspectRatio(this@Camera2Source.previewSize.height, this@Camera2Source.previewSize.width)
                                    }
                                    this@Camera2Source.cameraId = cameraId
                                }
                            }
                        }
            }
        } catch (e: CameraAccessException) {
            // All three caught exceptions are reported with the same CAMERA_ACCESS_EXCEPTION
            // message.
            e.printStackTrace()
            (onCameraErrorListener as SelfieActivity).showError(CAMERA_ACCESS_EXCEPTION)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            (onCameraErrorListener as SelfieActivity).showError(CAMERA_ACCESS_EXCEPTION)
        } catch (e: NullPointerException) {
            e.printStackTrace()
            (onCameraErrorListener as SelfieActivity).showError(CAMERA_ACCESS_EXCEPTION)
        }
    }

    /**
     * Marker interfaces with no members; callers only need to pass an instance.
     */
    interface ImageListener { }
    interface CameraErrorListener { }

    interface FrameCallback

    class RepeatingFrameTask(
            frameCallback: FrameCallback,
            textureView: TextureView,
            val handler: Handler
    ) : Runnable {

        // Re-posts itself so the task keeps running on the handler
        override fun run() {
            handler.post(this)
        }
    }


    companion object {
        private val CAMERA_ACCESS_EXCEPTION = "Camera access exception"
        private val ERROR = "Camera error while trying to acquire lock"


        /**
         * Matches ratios by exact float equality, then falls back through 3:4 and 9:16 before
         * returning choices[0]; for example, a (4,3) request with no 4:3 entries tries (3,4), then
         * (9,16), and an empty array throws at choices[0].
         */
        fun chooseSmallestSize(choices: Array<Size>, width: Int, height: Int): Size {
            val bigEnough = mutableListOf<Size>()
            for (option in choices) {
                if (option.width.toFloat() / option.height == width.toFloat() / height) {
                    bigEnough.add(option)
                }
            }
            return if (bigEnough.size > 0) {
                Collections.min(bigEnough, CompareSizesByArea())
            } else {
                if (width == 3 && height == 4) {
                    chooseSmallestSize(choices, 9, 16)
                } else if (width == 9 && height == 16) {
                    choices[0]
                } else {
                    chooseSmallestSize(choices, 3, 4)
                }
            }
        }

        fun chooseLargestSize(choices: Array<Size>, width: Int, height: Int): Size {
            val bigEnough = mutableListOf<Size>()
            for (option in choices) {
                // The width < 2000 filter drops sizes such as 4032x3024 before the maximum by area
                // is taken.
                if (option.width.toFloat() / option.height == width.toFloat() / height && option.width < 2000) {
                    bigEnough.add(option)
                }
            }
            return if (bigEnough.size > 0) {
                Collections.max(bigEnough, CompareSizesByArea())
            } else {
                if (width == 3 && height == 4) {
                    chooseLargestSize(choices, 9, 16)
                } else if (width == 9 && height == 16) {
                    choices[0]
                } else {
                    chooseLargestSize(choices, 3, 4)
                }
            }
        }


        /**
         * Posts the frame task when a callback exists, sets auto control mode and starts a
         * repeating request with no result callback on backgroundHandler; if the session is null
         * the request is skipped.
         */
        fun updatePreview(source: Camera2Source) {
            if (source.cameraDevice == null) return

            try {
                source.frameCallback?.let {
                    source.backgroundFrameHandler.post(RepeatingFrameTask(it, source.textureView, source.backgroundFrameHandler))
                }

                source.previewRequestBuilder?.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)

                source.captureSession?.setRepeatingRequest(source.previewRequestBuilder!!.build(), null, source.backgroundHandler)
            } catch (e: CameraAccessException) {
                e.printStackTrace()
                (source.onCameraErrorListener as SelfieActivity).showError(CAMERA_ACCESS_EXCEPTION)
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                (source.onCameraErrorListener as SelfieActivity).showError(CAMERA_ACCESS_EXCEPTION)
            }
        }

    }

    class CompareSizesByArea : Comparator<Size> {
        override fun compare(lhs: Size, rhs: Size): Int {
            // Areas are computed in Long so large sizes cannot overflow Int; 1920x1440 (2,764,800)
            // against 640x480 (307,200) yields 1.
            return java.lang.Long.signum(lhs.width.toLong() * lhs.height - rhs.width.toLong() * rhs.height)
        }
    }
}
