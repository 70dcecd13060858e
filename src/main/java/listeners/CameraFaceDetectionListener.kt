/*
 * Forwards each face that Camera reports, in array order, to the source's face listener along with
 * the source's camera id; an empty array forwards nothing.
 */
package listeners

import android.hardware.Camera
import co.quarofen.livenesscheck.camera.CameraSource

/** Hands each face the camera of a CameraSource detects to its FaceBoundListener. */
@Suppress("DEPRECATION")
class CameraFaceDetectionListener(val source: CameraSource) : Camera.FaceDetectionListener {

    override fun onFaceDetection(faces: Array<Camera.Face>, camera: Camera?) {
        for (face in faces) {
            source.faceBoundListener.onFaceDetected(face, source.cameraId)
        }
    }
}
