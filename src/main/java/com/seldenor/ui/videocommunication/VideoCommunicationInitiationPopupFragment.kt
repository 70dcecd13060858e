/*
 * Shows a bottom-sheet popup over its host activity that offers to start video communication with
 * another member. It fills its texts, photo and call-to-action from LiveData in a view model it
 * shares with that activity. The call-to-action shows an undo toast and, four seconds later, sends
 * either an interest or a mail through the view model. One Handler and Runnable pair holds the
 * pending send, and the undo button and onDestroyView remove it. When the view model's EI response
 * arrives, its fields go into an Intent that becomes the activity result, and the popup and the
 * activity close together.
 */
package com.seldenor.ui.videocommunication

import session.EiSessionState

import util.GenderCheck
import preferences.PreferenceHelper

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.seldenor.AppState
import com.seldenor.R
import com.seldenor.common.AnalyticsManager
import com.seldenor.common.Config
import com.seldenor.common.Constants
import com.seldenor.databinding.FragmentVideoCommunicationIntiationPopupBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import parser.CommunicationResponse

class VideoCommunicationInitiationPopupFragment : BottomSheetDialogFragment() {

    private lateinit var mBinding: FragmentVideoCommunicationIntiationPopupBinding
    /**
     * Read from preferences in onCreateView; 1 picks a string resource for the toast text, and any
     * other value picks a built-in format string.
     */
    var mail_to_message : Int = 0
    /**
     * The pending-send handler and runnable are shared by showUndo and showPMUndo, and each call
     * replaces the runnable, so only one send waits at a time.
     */
    var pmunHandler: Handler? = null
    var pmunRunnable: Runnable? = null
    private var showEiUndoHandler: Handler? = null
    private var showEiUndoRunnable: Runnable? = null


    /**
     * Primary action ID from the communication parser; 0 makes the call-to-action close the popup
     * instead of sending.
     */
    private var mCtaAction: Int = 0
    /**
     * Becomes the activity result code: 17 after an interest, 30 after a mail, otherwise 0.
     */
    private var mRequestType: Int? = 0
    /**
     * Opposite member id, compared with AppState.POST_EI_APICALL_FOR when a mail is undone.
     */
    private var viewId: String = ""
    private var mGAction: String = ""

    /**
     * Replaced by the details observer; showUndo and showPMUndo read oppsiteMemberName with !!, so
     * that name must be non-null by then.
     */
    private var profieDetailsParser: OppositeMemberUserDetailsParser = OppositeMemberUserDetailsParser()
    /**
     * Filled by setComminucationDetail and handed to setResult before the activity finishes.
     */
    private var returnIntent: Intent = Intent()

