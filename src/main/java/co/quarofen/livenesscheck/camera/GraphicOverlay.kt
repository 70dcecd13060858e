/*
 * Stores the camera preview's width and height, each set on its own, and asks for a redraw after
 * every change through postInvalidate, which may be called from any thread.
 */
package co.quarofen.livenesscheck.camera

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The view drawn above the camera preview; it holds the preview size, laid out as the view shows it. */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var previewWidth = 0
    private var previewHeight = 0

    fun setPreviewWidth(width: Int) {
        previewWidth = width
        postInvalidate()
    }

    fun setPreviewHeight(height: Int) {
        previewHeight = height
        postInvalidate()
    }
}
