/*
 * Runs the step between choosing a profile and opening a video call, either showing an upgrade
 * panel or checking readiness and starting the call. onCreate either shows the panel, when a
 * "Message" extra is present, or goes to makeVideoChat. makeVideoChat checks the installed WebView
 * or Chrome major version before calling the intermediate API on VideoCallViewModel. The view
 * model reports clicks and API results back through the java.util Observer callback update(),
 * which decides between the upgrade screen, a contextual promo, an error popup or closing. On
 * success the flow runs intremedaite, then checkVoiceCallPermissions or
 * onRequestPermissionsResult, then moveVoiceCallActivity, which hands off to WebViewActivity and
 * finishes.
 */
package com.seldenor.view.videoCall

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.seldenor.AppState
import com.seldenor.BmAppstate
import com.seldenor.R
import com.seldenor.WebViewActivity
import com.seldenor.common.Config
import com.seldenor.common.Constants
import com.seldenor.common.ExceptionTrack
import com.seldenor.common.RequestTypeNew
import com.seldenor.contextual_promo.ActivityContextualPromo
import com.seldenor.databinding.ActivityVideoCallImtermedaiteBinding
import com.seldenor.model.api.CommonResult
import com.seldenor.model.api.RetroConnectNew
import com.seldenor.ui.videocommunication.OppositeMemberUserDetailsParser
import com.seldenor.ui.videocommunication.VideoCommunicationInitiationPopupFragment
import com.seldenor.ui.videocommunication.VideoCommunicationViewModel
import com.seldenor.upgrade.UpgradeMain
import com.seldenor.viewmodel.videoCall.VideoCallViewModel

import java.util.Observable
import java.util.Observer

import parser.CallIntermediateParser

import preferences.PreferenceHelper

class VideoCallImtermedaite : AppCompatActivity(), Observer, VideoCallViewModel.OnReceiveErrorUpdate {

    private lateinit var videoCallImtermedaiteBinding: ActivityVideoCallImtermedaiteBinding
    lateinit var videoCallViewModel: VideoCallViewModel
    /**
     * Holds the last parsed intermediate response, so update() can read it across several
     * branches.
     */
    private var mCallInterMediateParserObj: CallIntermediateParser? = null
    /**
     * Set to true in onRequestPermissionsResult when a denied permission name contains PHONE; this
     * flag and the two below are reset before each permission check.
     */
    var mPhonePerBool = false
    var mCameraPerBool = false
    var mAudioPerBool = false
    /**
     * Filled from intent extras in onCreate; starts as "" but stays nullable because
     * getStringExtra can return null.
     */
    private var photourl:String? = ""
    private var profileName:String? = ""
    private var profileMatriId:String? = ""
    /**
     * Copied from the API response in intremedaite and forwarded as extras to WebViewActivity.
     */
    var mPartnerRegID = ""
    var mPartnerAppType = ""
    /**
     * Keeps "" when the response has no VOIPTOKEN.
     */
    var mVoipToken = ""
    private val exe_track = ExceptionTrack.getInstance()
    var mSharedViewModel: VideoCommunicationViewModel? =null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Constants.disableScreenshot(this@VideoCallImtermedaite)
        videoCallImtermedaiteBinding = DataBindingUtil.setContentView(this, R.layout.activity_video_call_imtermedaite)
        videoCallViewModel = VideoCallViewModel(this@VideoCallImtermedaite)
        videoCallImtermedaiteBinding.videoviewmodel = videoCallViewModel
        // Registering with the lifecycle and as an observer is what routes clicks and API results
        // into update().
        lifecycle.addObserver(videoCallViewModel)
        videoCallViewModel.addObserver(this)
        mSharedViewModel =
            ViewModelProvider(this)[VideoCommunicationViewModel::class.java]
        if (intent.getStringExtra("PHOTOURL") != null) {
            photourl = intent.getStringExtra("PHOTOURL")
        }
        if (intent.getStringExtra("PROFILENAME") != null) {
            profileName = intent.getStringExtra("PROFILENAME")
        }
        if (intent.getStringExtra("MATRIID") != null) {
            profileMatriId = intent.getStringExtra("MATRIID")
        }

