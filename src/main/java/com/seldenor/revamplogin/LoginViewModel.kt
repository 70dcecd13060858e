/*
 * Drives the app's login flow. It sends GraphQL operations for password and OTP login, token
 * refresh, session id, user info, password change and login-log tracking, and REST calls for
 * flags, asset and dynamic data, ATRT and splash tracking. Every request is enqueued with an
 * integer key that comes back in one of the four listener callbacks, and a `when` on that key
 * picks the LiveData that observers read. Most GraphQL builders read `loginInput` and `userId`
 * with `!!`, so `constructloginInput` and the `userId` value must be set first. Shared `AppState`
 * holds the pending-request map, `GQLReqType` and session values.
 */
package com.seldenor.revamplogin

import RetrofitBase.ApiResponseListener
import RetrofitBase.BmApiInterface
import RetrofitBase.RetrofitManager
import Util.ApiClient
import Util.AppUtil
import webservice.ApiParamBuilder

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

import androidx.collection.ArrayMap
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import renlenor.renlenor.AddToLoginLogMutation
import renlenor.renlenor.ChangePasswordMutation
import renlenor.renlenor.GetAWSSessionIdQuery
import renlenor.renlenor.GetRegistrationFlowQuery
import renlenor.renlenor.GetSessionIdMutation
import renlenor.renlenor.GetUserInfoQuery
import renlenor.renlenor.LoginWithOTPQuery
import renlenor.renlenor.LoginWithPasswordQuery
import renlenor.renlenor.RefreshAccessTokenMutation
import renlenor.renlenor.SendOTPQuery
import renlenor.renlenor.type.LoginInput
import renlenor.renlenor.type.LoginCredentials
import renlenor.renlenor.type.LoginMedium
import renlenor.renlenor.type.LoginSource
import renlenor.renlenor.type.NetworkInfo
import renlenor.renlenor.type.OtpInput
import renlenor.renlenor.type.OtpType
import renlenor.renlenor.type.PasswordInput
import renlenor.renlenor.type.TrackingInput
import renlenor.renlenor.type.UserId
import renlenor.renlenor.type.UserIdType
import renlenor.renlenor.type.Country

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.seldenor.AppState
import com.seldenor.BmAppstate
import com.seldenor.common.ArrayClassNew
import com.seldenor.common.Config
import com.seldenor.common.Constants
import com.seldenor.common.ExceptionTrack
import com.seldenor.home.FeedBack
import com.seldenor.qltest.ApiRequestListener
import com.seldenor.qltest.GraphqlApiConnect
import com.seldenor.registration.LocalData
import com.google.firebase.messaging.FirebaseMessaging

import parser.AssetVersionParser
import parser.DynamicPopulateParser
import parser.MatriIdFlagParser
import parser.TrackingSessionParser

import retrofit2.Call
import retrofit2.Response

/**
 * Implements both callback interfaces: ApiRequestListener receives GraphQL results and errors as
 * ApolloResponse and Error, and ApiResponseListener receives Retrofit Response objects and error
 * strings. Each is keyed by the number given at enqueue time.
 */
