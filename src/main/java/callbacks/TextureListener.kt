/*
 * Starts the camera only once the preview surface exists, and ignores size changes and frame
 * updates.
 */
package callbacks

import android.graphics.SurfaceTexture
import android.view.TextureView
import co.quarofen.livenesscheck.camera.Camera2Source

/** Opens the camera of a Camera2Source once its texture view has a surface. */
class TextureListener(val source: Camera2Source) : TextureView.SurfaceTextureListener {

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // Outputs are set up before opening, because the device callback reads the preview size
        // and the image reader.
        source.setUpCameraOutputs()
        source.openCamera()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
