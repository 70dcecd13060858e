/*
 * Collects photos from the system photo picker or the camera and hands them to a background
 * WorkManager upload job. The camera path creates a temporary JPEG in the app's external Pictures
 * folder and exposes it as a FileProvider URI kept in pendingCaptureUri. It then starts the
 * capture activity with request code 9999, so the caller reads that field when the result comes
 * back. uploadPhotos turns URI strings into local file paths, copying non-file URIs into the cache
 * folder, and resets the AppState upload counters. It then shows a loading dialog, registers the
 * callback with MediaUploadWorker and enqueues the worker.
 */
package Util

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.seldenor.AppState
import com.seldenor.R
import com.seldenor.common.Config
import com.seldenor.photo.MediaUploadWorker

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ImageCaptureHelper {

    /**
     * Assigned afresh on every uploadPhotos call, so reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var alertDialog: AlertDialog

    /**
     * Null until the first camera launch; each launch overwrites it, and a failed launch leaves
     * the previous value in place.
     */
    @JvmField
    var pendingCaptureUri: Uri? = null

    @JvmStatic
    fun launchImagePicker(
        getContent: ActivityResultLauncher<PickVisualMediaRequest>?,
    ) {
        // A null launcher makes this a no-op; ImageOnly limits the picker to images.
        getContent?.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
        )
    }

    @JvmStatic
    fun launchCamera(activity: Activity, context: Context) {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        if (cameraIntent.resolveActivity(activity.packageManager) != null) {
            try {
                val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                // createTempFile inserts random digits between prefix and suffix, so two captures
                // in the same millisecond still get distinct files.
                val imageFile = File.createTempFile(
                    "BM_IMG_${System.currentTimeMillis()}", // Prefix
                    ".jpg", // Suffix
                    storageDir, // Directory
                )
                // The authority string must match the FileProvider declared for the app, or
                // getUriForFile throws.
                pendingCaptureUri = FileProvider.getUriForFile(
                    context,
                    "com.seldenor.provider",
                    imageFile,
                )
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, pendingCaptureUri)
                activity.startActivityForResult(cameraIntent, 9999)
            } catch (ex: IOException) {
                // An IOException here means no camera activity is started.
                ex.printStackTrace()
            }
        } else {
            Config.getInstance().showToast(activity.applicationContext, "Unable to access camera")
        }
    }


    @JvmStatic
    fun uploadPhotos(params: ImageUploadParams) {
        val context = params.context
        val uris = params.uris

        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)
        val progressBar = dialogView.findViewById<ProgressBar>(R.id.progress_bar)
        val messageTextView = dialogView.findViewById<TextView>(R.id.message_text_view)
        val alertDialogBuilder = AlertDialog.Builder(context).apply {
            setView(dialogView)
        }

        alertDialog = alertDialogBuilder.create()
        // The counters are reset before the size check, so a rejected or empty batch still zeroes
        // them.
        AppState.getInstance().push_photo_upload_total_count = 0
        AppState.getInstance().push_photo_upload_count = 0

        // Eleven URIs only show a toast, while ten go through the upload path. An empty list shows
        // nothing and enqueues no work.
        if (uris.size > 10)
            Toast.makeText(context, context.resources.getText(R.string.can_upload_10_photo), Toast.LENGTH_SHORT).show()
        else if (uris.isNotEmpty()) {
            alertDialog.show() // Show the dialog
            // The callback is registered on the worker class before the work is enqueued.
            MediaUploadWorker.setIPhotoUpload(
                PhotoUploadAdapter(
                    params.uploadCallback,
                ),
            )
            val mFileList = mutableListOf<String>()
            val uriList = uris.map { Uri.parse(it) }
            uriList.forEach {
                // Counted once per URI, including URIs whose copy later fails.
                AppState.getInstance().push_photo_upload_total_count++

                val file = when {
                    // File URIs are used in place without copying; a null path yields a null file.
                    it.scheme == ContentResolver.SCHEME_FILE -> it.path?.let { path -> File(path) }
                    else -> {
                        // Non-file URIs are copied into the cache dir under a unique name ending in their display name
                        val fileName = if (it.scheme == ContentResolver.SCHEME_CONTENT) {
                            // Takes the display name from the first row; a null cursor or no rows
                            // gives an empty name.
                            context.contentResolver.query(it, null, null, null, null)?.use { cursor ->
                                if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)) else ""
                            } ?: ""
                        } else {
                            ""
                        }

                        try {
                            // File(fileName).name drops any directory parts. A display name
                            // "cat.png" gives a file such as "img<digits>_cat.png" in the cache
                            // folder, and an empty name gives one ending in "_".
                            val tempFile = File.createTempFile("img", "_" + File(fileName).name, context.cacheDir)
                            context.contentResolver.openInputStream(it).use { inputStream ->
                                FileOutputStream(tempFile).use { outputStream ->
                                    inputStream?.copyTo(outputStream)
                                }
                            }
                            tempFile
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Any failure, including a missing input stream, leaves this entry
                            // without a file.
                            null
                        }
                    }
                }
                // Failed entries become empty strings, so mFileList keeps the same length and
                // order as uris.
                mFileList.add(file?.absolutePath.orEmpty())
            }
            val data = Data.Builder()
                .putStringArray("mediaFiles", mFileList.toTypedArray())
                .putString("imageUpload", params.imageUpload.toString())

            // uploadType is sent only when imageUpload has length 0.
            if (params.imageUpload.length() == 0) {
                data.putString("uploadType", params.uploadType.name)
            }

            // The request carries only input data; no constraints are set on it.
            val constraints = OneTimeWorkRequest.Builder(MediaUploadWorker::class.java)
                .setInputData(data.build())
                .build()
            WorkManager.getInstance(context).enqueue(constraints)
        }
    }

    @JvmStatic
    fun uriListToStrings(
        uriList: List<Uri>,
    ): ArrayList<String> {
        // Keeps the input order; an empty list yields an empty ArrayList.
        val uriStrings = ArrayList<String>()
        for (uri in uriList) {
            uriStrings.add(uri.toString())
        }
        return uriStrings
    }

    // ---------------------------------------------------------------------------------------------
    // Permission + bottom-sheet entry points
    // ---------------------------------------------------------------------------------------------

    /** Open the camera, or request CAMERA permission first. Result arrives via onActivityResult(9999). */
    @JvmStatic
    fun openCameraWithPermission(activity: Activity, context: Context) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            launchCamera(activity, context)
        } else {
            // When permission is missing, the camera is not opened here; request code 101 must be
            // handled by the activity's permission callback, which has to call launchCamera
            // itself.
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 101)
        }
    }

    /**
     * Show the photo source bottom sheet with request code 999.
     */
    @JvmStatic
    fun showPhotoSourceSheet(fragmentManager: FragmentManager) {
        val sheet = PhotoSourceBottomSheet().apply {
            arguments = Bundle().apply {
                // The sheet reads its request code from this argument.
                putInt("request_code", 999)
            }
        }
        sheet.setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.AppBottomSheetDialogTheme,
        )
        // The tag is read before the sheet is added, so it is null at this point.
        sheet.show(fragmentManager, sheet.tag)
    }

    /**
     * Posts a [FlaggedPostRunnable] for the activity on the main thread.
     */
    @JvmStatic
    fun postFlaggedOnMainThread(activity: Activity, camera: Boolean, update: Boolean) {
        // Even when called on the main thread, the runnable runs later, after the current message
        // finishes.
        Handler(Looper.getMainLooper()).post(FlaggedPostRunnable(activity, camera, update))
    }

    /**
     * Posts a [PostRunnable] for the activity on the main thread.
     */
    @JvmStatic
    fun postOnMainThread(activity: Activity, update: Boolean) {
        Handler(Looper.getMainLooper()).post(PostRunnable(activity, update))
    }
}