class LoginViewModel : ViewModel(),ApiRequestListener,ApiResponseListener {
    var loginUserName = MutableLiveData<String>()
    var MatriIdRestriction = MutableLiveData<Boolean>()
    var userId = MutableLiveData<UserId>()
    /**
     * Holds the Retrofit key of a failed request, set only for the keys listed in the string-error
     * callback.
     */
    var errorType = MutableLiveData<Int>()
    /**
     * Holds the GraphQL error extension "code" as text, or "0" when the error has no extensions.
     */
    var error = MutableLiveData<String>()
    var updatedSessionId = MutableLiveData<String>()
    val tslong = System.currentTimeMillis() / 1000
    /**
     * Records the op key of the most recent GraphQL error.
     */
    var apiReqType = 0
    /**
     * The LoginInput shared by most GraphQL requests. It is rebuilt whole by constructloginInput,
     * and loginSubmit, loginWithOtp, getUserInfo, refreshAccessToken and updateSessionId
     * dereference it with `!!`, so they throw NullPointerException if it was never built.
     */
    val loginInput = MutableLiveData<LoginInput>()
    /**
     * Copied into LoginInput on each constructloginInput call, so a change takes effect only after
     * the next rebuild.
     */
    var sourceType = 0
    /**
     * This instance passed as the GraphQL listener, so every GraphqlApiConnect callback comes back
     * to onReceiveResult or onReceiveError here.
     */
    private val mListener: ApiRequestListener = this
    private var mRetrofitApiCall = ApiClient.create(BmApiInterface::class.java)
    /**
     * Every Retrofit Call created by this class is appended here before it is enqueued.
     */
    private val mCallList: MutableList<Call<*>> = ArrayList()
    var dynamicDataList = MutableLiveData<DynamicPopulateParser>()
    var MatriIdRestrictDataList = MutableLiveData<MatriIdFlagParser>()
    var ATRTData = MutableLiveData<ATRTParser>()

    var loginDataList = MutableLiveData<LoginWithPasswordQuery.Data>()
    var refreshTokenData = MutableLiveData<RefreshAccessTokenMutation.Data>()
    var sessionData = MutableLiveData<GetSessionIdMutation.Data>()
    var trackingSessionData = MutableLiveData<TrackingSessionParser>()
    var getUserInfoData = MutableLiveData<GetUserInfoQuery.Data>()
    var loginlogdata =
        MutableLiveData<AddToLoginLogMutation.Data>()
    var registrationFlagData =
        MutableLiveData<GetRegistrationFlowQuery.Data>()
    var sendOtpData = MutableLiveData<SendOTPQuery.Data>()
    var loginViaOtpData =
        MutableLiveData<LoginWithOTPQuery.Data>()

    var changePasswordData =
        MutableLiveData<ChangePasswordMutation.Data>()
    var countrySelectedVal = MutableLiveData<String>()
    /**
     * Starts as "INDIA" before any selection is posted.
     */
    var countrySelectedkey = MutableLiveData<String>("INDIA")

    var isTokenActive = MutableLiveData<Boolean>()
    var deviceToken = MutableLiveData<String>()

    var awsSessionIdQuery =  MutableLiveData<GetAWSSessionIdQuery.Data>()

    /**
     * Goes into LoginInput. updateSessionId switches it to STAYLOGIN before rebuilding the input.
     */
    var loginSource = LoginSource.DIRECT
     var deeplinkData = ""
     var catalogVersion = ""

     val url = "https://mobile.portal.example/static_arrays/push_notification_mapping.json"

      var userIdType = UserIdType.MATRIID
      var country = Country.INDIA

    var apolloClient = GraphqlApiConnect.apolloClient()

    var TAG = "loginLogs"

    /**
     * Requests the restriction flag over Retrofit under key 918. The parsed MatriIdFlagParser
     * arrives in MatriIdRestrictDataList through the Response callback.
     */
    fun MatriIdRestrictionFlagApiCall() {
        val call: Call<MatriIdFlagParser> = mRetrofitApiCall.getMatriIdFlag(
            Constants.constructApiUrlMap(
                ApiParamBuilder().addParam(
                    "Matriidflag"
                )
            )
        )
        mCallList.add(call)
        RetrofitManager.getInstance().enqueue(
            call,
            this,
            918
        )
    }

    /**
     * Requests asset version data under key 1125, with the version code prefixed by "~". The
     * Response callback has no branch for 1125, but a failure under this key is posted to
     * errorType.
     */
    fun assetVersionApiCall() {
        val call: Call<AssetVersionParser> = mRetrofitApiCall.getArrayVersionAPI(
            "~" + Constants.APPVERSIONCODE,
            Constants.constructApiUrlMap(
                ApiParamBuilder().addParam(
                    "AssetVersion"
                )
            )
        )
        mCallList.add(call)
        RetrofitManager.getInstance()
            .enqueue(
                call,
                this,
                1125
            )
    }

