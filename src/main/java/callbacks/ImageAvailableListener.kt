/*
 * Takes each new frame off the image reader and frees it at once, so the reader never stalls.
 */
package callbacks

import android.media.ImageReader
import co.quarofen.livenesscheck.camera.Camera2Source

/**
 * Takes each YUV frame of a Camera2Source's image reader off the reader (it holds only two), on the
 * frame thread.
 */
class ImageAvailableListener(val source: Camera2Source) : ImageReader.OnImageAvailableListener {

    override fun onImageAvailable(reader: ImageReader) {
        // acquireLatestImage skips older queued frames and returns null when no frame is ready.
        reader.acquireLatestImage()?.close()
    }
}
