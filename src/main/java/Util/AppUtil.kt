/*
 * Provides static helpers, exposed to Java through @JvmStatic and @JvmField, for a single shared
 * loading dialog, toasts, device and WebView details for registration and login requests,
 * elapsed-time arithmetic on epoch-second strings, opening in-app web pages, and storing the
 * results of a login response. Device values are read from Build, PackageManager, TelephonyManager
 * and the WebView provider, then shaped into a JSONObject (one of two layouts, picked by kind) or
 * an Apollo DeviceDetailsInput. refreshNotificationChannels fills AppState.channel_status_obj,
 * which both builders read, so it must run first for channel states to be included.
 * handleLoginResponse writes many AppState and PreferenceStore values and returns the web URL, or
 * an empty string on failure. openRegistrationWeb and openFmsPage build their URLs from that
 * state.
 */
package Util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import renlenor.renlenor.type.DeviceDetailsInput
import com.apollographql.apollo3.api.Optional
import com.seldenor.AppState
import com.seldenor.BmAppstate
import com.seldenor.R
import com.seldenor.common.Config
import com.seldenor.common.Constants
import com.seldenor.common.ExceptionTrack
import com.seldenor.home.FeedBack
import com.seldenor.notification.NotificationUtil
import com.seldenor.revamplogin.RegistrationWebActivity
import com.seldenor.revamplogin.SplashScreenActivity
import com.seldenor.view.webapps.WebAppsActivity
import com.jaredrummler.android.device.DeviceName
import storage.PreferenceStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

/**
 * Holds no state of its own except progressDialog; everything else it reads or writes lives in
 * AppState, BmAppstate and PreferenceStore.
 */
object AppUtil {

    /**
     * The one dialog shared across the process: showLoadingDialog replaces it and
     * dismissProgressDialog closes it. It keeps the last dialog, and so the context that dialog
     * was built with, until the next replacement.
     */
    @JvmField
    var progressDialog: AlertDialog? = null