    /**
     * Sends the password-change mutation by POST under key 6, first storing the same key in
     * GQLReqType. The result lands in changePasswordData.
     */
    fun changePassword(password: String) {

        val muation = ChangePasswordMutation(
            newPassword = password
        )
        AppState.getInstance().GQLReqType = 6
        GraphqlApiConnect.addToEnqueuePOST(
            muation,
            mListener,
            6
        )

    }

    /**
     * Builds the shared LoginInput positionally from app version, device details, registration id,
     * this ViewModel's source fields, AppState session and auth values, notification permission,
     * deep link, network info and failure count, with two positions left Absent.
     * UserIdType.valueOf throws IllegalArgumentException when AppState's userIdType text matches
     * no enum name. It assigns LiveData.value, so it must run on the main thread.
     */
    fun constructloginInput(){
        val loginInputinput =  LoginInput(
            Optional.presentIfNotNull(Config.getInstance().versionCode()),
            Optional.presentIfNotNull(Constants.APPVERSION),
            Optional.presentIfNotNull(
                AppUtil.buildDeviceDetailsInput(
                    BmAppstate.getInstance().applicationContext
                )
            ),
            Optional.presentIfNotNull(AppState.getInstance().regId.toString()),
            Optional.presentIfNotNull(loginSource),
            Optional.presentIfNotNull(sourceType),
            Optional.presentIfNotNull(AppState.getInstance().sessionFlag),
            Optional.presentIfNotNull(isNotificationEnabled()),
            Optional.presentIfNotNull(AppState.getInstance().authType),
            Optional.presentIfNotNull(deeplinkData),
            Optional.Absent,
            Optional.presentIfNotNull(getNetworkInfo(BmAppstate.getInstance().applicationContext)),
            Optional.Absent,
            Optional.presentIfNotNull(AppState.getInstance().failureCount),
            UserIdType.valueOf(AppState.getInstance().userIdType)
        )
        loginInput.value = loginInputinput
    }

    /**
     * Returns 1 or 0 instead of a Boolean because both LoginInput and SendOTPQuery carry the
     * permission as an Int.
     */
    fun isNotificationEnabled(): Int {
        val context = BmAppstate.getInstance().applicationContext

        val notificationManagerCompat = NotificationManagerCompat.from(context)
        return if (notificationManagerCompat.areNotificationsEnabled()) 1 else 0
    }

    /**
     * Starts from a NetworkInfo whose three fields are present empty strings. Only on API 28 and
     * above are they replaced with the FeedBack network class, signal strength and carrier name,
     * with the network type sent as Absent when FeedBack returns null. On older devices, or when
     * reading fails, the empty defaults are returned.
     */
    private fun getNetworkInfo(context: Context): NetworkInfo {
        var networkInfo = NetworkInfo(
            networkSignal = Optional.Present(""),
            networkType = Optional.Present(""),
            carrierInfo = Optional.Present("")
        )
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        val networkType = FeedBack.getNetworkClass(context)
        try {
            // Signal strength and carrier name need API 28
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val signal_strength = telephonyManager.signalStrength.toString()
                val carrier_info = telephonyManager.simCarrierIdName.toString()
                networkInfo = NetworkInfo(
                    networkType =  if (networkType == null)
                        Optional.Absent
                    else
                        Optional.Present(networkType),
                    networkSignal = Optional.Present(signal_strength),
                    carrierInfo = Optional.Present(carrier_info)
                )
            }
        }catch (e:Exception){
            // Any exception from the telephony reads is logged, and the defaults built above are
            // kept.
            ExceptionTrack.getInstance()
                .GraphQlErrorsTrackLog("GRAPHQLINPUTERRORS $e", "from", "networkInfo")
        }
        val networkstring = networkInfo.toString()