        // True only when the extra exists and is non-empty; a missing or empty message goes
        // straight to makeVideoChat.
        if(intent.getStringExtra("Message")?.isEmpty() == false ) {
            videoCallImtermedaiteBinding.upgradeMessage.text = intent.getStringExtra("Message")
            videoCallImtermedaiteBinding.freememPopLayout.setVisibility(View.VISIBLE)
            videoCallImtermedaiteBinding.chProfileCiv.setVisibility(View.GONE)
            videoCallImtermedaiteBinding.chProfileBgCiv.setVisibility(View.GONE)
            videoCallImtermedaiteBinding.memberName.setVisibility(View.GONE)
            // update() later compares the button text against this string to decide what a click
            // does.
            videoCallImtermedaiteBinding.chOnlineMembersTv.text =
                resources.getString(R.string.str_upgrade_unlock_video_call)
        }
        else {
            makeVideoChat()
        }
    }

    private fun makeVideoChat() {
        // Stays 0 when a lookup or parse fails, which forces the WebView install dialog below.
        var androidbrowser = 0
        try {
            val manager: PackageManager = BmAppstate.getInstance().context.packageManager
            // If the WebView package is not installed, NameNotFoundException skips the Chrome
            // lookup entirely.
            val info = manager.getPackageInfo("com.google.android.webview", 0)
            if (info.applicationInfo.enabled) {
                // Gets the major version, e.g. "120.0.6099.230" becomes "120#0#6099#230", splits
                // to ["120", "0", "6099", "230"], and yields 120.
                val version = info.versionName.replace(".", "#")
                info.versionName = version
                val strVersion = version.split("#".toRegex()).dropLastWhile { it.isEmpty() }
                androidbrowser = Math.round(strVersion.toTypedArray()[0].toInt().toFloat())
            } else {
                val packageInfo = manager.getPackageInfo("com.android.chrome", 0)
                // Takes the text before the first dot, e.g. "119.0.1" gives index 3 and substring
                // "119", so 119.
                val start = packageInfo.versionName.indexOf(".")
                androidbrowser = packageInfo.versionName.substring(0, start).toInt()
            }
        } catch (e: PackageManager.NameNotFoundException) {
        } catch (e: NumberFormatException) {
        }
        try {
            if (Config.getInstance().isNetworkAvailable) {
                // Only a major version of at least 46 calls the API; anything lower, including 0,
                // shows a dialog offering the WebView download.
                if (androidbrowser >= 46) {
                    // toString() on a null profileMatriId sends the text "null".
                    videoCallViewModel.callInterMediateAPI(profileMatriId.toString())
                } else {
                    val dialog = Dialog(this, R.style.AppCompatAlertDialogStyle)
                    dialog.setContentView(R.layout.dialog_googlewebview)
                    val cancel = dialog.findViewById<TextView>(R.id.action_cancel)
                    val download = dialog.findViewById<TextView>(R.id.action_dowmload)
                    download.setOnClickListener { v ->
                        val playStoreIntent = Intent(Intent.ACTION_VIEW)
                        try {
                            playStoreIntent.data =
                                Uri.parse("market://details?id=com.google.android.webview")
                            startActivity(playStoreIntent)
                        } catch (e: ActivityNotFoundException) {
                            // Falls back to the web store page when no app handles the market:
                            // scheme.
                            playStoreIntent.data =
                                Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview")
                            startActivity(playStoreIntent)
                        }
                        dialog.cancel()
                    }
                    cancel.setOnClickListener { v -> dialog.cancel() }
                    dialog.show()
                }
            } else {
                Toast.makeText(this@VideoCallImtermedaite, resources?.getString(R.string.str_no_network), Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            exe_track.TrackLog(e)
        }
    }

    fun intremedaite(mCallInterMediateParserObj : CallIntermediateParser) {
        try {
            // Only VIDEO equal to "1" acts; any other value does nothing and leaves this screen
            // open.
            if (mCallInterMediateParserObj.VIDEO == "1") {
                // COMMENT : Check REG ID is not empty
                if(mCallInterMediateParserObj.REGID != "") {
                    mPartnerRegID = mCallInterMediateParserObj.REGID
                    mPartnerAppType = mCallInterMediateParserObj.APPTYPE
                    // A null token leaves mVoipToken at its previous value.
                    mCallInterMediateParserObj.VOIPTOKEN?.let {
                        mVoipToken = it
                    }
                    checkVoiceCallPermissions()
                } else {
                    finish()
                }
            }
        }catch (exe: Exception) {
            exe.printStackTrace()
        }
    }

    fun checkVoiceCallPermissions() {
        try {
            // Below Android M there are no runtime permissions, so the call opens directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Clears earlier denials so a new request starts clean.
                mAudioPerBool = false
                mPhonePerBool = false
                mCameraPerBool = false
                // The call opens only when checkPermissions returns 1; any other result does
                // nothing further here.
                if(Constants.checkPermissions(this@VideoCallImtermedaite, "VIDEO")==1) {
                    moveVoiceCallActivity()
                }
            } else {
                moveVoiceCallActivity()
            }
        } catch (exe: Exception) {
            exe.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only request code 132 is handled; results for other codes are ignored.
        if(requestCode == 132) {
            // Walks the permission and result arrays in parallel, flagging any denied name
            // containing PHONE, AUDIO or CAMERA. For example, a denied
            // "android.permission.RECORD_AUDIO" sets mAudioPerBool.
            for(index in permissions.indices) {
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    if (permissions[index].contains("PHONE")) mPhonePerBool = true
                    if (permissions[index].contains("AUDIO")) mAudioPerBool = true
                    if(permissions[index].contains("CAMERA")) mCameraPerBool = true
                }
            }
            PreferenceHelper.getInstance()
            // Records that the phone permission was asked, whatever the outcome.
            PreferenceHelper.putValue(Constants.PHONE_STATE_ASKED, 1)
            // A single denial closes the screen; only all-granted continues to the call.
            if (mPhonePerBool || mAudioPerBool || mCameraPerBool) {
                finish()
            } else {
                moveVoiceCallActivity()
                // Runs after the call is started, so the shared permission list is emptied only on
                // success.
                Constants.permissionsList.clear()
            }
        }
    }

    fun moveVoiceCallActivity() {
        try {
            if (Config.getInstance().isNetworkAvailable) {
                // Stores the receiver in global Constants fields as well as in extras, for code
                // that reads them outside this intent.
                Constants.VOIP_RECEIVER_ID = profileMatriId;
                Constants.VOIP_RECEIVER_NAME = profileName;
                Constants.VOIP_RECEIVER_IMAGE = photourl;
                val nextActivity = Intent(this@VideoCallImtermedaite, WebViewActivity::class.java)
                nextActivity.putExtra("EXTRA_VIDEO_CALL", false)
                // Builds a unique room id by joining the member id, an underscore, the profile id,
                // the current millis and "_video", e.g. "A1", "B2" and 12345 give
                // "A1_B212345_video".
                nextActivity.putExtra("EXTRA_ROOMID", AppState.getInstance().memberMatriID + "_" + profileMatriId + System.currentTimeMillis() + "_video")
                nextActivity.putExtra("EXTRA_SENDER_ID", AppState.getInstance().memberMatriID)
                Constants.CHAT_UPDATE_FLAG = 1
                Constants.VIDEO_CALL_UPDATE_FLAG = 1
                nextActivity.putExtra("EXTRA_RECEIVER_ID", profileMatriId)
                nextActivity.putExtra("EXTRA_PARTNER_REG_ID", mPartnerRegID)
                nextActivity.putExtra("EXTRA_PARTNER_APP_TYPE", mPartnerAppType)
                nextActivity.putExtra("EXTRA_PARTNER_VOIP_TOKEN", mVoipToken)
                nextActivity.putExtra("VoipCallType","3")
                nextActivity.putExtra("EXTRA_PARTNER_ID", profileMatriId)
                // Sends "" instead of a null or empty photo URL.
                if (photourl!=null && photourl!!.isNotEmpty() && photourl!!.length >0)nextActivity.putExtra("EXTRA_USER_IMG", photourl) else  nextActivity.putExtra("EXTRA_USER_IMG", "")
                nextActivity.putExtra("EXTRA_USER_NAME", profileName)
                nextActivity.putExtra("WebViewTymlivepe", 1406)
                startActivity(nextActivity)
                // Finishing here keeps Back from returning to this intermediate screen.
                finish()
            } else {
                Toast.makeText(this@VideoCallImtermedaite, resources?.getString(R.string.str_no_network), Toast.LENGTH_SHORT).show()
            }
        } catch(exe: Exception) {
            exe.printStackTrace()
        }
    }

    override fun update(arg0: Observable?, data: Any?) {
        // Two kinds of notifications arrive: a clicked View from the layout, or a CommonResult
        // from the API call.
        if (data is View) {
            if (data.id == R.id.ch_online_members_tv ) {
                // The action depends on the current button text, set either in onCreate or in the
                // limit-reached branch below.
                if (videoCallImtermedaiteBinding.chOnlineMembersTv.text == resources.getString(R.string.str_upgrade_now)) {
                    val Upintent = Intent(this, UpgradeMain::class.java)
                    startActivity(Upintent)
                    finish()
                } else if (videoCallImtermedaiteBinding.chOnlineMembersTv.text == resources.getString(R.string.str_upgrade_unlock_video_call)) {
                    // On unlock, the panel is hidden and the readiness check runs, provided a
                    // profile id is known.
                    videoCallImtermedaiteBinding.freememPopLayout.setVisibility(View.INVISIBLE)
                    if (!profileMatriId.isNullOrEmpty()) {
                        makeVideoChat()
                    } else {
                        finish()
                    }
                } else {
                    finish()
                }
            }
        } else if (data is CommonResult) {
            // A null response just closes the screen.
            if (data.response != null) {
                if (data.reqType == RequestTypeNew.VIDEO_INTER_MEDIATE) {
                    // The progress dialog is dismissed before parsing, so it closes in every
                    // branch below.
                    videoCallViewModel.progressPM.dismiss()
                    mCallInterMediateParserObj = RetroConnectNew.INSTANCE.dataConverter<CallIntermediateParser>(data.response,CallIntermediateParser::class.java)
                    // RESPONSECODE 1 with ERRCODE 0 is success: a message means a promo or limit
                    // panel, no message means the call can proceed.
                    if (mCallInterMediateParserObj?.RESPONSECODE == 1 && mCallInterMediateParserObj?.ERRCODE == 0) {
                        if(mCallInterMediateParserObj?.MESSAGE?.isNotEmpty() == true) {
                            if (AppState.getInstance().getMemberGender() == "M") {
                            }
                            if (mCallInterMediateParserObj?.MESSAGE != null && mCallInterMediateParserObj?.MESSAGE !="")
                                videoCallImtermedaiteBinding.upgradeMessage.text = Constants.fromAppHtml(mCallInterMediateParserObj?.MESSAGE)
                            // PAYMENTPROMO 1 opens the contextual promo screen, otherwise the
                            // limit-reached panel is shown.
                            if (mCallInterMediateParserObj?.PAYMENTPROMO == 1) {
                                try {
                                    val bundle = intent.extras
                                    if (bundle != null) {
                                        // The bitmap is put into chProfileCiv first because
                                        // CompressImage below builds the promo extras from that
                                        // view.
                                        val profilePhoto = bundle.getParcelable<Bitmap>("imagebitmap")
                                        if (profilePhoto != null)
                                            videoCallImtermedaiteBinding.chProfileCiv.setImageBitmap(profilePhoto)
                                    }
                                } catch (exe: Exception) {
                                }
                                if (profileName!=null) {
                                    videoCallImtermedaiteBinding.memberName.text = profileName
                                }
                                val callContextualIntent = Intent(applicationContext, ActivityContextualPromo::class.java)
                                callContextualIntent.putExtra("source", RequestTypeNew.VIDEO_INTER_MEDIATE)
                                if (profileName!=null) {
                                    callContextualIntent.putExtra("Name", profileName)
                                }
                                callContextualIntent.putExtra("Matriid", profileMatriId)
                                callContextualIntent.putExtras(Config.getInstance().CompressImage(videoCallImtermedaiteBinding.chProfileCiv))
                                callContextualIntent.putExtra("fromPage", 6)
                                if (intent.getStringExtra("phonehidden") != null)
                                    callContextualIntent.putExtra("phonehidden", intent.getStringExtra("phonehidden"))
                                if (intent.getStringExtra("viewphonecomstatus") != null)
                                    callContextualIntent.putExtra("viewphonecomstatus", intent.getStringExtra("viewphonecomstatus"))
                                startActivity(callContextualIntent)
                                finish()
                            } else {
                                // Reuses the upgrade panel layout, hiding profile views and
                                // left-aligning the message.
                                videoCallImtermedaiteBinding.freememPopLayout.setVisibility(View.VISIBLE)
                                videoCallImtermedaiteBinding.chProfileCiv.setVisibility(View.GONE)
                                videoCallImtermedaiteBinding.chProfileBgCiv.setVisibility(View.GONE)
                                videoCallImtermedaiteBinding.memberName.setVisibility(View.GONE)
                                videoCallImtermedaiteBinding.chOnlineMembersTv.text = resources.getString(R.string.str_call_limit_reached)
                                videoCallImtermedaiteBinding.upgradeMessage.gravity = Gravity.LEFT
                            }
                        } else {
                            intremedaite(mCallInterMediateParserObj!!)
                        }
                    } else if (mCallInterMediateParserObj?.ERRCODE == 0) {
                        finish()
                    } else {
                        // With initiation data, the opposite member's details and that data are
                        // stored in the shared view model before the popup fragment is shown.
                        // Without it, the message is toasted and the screen closes.
                        if (mCallInterMediateParserObj?.VIDEOCALLINTIATION != null){
                            val userParser = OppositeMemberUserDetailsParser()
                            userParser.oppositeMemberId = profileMatriId
                            userParser.profilePhoto = photourl
                            userParser.oppsiteMemberName = profileName
                            mSharedViewModel?.setuserDetailsParser(userParser)
                            mSharedViewModel?.setVideoCommunicationParser(mCallInterMediateParserObj?.VIDEOCALLINTIATION!!)
                            val popFragrection = VideoCommunicationInitiationPopupFragment()
                            popFragrection.show(supportFragmentManager, popFragrection.tag)
                        } else {
                            Toast.makeText(this@VideoCallImtermedaite, mCallInterMediateParserObj?.MESSAGE, Toast.LENGTH_LONG).show()
                            finish()
                        }
                    }
                }
            } else {
                finish()
            }
        }
    }

    /**
     * Any API error from the view model closes the screen; the catch logs a failure of finish
     * itself.
     */
    override fun updateOnreceiveError(responseCode: Int, error: String, apiurl: String) {
        try {
            finish()
        }catch (exe: Exception) {
            exe_track.TrackLog(exe)
        }
    }

}
