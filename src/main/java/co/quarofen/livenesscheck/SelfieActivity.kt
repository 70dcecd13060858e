/*
 * Asks for the camera permission when needed, then starts exactly one camera source. Camera2Source
 * is used when the camera service lists any camera, and the capture button is hidden. Otherwise
 * CameraSource is used, and the capture button asks it for a picture. Both sources get this
 * activity as their listener. Errors show a toast and keep the screen open. A saved picture ends
 * the activity with RESULT_OK and the path under EXTRA_PHOTO_PATH.
 */
package co.quarofen.livenesscheck

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import co.quarofen.livenesscheck.camera.AutoFitTextureView
import co.quarofen.livenesscheck.camera.Camera2Source
import co.quarofen.livenesscheck.camera.CameraSource
import co.quarofen.livenesscheck.camera.GraphicOverlay
import com.seldenor.R

/**
 * The selfie screen of the liveness check: the front camera's preview through Camera2Source where the
 * camera2 service lists a camera, else through the old-API CameraSource, whose picture (taken once a face
 * is seen, or at once where the camera cannot detect faces) is handed back as a file path.
 */
class SelfieActivity : AppCompatActivity(), Camera2Source.CameraErrorListener, Camera2Source.ImageListener,
        CameraSource.CameraErrorListener, CameraSource.FaceBoundListener, CameraSource.PictureCallback {
    var camera2Source: Camera2Source? = null
    var cameraSource: CameraSource? = null
    lateinit var captureButton: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selfie)
        captureButton = findViewById(R.id.capture_button)
        // A device refuses the camera until the member has allowed it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grant array, as when the request is cancelled, gives null here, so it finishes
        // the screen just like a denial.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) openCamera() else finish()
    }

    private fun openCamera() {
        val textureView = findViewById<AutoFitTextureView>(R.id.texture_view)
        val graphicOverlay = findViewById<GraphicOverlay>(R.id.graphic_overlay)
        // Any listed camera selects the camera2 path; only a device that lists none falls back to
        // the old API.
        if ((getSystemService(CAMERA_SERVICE) as CameraManager).cameraIdList.isNotEmpty()) {
            camera2Source = Camera2Source(this, this, textureView, graphicOverlay, this, this)
            captureButton.visibility = View.GONE
        } else {
            cameraSource = CameraSource(this, this, textureView, graphicOverlay,
                    findViewById<ConstraintLayout>(R.id.root_layout), this, this)
            // The button hands this activity to takePicture as its PictureCallback, so the outcome
            // arrives in onPictureSaved or onPictureFailed.
            captureButton.setOnClickListener { cameraSource?.takePicture(this) }
        }
    }

    fun showError(error: String) {
        // Posting to the UI thread lets a callback on any thread show the toast, since Toast must
        // be shown from a looper thread; runOnUiThread runs at once when already on the UI thread.
        runOnUiThread { Toast.makeText(this, error, Toast.LENGTH_LONG).show() }
    }

    override fun onCameraError(error: String) = showError(error)

    @Suppress("DEPRECATION")
    override fun onFaceDetected(bound: Camera.Face, camera: Int) {
        // Views may only change on the UI thread, so enabling is posted; every further detected
        // face simply enables it again.
        runOnUiThread { captureButton.isEnabled = true }
    }

    override fun onFaceDetectionUnavailable() {
        captureButton.isEnabled = true
    }

    override fun onPictureSaved(path: String) {
        // The result has to be set before finish for the caller's onActivityResult to receive the
        // path.
        setResult(RESULT_OK, Intent().putExtra(EXTRA_PHOTO_PATH, path))
        finish()
    }

    override fun onPictureFailed() = showError(getString(R.string.selfie_picture_failed))

    companion object {
        const val EXTRA_PHOTO_PATH = "photoPath"
        // Passed to requestPermissions along with the CAMERA permission when it is not yet
        // granted.
        const val REQUEST_CAMERA = 1
    }
}