        return networkInfo
    }

    /**
     * Sets AppState's New_Version_Update flag before the request. The call is enqueued under key
     * 1126, the parsed DynamicPopulateParser is posted to dynamicDataList, and a failure reaches
     * errorType.
     */
    fun dynamicPopulateApiCall() {
        AppState.getInstance().New_Version_Update = true
        val loginCall: Call<DynamicPopulateParser> = mRetrofitApiCall.getDynamicPopulateAPI(
            "~" + Constants.APPVERSIONCODE,
            Constants.constructApiUrlMap(
                ApiParamBuilder().addParam(
                    "NewAssetVersion"
                )
            )
        )
        mCallList.add(loginCall)
        val dynamicpopulate = loginCall.request().url.toString()
        val dynamicpopulatebody = loginCall.request().body.toString()
        RetrofitManager.getInstance()
            .enqueue(
                loginCall,
                this,
                1126
            )
    }

    /**
     * Fetches the FCM token asynchronously. On success it posts the token to deviceToken, and it
     * starts splash tracking for "SplashScreen_Landing" only when the caller is "splash" and no
     * access token is stored yet. A failure is only logged, leaving deviceToken unchanged.
     */
    fun generateToken(from: String) {
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { token ->

                deviceToken.value = token

                val accessToken = AppState.getInstance().accessToken

                if (accessToken == null || accessToken.isEmpty()) {
                    if (from == "splash") {
                        trackingSessionId("SplashScreen_Landing")
                    }
                }
            }
            .addOnFailureListener { e ->
                ExceptionTrack.getInstance().FirebaseErrorsTrackLog("FcmToken# $e ", "message", e.message.toString())
            }
    }

    /**
     * Builds the form parameters for the ATRT request: app identifiers, the given user name as
     * MID, the encoded member id, the stored token and the password passed through bmUrlDecode.
     * The call is enqueued under key 1421, its parsed result goes to ATRTData, and a failure is
     * posted to errorType.
     */
    fun getATRTApiCall(username: String, password: String) {
        val mParams: MutableMap<String, String> = ArrayMap()
        mParams["APPTYPE"] = Constants.APPTYPE.toString()
        mParams["APPVERSION"] = Constants.APPVERSION.toString()
        mParams["APPVERSIONCODE"] = Constants.APPVERSIONCODE.toString()
        mParams["MID"] = username
        mParams["ENCID"] =
            ApiParamBuilder.encodeId(AppState.getInstance().memberMatriID)
        mParams["TOKENID"] = AppState.getInstance().memberTokenID
        mParams["PASSWORD"] = Config.getInstance().bmUrlDecode(password)
        val call: Call<ATRTParser> = mRetrofitApiCall.getATRT(mParams)
        mCallList.add(call)
        call.toString()
        RetrofitManager.getInstance().enqueue(call, this, 1421)
    }

    /**
     * Enqueues the AWS session id query under key 200. Unlike most GraphQL calls here, it leaves
     * GQLReqType as it was.
     */
    fun getAWSSessionId(){
        val query = GetAWSSessionIdQuery()
        GraphqlApiConnect.addToEnqueueGET(
            query,
            mListener,
            200
        )
    }


        /**
         * Queries user info under key 3 for the given encId together with the current LoginInput,
         * which must already be built. The result is posted to getUserInfoData.
         */
        fun getUserInfo(encId: String) {
        val accessToken = AppState.getInstance().accessToken

        AppState.getInstance().getencId()

        val getUserinfo = GetUserInfoQuery(
            encId = encId,
            loginInput = loginInput.value!!,
        )
            AppState.getInstance().GQLReqType = 3
        GraphqlApiConnect.addToEnqueueGET(
            getUserinfo,
            mListener,
            3
        )
    }

      /**
       * Needs both userId and loginInput set. The password is sent twice, once in PasswordInput
       * and once inside LoginCredentials, both with the MOBILE medium. The query goes out under
       * key 1 and its data lands in loginDataList.
       */
      fun loginSubmit(password: String) {
        val loginInputString = loginInput.value!!.toString()
        val userIdString = userId.value!!.toString()
        val passwordInputinput = PasswordInput(
            userId.value!!,
            password,
            LoginMedium.MOBILE
        )
        val Loginwithpassword = LoginWithPasswordQuery(
            passwordInput = Optional.Present(passwordInputinput),
            loginInput = loginInput.value!!,
            loginCredentials = Optional.Present(
                LoginCredentials(
                    userId = userId.value!!,
                    loginMedium = LoginMedium.MOBILE,
                    password = Optional.Present(password)
                )
            ),
        )
        AppState.getInstance().GQLReqType = 1
        GraphqlApiConnect.addToEnqueueGET(
            Loginwithpassword,
            mListener,
            1
        )

    }

    /**
     * Sends the OTP login under key 5. The same LoginInput fills both the required and the
     * optional argument, and LoginCredentials repeats the user id, OTP and type. The result is
     * posted to loginViaOtpData.
     */
    fun loginWithOtp(otp: String, otpType: OtpType) {

        val otpInput = OtpInput(
            userId = userId.value!!,
            otp = otp,
            otpType = otpType,
            loginMedium = LoginMedium.MOBILE
        )

        val loginWithOTP = LoginWithOTPQuery(
            otpInput = otpInput,
            loginInput = loginInput.value!!,
            loginInputOptional = Optional.Present(loginInput.value!!),
            loginCredentials = Optional.Present(
                LoginCredentials(
                    userId = userId.value!!,
                    loginMedium = LoginMedium.MOBILE,
                    otp = Optional.Present(otp),
                    otpType = Optional.Present(otpType)
                )
            )
        )
        AppState.getInstance().GQLReqType = 5
        GraphqlApiConnect.addToEnqueueGET(
            loginWithOTP,
            mListener,
            5
        )



    }



    /**
     * Fetches the registration flow under key 11 without touching GQLReqType, and the data is
     * posted to registrationFlagData.
     */
    fun registrationFlow() {
        val getregistrationFlow = GetRegistrationFlowQuery()
        GraphqlApiConnect.addToEnqueueGET(
            getregistrationFlow,
            mListener,
            11
        )

    }

    /**
     * Requires userId. It gathers device details, registration id and notification permission at
     * call time, sends the OTP request under key 4, and posts the result to sendOtpData.
     */
    fun sendOTP(otpType: OtpType, failureCount: Int) {
        val type = userId.value!!

        val deviceDetailsinput = AppUtil.buildDeviceDetailsInput(
            BmAppstate.getInstance().applicationContext
        )
        val regIkD = AppState.getInstance().regId.toString()
        val notificationperMission = isNotificationEnabled()
        val sendOTP = SendOTPQuery(
            userId = type, otpType = otpType, failureCount = failureCount,
            deviceDetails = deviceDetailsinput, regId = regIkD, permission =notificationperMission
        )
        AppState.getInstance().GQLReqType = 4
        GraphqlApiConnect.addToEnqueueGET(
            sendOTP,
            mListener,
            4
        )


    }

    /**
     * Replaces the three AppState mapping lists with new empty lists, then fills each from its own
     * LocalData dynamic array. Each element is cast to Map.Entry, so any other element type throws
     * ClassCastException. Entries whose key reads "0" are skipped: for entries "0"->"Select" and
     * "5"->"X", only ("5","X") is added. A null or empty array leaves its list empty.
     */
    fun setmappingvalue() {
        AppState.notification_mapping = ArrayList<ArrayClassNew>()
        AppState.mailer_mapping = ArrayList<ArrayClassNew>()
        AppState.sms_mapping = ArrayList<ArrayClassNew>()

        val notification_arr = BmAppstate.getInstance().applicationContext
            .let { LocalData.getDynamicArray(it, 120, null, false) }

        val mailer_arr = BmAppstate.getInstance().applicationContext
            .let { LocalData.getDynamicArray(it, 121, null, false) }
        val sms_arr = BmAppstate.getInstance().applicationContext
            .let { LocalData.getDynamicArray(it, 122, null, false) }

        if (notification_arr != null && notification_arr.size > 0) {
            for (notification_item in notification_arr) {
                val notification_obj = notification_item as Map.Entry<*, *>
                val keyString = notification_obj.key
                val valString = notification_obj.value
                if (!keyString.toString().equals("0", ignoreCase = true)) {
                    AppState.notification_mapping
                        .add(ArrayClassNew(keyString.toString(), valString.toString()))
                }
            }
        }

        if (mailer_arr != null && mailer_arr.size > 0) {
            for (mailer_item in mailer_arr) {
                val mailer_obj = mailer_item as Map.Entry<*, *>
                val keyString = mailer_obj.key
                val valString = mailer_obj.value
                if (!keyString.toString().equals("0", ignoreCase = true)) {
                    AppState.mailer_mapping
                        .add(ArrayClassNew(keyString.toString(), valString.toString()))
                }
            }
        }

        if (sms_arr != null && sms_arr.size > 0) {
            for (sms_item in sms_arr) {
                val sms_obj = sms_item as Map.Entry<*, *>
                val keyString = sms_obj.key
                val valString = sms_obj.value
                if (!keyString.toString().equals("0", ignoreCase = true)) {
                    AppState.sms_mapping
                        .add(ArrayClassNew(keyString.toString(), valString.toString()))
                }
            }
        }
    }

    fun getcountrySelectedVal(): MutableLiveData<String> {
        return countrySelectedVal
    }

    /**
     * Sends the refresh token by POST under key 2, with the member id as text and the current
     * LoginInput, which must already be built. The result lands in refreshTokenData.
     */
    fun refreshAccessToken(token: String) {

        val refreshAccessTokenMutation = RefreshAccessTokenMutation(
            refreshToken = Optional.Present(token),
            encId = AppState.getInstance().memberMatriID.toString(),
            loginInput = loginInput.value!!
        )
        AppState.getInstance().GQLReqType = 2
        GraphqlApiConnect.addToEnqueuePOST(
            refreshAccessTokenMutation,
            mListener,
            2
        )
    }

    /**
     * Reads loginInput with `!!` before rebuilding it, so constructloginInput must have run at
     * least once or this throws. It switches the source to STAYLOGIN and rebuilds the input even
     * when no access token is stored; only with a non-empty token is the session mutation sent,
     * under key 7.
     */
    fun updateSessionId() {
        loginInput.value!!.toString()
        loginSource = LoginSource.STAYLOGIN
        constructloginInput()
        val accessToken = AppState.getInstance().accessToken
        if (accessToken != null && accessToken.isNotEmpty()) {
            val getSessionIdMutation = GetSessionIdMutation(loginInput.value!!)
            AppState.getInstance().GQLReqType = 7
            GraphqlApiConnect.addToEnqueuePOST(
                getSessionIdMutation,
                mListener,
                7
            )
        }
    }

    /**
     * Sends splash tracking for the given page under key 15611. The Response callback copies the
     * returned session value into AppState's preSessionId.
     */
    fun trackingSessionId(pagename: String) {
        val call: Call<TrackingSessionParser> = mRetrofitApiCall.splashTracking(
            Constants.constructApiUrlMap(
                ApiParamBuilder().addParam(
                    "SPLASH_TRACKING",
                    pagename.toString()
                )
            )
        )
        mCallList.add(call)
        RetrofitManager.getInstance().enqueue(call, this, 15611)
    }

    /**
     * Removes the pending-request entry for this op, dismisses the shared progress dialog and
     * routes data by op. Each branch casts response.data to a non-null type, so a response without
     * data throws NullPointerException. Op 9 has no branch, so results of the tracking log are
     * dropped.
     */
    override fun <D : Operation.Data> onReceiveResult(`op`: Int, response: ApolloResponse<D>) {
        AppState.getInstance().removeRequest(`op`)
        response.toString()

        try {
            // Dismissal errors are swallowed so that a dialog problem cannot stop the result from
            // being routed.
            val progressDialog = AppUtil.progressDialog
            if (progressDialog != null && progressDialog.isShowing) {
                progressDialog.cancel()
                progressDialog.dismiss()
            }

        }
        catch (e: Exception){

        }



        when (op) {

            2 -> {
                refreshTokenData.value = response.data as RefreshAccessTokenMutation.Data
                refreshTokenData.value.toString()

            }
            1 -> {
                loginDataList.value = response.data as LoginWithPasswordQuery.Data
                loginDataList.value.toString()
            }

            // Stores the new session id in AppState and posts it to updatedSessionId, then records
            // the creation time in epoch seconds.
            7 -> {
                sessionData.value = response.data as GetSessionIdMutation.Data
                AppState.getInstance().setSessionId(sessionData.value!!.sessionId.sessionValue, 1)

                updatedSessionId.value = sessionData.value!!.sessionId.sessionValue
                AppState.getInstance()
                    .setSessionCreatedAt((System.currentTimeMillis() / 1000).toString(), 1)
                val regIkD = (System.currentTimeMillis() / 1000).toString()

            }

            3 -> {
                getUserInfoData.value = response.data as GetUserInfoQuery.Data
                getUserInfoData.value.toString()


            }

            10 -> {
                loginlogdata.value = response.data as AddToLoginLogMutation.Data
            }

            11 -> {
                registrationFlagData.value = response.data as GetRegistrationFlowQuery.Data
            }

            4 -> {
                sendOtpData.value = response.data as SendOTPQuery.Data
                sendOtpData.value.toString()
            }

            5 -> {
                loginViaOtpData.value = response.data as LoginWithOTPQuery.Data
                loginViaOtpData.value.toString()
            }

            6 -> {
                changePasswordData.value = response.data as ChangePasswordMutation.Data
                changePasswordData.value.toString()
            }

            200 -> {
                awsSessionIdQuery.value = response.data as GetAWSSessionIdQuery.Data
            }

        }
    }

    /**
     * Hands the error to trackingAPI before anything else, while the pending-request text for this
     * op is still in AppState for trackingAPI to read. A "code" extension becomes its string form,
     * so a missing "code" key yields "null", while missing extensions yield "0".
     */
    override fun onReceiveError(`op`: Int, response: Error) {
        AppState.getInstance().getAccessToken()
        trackingAPI(2, response.toString(), op)
        response.toString()

        val isBannedUser = AppState.getInstance().invalidlogout
        isBannedUser
        apiReqType = op

        val extensions = response.extensions
        if(extensions != null){
         error.value = extensions["code"].toString()
        } else{
            error.value ="0"
        }

    }

    /**
     * Sends a login-log mutation describing a request event, using errorType uk and the reason
     * text. The API name is normally the pending request text stored for op. Op 0 instead uses the
     * reason and rebuilds LoginInput first, op 100 uses GraphqlApiConnect's last request string,
     * and ops 101 and 102 use fixed timer labels.
     */
    fun trackingAPI(uk: Int, reason: String, op: Int) {
        val requestMap = AppState.getInstance().requestMap

        // Codes 0 and 100-102 are logged even when no request is pending
        if (((requestMap != null) && !requestMap.isEmpty()) || (op == 0 || op == 100 || op == 101 || op == 102)) {
            var isApiValue = ""
            if (AppState.getInstance().getRequest(op) != null && AppState.getInstance()
                    .getRequest(op).length != 0
            ) {
                isApiValue = AppState.getInstance().getRequest(op).toString()
            }
            when (op) {
                0 -> {
                    isApiValue = reason
                    constructloginInput()
                }

                100 -> {
                    isApiValue = GraphqlApiConnect.requestString
                }

                101 -> {
                    isApiValue = "SPLASH_SCREEN_TIMER_ENDED"
                }

                102 -> {
                    isApiValue = "WEB_SCREEN_TIMER_ENDED"
                }


            }
            // The log mutation itself runs under key 9. Errors on op 9 come back through
            // onReceiveError into this method, so skipping ops 9 and 10 keeps a failed log from
            // re-sending itself in a loop. A token equal to "" also suppresses sending.
            if (AppState.getInstance().accessToken != "" && op != 9 && op != 10) {
                val trackingInput = TrackingInput(
                    apiName = Optional.presentIfNotNull(isApiValue),
                    trackingResponse = Optional.presentIfNotNull(reason),
                    errorType = Optional.Present(uk)
                )
                val addToLoginLog = AddToLoginLogMutation(
                    trackingInput = Optional.Present(trackingInput),
                    loginInput = Optional.presentIfNotNull(loginInput.value),
                    preSessionId = Optional.Present(1)


                )

                AppState.getInstance().GQLReqType = 9
                GraphqlApiConnect.addToEnqueuePOST(
                    addToLoginLog,
                    mListener,
                    9
                )
            }
            // Clears the pending entry for op after logging. Op 0 has no request entry of its own
            // and is left alone.
            if (AppState.getInstance().requestMap != null && !AppState.getInstance().requestMap.isEmpty() && op != 0) {
                AppState.getInstance().removeRequest(op)
            }

        }
    }

    /**
     * Always rebuilds LoginInput, then logs the given request and reason under key 10 when the
     * access token is not "". A successful result lands in loginlogdata, and an error on key 10 is
     * never re-logged by trackingAPI.
     */
    fun logouttrackingAPI(uk: Int, request: String,reason: String){
        val accessToken = AppState.getInstance().getAccessToken()
        constructloginInput()
        if (AppState.getInstance().getAccessToken() != "") {
                val trackingInput = TrackingInput(
                    apiName = Optional.presentIfNotNull(request),
                    trackingResponse = Optional.presentIfNotNull(reason),
                    errorType = Optional.Present(uk)
                )
                val addToLoginLog = AddToLoginLogMutation(
                    trackingInput = Optional.Present(trackingInput),
                    loginInput = Optional.presentIfNotNull(loginInput.value),
                    preSessionId = Optional.Present(1)


                )

                AppState.getInstance().GQLReqType = 10
                GraphqlApiConnect.addToEnqueuePOST(
                    addToLoginLog,
                    mListener,
                    10
                )
            }
        }

    /**
     * Retrofit failure callback. It dismisses the progress dialog the same way as the result
     * callbacks, ignoring any exception.
     */
    override fun onReceiveError(ukey: Int, response: String?) {
        try {
            val progressDialog = AppUtil.progressDialog
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel()
                progressDialog.dismiss()
            }
        }
        catch (e: Exception){

        }

        // Only these Retrofit requests report their failure to observers
        if (ukey == 1118 || ukey == 1356 || ukey == 1421 || ukey == 1125 || ukey == 1126) {
            errorType.value = ukey
        }
    }

    /**
     * Retrofit success callback. After dismissing the dialog, it parses the body with
     * RetrofitManager into the parser class for the key and posts the result. Keys without a
     * branch, such as 1125, are dropped.
     */
    override fun onReceiveResult(ukey: Int, response: Response<*>?, method: String?) {
        val errorCode: Int
        if (response != null) {
            errorCode = response.code()
        }

        try {
            val progressDialog = AppUtil.progressDialog
            if (progressDialog != null && progressDialog.isShowing) {
                progressDialog.cancel()
                progressDialog.dismiss()
            }
        }
        catch (e: Exception){

        }
        when (ukey) {

            918 -> {
                MatriIdRestrictDataList.value =
                    RetrofitManager.getInstance().parseResponse(response, MatriIdFlagParser::class.java)

            }


            1126 -> {
                val dynamicData =
                    RetrofitManager.getInstance().parseResponse<DynamicPopulateParser>(response, DynamicPopulateParser::class.java)
                dynamicDataList.value = dynamicData
            }

            1421 -> {
                ATRTData.value =
                    RetrofitManager.getInstance().parseResponse(response, ATRTParser::class.java)
                ATRTData.value.toString()
            }

            15611 -> {
                trackingSessionData.value = RetrofitManager.getInstance().parseResponse(response,
                    TrackingSessionParser::class.java)
                trackingSessionData.value.toString()

                // The tracking session value becomes preSessionId. An answer without data or
                // setTrackingSession leaves it as it was.
                trackingSessionData.value?.data?.setTrackingSession?.let { AppState.getInstance().preSessionId = it.sessionValue.toString() }

            }
        }
    }
}
