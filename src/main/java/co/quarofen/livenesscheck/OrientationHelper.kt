/*
 * Builds a unique-by-millisecond JPEG path for a selfie, in the app's external pictures folder or,
 * when that is unavailable, internal files storage.
 */
package co.quarofen.livenesscheck

import android.content.Context
import android.os.Environment
import java.io.File

/** Names the files that the selfie camera saves its pictures to. */
class OrientationHelper(val context: Context) {

    fun createPhotoFile(): File {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        dir.mkdirs()
        return File(dir, "selfie_" + System.currentTimeMillis() + ".jpg")
    }
}
