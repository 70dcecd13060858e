/*
 * Reacts to a Camera2 device opening, disconnecting or failing. On open it stores the device,
 * sizes the texture buffer to the preview size, and builds a preview request for the texture and
 * the optional image reader. It then starts a capture session on the source's background handler.
 * Errors are shown through the source's error listener, which must be a SelfieActivity or the cast
 * throws.
 */
package callbacks

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.view.Surface
import co.quarofen.livenesscheck.SelfieActivity
import co.quarofen.livenesscheck.camera.Camera2Source

/**
 * Gives back the open/close permit of a Camera2Source whatever the device does, and on open starts the
 * preview session on the texture view (and the image reader, when there is one).
 */
class DeviceStateCallback(val source: Camera2Source) : CameraDevice.StateCallback() {

    override fun onOpened(camera: CameraDevice) {
        // Released first in every callback, so a thread waiting on the lock while opening or
        // closing is never left blocked.
        source.cameraOpenCloseLock.release()
        source.cameraDevice = camera
        try {
            // The !! throws if the texture view has no surface yet; TextureListener opens the
            // camera only once one exists.
            val texture = source.textureView.surfaceTexture!!
            texture.setDefaultBufferSize(source.previewSize.width, source.previewSize.height)
            // listOfNotNull leaves out a missing image reader, so the session then has just the
            // preview surface.
            val surfaces = listOfNotNull(Surface(texture), source.imageReader?.surface)
            val builder = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            surfaces.forEach { builder.addTarget(it) }
            source.previewRequestBuilder = builder
            camera.createCaptureSession(surfaces, object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) {
                    // The device may have disconnected while the session was being configured, in
                    // which case the session is not used.
                    if (source.cameraDevice == null) return
                    source.captureSession = session
                    Camera2Source.updatePreview(source)
                }

                override fun onConfigureFailed(session: CameraCaptureSession) {
                    (source.onCameraErrorListener as SelfieActivity).showError("Camera preview failed")
                }
            }, source.backgroundHandler)
        } catch (e: CameraAccessException) {
            (source.onCameraErrorListener as SelfieActivity).showError("Camera access exception")
        }
    }

    override fun onDisconnected(camera: CameraDevice) {
        source.cameraOpenCloseLock.release()
        camera.close()
        source.cameraDevice = null
    }

    override fun onError(camera: CameraDevice, error: Int) {
        // Shares the disconnect cleanup, so the device is closed and cleared before the error is
        // shown.
        onDisconnected(camera)
        (source.onCameraErrorListener as SelfieActivity).showError("Camera error $error")
    }
}
