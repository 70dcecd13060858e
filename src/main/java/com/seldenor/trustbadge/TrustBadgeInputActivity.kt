/*
 * Collects a document identifier for a trust badge in one of four ways and returns it to the
 * calling screen through setResult. The four ways are typed text, a camera photo, a pick from
 * TrustBadgeGallery, or a PDF from PdfActivity. onCreate reads the document id and name from the
 * launching intent, fills in the prompt text and wires each clickable row to a handler. Every
 * successful path puts one of the UPLOAD_FROM_* codes under KEY_USER_INPUT_FROM, puts the text or
 * file path under KEY_USER_INPUT_DATA or KEY_PHOTO_PATH, and then finishes. The camera path spans
 * several calls: a permission check, then invokeCamera, which stores the output URI in the
 * AppState singleton, then onActivityResult, which reads that URI back.
 */
package com.seldenor.trustbadge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil

import com.seldenor.AppState
import com.seldenor.R
import com.seldenor.common.Config
import com.seldenor.common.Constants
import com.seldenor.databinding.ActivityTrustBadgeInputBinding
import com.seldenor.home.BaseActivityNew

import java.io.File
import java.io.IOException
import java.util.regex.Pattern

class TrustBadgeInputActivity : BaseActivityNew() {

    lateinit var mBinding: ActivityTrustBadgeInputBinding
    /**
     * Defaults to "0" when the launching intent has no id, and the value "1" turns on the PAN
     * format check in handleVerifyClick.
     */
    var docId: String = "0"
    var docName: String = ""
    val UPLOAD_PDF_REQUEST_CODE = 301
    /**
     * These request codes are matched in onActivityResult to tell which launched screen is
     * returning.
     */
    val GALLERY_REQUEST_CODE = 302
    val CAMERA_REQUEST_CODE = 303
    val FILE_UPLOAD_REQUEST_CODE = 304
    /**
     * Holds the temp file created by the most recent createUriForCameraIntent call.
     */
    private var mCameraFile: File? = null

    /**
     * The caller reads one of these codes from KEY_USER_INPUT_FROM to learn which path produced
     * the returned data.
     */
    companion object {
        const val UPLOAD_FROM_TEXT = 1
        const val UPLOAD_FROM_CAMERA = 2
        const val UPLOAD_FROM_GALLERY = 3
        const val UPLOAD_FROM_FILES = 4
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_trust_badge_input)
        statusbartransparentBase()
        docId = intent?.extras?.getString(Constants.KEY_DOCUMENT_ID, "0") ?: "0"
        docName = intent?.extras?.getString(Constants.KEY_DOCUMENT_NAME, "") ?: ""
        // Strips "Card" or "card" for the prompt sentence only, so "PAN Card" becomes "PAN "
        // there, while the title and hint keep the full name.
        val dName = docName.replace("Card", "").replace("card", "")
        mBinding.tvDocTitle.text = "Verify with $docName"
        mBinding.txtInIdNumber.hint = "Enter $docName Number"
        val msg = "Don't remember " + dName + " number? Upload or take a photo of your $docName instead"
        mBinding.tvIdContent.text = msg
        // The PDF row is hidden only when extras exist and PDFflag is 0 or missing; if there are
        // no extras at all, the row stays visible.
        if (intent?.extras != null && intent?.extras!!.getInt("PDFflag", 0) == 0) {
            mBinding.rlUploadPdf.visibility = View.GONE
        }

        mBinding.tvVerify.setOnClickListener { handleVerifyClick(it) }
        mBinding.rlTakePhoto.setOnClickListener{ handleCameraClick(it)}
        mBinding.rlGallery.setOnClickListener {handleGalleryClick(it)}
        mBinding.ibBack.setOnClickListener { handleBackClick(it)}

