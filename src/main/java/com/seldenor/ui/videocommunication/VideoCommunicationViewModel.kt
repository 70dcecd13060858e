/*
 * Sends two kinds of contact request to another member and hands the parsed replies to the screen
 * through LiveData. sendEI and sendMail each build a request and enqueue it through
 * RetroConnectNew with this view model as the listener and a request code (17 or 30).
 * onReceiveResult then routes the reply to eiParser and afterwards posts the code into
 * requestType, so observers can tell which request finished. videoParser and userDetailsParser are
 * filled through their setters rather than by any request.
 */
package com.seldenor.ui.videocommunication

import android.os.Handler
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenor.AppState
import com.seldenor.common.Constants
import com.seldenor.common.ConstantsNew
import com.seldenor.databinding.FragmentVideoCommunicationIntiationPopupBinding
import com.seldenor.model.api.NetRequestListenerNew
import com.seldenor.model.api.RetroConnectNew
import com.seldenor.model.api.UrlparserNew
import com.seldenor.model.api.entity.ApiInterface
import network.ResponseParser
import parser.CommunicationResponse
import parser.VideoCommunicationContent
import preferences.PreferenceHelper
import retrofit2.Call
import retrofit2.Response
import security.Encryptor
import session.EiSessionState

class VideoCommunicationViewModel : ViewModel(), NetRequestListenerNew {

    /**
     * Created once in init from the shared Retrofit instance; it stays null if retrofit() returns
     * null, and then sendEI enqueues nothing.
     */
    var RetrofitApiCall: ApiInterface? = null
    var videoParser = MutableLiveData<VideoCommunicationContent>()
    var eiParser = MutableLiveData<CommunicationResponse>()
    var userDetailsParser = MutableLiveData<OppositeMemberUserDetailsParser>()
    var requestType = MutableLiveData<Int>()


    fun getEIPMRequestType(): MutableLiveData<Int> {
        return requestType
    }

    fun getEIParser(): MutableLiveData<CommunicationResponse> {
        return eiParser
    }

    fun getVideoCommunicationParser(): MutableLiveData<VideoCommunicationContent> {
        return videoParser
    }

    fun getuserDetailsParser(): MutableLiveData<OppositeMemberUserDetailsParser> {
        return userDetailsParser
    }

    init {
        RetrofitApiCall = RetroConnectNew.INSTANCE.retrofit()?.create(ApiInterface::class.java)
    }

    override fun onReceiveError(requestCode: Int, error: String, apiUrl: String) {

    }

    /**
     * Codes other than 17 and 30 are ignored, so nothing is posted for them.
     */
    override fun onReceiveResult(requestCode: Int, response: Response<*>, apiUrl: String) {
        // 30: send mail, 17: send interest; both deliver the same response type
        when (requestCode) {
            30 -> {
                ResponseParser.parse(RetroConnectNew, response, CommunicationResponse::class.java, eiParser)
                // Set after eiParser has been handed the response, so an observer reacting to the
                // code can tell which send produced the reply.
                requestType.value = requestCode
            }
            17 -> {
                ResponseParser.parse(RetroConnectNew, response, CommunicationResponse::class.java, eiParser)
                requestType.value = requestCode
            }
        }

    }

    fun sendEI(receiverID: String?){
        try {
            // With no network nothing is enqueued and no callback ever arrives.
            if (ConstantsNew.isNetworkAvailable()) {
                // A null receiverID throws here and the exception is caught below, so no request
                // is sent.
                val params = UrlparserNew().getAPIParam(17, receiverID!!, "GALLERY")
                // The member ID and the version code are joined with "~", e.g. "M123" and 45 give
                // "M123~45"; sendMail builds the same value.
                val appVersionCode = AppState.getInstance().memberMatriID + "~" + Constants.APPVERSIONCODE
                val call = RetrofitApiCall?.appeisend2(appVersionCode, params!!)
                call?.let {
                    RetroConnectNew.INSTANCE.addToEnqueue(it, this, 17)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun sendMail(receiverID: String?,vpbinding: FragmentVideoCommunicationIntiationPopupBinding) {
        try {
            vpbinding.vpToastLayout.eiAcceptUndo.setTag(null)

            // Preferences are loaded before each read, with defaults of "" and "0"; a stored value
            // that is not a String fails the cast and is caught below.
            PreferenceHelper.loadPreferences()
            val mailshortcutText = PreferenceHelper.getValue("", "MAIL_DRAFT") as String

            PreferenceHelper.loadPreferences()
            val appDefault = PreferenceHelper.getValue("0", "APPDEFAULT") as String

            // An empty draft falls back to the fixed greeting; the message is kept in
            // EiSessionState, and the posted block reads it from there.
            if (mailshortcutText.isNotEmpty()) {
                EiSessionState.mailMessage = mailshortcutText
            } else {
                EiSessionState.mailMessage = "Hi, I am interested in your profile. Would you like to communicate further?"
            }
            // Handler() binds to the calling thread's Looper, so this must run on such a thread.
            // The block runs after this method returns, so exceptions thrown inside it fall
            // outside the surrounding try.
            Handler().post {

                val sendmsgData = ArrayMap<String, String?>()
                sendmsgData["ID"] = AppState.getInstance().memberMatriID
                sendmsgData["ENCID"] = Encryptor.encrypt(AppState.getInstance().memberMatriID)
                // Passing the version through Double normalises it, e.g. 5 is sent as "5.0".
                sendmsgData["APPVERSION"] = Constants.APPVERSION.toDouble().toString()
                sendmsgData["OUTPUTTYPE"] = "2"
                sendmsgData["SINGLECLICK"] = "1"
                sendmsgData["APPDEFAULT"] = appDefault
                sendmsgData["APPTYPE"] = Constants.APPTYPE.toString()
                sendmsgData["TOKENID"] = AppState.getInstance().memberTokenID
                sendmsgData["APPVERSIONCODE"] = Constants.APPVERSIONCODE.toString()
                sendmsgData["DEVICEDET"] = AppState.getInstance().DeviceDetail
                sendmsgData["RECEIVERID"] = receiverID
                PreferenceHelper.ensurePreferencesLoaded()
                val mailshortcutDated = PreferenceHelper.getValue("", "RATINGDATE") as String
                sendmsgData["RATEPOPUPDATE"] = mailshortcutDated
                PreferenceHelper.ensurePreferencesLoaded()
                // toString rather than a cast, so any stored type is sent as its text form.
                sendmsgData["RATING"] = PreferenceHelper.getValue("", "RATING").toString()
                sendmsgData["MESSAGE"] = EiSessionState.mailMessage
                sendmsgData["LASTLOGIN"] =  AppState.getInstance().lastLogin
                sendmsgData["INSTLDATE"] =  AppState.getInstance().installedDate


                val call: Call<CommunicationResponse> = RetrofitApiCall!!.sendmsg(AppState.getInstance().memberMatriID + "~" + Constants.APPVERSIONCODE, sendmsgData)

                // Code 30 routes the reply to the first branch of onReceiveResult.
                RetroConnectNew.INSTANCE.addToEnqueue(call, this, 30)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun setVideoCommunicationParser(VIDEOCALLINTIATION: VideoCommunicationContent){
        // LiveData.setValue must be called on the main thread, and this setter carries the same
        // rule.
        videoParser.value = VIDEOCALLINTIATION
    }

    fun setuserDetailsParser(parser: OppositeMemberUserDetailsParser){
        userDetailsParser.value = parser
    }
}
