/*
 * Bottom sheet asking whether to retake a video or ignore the prompt. Retake sets the shared
 * WebAppsFragment.retakeBtnPresses to "1" when videoFrom is "2" and to "0" otherwise, then
 * finishes the hosting activity. Ignore only dismisses the sheet.
 */
package com.seldenor.ui.videoprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.seldenor.R
import com.seldenor.view.webapps.WebAppsFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class VideoBottomSheetDialogFragment(var replaceVideoFlag : String = "", var videoFrom : String = "") : BottomSheetDialogFragment() {
    // Kept in the arguments, which a recreated sheet (made with no arguments) gets back.
    init { arguments = Bundle().apply { putString("replaceVideoFlag", replaceVideoFlag); putString("videoFrom", videoFrom) } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The stored arguments take precedence, and the constructor value is only the fallback
        // when a key is missing.
        replaceVideoFlag = requireArguments().getString("replaceVideoFlag", replaceVideoFlag)
        videoFrom = requireArguments().getString("videoFrom", videoFrom)
        val view = inflater.inflate(R.layout.activity_sobriety_popup3, container, false)

        val retakeBtn = view.findViewById<Button>(R.id.videorecord)
        val ignoreBtn = view.findViewById<Button>(R.id.closebtnid)

        retakeBtn.setOnClickListener {
            if(videoFrom == "2"){
                WebAppsFragment.retakeBtnPresses = "1"
            }else {
                WebAppsFragment.retakeBtnPresses = "0"
            }
            // The flag is set before finish(), so it is already in place when the activity closes
            // along with the sheet.
            requireActivity().finish()
        }

        ignoreBtn.setOnClickListener {
            dialog?.dismiss()
        }

        return view
    }
}