        mBinding.rlUploadPdf.setOnClickListener {handleFileUploadClick(it)}
    }

    private fun handleVerifyClick(view: View?) {
        val userInput = mBinding.etIdNumber.text?.toString()?.trim()
        // Input that is blank after trimming shows a toast and returns nothing.
        if (userInput == "") {
            Toast.makeText(this, "Enter document number", Toast.LENGTH_SHORT).show()
        } else {
            if (docId == "1") {
                // For docId "1" the whole string must be five capitals, four digits and one
                // capital. For example "ABCDE1234F" passes, but "abcde1234f" fails because the
                // pattern is case-sensitive and matches() checks the full string.
                val pan = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}")
                val matchPan = pan.matcher(userInput!!)
                if (matchPan.matches()) {
                    val intent = Intent()
                    intent.putExtra(Constants.KEY_USER_INPUT_FROM, UPLOAD_FROM_TEXT)
                    intent.putExtra(Constants.KEY_USER_INPUT_DATA, mBinding.etIdNumber.text.toString().trim())
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    Toast.makeText(this, "Enter valid PAN number", Toast.LENGTH_SHORT).show()
                }
            } else {
                val intent = Intent()
                intent.putExtra(Constants.KEY_USER_INPUT_FROM, UPLOAD_FROM_TEXT)
                intent.putExtra(Constants.KEY_USER_INPUT_DATA, mBinding.etIdNumber.text.toString().trim())
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    private fun handleCameraClick(view: View?) {
        // Clears the shared permission list before checking. The camera opens only when
        // checkPermissions returns 1; otherwise onRequestPermissionsResult continues the flow.
        Constants.permissionsList.clear()
        val type = "PHOTO"
        if (Constants.checkPermissions(this, type, false) == 1) {
            invokeCamera()
        }
    }

    private fun handleGalleryClick(view: View?) {
        val intent = Intent(this, TrustBadgeGallery::class.java)
        intent.putExtra(Constants.KEY_DOCUMENT_ID, docId.toString())
        intent.putExtra(Constants.KEY_DOCUMENT_NAME, docName)
        // Forwards the PDFflag this screen received, defaulting to 0.
        intent.putExtra("PDFflag", getIntent()?.extras?.getInt("PDFflag", 0) ?: 0)
        startActivityForResult(intent, GALLERY_REQUEST_CODE)
    }

    private fun handleBackClick(view: View?) {
        finish()
    }

    private fun handleFileUploadClick(view: View?) {
        // With storage granted, PdfActivity is opened; otherwise the list is cleared and the
        // three-argument check is called instead.
        if (Constants.checkPermissions(this, "STORAGE") == 1)  {
            val intent = Intent(this, PdfActivity::class.java)
            startActivityForResult(intent, FILE_UPLOAD_REQUEST_CODE)
        } else {
            Constants.permissionsList.clear()
            val type = "STORAGE"
            Constants.checkPermissions(this, type, false)
        }
    }

    private fun invokeCamera() {
        val photoPhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // A null resolveActivity means no installed app handles image capture.
        if (photoPhotoIntent.resolveActivity(this.packageManager) != null) {
            try {
                val photoURI = createUriForCameraIntent(this)
                photoURI?.let {
                    // The URI is kept in AppState because onActivityResult reads the photo
                    // location from there rather than from the returned intent.
                    AppState.getInstance().PhotoUri = it
                    AppState.getInstance().fromCamera = true
                    photoPhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    photoPhotoIntent.putExtra("return-data", true)
                    startActivityForResult(photoPhotoIntent, CAMERA_REQUEST_CODE)
                } ?: Config.getInstance().showToast(
                    applicationContext,
                    "Unable to access camera"
                )
            } catch (ex: IOException) {
                // An IOException from file creation is only logged, so the user sees no toast in
                // this case.
                ex.printStackTrace()
            }
        } else {
            // No app can handle the image capture intent
            Config.getInstance().showToast(
                applicationContext,
                "Unable to access camera"
            )
        }
    }

    @Throws(IOException::class)
    fun createUriForCameraIntent(context: Context) : Uri {
        // Uses the app-specific external Pictures directory. createTempFile adds a generated
        // suffix to the time-based prefix, so each call gets a new file.
        val outputDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val outputFile = File.createTempFile("BM_IMG_" + System.currentTimeMillis(), ".jpg", outputDir)
        mCameraFile = outputFile
        // FileProvider.getUriForFile throws IllegalArgumentException if this authority has no
        // matching provider configuration covering the file's directory.
        return FileProvider.getUriForFile(this, "com.seldenor.provider", outputFile)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, and the activity stays open.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                CAMERA_REQUEST_CODE -> {
                    val intent = Intent()
                    intent.putExtra(Constants.KEY_USER_INPUT_FROM, UPLOAD_FROM_CAMERA)
                    // Copies the captured image to internal storage and returns the path that copy
                    // produces.
                    intent.putExtra(Constants.KEY_PHOTO_PATH, Constants.copyCameraImageoInternalStorage(this, AppState.getInstance().PhotoUri))
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                GALLERY_REQUEST_CODE -> {
                    if (data != null && data.extras != null) {
                        val IdPath = data.extras!!.getString(Constants.KEY_PHOTO_PATH, "")
                        // When the gallery reports that the image is already copied, its path is
                        // passed through unchanged; otherwise the string is parsed as a URI and
                        // copied.
                        val isAlreadyCopied = data.extras!!.getBoolean(Constants.KEY_ALREADY_COPIED, false)
                        // A blank path leaves the activity open with no result set.
                        if (IdPath != null && IdPath.trim().isNotEmpty()) {
                            val intent = Intent()
                            intent.putExtra(Constants.KEY_USER_INPUT_FROM, UPLOAD_FROM_GALLERY)
                            if (isAlreadyCopied) {
                                intent.putExtra(Constants.KEY_PHOTO_PATH, IdPath)
                            } else {
                                intent.putExtra(Constants.KEY_PHOTO_PATH, Constants.copyGalleryImageoInternalStorage(this, Uri.parse(IdPath)))
                            }
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                }
                FILE_UPLOAD_REQUEST_CODE -> {
                    if (data != null) {
                        try {
                            // Prefers a "Filepath" string extra, then copies the returned data
                            // URI. If neither is present, an empty string is still returned as a
                            // successful result.
                            val selectedPdfUri = when {
                                data.getStringExtra("Filepath") != null -> data.getStringExtra("Filepath")
                                data.data != null -> Constants.copyPDFToInternalStorage(this, data.data!!)
                                else -> ""
                            }
                            val intent = Intent()
                            intent.putExtra(Constants.KEY_USER_INPUT_FROM, UPLOAD_FROM_FILES)
                            intent.putExtra(Constants.KEY_PHOTO_PATH, selectedPdfUri)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 124 is handled. A single denied entry shows the permission popup and
        // returns before the camera is opened.
        if (requestCode == 124) {
            for (i in permissions.indices) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Constants.showPermissionpathpopup(this, "PHOTO")
                    return
                }
            }
            // Reached only when every requested permission was granted; the list is cleared after
            // the camera intent is started.
            invokeCamera()
            Constants.permissionsList.clear()
        }
    }
}