    /**
     * Does nothing when no dialog was ever built or the current one is already hidden. Any
     * exception thrown while closing is swallowed, so callers never see a failure. The field is
     * not reset, so it still points at the closed dialog afterwards.
     */
    @JvmStatic
    fun dismissProgressDialog() {
        try {
            progressDialog?.let {
                if (it.isShowing) {
                    it.cancel()
                    it.dismiss()
                }
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * Closes any earlier dialog first, so at most one dialog from this object is on screen.
     * Because it is not cancelable, back presses and outside taps leave it open and only
     * dismissProgressDialog closes it. The context has to be able to host a dialog window.
     */
    @JvmStatic
    fun showLoadingDialog(context: Context, message: String) {
        dismissProgressDialog()
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)
        val viewProgressBar = view.findViewById<ProgressBar>(R.id.progress_bar)
        val viewMessageTextView = view.findViewById<TextView>(R.id.message_text_view)
        val builder = AlertDialog.Builder(context)
        viewMessageTextView.text = message
        builder.setView(view)
        builder.setCancelable(false)
        progressDialog = builder.create()
        progressDialog?.show()
    }

    /**
     * Shows the message with the long toast duration.
     */
    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Rebuilds two AppState summaries of the notification channels. channel_status is cleared
     * first so entries never pile up across calls. Each channel appends "name-0~" when it is
     * blocked (IMPORTANCE_NONE) and "name-1~" otherwise. For example, a blocked "Chat" channel and
     * an enabled "Alerts" channel give "Chat-0~Alerts-1~". Below API 26, channel_status stays
     * empty and channel_status_obj keeps whatever value it held before. Any failure is only
     * printed.
     */
    @JvmStatic
    fun refreshNotificationChannels(activity: Activity) {
        try {
            AppState.getInstance().channel_status = ""
            val notificationManager =
                activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannels = notificationManager.notificationChannels
                // A fresh object on each call, so deleted channels drop out. Each channel name is
                // a key, so a later channel with the same name replaces the earlier entry.
                AppState.getInstance().channel_status_obj = JSONObject()
                for (notificationChannel in notificationChannels) {
                    if (notificationChannel.importance == NotificationManager.IMPORTANCE_NONE) {
                        AppState.getInstance().channel_status = AppState.getInstance().channel_status + notificationChannel.name + "-0" + "~"
                        AppState.getInstance().channel_status_obj.put(notificationChannel.name.toString(), notificationChannel.importance.toString())
                    } else {
                        AppState.getInstance().channel_status = AppState.getInstance().channel_status + notificationChannel.name + "-1" + "~"
                        AppState.getInstance().channel_status_obj.put(notificationChannel.name.toString(), notificationChannel.importance)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads every value into a local with a default of "" or 0, so a failed lookup leaves the
     * default instead of stopping the build. kind 1 gives upper-case keys with the device block
     * nested under DEVICEDET. Any other kind gives lower-case keys with device and networkInfo
     * blocks, plus account and session fields taken from AppState and PreferenceStore. Errors
     * during assembly are logged and the partly filled object is returned.
     */
    @JvmStatic
    fun buildDeviceDetails(ctx: Context, kind: Int): JSONObject {
        val manufacturer: String = android.os.Build.MANUFACTURER
        val model: String = DeviceName.getDeviceName()
        val osVersionCode: Int = android.os.Build.VERSION.SDK_INT
        val value: String = osVersionCode.toString()
        val osRelease: String = android.os.Build.VERSION.RELEASE
        val product: String = Build.PRODUCT
        val fingerprint: String = Build.FINGERPRINT
        var pInfo: PackageInfo
        var appVersionCode = 0
        var appVersionName = ""
        var device = ""
        var networkOperatorName = ""
        var simOperator = ""
        var networkClass = ""
        var signalStrength = ""
        var carrierName: String? = ""

        // A failure in the app's own package lookup leaves appVersionName "" and appVersionCode 0,
        // and the telephony reads are skipped.
        try {
            device = Build.DEVICE
            pInfo = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
            appVersionName = pInfo.versionName
            // PackageInfo.longVersionCode only exists from API 28; below that the int versionCode
            // is read instead.
            if (osVersionCode >= 28) {
                pInfo = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
                appVersionCode = pInfo.longVersionCode.toInt()
                // Telephony is read in its own try, so a failure here (for example missing
                // telephony support or permission) leaves only the network fields empty and keeps
                // the version values already read. simCarrierIdName and signalStrength are API 28
                // calls, so below 28 the network fields stay "".
                try {
                    val telephonyManager: TelephonyManager =
                        ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    networkOperatorName = telephonyManager.networkOperatorName
                    simOperator = telephonyManager.simOperator
                    networkClass = FeedBack.getNetworkClass(ctx)
                    signalStrength = telephonyManager.signalStrength.toString()
                    carrierName = telephonyManager.simCarrierIdName.toString()
                } catch (e: Exception) {
                    ExceptionTrack.getInstance().GraphQlErrorsTrackLog("GRAPHQLINPUTERRORS$e", "from", "networkinfo")
                }
            } else {
                pInfo = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
                appVersionCode = pInfo.versionCode
            }
        } catch (e: Exception) {
            ExceptionTrack.getInstance().GraphQlErrorsTrackLog("GRAPHQLINPUTERRORS$e", "from", "networkinfo")
        }
        var webPackage: String? = ""
        var webVersion: String = ""
        var webVersionCode = 0
        // WebView.getCurrentWebViewPackage is API 26+, so older systems ask the package manager:
        // first the standalone WebView package if it is enabled, otherwise Chrome. On this path
        // webPackage stays "" and webVersionCode stays 0. Only the major version is kept.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try {
                pInfo = ctx.packageManager.getPackageInfo("com.google.android.webview", 0)
                var validVersion = false
                if (pInfo.applicationInfo != null) {
                    if (pInfo.applicationInfo.enabled) {
                        validVersion = true // an enabled WebView package is never replaced by Chrome's version
                        // String.split with a regex treats "." as any character, so the dots
                        // become "#" before splitting. For example, "58.0.3029.83" becomes
                        // "58#0#3029#83", and element 0 is "58".
                        pInfo.versionName = pInfo.versionName?.replace(".", "#")
                        if(pInfo.versionName!=null) {
                            webVersion = pInfo.versionName.split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                        }
                    }
                }
                if (!validVersion) {
                    // Chrome's major version is the text before the first dot, so "58.0.3029.83"
                    // also gives "58".
                    pInfo = ctx.packageManager.getPackageInfo("com.android.chrome", 0)
                    if (pInfo.versionName != null) {
                        val buildversion: Int = pInfo.versionName.indexOf(".")
                        if(pInfo.versionName!=null) {
                            webVersion = pInfo.versionName.substring(0, buildversion)
                        }
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                ExceptionTrack.getInstance().GraphQlErrorsTrackLog("GRAPHQLINPUTERRORS$e", "from", "Sdk Below 26 => Webversion")
            } catch (e: NumberFormatException) {
                ExceptionTrack.getInstance().GraphQlErrorsTrackLog("GRAPHQLINPUTERRORS$e", "from", "Sdk Below 26 => Webversion")
            }
        } else {
            // The provider in use on API 26+ supplies its package name, its full versionName and
            // its versionCode. If there is no provider, the !! throws, the exception is caught,
            // and the defaults stay.
            try {
                pInfo = WebView.getCurrentWebViewPackage()!!
                webPackage = pInfo.packageName
                webVersion = pInfo.versionName
                webVersionCode = pInfo.versionCode
            } catch (e: Exception) {
                ExceptionTrack.getInstance().GraphQlErrorsTrackLog("GRAPHQLINPUTERRORS$e", "from", "Webversion")
            }
        }
        // Settings.Secure.getString can return null. The later toString() calls then produce the
        // text "null".
        val androidId = Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID)
        val device_info_obj = JSONObject()
        val deviceDetailsObj = JSONObject()
        try {
            // Upper-case layout, with the device block nested under DEVICEDET and the build, web
            // and language values at the top level.
            if (kind == 1) {
                device_info_obj.put("APP_VERSION", appVersionCode)
                device_info_obj.put("BRAND", manufacturer.toString())
                device_info_obj.put("DEVICE", device.toString())
                device_info_obj.put("DEVICEID", androidId.toString())
                device_info_obj.put("LINE_NUMBER", "")
                device_info_obj.put("MANUFACTURER", manufacturer.toString())
                device_info_obj.put("MODEL", model)
                device_info_obj.put("OP_NAME", networkOperatorName.toString())
                device_info_obj.put("PRODUCT", product.toString())
                device_info_obj.put("RELEASE", osRelease.toString())
                device_info_obj.put("APP_VERSION_NAME", appVersionName.toString())
                device_info_obj.put("SIM_OP_NAME", simOperator.toString())
                device_info_obj.put("NETWORK_TYPE", networkClass.toString())
                val accessToken = AppState.getInstance().getAccessToken()
                // SIGNAL_STRENGTH is written only when AppState holds a non-empty access token, so
                // the key is absent before sign-in.
                if (accessToken != null && accessToken.isNotEmpty()) {
                    device_info_obj.put("SIGNAL_STRENGTH", signalStrength.toString())
                }
                device_info_obj.put("CARRIER_NAME", carrierName)
                device_info_obj.put("DEVICEFINGERPRINT", fingerprint.toString())
                // Present only once channel_status_obj has been set, which
                // refreshNotificationChannels does on API 26+.
                if (AppState.getInstance().channel_status_obj != null) {
                    device_info_obj.put("NOTIFICATION_CHANNEL", AppState.getInstance().channel_status_obj.toString())
                }
                // Reflects whether notifications are enabled for the whole app, read through the
                // application context rather than ctx: 1 if enabled, 0 if not.
                deviceDetailsObj.put("pushNotificationSetting", if (NotificationManagerCompat.from(BmAppstate.getInstance().applicationContext).areNotificationsEnabled()) 1 else 0)
                deviceDetailsObj.put("DEVICEDET", device_info_obj)
                deviceDetailsObj.put("BUILDVERSION", value)
                deviceDetailsObj.put("WEBPACKAGE", webPackage)
                deviceDetailsObj.put("WEBVERSION", webVersion.toString())
                deviceDetailsObj.put("languageChanged", AppState.getInstance().getsplashLang().toString())
                deviceDetailsObj.put("WEBVIEWVERSION", webVersionCode)
            } else {
                device_info_obj.put("brand", manufacturer)
                device_info_obj.put("device", device)
                device_info_obj.put("display", "")
                device_info_obj.put("fingerprint", fingerprint)
                device_info_obj.put("id", fingerprint)
                device_info_obj.put("manufacturer", manufacturer)
                device_info_obj.put("model", model)
                device_info_obj.put("sku", "")
                device_info_obj.put("product", product)
                device_info_obj.put("user", "")
                device_info_obj.put("os", osRelease)
                device_info_obj.put("codename", appVersionName)
                device_info_obj.put("release", osRelease)
                device_info_obj.put("serialNumber", "")
                device_info_obj.put("name", "")
                device_info_obj.put("webPackage", webPackage)
                device_info_obj.put("webVersion", webVersion)
                device_info_obj.put("webVersionCode", webVersionCode.toString())
                if (AppState.getInstance().channel_status_obj != null) {
                    device_info_obj.put("notificationChannels", AppState.getInstance().channel_status_obj.toString())
                }
                // Building this layout has a side effect: when a partial registration ID exists,
                // it is sent as regId and AppState.regback is set to "1".
                if (AppState.getInstance().partialRegId != null && AppState.getInstance().partialRegId.isNotEmpty()) {
                    deviceDetailsObj.put("regId", AppState.getInstance().partialRegId)
                    AppState.getInstance().regback = "1"
                }
                val networkInfoObj = JSONObject()
                networkInfoObj.put("network_obj", networkClass)
                networkInfoObj.put("signalStrength", signalStrength)
                networkInfoObj.put("carrierName", carrierName)
                deviceDetailsObj.put("device", device_info_obj)
                deviceDetailsObj.put("networkInfo", networkInfoObj)
                deviceDetailsObj.put("deviceToken", AppState.getInstance().getRegId().toString())
                deviceDetailsObj.put("pushNotificationSetting", if (NotificationManagerCompat.from(BmAppstate.getInstance().applicationContext).areNotificationsEnabled()) 1 else 0)
                deviceDetailsObj.put("appType", 104)
                deviceDetailsObj.put("appVersion", Constants.APPVERSION)
                deviceDetailsObj.put("appVersionCode", Config.getInstance().versionCode())
                deviceDetailsObj.put("matriId", AppState.getInstance().getMemberMatriID())
                deviceDetailsObj.put("userHasKey", AppState.getInstance().getHashkey())
                PreferenceStore.getInstance()
                // Sends back the username that handleLoginResponse stored under "prefillUsername".
                deviceDetailsObj.put("prefillValue", PreferenceStore.getString("", "prefillUsername"))
                PreferenceStore.getInstance()
                deviceDetailsObj.put("utmSource", PreferenceStore.getString("", "CampaignTypeCustom"))
                deviceDetailsObj.put("glassboxFlag", AppState.getInstance().getGlassBoxFlag())
                deviceDetailsObj.put("languageChanged", AppState.getInstance().getsplashLang())
                deviceDetailsObj.put("sessionId", AppState.getInstance().preSessionId)
            }
        } catch (e: Exception) {
            // A JSON error here stops the remaining puts, and the keys added so far are still
            // returned.
            ExceptionTrack.getInstance().GraphQlErrorsTrackLog("GRAPHQLINPUTERRORS$e", "from", "DeviceDetailsObject")

        }
        return deviceDetailsObj
    }

    /**
     * Collects the same device and WebView values as buildDeviceDetails, but skips telephony and
     * the app version code. Every field is wrapped in Optional.Present, so it is sent even when
     * empty. The lint suppressions cover the API-level warnings and the hardware ID (ANDROID_ID)
     * warning.
     */
    @SuppressLint("NewApi", "HardwareIds")
    @JvmStatic
    fun buildDeviceDetailsInput(ctx: Context): DeviceDetailsInput {
        val manufacturer: String = android.os.Build.MANUFACTURER
        val model: String = DeviceName.getDeviceName()
        val osRelease: String = Build.VERSION.RELEASE
        val product: String = Build.PRODUCT
        val fingerprint: String = Build.FINGERPRINT
        var device = ""
        var appVersionName = ""
        var pInfo: PackageInfo
        var webVersionCode = 0
        var webVersion: String = ""
        var webPackage: String? = ""

        try {
            device = Build.DEVICE
            pInfo = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
            appVersionName = pInfo.versionName
        } catch (e: Exception) {
            ExceptionTrack.getInstance().GraphQlErrorsTrackLog("GRAPHQLINPUTERRORS $e", "from", "appVersionName")

        }
        // Same provider selection and major-version extraction as in buildDeviceDetails. Here the
        // split uses Kotlin's literal-string split and checks that the result is non-empty before
        // taking element 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try {
                pInfo = ctx.packageManager.getPackageInfo("com.google.android.webview", 0)
                var validVersion = false
                if (pInfo.applicationInfo != null) {
                    if (pInfo.applicationInfo.enabled) {
                        validVersion = true // an enabled WebView package is never replaced by Chrome's version
                        pInfo.versionName = pInfo.versionName?.replace(".", "#")
                        if(pInfo.versionName!=null) {
                            val array = pInfo.versionName.split("#")
                            if(array.isNotEmpty()) {
                                webVersion = array[0]
                            }
                        }
                    }
                }
                if (!validVersion) {
                    pInfo = ctx.packageManager.getPackageInfo("com.android.chrome", 0)
                    if (pInfo.versionName != null) {
                        val buildversion: Int = pInfo.versionName.indexOf(".")
                        if(pInfo.versionName!=null) {
                            webVersion = pInfo.versionName.substring(0, buildversion)
                        }
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                ExceptionTrack.getInstance().GraphQlErrorsTrackLog("GRAPHQLINPUTERRORS $e", "from", "WebviewVersion")

            } catch (e: NumberFormatException) {
                ExceptionTrack.getInstance().GraphQlErrorsTrackLog("GRAPHQLINPUTERRORS $e", "from", "appVersionName")

            }
        } else {
            try {
                // An exception here, including a missing provider, is logged and leaves webPackage
                // "", webVersion "" and webVersionCode 0.
                pInfo = WebView.getCurrentWebViewPackage()!!
                webPackage = pInfo.packageName
                webVersion = pInfo.versionName
                webVersionCode = pInfo.versionCode
            } catch (e: Exception) {
                ExceptionTrack.getInstance().GraphQlErrorsTrackLog("GRAPHQLINPUTERRORS $e", "from", "WebviewVersion")

            }
        }
        val androidId = Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID)
        // Each value goes into the input in the position shown, and channel_status_obj is sent as
        // text through the name field.
        return DeviceDetailsInput(
            brand = Optional.Present(manufacturer),
            device = Optional.Present(device),
            display = Optional.Present(""),
            fingerprint = Optional.Present(fingerprint),
            id = Optional.Present(androidId),
            manufacturer = Optional.Present(manufacturer),
            model = Optional.Present(model),
            product = Optional.Present(""),
            sku = Optional.Present(product),
            user = Optional.Present(""),
            os = Optional.Present(osRelease),
            codename = Optional.Present(appVersionName),
            release = Optional.Present(osRelease),
            serialNumber = Optional.Present(""),
            name = Optional.Present(AppState.getInstance().channel_status_obj.toString()),
            notificationChannels = Optional.Present(""),
            webPackage = Optional.Present(webPackage),
            webVersion = Optional.Present(webVersion),
            webVersionCode = Optional.Present(webVersionCode.toString()),
        )
    }

    /**
     * Takes InputDate as epoch seconds in text form. Null, "" and "0" return 0, and so does
     * non-numeric text, because its exception is swallowed. "day" returns whole days elapsed; any
     * other return_type returns only the minutes left within the current hour (0–59 for past
     * times), not the total minutes. Times in the future give negative results.
     */
    @JvmStatic
    fun getElapsedTime(InputDate: String?, return_type: String): Int {

        if (InputDate != null && InputDate != "" && InputDate != "0") {
            // Both instants are formatted and parsed again with the default locale and time zone,
            // which cuts them to whole seconds.
            val dateFormat = SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.getDefault())
            try {
                val dateTime = dateFormat.format(Date(java.lang.Long.valueOf(InputDate) * 1000L))
                // Integer division then multiplying by 1000 drops the milliseconds of now, so both
                // sides are whole seconds.
                val currentTime = dateFormat.format(Date(System.currentTimeMillis() / 1000 * 1000))
                val date1 = dateFormat.parse(currentTime)
                val date2 = dateFormat.parse(dateTime)
                //in milliseconds
                val difference = date1.time - date2.time
                val hours = (difference / (1000 * 60 * 60)).toInt()
                val days = (difference / (1000 * 60 * 60 * 24)).toInt()
                // Minutes are what is left after taking off whole days and hours (hours within the
                // day); for a gap of 1 d 2 h 30 min, days is 1, hours is 26 and mins is 30.
                val mins = ((difference - ((1000L * 60 * 60 * 24) * days) - (1000 * 60 * 60 * (hours % 24))) / (1000 * 60)).toInt()

                return when (return_type) {
                    "day" -> {
                        days
                    }
                    else -> {
                        mins
                    }
                }

            } catch (ignore: java.lang.Exception) {
            }
        }
        return 0
    }

    /**
     * Builds the web-apps base URL followed by "/35/" and an encoded JSON text made from five
     * static AppState fields, then opens it in WebAppsActivity. Those fields must be set before
     * each call, because they are cleared right after the launch.
     */
    @JvmStatic
    fun openFmsPage() {
        val fmsBaseUrl = AppState.getInstance().getWebAppsBaseUrl() + "/35/" + Config.getInstance().bmUrlEncode("{\"InApp\":1,\"STATUS\":\"" + AppState.FMS_STATUS + "\",\"VERIFY_IDENTITYBADGE_ATTEMPTS\":\"" + AppState.VERIFY_IDENTITYBADGE_ATTEMPTS + "\",\"VERIFY_SELFIE_ATTEMPTS\":\"" + AppState.VERIFY_SELFIE_ATTEMPTS + "\",\"FROM\":\"" + AppState.FmsFromPage + "\",\"CUSTOMERCARE_MOBILE\":\"" + AppState.CUSTOMERCARE_MOBILE + "\"}")

        val intent = Intent(BmAppstate.getInstance().context, WebAppsActivity::class.java)
        // The process-wide context from BmAppstate may not be an Activity, and Android requires
        // NEW_TASK to start an activity from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(Constants.KEY_WEBAPPS_WEBVIEW_URL, fmsBaseUrl)
        intent.putExtra("FromReg", "")
        BmAppstate.getInstance().context.startActivity(intent)

        // The URL string is built before these resets, so clearing them does not change the page
        // being opened. It only stops a later call from reusing stale values.
        AppState.FMS_STATUS = ""
        AppState.FmsFromPage = ""
        AppState.CUSTOMERCARE_MOBILE = ""
        AppState.VERIFY_SELFIE_ATTEMPTS = ""
        AppState.VERIFY_IDENTITYBADGE_ATTEMPTS = ""
    }

    /**
     * urlFor is compared case-sensitively: "login", "registration", "partial_reg" and
     * "forgot_Password" each end the URL with a different path segment, and the last two also
     * append data. Any other value gives an empty URL, and the activity is still started. Each
     * call runs buildDeviceDetails with kind 2, which can set AppState.regback.
     */
    @JvmStatic
    fun openRegistrationWeb(activity: FragmentActivity,urlFor: String, data: String){
    val url: String = when {
        urlFor.equals("login") -> {
            AppState.getInstance().getRegRevampFolderPath() + "/DIRECT/" + Config().bmUrlEncode(buildDeviceDetails(activity, 2).toString()) + "/2"
        }

        urlFor.equals("registration") -> {
            AppState.getInstance().getRegRevampFolderPath() + "/DIRECT/" + Config().bmUrlEncode(buildDeviceDetails(activity, 2).toString()) + "/1"
        }
        urlFor.equals("partial_reg") -> {
            AppState.getInstance().getRegRevampFolderPath() + "/DIRECT/" + Config().bmUrlEncode(buildDeviceDetails(activity, 2).toString()) + "/1/" + data
        }

        urlFor.equals("forgot_Password") -> {
            AppState.getInstance().getRegRevampFolderPath() + "/DIRECT/" + Config().bmUrlEncode(buildDeviceDetails(activity, 2).toString()) + "/3/" + data
        }
        else -> {
            ""
        }
    }

    val intent = Intent(activity, RegistrationWebActivity::class.java)
    intent.putExtra(Constants.KEY_WEBAPPS_WEBVIEW_URL, url)
    intent.putExtra(Constants.KEY_WEBAPPS_PAGE_VIEW,"Registration")
    activity.startActivity(intent)
}

    /**
     * Expects a JSON object with string fields baseUrl, sourceType, userInfo, pageData and
     * sessionData, where userInfo and sessionData are themselves JSON text. It returns
     * "baseUrl/sourceType/enc(userInfo)/enc(pageData)/enc(sessionData)". A missing required key,
     * or a non-numeric authType or daysSinceRegistration, throws and returns "". Every write made
     * before that point stays in place.
     */
    @JvmStatic
fun handleLoginResponse(response: String): String {
    var enBaseUrl=""
    try {
        val ts: Long = System.currentTimeMillis() / 1000
        PreferenceStore.getInstance()
        // The login date, notification counters and logout flag are written before the response is
        // parsed, so they change even when parsing then fails.
        PreferenceStore.putString("LASTLOGINDATE", Constants.convertDate(java.lang.String.valueOf(ts)))

        NotificationUtil.FROM_LOGIN = true
        NotificationUtil.NOTIFY_COUNT = 0
        NotificationUtil.LOGINTIME = System.currentTimeMillis()
        NotificationUtil.getInstance().savetime(2, NotificationUtil.LOGINTIME)
        AppState.getInstance().logout = false

        val resObj = JSONObject(response)
        val baseUrl: String = resObj.getString("baseUrl")
        val sourceType: String = resObj.getString("sourceType")
        val userInfo = resObj.getString("userInfo")
        val userInfoObj = JSONObject(userInfo)
        val pageData = resObj.getString("pageData")
        val sessionData = resObj.getString("sessionData")
        val sessionDataObj  = JSONObject(sessionData)
        val longBaseUrl = "$baseUrl/$sourceType/"+Config.getInstance().bmUrlEncode(userInfo.toString())+"/"+Config.getInstance().bmUrlEncode(pageData.toString())+"/"+Config.getInstance().bmUrlEncode(sessionData.toString())
        // This shorter base URL is what openFmsPage later builds on.
        AppState.getInstance().setWebAppsBaseUrl(baseUrl+ "/DIRECT/"+Config.getInstance().bmUrlEncode(userInfo))
        enBaseUrl = longBaseUrl
        // The same long URL is handed to SplashScreenActivity and also returned to the caller.
        SplashScreenActivity.setBaseUrl(longBaseUrl)

        PreferenceStore.getInstance()
        // Read back by buildDeviceDetails as prefillValue.
        PreferenceStore.putString("prefillUsername",userInfoObj.getString("userIDVal"))
        AppState.getInstance().setMemberMatriID(userInfoObj.getString("MATRIID"))
        AppState.getInstance().setencId(userInfoObj.getString("ENCID"))
        AppState.getInstance().setPhotoDomain(userInfoObj.getString("photoDomain"))
        AppState.getInstance().setMemberName(userInfoObj.getString("NAME"))

        // When userIDType is absent, the value "MATRIID" is stored.
        AppState.getInstance().setUserIdType(userInfoObj.optString("userIDType","MATRIID").toString())

        AppState.getInstance().authType = userInfoObj.getString("authType").toInt()

        if(userInfoObj.getString("IPCOUNTRY") !=null) {
            AppState.getInstance().CN = userInfoObj.getString("IPCOUNTRY")
        }
        else{
            AppState.getInstance().CN = "IN"
        }

        AppState.getInstance().FirstLoad = true

        PreferenceStore.getInstance()
        PreferenceStore.putString("ipcountryname", AppState.getInstance().CN,1)

        // Only the exact text "MALE" maps to "M"; any other value, including lower case, maps to
        // "F".
        if(userInfoObj.getString("gender") == "MALE"){
            AppState.getInstance().setMemberGender("M")
        }
        else{
            AppState.getInstance().setMemberGender("F")
        }

        // A missing or false "paid" flag gives member type "F".
        if (userInfoObj.optBoolean("paid")){
            AppState.getInstance().setMemberType("P")
        }
        else{
            AppState.getInstance().setMemberType("F")
        }
        // the member's settings of the profile screen: the discover section, the people-also-viewed list, the
        // partner preference, the own horoscope, whether the own family details are given, the horoscope view limit
        r.StoredSettings.c().a("displaydiscoversection", userInfoObj.optInt("DISCOVERSECTION"), *IntArray(0))
        AppState.getInstance().WHOVIEWEDALSOVIEWEDFLAG = userInfoObj.optInt("WHOVIEWEDALSOVIEWED")
        r.StoredSettings.c("RememberPassword").a("PPUrl", userInfoObj.optString("PPURL"), *IntArray(0))
        r.StoredSettings.c("RememberPassword").a("Horoscope_available", userInfoObj.optInt("HOROSCOPEAVAILABLE"), *IntArray(0))
        r.StoredSettings.c("RememberPassword").a("AboutFamily", userInfoObj.optString("ABOUTFAMILY", "0"), *IntArray(0))
        // The key starts with the member's MATRIID, so the value is kept separately for each
        // member; a missing VIEWHOROLIMIT gives 0.
        r.StoredSettings.c().a(userInfoObj.getString("MATRIID") + "ViewHoroLimit", userInfoObj.optInt("VIEWHOROLIMIT"), *IntArray(0))
        r.StoredSettings.c().a("HOROSCOPERESTRICTION", userInfoObj.optInt("HOROSCOPERESTRICTION"), *IntArray(0))
        r.StoredSettings.c().a("RestrictionFlag", userInfoObj.optInt("RESTRICTIONFLOW"), *IntArray(0))
        AppState.getInstance().setNotificationflag(1)
        // A non-numeric value throws here and makes the whole call return "".
        AppState.getInstance().DAYSOFREGISTRATION = userInfoObj.getString("daysSinceRegistration").toInt()
        AppState.getInstance().chatEnable = userInfoObj.optInt("CHATENABLE")
        AppState.getInstance().memberStats.putAll(userInfoObj.optJSONObject("MEMBERSTATS"))

        // Inapp_update is only ever set to "1" here and is never cleared by this method.
        if (userInfoObj.optBoolean("isAppUpdateAvailable")){
            PreferenceStore.getInstance()
            PreferenceStore.putString("Inapp_update", "1")
        }

        val ts1: Long = System.currentTimeMillis() / 1000
        // The session start is stored as epoch seconds in text form.
        AppState.getInstance().setSessionCreatedAt(ts1.toString(),1)
        AppState.getInstance().setSessionId(sessionDataObj.getString("SESSIONID"))
        PreferenceStore.getInstance()
        PreferenceStore.putString("ChatUrl", userInfoObj.getString("chatURL"))
        PreferenceStore.getSecureInstance()
        // The MATRIID goes to the secure store after passing through Constants.getEncryptText. The
        // TOKENID is stored there as received and is also kept in AppState.
        PreferenceStore.putSecureString("UserMatriId", Constants.getEncryptText(userInfoObj.getString("MATRIID")),1)
        PreferenceStore.getSecureInstance()
        PreferenceStore.putSecureString("User_Token", userInfoObj.getString("TOKENID"))
        AppState.getInstance().setMemberTokenID(userInfoObj.getString("TOKENID"))
    }catch (e: Exception){
        e.printStackTrace()
        return ""
    }
    return enBaseUrl;
}
}
