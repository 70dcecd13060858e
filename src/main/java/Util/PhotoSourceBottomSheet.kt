/*
 * Builds a two-row bottom sheet in code. The camera row goes through ImageCaptureHelper's
 * permission check, and the other row starts a multi-select image picker whose result goes to the
 * host activity under the request_code argument. FlaggedPostRunnable repeats the same choice after
 * a permission answer, then runs PostRunnable, which recreates the activity when update is set.
 */
package Util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.seldenor.R

/** Asks where the photo comes from: the camera (result 9999) or the device's images (result "request_code"). */
class PhotoSourceBottomSheet : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val sheet = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val pad = resources.getDimensionPixelSize(R.dimen._17sdp)
        for (label in listOf(R.string.photo_source_camera, R.string.photo_source_gallery)) {
            sheet.addView(TextView(requireContext()).apply {
                setText(label)
                setPadding(pad, pad, pad, pad)
                setOnClickListener {
                    // Rows are told apart by their string resource id, which also sets their
                    // order.
                    if (label == R.string.photo_source_camera) {
                        ImageCaptureHelper.openCameraWithPermission(requireActivity(), requireContext())
                    } else {
                        // Started from the activity, not the fragment, so the activity's
                        // onActivityResult receives the images; requireArguments throws if the
                        // sheet has no arguments, and a missing key gives 0.
                        requireActivity().startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), requireArguments().getInt("request_code"))
                    }
                    // Dismissed after either choice, so the sheet never stays open behind the
                    // camera or the picker.
                    dismiss()
                }
            })
        }
        return sheet
    }
}

/** Posted after a permission answer: opens the camera when camera is set, else the photo source sheet; then PostRunnable(update). */
class FlaggedPostRunnable(private val activity: Activity, private val camera: Boolean, private val update: Boolean) : Runnable {
    override fun run() {
        // With camera unset and no FragmentActivity, nothing is shown, but PostRunnable still
        // runs.
        if (camera) ImageCaptureHelper.openCameraWithPermission(activity, activity)
        else if (activity is FragmentActivity) ImageCaptureHelper.showPhotoSourceSheet(activity.supportFragmentManager)
        PostRunnable(activity, update).run()
    }
}

/** Posted after an upload: shows the screen again with what changed when update is set. */
class PostRunnable(private val activity: Activity, private val update: Boolean) : Runnable {
    override fun run() {
        // Checking isFinishing avoids recreating an activity that is already closing.
        if (update && !activity.isFinishing) activity.recreate()
    }
}