    var mSharedViewModel: VideoCommunicationViewModel? = null


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_video_communication_intiation_popup,
                container,
                false
        )


        // Sets FLAG_WATCH_OUTSIDE_TOUCH on the host activity's window, so that window is told
        // about touches outside it.
        activity!!.window.setFlags(
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        )
        // Scoped to the activity, so the popup reads the same instance the activity fills.
        mSharedViewModel = ViewModelProvider(activity!!)[VideoCommunicationViewModel::class.java]

        pmunHandler = Handler()
        showEiUndoHandler = Handler()
        // The cast requires the stored preference value to be an Int.
        mail_to_message = PreferenceHelper.getValue(0, "MAILTOMESSAGE") as Int

        // Observers use the activity as lifecycle owner, so they stay registered for the
        // activity's lifetime rather than the fragment view's.
        mSharedViewModel?.getVideoCommunicationParser()?.observe(activity!!) { isActionCompleted ->
            isActionCompleted?.let {
                mBinding.vcContent1.text = it.CONTENT1
                mBinding.vcContent2.text = it.CONTENT2
                // CTA Button Value
                mBinding.deviceSelectionSubmitTv.text = it.PRIMARYACTION.LABEL
                mCtaAction = it.PRIMARYACTION.ID
            }
        }


        mSharedViewModel?.getuserDetailsParser()?.observe(activity!!) {
            it?.let {
                profieDetailsParser = it
                mBinding.vcProfileNameTv.text = it.oppsiteMemberName
                mBinding.vcProfileIdTv.text = it.oppositeMemberId
                viewId = it.oppositeMemberId
                // Any gender value other than "M", including null, gets the female placeholder.
                val placeHolder = when (AppState.getInstance().getMemberGender()) {
                    "M" -> R.drawable.man_male_icons
                    "F" -> R.drawable.woman_female_icons
                    else -> R.drawable.woman_female_icons
                }
                Constants.loadGlideImage(context, it.profilePhoto, mBinding.vcProfileCiv, placeHolder, -1, 1)
            }
        }


        // A non-null response ends the flow: it records analytics, copies the response into
        // returnIntent, sets the result and closes both popup and activity.
        mSharedViewModel?.getEIParser()?.observe(activity!!) { response ->
            if (response != null) {
                Constants.VIDEOCALLINITATE = 1
                mGAction = "VideoCommunicationInitiationPopup"
                AnalyticsManager.sendEvent("PM", "VideoCommunicationInitiationPopup", "Send-VideoCall")
                mBinding.eiPMSubmitLoader.visibility = View.GONE
                this.setComminucationDetail(response)
                // Either branch uses mRequestType as the result code, e.g. 17 after an interest.
                if (mRequestType == 17 || mRequestType == 30) {
                    activity!!.setResult(mRequestType!!, returnIntent)
                } else {
                    activity!!.setResult(mRequestType!!, returnIntent)
                }
                this.dismiss()
                activity!!.finish()
            }
        }


        mBinding.videoCallIntiationPopupCloseIv.setOnClickListener {
            this.dismiss()
            activity!!.finish()
            mGAction = "VideoCommunicationInitiationPopup"
            AnalyticsManager.sendEvent("PM", "VideoCommunicationInitiationPopup", "Skip-VideoCall")
        }


        // Works only with network available; it cancels any pending EI undo runnable and clears
        // the pending EI id and message in EiSessionState.
        mBinding.vpToastLayout.myEiUndo.setOnClickListener {
            if (Config.getInstance().isNetworkAvailable) {
                mBinding.vpToastLayout.eiAcceptUndo.visibility = View.GONE

                if (showEiUndoRunnable != null)
                    showEiUndoHandler?.removeCallbacks(showEiUndoRunnable!!)
                showEiUndoRunnable = null
                EiSessionState.pendingEiId = ""
                EiSessionState.pendingEiMessage = ""
                mBinding.vpToastLayout.eiAcceptUndo.visibility = View.GONE
            }
        }

        // Works only with network available; it brings the call-to-action back, hides the toast
        // and removes the pending send, so nothing is sent.
        mBinding.vpToastLayout.myPmUndo.setOnClickListener {
            if (Config.getInstance().isNetworkAvailable) {
                mBinding.deviceSelectionBgHolder.visibility = View.VISIBLE
                mBinding.vpToastLayout.eiAcceptUndo.visibility = View.GONE

                if (pmunRunnable != null)
                    ((pmunHandler) as? Handler)?.let { pmunRunnable?.let { it1 ->
                        it.removeCallbacks(
                            it1
                        )
                    } }

                // Post-EI suggestion state in AppState is reset only when it was recorded for this
                // same profile.
                if (AppState.getInstance().POST_EI_APICALL_FOR.equals(viewId, ignoreCase = true)) {
                    AppState.getInstance().POST_EI_SUGGESTIONS_SCROLLPOS = 0
                    AppState.getInstance().POST_EI_APICALL_FOR = ""
                    AppState.getInstance().POST_EI_SUGGESTIONS = 0
                    AppState.getInstance().POST_EI_SUGGESTIONS_LIST.clear()
                    AppState.getInstance().POST_EI_SIMILARTOPROFILE = ""
                }
                // A null tag also stops a runnable that already started from sending, because it
                // checks the tag.
                mBinding.vpToastLayout.eiAcceptUndo.tag = null
            }
        }

        // With an action set, a female member sends an interest (request type 17) through
        // showUndo; any other member sends a mail (30) through showPMUndo.
        mBinding.deviceSelectionBgHolder.setOnClickListener {
            if (mCtaAction == 0) {
                this.dismiss()
                activity!!.finish()
            } else if (GenderCheck.isMemberGender("F")) {
                // request type handed back to the calling activity as its result code
                mRequestType = 17
                showUndo()
            } else {
                mRequestType = 30
                showPMUndo()
            }
        }

        // Only the back key is consumed; it closes like the close icon and logs the same skip
        // event.
        dialog!!.setOnKeyListener { _, keyCode, _ ->
            var  b = false
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                this.dismiss()
                activity!!.finish()
                mGAction = "VideoCommunicationInitiationPopup"
                AnalyticsManager.sendEvent("PM", "VideoCommunicationInitiationPopup", "Skip-VideoCall")
                b = true
            }
            b
        }

        return mBinding.root
    }



    /**
     * Before scheduling a new mail, a non-null tag means an earlier send is still pending, so it
     * is sent at once and its runnable is cancelled instead of being lost. The tag then holds the
     * member id, marking this send as pending until undo clears it.
     */
    @SuppressLint("DefaultLocale")
    fun showPMUndo() {

        var mSuccessMsg: String
        val oppositeMemberUserId: String = profieDetailsParser.oppositeMemberId

        mBinding.deviceSelectionBgHolder.visibility = View.GONE
        if (mBinding.vpToastLayout.eiAcceptUndo.tag != null) {
            mSharedViewModel?.sendMail(oppositeMemberUserId,mBinding)
            if (pmunRunnable != null)
                pmunHandler!!.removeCallbacks(pmunRunnable!!)
        }
        mBinding.vpToastLayout.myPmUndo.visibility = View.VISIBLE
        mBinding.vpToastLayout.myEiUndo.visibility = View.GONE
        mBinding.vpToastLayout.ViewUndo.visibility = View.GONE
        mBinding.vpToastLayout.eiAcceptUndo.tag = oppositeMemberUserId

        if (mail_to_message == 1)
            mSuccessMsg = activity!!.resources?.getString(R.string.lbl_pm_after_mail).toString()
        else
            mSuccessMsg = "Mail sent to %1\$s"

        // A 14-character name shows its first 10 characters plus "...", and a name of 10
        // characters or fewer shows in full.
        if (profieDetailsParser.oppsiteMemberName!!.length > 10)
            mBinding.vpToastLayout.myEiResult.text = String.format(mSuccessMsg, profieDetailsParser.oppsiteMemberName!!.substring(0, 10) + "...")
        else
            mBinding.vpToastLayout.myEiResult.text = String.format(mSuccessMsg, profieDetailsParser.oppsiteMemberName)

        mBinding.vpToastLayout.eiAcceptUndo.visibility = View.VISIBLE

        // sends the mail once the undo toast times out without being undone
        pmunRunnable = Runnable {
            mBinding.vpToastLayout.eiAcceptUndo.visibility = View.GONE
            if (mBinding.vpToastLayout.eiAcceptUndo.tag != null) {
                mBinding.deviceSelectionBgHolder.visibility = View.GONE
                mBinding.eiPMSubmitLoader.visibility = View.GONE
                mBinding.eiPMsentContent.visibility = View.VISIBLE
                mSharedViewModel?.sendMail(oppositeMemberUserId, mBinding)
                mBinding.eiPMsentContent.text = getString(R.string.vc_mail_sent)
            }
        }
        // The mail goes out after 4000 ms unless myPmUndo or onDestroyView removes this runnable
        // first.
        pmunHandler!!.postDelayed(pmunRunnable!!, 4000L)
    }


    /**
     * Follows the same undo flow as showPMUndo, but the delayed action calls sendEI. It also sends
     * any pending mail at once first, using the same tag check.
     */
    private fun showUndo() {
        var mSuccessMsg:String

        val oppositeMemberUserId: String = profieDetailsParser.oppositeMemberId

        mBinding.deviceSelectionBgHolder.visibility = View.GONE
        if (mBinding.vpToastLayout.eiAcceptUndo.tag != null) {
            mSharedViewModel?.sendMail(oppositeMemberUserId,mBinding)
            if (pmunRunnable != null)
                pmunHandler!!.removeCallbacks(pmunRunnable!!)

        }
        mBinding.vpToastLayout.myPmUndo.visibility = View.VISIBLE
        mBinding.vpToastLayout.myEiUndo.visibility = View.GONE
        mBinding.vpToastLayout.ViewUndo.visibility = View.GONE
        mBinding.vpToastLayout.eiAcceptUndo.tag = oppositeMemberUserId


        if (mail_to_message == 1)
            mSuccessMsg = activity!!.resources?.getString(R.string.lbl_inbox_after_mail).toString()
        else
            mSuccessMsg = "Interest sent to %1\$s"

        if (profieDetailsParser.oppsiteMemberName!!.length > 10){
            mBinding.vpToastLayout.myEiResult.text =
                String.format(mSuccessMsg, profieDetailsParser.oppsiteMemberName!!.substring(0, 10) + "...")

        }else{
            mBinding.vpToastLayout.myEiResult.text =
                String.format(mSuccessMsg, profieDetailsParser.oppsiteMemberName)

        }
        mBinding.vpToastLayout.eiAcceptUndo.visibility = View.VISIBLE
        // sends the interest once the undo toast times out without being undone
        pmunRunnable = Runnable {
            mBinding.vpToastLayout.eiAcceptUndo.visibility = View.GONE
            if (mBinding.vpToastLayout.eiAcceptUndo.tag != null) {
                mBinding.eiPMSubmitLoader.visibility = View.GONE
                mBinding.eiPMsentContent.visibility = View.VISIBLE
                // The member id is read from the profile-id text view, which the details observer
                // filled with oppositeMemberId.
                mSharedViewModel?.sendEI(mBinding.vcProfileIdTv.text.toString())
                mBinding.eiPMsentContent.text = getString(R.string.vc_interest_sent)
            }
        }
        pmunHandler!!.postDelayed(pmunRunnable!!, 4000L)

    }


    /**
     * Removing the pending send stops the runnable from touching the binding after the view is
     * gone.
     */
    override fun onDestroyView() {
        pmunRunnable?.let { pmunHandler?.removeCallbacks(it) }
        super.onDestroyView()
    }

    /**
     * Cancelling the sheet, for example by tapping outside it, also finishes the host activity.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        activity!!.finish()
    }

    /**
     * A null response or RECORDLIST leaves returnIntent unchanged. Otherwise optional fields are
     * added only when non-null, while ComActionType is always added and copied into
     * Constants.COMTYPE.
     */
    private fun setComminucationDetail(response: CommunicationResponse?) {
        if (response?.RECORDLIST != null) {
           // Each if here guards only the single putExtra after it.
           if (response.RECORDLIST.COMACTIONTAG!=null)
            returnIntent.putExtra("ComActionTag", response.RECORDLIST.COMACTIONTAG)
            returnIntent.putExtra("ComActionType", response.RECORDLIST.COMACTIONTYPE)
            Constants.COMTYPE = response.RECORDLIST.COMACTIONTYPE
            if (response.RECORDLIST.COMACTIONHEADING!=null)
            returnIntent.putExtra("ComActionHeading", response.RECORDLIST.COMACTIONHEADING)
            if (response.RECORDLIST.COMACTIONCONTENT!=null)
            returnIntent.putExtra("ComActionContent", response.RECORDLIST.COMACTIONCONTENT)
            if (response.RECORDLIST.COMDATE!= null)
              returnIntent.putExtra("ComDate", response.RECORDLIST.COMDATE)
            if (response.RECORDLIST.COMINFOID!=null)
               returnIntent.putExtra("ComInfoId", response.RECORDLIST.COMINFOID)

            val comPrimantAction = response.RECORDLIST.COMMUNICATIONACTION.PRIMARYACTION
            if (comPrimantAction != null) {
                // The primary and secondary action IDs are also stored in Constants, so they
                // outlive this popup.
                Constants.COMPRIMARYID = comPrimantAction.getID()
                returnIntent.putExtra("PrimaryId", response.RECORDLIST.COMMUNICATIONACTION.PRIMARYACTION.getID())
                returnIntent.putExtra("PrimaryLabel", response.RECORDLIST.COMMUNICATIONACTION.PRIMARYACTION.getLABEL())
            }

            val comSecondayAction = response.RECORDLIST.COMMUNICATIONACTION.SECONDARYACTION
            if (comSecondayAction != null) {
                Constants.COMSECONDARYID = comSecondayAction.getID()
                returnIntent.putExtra("SecondaryId", response.RECORDLIST.COMMUNICATIONACTION.SECONDARYACTION.getID())
                returnIntent.putExtra("SecondaryLabel", response.RECORDLIST.COMMUNICATIONACTION.SECONDARYACTION.getLABEL())
            }
            val PendingCount = response.RECORDLIST.PENDINGCOUNT
            // A null or empty pending count is returned as "0", so the extra is always present.
            if (PendingCount == null || PendingCount == "")
                returnIntent.putExtra("PendingCount", "0")
            else
                returnIntent.putExtra("PendingCount", response.RECORDLIST.PENDINGCOUNT)

        }
    }

}
