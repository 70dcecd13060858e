/*
 * ImageUploadParams bundles what an image upload needs. PhotoUploadAdapter turns
 * MediaUploadWorker's report into a call on the caller's ImageUploadCallback. It posts to the main
 * looper, dismisses ImageCaptureHelper's dialog if it is still showing, then hands over the paths.
 * The type aliases give extra names to the same classes.
 */
package Util

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import com.seldenor.photo.MediaUploadWorker
import com.seldenor.util.UploadType
import org.json.JSONObject

/** Receives the paths of the images that MediaUploadWorker has handled. */
interface ImageUploadCallback {
    fun onImagesReady(imagePaths: List<String>)
}

/** What ImageCaptureHelper.uploadPhotos uploads: the images (as URI strings), their upload parameters and kind, and whom to tell. */
class ImageUploadParams(
    activity: Activity?,
    filePaths: List<String>,
    map: JSONObject,
    imageUploadCallback: ImageUploadCallback,
    callFor: UploadType,
) {
    /**
     * The !! makes a null activity throw NullPointerException when the params are built, not later
     * during the upload.
     */
    val context: Context = activity!!
    val uris: List<String> = filePaths
    val imageUpload: JSONObject = map
    val uploadCallback: ImageUploadCallback = imageUploadCallback
    val uploadType: UploadType = callFor
}

typealias ImageUploadRequest = ImageUploadParams
typealias PhotoUploadRequest = ImageUploadParams

/** The system photo picker, several images at once. */
typealias PickMultipleMediaContract = ActivityResultContracts.PickMultipleVisualMedia
typealias MultiMediaPickContract = ActivityResultContracts.PickMultipleVisualMedia

/** Hands the worker's report to the caller's callback on the main thread, closing the upload dialog first. */
class PhotoUploadAdapter(private val callback: ImageUploadCallback) : MediaUploadWorker.IPhotoUpload {
    override fun onPhotosUploaded(paths: List<String>) {
        Handler(Looper.getMainLooper()).post {
            // Dismissing before the callback means the caller never sees the upload dialog still
            // showing.
            if (ImageCaptureHelper.alertDialog.isShowing) ImageCaptureHelper.alertDialog.dismiss()
            callback.onImagesReady(paths)
        }
    }
}
