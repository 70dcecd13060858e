/*
 * Starts the camera preview once the TextureView's surface appears. It configures the source's
 * camera, binds the texture and starts the preview, and reports any failure to the source's error
 * listener.
 */
package listeners

import android.graphics.SurfaceTexture
import android.view.TextureView
import co.quarofen.livenesscheck.camera.CameraSource

/** Configures the opened camera of a CameraSource and starts its preview once the texture view has a surface. */
class CameraSurfaceListener(val source: CameraSource) : TextureView.SurfaceTextureListener {

    @Suppress("DEPRECATION")
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // With no opened camera, nothing is configured or started.
        val camera = source.camera ?: return
        source.configureCamera()
        try {
            camera.setPreviewTexture(surface)
            camera.startPreview()
        } catch (e: Exception) {
            e.printStackTrace()
            source.errorListener.onCameraError("Error starting camera preview")
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
