/*
 * Runs a multi-page sign-up flow inside one frame: LoadRegPage swaps one of four page fragments
 * into register_frame and records the page number in count, and the back, up and list-selection
 * handlers all branch on that number. A right-side drawer opens only through LoadRightFragment and
 * holds a single- or multi-select list; its picks come back through the list interfaces and are
 * passed to the page on screen. onCreate and onNewIntent choose the starting page from push, SMS
 * or incomplete-registration extras. Leaving through the exit dialogs or openFirstRegPage resets
 * the static form fields with clearField and sets the incomplete-registration preference keys to
 * "0". Permission results for SMS reading and photo access decide which screen follows.
 */
package com.seldenor.registration

import RetrofitBase.BmApiInterface

import Util.AppUtil
import Util.ApiClient

import storage.PreferenceStore

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider

import com.seldenor.AppState
import com.seldenor.BmAppstate
import com.seldenor.R
import com.seldenor.common.AnalyticsManager
import com.seldenor.common.ArrayClass
import com.seldenor.common.BmToast
import com.seldenor.common.ChkBoxArrayClass
import com.seldenor.common.Config
import com.seldenor.common.Constants
import com.seldenor.common.ExceptionTrack
import com.seldenor.common.Show_Common_Alert_Dialog
import com.seldenor.common.VersionControl
import com.seldenor.editprof.ProfileComplete
import com.seldenor.home.BaseActivity
import com.seldenor.home.HomeScreen
import com.seldenor.home.IntermediateDisplay
import com.seldenor.photo.AddPhotoAfterRegistration
import com.seldenor.revamplogin.LoginViewModel
import com.seldenor.revamplogin.SplashScreenActivity
import com.google.android.gms.auth.api.identity.CredentialSavingClient
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import androidx.core.content.ContextCompat

import java.util.Comparator
import java.util.List

import parser.DynamicListResponse

/**
 * Receives the select-list callbacks from the drawer fragments. The three GoogleApiClient
 * callbacks are implemented with empty bodies.
 */
class RegistrationActivity: BaseActivity(), RegSearchSelectList.RegSearchListInterface,
    RegMultisearchSelectList.RegSrchListInterface, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {

    /**
     * Set in onCreate from the register_* ids. onKeyDown and onOptionsItemSelected look them up by
     * the home_* ids only if they are still uninitialized, so that reading them never throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDrawerLayout: DrawerLayout
    private lateinit var rightFrame: FrameLayout
    private lateinit var loginViewModel: LoginViewModel
    private var appstate: BmAppstate?=null
    lateinit var mGoogleApiClient: CredentialSavingClient
    lateinit var signInClient: SignInClient
    /**
     * Page last loaded by LoadRegPage: 1 to 3 for the form pages, 4 for verification, and 0 before
     * any load. It must change together with the fragment in register_frame, because the selection
     * callbacks cast that fragment according to this value.
     */
    private var count = 0
    var RetroApiCall = ApiClient.create(BmApiInterface::class.java)

    companion object {
        @JvmField
        var login_tap = false
        // Set to true by every exit path that has already called clearField; onDestroy skips its
        // own clearField call when it is true.
        private var exit_tap = false
        @JvmField
        var from_incomplete = false
        @JvmField
        var mobilenumberverifyed = false
        private const val RC_HINT = 1001
    }

    private lateinit var exceptiontrack: ExceptionTrack

    /**
     * Handles only the back key. An open drawer is closed first and the key is consumed. Otherwise
     * the page number and the verification state choose which exit dialog to show.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if(!this::mDrawerLayout.isInitialized)
            {
                mDrawerLayout = findViewById<View>(R.id.home_drawer_layout) as DrawerLayout
            }

            if(!this::rightFrame.isInitialized)
            {
                rightFrame = findViewById<FrameLayout>(R.id.home_right_menu_frame)
            }

            // Closing the drawer returns true here, so no exit dialog appears while a selection
            // list is open.
            if(mDrawerLayout.isDrawerOpen(rightFrame)) {
                mDrawerLayout.closeDrawer(rightFrame, true)
                return true
            }

            // Pages 2 and 3 ask before leaving. Page 3 uses a different message, and dialog type 1
            // gives a "continue" button and an exit button.
            if(supportFragmentManager.backStackEntryCount == 2 && count == 2){
                showAlertDialog(getString(R.string.do_want_exit),1,getString(R.string.reg_continue_reg),getString(R.string.exit))
            }
            else if(count == 2)
                showAlertDialog(getString(R.string.do_want_exit), 1,getString(R.string.reg_continue_reg),getString(R.string.exit))
            else if(count == 3)
                showAlertDialog(getString(R.string.do_want_exit1), 1,getString(R.string.reg_continue_reg),getString(R.string.exit))
            else if(count > 3 && RegistrationVerifyfrag.phone_verify == 0)
                showAlertDialog(getString(R.string.do_want_exit2), 2,"Continue Verification", getString(R.string.exit))
            else if(supportFragmentManager.backStackEntryCount == 1  || count == 1)
            {
                AppState.getInstance().AppExit = true
                Show_Common_Alert_Dialog.showAlertDialog(getString(R.string.do_want_exit), this)
                Constants.isValidMobileNum = true
            }
            else if(RegistrationVerifyfrag.phone_verify == 2)
                showAlertDialog(getString(R.string.do_want_exit3) + " " + "+91 9000000000 " + getString(R.string.do_want_exit4), 3,"Call", "Exit")
            else if(RegistrationVerifyfrag.phone_verify == 1)
                showAlertDialog(getString(R.string.do_want_exit6), 4,"View Matches", "Exit")

            super.onKeyDown(keyCode, event)

        }
        return false
    }

    /**
     * Called when the list closes without a choice, so only the drawer is closed.
     */
    override fun emptyUserSelVal() {
        mDrawerLayout.closeDrawer(rightFrame, true)
    }

    /**
     * Sends a single-select pick to the page in register_frame, chosen by count. Each cast assumes
     * count matches that fragment, and a mismatch throws ClassCastException. With count 0 or 4,
     * only the drawer closes and the pick is dropped.
     */
    override fun getUserSelectedVal(ac: ArrayClass?) {
        mDrawerLayout.closeDrawer(rightFrame, true)
        if(count == 1)
        {
            val registrationFragmentReg1 = supportFragmentManager.findFragmentById(R.id.register_frame) as RegistrationFirstfrag
            registrationFragmentReg1.FillSelectedVal_reg1(ac)
        }
        else  if(count == 2)
        {
            val registrationFragmentReg2 = supportFragmentManager.findFragmentById(R.id.register_frame) as RegistrationSecondfrag
            registrationFragmentReg2.FillSelectedVal_reg2(ac)
        }
        else if(count == 3)
        {
            val RegistrationThirdfrag = supportFragmentManager.findFragmentById(R.id.register_frame) as RegistrationThirdfrag
            RegistrationThirdfrag.FillSelectedVal_reg3(ac)
        }
    }

    /**
     * Only page 2 accepts multi-select results. On any other page the drawer closes and the list
     * is ignored.
     */
    override fun getUserSelectedMultiVal(ChkBoxArrayClass: java.util.ArrayList<ChkBoxArrayClass>?) {
        mDrawerLayout.closeDrawer(rightFrame, true)
        if(count == 2)
        {
            val RegistrationSecondfrag = supportFragmentManager.findFragmentById(R.id.register_frame) as RegistrationSecondfrag
            RegistrationSecondfrag.FillUserMultiSelectVal(ChkBoxArrayClass)
        }
    }

    /**
     * Orders ArrayClass items by String.compareTo on value. The comparison is case-sensitive, so
     * "Zeta" sorts before "alpha".
     */
    class NameSorter : Comparator<ArrayClass> {
        override fun compare(labelObject1: ArrayClass, labelObject2: ArrayClass): Int {
            return labelObject1.value.compareTo(labelObject2.value)
        }
    }

    /**
     * Linear search that returns the value of the first item whose key matches, or null when no
     * item matches or the list is empty.
     */
    fun FindKeyinArray(items: List<ArrayClass>, key: Int): String? {
        for (ac in items) {
            if (ac.key == key) {
                return ac.value
            }
        }
        return null
    }

    /**
     * Joins the values of the items whose key is in keys, in the order of items rather than keys.
     * A separator is added while fewer than keys.size - 1 matches have been written. Example:
     * items 1=A, 2=B, 3=C with keys [3,1] gives count 2; A is appended with ", ", then C without
     * one, giving "A, C". A null argument gives "".
     */
    fun FindValuesinArray(items: java.util.ArrayList<ChkBoxArrayClass>?, keys: java.util.ArrayList<Int>?): String {
        var sb = StringBuilder()
        if(items != null && keys != null)
        {
            var count = keys.size
            var i = 0
            for (cbac in items) {
                if (keys.contains(cbac.key)) {
                    sb.append(cbac.Value)
                    if (i < count-1)
                        sb.append(", ")
                    i++
                }
            }
        }
        return sb.toString()
    }

    /**
     * Requests a garbage collection before the normal finish. System.gc is only a hint to the
     * runtime.
     */
    override fun finish() {
        System.gc()
        super.finish()
    }

    // Resets the registration form values kept in static fields
    private fun clearField() {

        // Strings are reset to "" and numbers to 0 on the three page classes' static fields.
        // Called from the exit dialog's positive button, from openFirstRegPage, and from onDestroy
        // while exit_tap is false.
        androidx.compose.ui.geometry.FirstRegistrationPage.Z = ""
        androidx.compose.ui.geometry.FirstRegistrationPage.X_2 = ""
        androidx.compose.ui.geometry.FirstRegistrationPage.P = ""
        androidx.compose.ui.geometry.FirstRegistrationPage.a0 = 0
        androidx.compose.ui.geometry.FirstRegistrationPage.Y = 0
        androidx.compose.ui.geometry.FirstRegistrationPage.W = 0
        androidx.compose.ui.geometry.FirstRegistrationPage.U = 0
        androidx.compose.ui.geometry.FirstRegistrationPage.T = 0
        androidx.compose.ui.geometry.FirstRegistrationPage.S = 0
        androidx.compose.ui.geometry.FirstRegistrationPage.R = 0
        androidx.compose.ui.geometry.FirstRegistrationPage.Q = ""
        ImageZoom.easing.SecondRegistrationPage.g0 = ""
        com.payu.socketverification.util.ThirdRegistrationPage.N0 = ""
        com.payu.socketverification.util.ThirdRegistrationPage.f0 = ""
        com.payu.socketverification.util.ThirdRegistrationPage.e0 = ""
        ImageZoom.easing.SecondRegistrationPage.e0 = ""
        ImageZoom.easing.SecondRegistrationPage.d0 = ""
        ImageZoom.easing.SecondRegistrationPage.c0 = ""
        ImageZoom.easing.SecondRegistrationPage.a0 = ""
        ImageZoom.easing.SecondRegistrationPage.T = ""
        ImageZoom.easing.SecondRegistrationPage.W = 0
        ImageZoom.easing.SecondRegistrationPage.f0 = 0
        com.payu.socketverification.util.ThirdRegistrationPage.K0 = 0
        com.payu.socketverification.util.ThirdRegistrationPage.g0 = 0
        com.payu.socketverification.util.ThirdRegistrationPage.E0 = 0
        com.payu.socketverification.util.ThirdRegistrationPage.h0 = 0
        com.payu.socketverification.util.ThirdRegistrationPage.x0 = 0
        com.payu.socketverification.util.ThirdRegistrationPage.u0 = 0
        ImageZoom.easing.SecondRegistrationPage.X_2 = 0
        ImageZoom.easing.SecondRegistrationPage.Z = 0
    }

    /**
     * The three connection callbacks do nothing, so connection events have no effect on this
     * screen.
     */
    override fun onConnected(connectionHint: Bundle?) {
    }

    override fun onConnectionFailed(result: ConnectionResult) {
    }

    override fun onConnectionSuspended(cause: Int) {
    }

    /**
     * type sets the title and the button actions. Types 2 and 3 share a title. Every type's
     * positive button leaves registration. The negative button dials for type 3, reopens the
     * splash screen for type 4, and for types 1 and 2 only dismisses the dialog.
     */
    private fun showAlertDialog(msg: String, type: Int,negative_Text:String,positive_text:String) {
        val builder = AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
        if(type == 1)
            builder.setTitle(R.string.registration_exit_title1)
        else if(type == 2)
            builder.setTitle(R.string.registration_exit_title2)
        else if(type == 3)
            builder.setTitle(R.string.registration_exit_title2)
        else if(type == 4)
            builder.setTitle(R.string.do_want_exit5)

        builder.setMessage(msg)

        // Each exit clears the static form fields, finishes the activity, and writes "0" to the
        // two page-incomplete keys and the incomplete-time key. exit_tap is then set so that
        // onDestroy does not clear the fields a second time.
        builder.setPositiveButton(positive_text, object : DialogInterface.OnClickListener
        {
            override fun onClick(p0: DialogInterface?, p1: Int) {
                if(type == 1){
                    // Only type 1 also resets prcasescreen3 in AppState.
                    AppState.getInstance().prcasescreen3 = false
                    clearField()
                    finish()
                    PreferenceStore.edit()
                    PreferenceStore.putString("REG_SEC_INCOMPLETE", "0")
                    PreferenceStore.edit()
                    PreferenceStore.putString("REG_THRD_INCOMPLETE", "0")
                    PreferenceStore.edit()
                    PreferenceStore.putString("REG_INCOMPLETE_TIME", "0")
                    exit_tap = true
                }
                else if(type == 2 || type == 3 || type == 4){
                    clearField()
                    finish()
                    PreferenceStore.edit()
                    PreferenceStore.putString("REG_SEC_INCOMPLETE", "0")
                    PreferenceStore.edit()
                    PreferenceStore.putString("REG_THRD_INCOMPLETE", "0")
                    PreferenceStore.edit()
                    PreferenceStore.putString("REG_INCOMPLETE_TIME", "0")
                    exit_tap = true
                }
            }
        })

        builder.setNegativeButton(negative_Text, object : DialogInterface.OnClickListener{
            override fun onClick(p0: DialogInterface?, p1: Int) {
                if(type == 3){
                    try
                    {
                        // ACTION_DIAL only opens the dialer with the number filled in, so no call
                        // permission is needed. If starting it throws, for example because no
                        // dialer app exists, the error is logged and the shared CallNow helper is
                        // used instead.
                        val callIntent = Intent(
                            Intent.ACTION_DIAL
                        )
                        callIntent.setData(Uri.parse("tel:+919000000000"))
                        startActivity(callIntent)
                    }
                    catch (e: Exception) {
                        exceptiontrack.TrackLog(e)
                        Show_Common_Alert_Dialog.CallNow(this@RegistrationActivity,"+91 9000000000")
                    }
                }
                else if(type == 4){
                    // Opens SplashScreenActivity without finishing this activity.
                    val intent = Intent(this@RegistrationActivity,SplashScreenActivity::class.java)
                    startActivity(intent)
                }
            }
        })
        val alertDialog = builder.create()
        try {
            // The buttons are recolored in the show listener because AlertDialog.getButton returns
            // null until the dialog has been shown.
            alertDialog.setOnShowListener {
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.theme_orange
                    )
                )
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.theme_orange
                    )
                )

            }
            alertDialog.show()
        }catch (e: Exception) {
            // Any exception from showing the dialog is only logged, so the back press then has no
            // visible effect.
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.register_activity)
        // The LiveData observer is registered before the dynamic list request is made.
        // New_Version_Update stays true until handleDynamicDataResult sets it back to false.
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        AppState.getInstance().New_Version_Update = true
        handleLiveData()
        loginViewModel.dynamicPopulateApiCall()
        AnalyticsManager.initializeAnalyticsTracker(applicationContext)
        mDrawerLayout = findViewById<View>(R.id.register_drawer_layout) as DrawerLayout
        rightFrame = findViewById(R.id.register_right_menu_frame)
        // Makes the right drawer as wide as the device, so an open list covers the whole screen.
        rightFrame.layoutParams.width = Config.getInstance().getDeviceWidth(this)
        // Locking the drawer closed stops the user from swiping it open, but openDrawer in
        // LoadRightFragment still opens it from code.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, rightFrame)

        setToolbarTitle(getString(R.string.registration))

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val params = toolbar.layoutParams as LinearLayout.LayoutParams
        // Converts the _50sdp dimension to pixels and truncates the result to an Int height. The
        // cast assumes the toolbar sits inside a LinearLayout.
        val px = resources.getDimension(R.dimen._50sdp)
        params.height = px.toInt()
        toolbar.layoutParams = params

        // Credential-saving and sign-in clients from the Identity API are created here, together
        // with the exception tracker that the drawer listener and dialogs use.
        mGoogleApiClient = Identity.getCredentialSavingClient(this)
        signInClient = Identity.getSignInClient(this)
        exceptiontrack = ExceptionTrack.getInstance()

        val drawerToggle = object : ActionBarDrawerToggle(
            this,
            mDrawerLayout,
            R.string.drawer_open,
            R.string.drawer_close) {

            // Hides the soft keyboard whenever the list drawer closes. Any failure is logged
            // rather than thrown.
            override fun onDrawerClosed(view: View) {
                try {
                    Config.getInstance().hideKeyboard(mDrawerLayout)
                }catch (e:Exception){
                    exceptiontrack.TrackLog(e)
                }
            }

            override fun onDrawerOpened(view: View) {
            }
        }

        mDrawerLayout.addDrawerListener(drawerToggle)
        mDrawerLayout.closeDrawers()
        // getIdentifier returns 0 when the platform has no "up" id, and in that case the up arrow
        // image is left as it is.
        val id = Resources.getSystem()
            .getIdentifier("up", "id", "android")
        if (id > 0) {
            val img: ImageView? = findViewById<View>(id) as ImageView?
            if (img != null) {
                img.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.left))
            }
        }

        appstate = applicationContext as BmAppstate
        val bundle = Bundle()

        // In the push flow, the page comes from the RequestType extra, which defaults to 2 and so
        // opens the second page when the extra is missing.
        if(AppState.getInstance().fromPushNotification) {
            bundle.putString("RegiCompltFrmPN", intent.getStringExtra("RegiCompltFrmPN"))
            bundle.putInt("loadPageType", 1006)
            LoadRegPage(
                intent.getIntExtra(
                    "RequestType",
                    2
                ), bundle
            )
        }
        else{
            // The first page is always pushed. With an invalid mobile number, the verification
            // page is pushed on top with loadPageType 1008, so back then starts from two entries.
            LoadRegPage(1, bundle)
            if(Constants.isValidMobileNum) {
                bundle.putInt("loadPageType", 1005)
            }else{
                bundle.putInt("loadPageType", 1008)
                LoadRegPage(4,bundle)
            }
        }
        // This runs after the loads above, so any page loaded here ends up above them. The push
        // flow page is loaded above, so only the SMS flow loads its page here.
        try {
            if(AppState.getInstance().fromPushNotification || AppState.getInstance().smsPRcaseFlow) {
                bundle.putString("RegiCompltFrmPN", intent.getStringExtra("RegiCompltFrmPN"))
                bundle.putInt("loadPageType", 1006)
                if (!AppState.getInstance().fromPushNotification)
                LoadRegPage(
                    intent.getIntExtra(
                        "RequestType",
                        2
                    ), bundle
                )
            }
            else if (intent != null && intent.extras != null && intent.extras?.get("RegIncompletepage") != null) {
                // Only the values "1", "2" and "3" lead to a resumed page. The bundle carries
                // RegiFrmIncmp, loadPageType 1006 and the page number, and that page is pushed
                // above the pages loaded earlier.
                if (!intent.extras?.get("RegIncompletepage").toString().equals("")) {
                    if (intent.extras?.get("RegIncompletepage").toString().equals("2") || intent.extras?.get(
                            "RegIncompletepage"
                        ).toString().equals("1") || intent.extras?.get("RegIncompletepage").toString().equals("3")
                    ) {
                        bundle.putString("RegiFrmIncmp", intent.getStringExtra("RegiFrmIncmp"))
                        bundle.putInt("loadPageType", 1006)
                        bundle.putInt("RegIncompletepage", intent.getIntExtra("RegIncompletepage", 0))

                        val RegIncompletepageNum = intent.getIntExtra("RegIncompletepage", 0)
                        if (intent.getIntExtra("RegIncompletepage", 0) == 1)
                            LoadRegPage(1, bundle)
                        else if (intent.getIntExtra("RegIncompletepage", 0) == 2)
                            LoadRegPage(2, bundle)
                        else if (intent.getIntExtra("RegIncompletepage", 0) == 3) {
                            LoadRegPage(3, bundle)
                        }
                    }
                }
            }
        }
        catch (e:Exception) {
        }

        // Sets two analytics custom dimensions: slot 3 from AppState and slot 4 from the app name.
        AnalyticsManager.setCustomDimension(3, AppState.getInstance().dimensionValue)
        AnalyticsManager.setCustomDimension(4, getString(R.string.app_name))
        AppState.getInstance().isGamoogaCalled = false
    }

    /**
     * setIntent must come first, because LoadRegPage reads its extras from getIntent and would
     * otherwise see the intent that started the activity.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        try {
            if (AppState.getInstance().fromPushNotification || AppState.getInstance().smsPRcaseFlow) {
                val bundle = Bundle()
                bundle.putString("RegiCompltFrmPN", getIntent().getStringExtra("RegiCompltFrmPN"))
                bundle.putInt("loadPageType", 1006)
                LoadRegPage(
                    getIntent().getIntExtra(
                        "RequestType",
                        2
                    ), bundle
                )
            }
            else {
                var RegIncompletepageintent = intent?.getIntExtra("RegIncompletepage", 0)
                if (intent != null && intent.extras != null && intent.extras?.get("RegIncompletepage") != null) {
                    if (!intent.extras?.get("RegIncompletepage").toString().equals("")) {
                        if (intent.extras?.get("RegIncompletepage").toString().equals("2") || intent.extras?.get(
                                "RegIncompletepage"
                            ).toString().equals("1") || intent.extras?.get("RegIncompletepage").toString().equals("3")
                        ) {
                            val bundle = Bundle()
                            bundle.putString("RegiFrmIncmp", intent.getStringExtra("RegiFrmIncmp"))
                            bundle.putInt("loadPageType", 1006)
                            bundle.putInt("RegIncompletepage", intent.getIntExtra("RegIncompletepage", 0))

                            if (intent.getIntExtra("RegIncompletepage", 0) == 1)
                                LoadRegPage(1, bundle)
                            else if (intent.getIntExtra("RegIncompletepage", 0) == 2)
                                LoadRegPage(2, bundle)
                            else if (intent.getIntExtra("RegIncompletepage", 0) == 3)
                                LoadRegPage(3, bundle)
                        }
                    }
                }
            }
        }
        catch (e:Exception) {
        }
    }

    override fun onStart() {
        super.onStart()

        // Restores appstate if it is null when the activity comes back to the foreground. onCreate
        // normally sets it already.
        if (appstate == null) {
            appstate = applicationContext as BmAppstate
        }
    }
    override fun onStop() {
        super.onStop()
    }

    /**
     * Request 126 covers SMS reading and request 129 covers photo access. Other codes are passed
     * to the superclass.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 126) {
            HomeScreen.completepermissioncheck = true
            var is_denied = false;
            // Any single denial stores SMSDENIED "1" and stops the loop. Only when every
            // permission is granted is "2" stored and the pending permissions list cleared.
            for(i in permissions.indices) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    PreferenceStore.edit()
                    PreferenceStore.putString("SMSDENIED", "1")
                    is_denied = true
                    break
                }
            }
            if (!is_denied) {
                PreferenceStore.edit()
                PreferenceStore.putString("SMSDENIED", "2")
                Constants.permissionsList.clear()
            }
            // The verification page is found by the tag that LoadRegPage gives it for page 4. If
            // that page is not showing, OTP reading is not started and CurrentTime is kept.
            val RegistrationVerifyFrag = supportFragmentManager.findFragmentByTag("RegistrationVerifyfrag") as RegistrationVerifyfrag?
            if(RegistrationVerifyFrag != null)
            {
                RegistrationVerifyFrag.OTPSmsRead(applicationContext)
                PreferenceStore.apply()
                PreferenceStore.remove("CurrentTime")
            }
            return
        }else if (requestCode == 129) {

            var is_denied = false
            for(i in permissions.indices) {
                // Below Android 14, any denial counts. From Android 14 on, only a denied
                // READ_MEDIA_IMAGES counts, and only when partial photo access is also missing.
                // Example: on Android 14, choosing "select photos" denies READ_MEDIA_IMAGES but
                // grants READ_MEDIA_VISUAL_USER_SELECTED, so is_denied stays false.
                if(grantResults[i] != PackageManager.PERMISSION_GRANTED && (Build.VERSION.SDK_INT<Build.VERSION_CODES.UPSIDE_DOWN_CAKE || (permissions[i].equals(Manifest.permission.READ_MEDIA_IMAGES) && !Constants.checkPermission(this, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)))){
                    is_denied = true
                    break
                }
            }

            // Two activities are started in a row: first ProfileComplete or the splash screen,
            // then the photo upload screen or the intermediate promo. This activity then finishes.
            if (!mobilenumberverifyed) {
                AppState.getInstance().transparentLayout = false
                val intent = Intent(applicationContext, ProfileComplete::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(this@RegistrationActivity, SplashScreenActivity::class.java)
                startActivity(intent)
            }

            // An empty result, which happens when the request is interrupted, is treated like a
            // denial and leads to the promo.
            if (grantResults.isNotEmpty() && permissions.isNotEmpty() && !is_denied) {
                val intent = Intent(applicationContext, AddPhotoAfterRegistration::class.java)
                startActivity(intent)
            } else {
                IntermediateDisplay.navigateIntermediatePromo(2,this, null, null)
            }
            Constants.permissionsList.clear()
            finish()
            return
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Replaces register_frame with the page for intPageNo and updates count to match. Page numbers
     * outside 1 to 4 change nothing.
     */
    fun LoadRegPage(intPageNo: Int, bundle: Bundle) {
        var regICompt = intent.getIntExtra("RegIncompletepage", 0)
        if (intPageNo == 1) {
            val frag = RegistrationFirstfrag()
                // The homescreen flag is copied into the first page's arguments only when the
                // current intent carries it.
                if (intent.hasExtra("homescreen"))
                    bundle.putBoolean("homescreen", intent.getBooleanExtra("homescreen", false))

                frag.arguments = bundle
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.register_frame, frag, null)
                // Every page uses the same back stack name, so each load adds one entry. The back
                // and up handlers check backStackEntryCount against those entries.
                transaction.addToBackStack("registration_backstack")
                // commits the fragment transaction
                transaction.commit()
                count = 1
            }
        else if (intPageNo == 2 ) {
            val frag = RegistrationSecondfrag()
            frag.arguments = bundle
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.register_frame, frag, null)
            transaction.addToBackStack("registration_backstack")
            transaction.commit()
            count = 2

        } else if (intPageNo == 3) {
            var intRegIncomplete = intent.getIntExtra("RegIncompletepage", 0)
            val frag = RegistrationThirdfrag()
            frag.arguments = bundle
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.register_frame, frag, null)
            transaction.addToBackStack("registration_backstack")
            transaction.commit()
            count = 3
        } else if (intPageNo == 4) {
            val frag = RegistrationVerifyfrag()
            frag.arguments = bundle
            val transaction = supportFragmentManager.beginTransaction()
            // Only the verification page gets a tag. onRequestPermissionsResult finds it by that
            // tag.
            transaction.replace(R.id.register_frame, frag, "RegistrationVerifyfrag")
            transaction.addToBackStack("registration_backstack")
            transaction.commit()
            count = 4
        }
    }

    /**
     * The keyboard is hidden and the drawer opened before the list fragment is committed. type 1
     * shows the single-select list and any other value the multi-select list. The choice returns
     * through getUserSelectedVal or getUserSelectedMultiVal, which close the drawer again.
     */
    fun LoadRightFragment(type: Int) {
        Config.getInstance().hideSoftKeyboard(this@RegistrationActivity);

        mDrawerLayout.openDrawer(rightFrame)
        if(type == 1){
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.register_right_menu_frame, RegSearchSelectList(),null)
            transaction.commit()
        }else{
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.register_right_menu_frame, RegMultisearchSelectList(),null)
            transaction.commit()
        }
    }

    /**
     * Follows the same order as onKeyDown, but uses isDrawerVisible, so a drawer that is still
     * sliding also closes. super's result is always returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if(!this::mDrawerLayout.isInitialized)
                {
                    mDrawerLayout = findViewById<View>(R.id.home_drawer_layout) as DrawerLayout
                }

                if(!this::rightFrame.isInitialized)
                {
                    rightFrame = findViewById<FrameLayout>(R.id.home_right_menu_frame)
                }
                if(mDrawerLayout.isDrawerVisible(rightFrame)) {
                    mDrawerLayout.closeDrawer(rightFrame, true)
                }
                else if(supportFragmentManager.backStackEntryCount == 2 && count == 2)
                {
                    showAlertDialog(getString(R.string.do_want_exit), 1,getString(R.string.reg_continue_reg),getString(R.string.exit))
                }
                else if(count == 2)
                    showAlertDialog(getString(R.string.do_want_exit), 1,getString(R.string.reg_continue_reg),getString(R.string.exit))
                else if(count == 3)
                    showAlertDialog(getString(R.string.do_want_exit1), 1,getString(R.string.reg_continue_reg),getString(R.string.exit))
                else if(count > 3 && RegistrationVerifyfrag.phone_verify == 0)
                    showAlertDialog(getString(R.string.do_want_exit2), 2,"Continue Verification", getString(R.string.exit))
                else if(supportFragmentManager.backStackEntryCount == 1 )
                {
                    finish()
                    val intent = Intent(this@RegistrationActivity, SplashScreenActivity::class.java)
                    intent.putExtra("registration", false)
                    startActivity(intent)
                    overridePendingTransition(R.anim.anim_window_in, R.anim.anim_window_out)
                }else{
                    if(RegistrationVerifyfrag.phone_verify == 2)
                        showAlertDialog(getString(R.string.do_want_exit3) + " " + "+91 9000000000 " + getString(R.string.do_want_exit4), 3,"Call", "Exit")
                    else if(RegistrationVerifyfrag.phone_verify == 1)
                        showAlertDialog(getString(R.string.do_want_exit6), 4,"View Matches", "Exit")
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The observer is bound to this activity's lifecycle, so results are delivered only while the
     * activity is at least started.
     */
    private fun handleLiveData()
    {
        loginViewModel.dynamicDataList.observe(this) { result -> handleDynamicDataResult(result)}
    }

    /**
     * A visible progress dialog is always dismissed first. Success requires RESPONSECODE 1 and
     * ERRCODE 0; the version objects are then saved and a toast appears if any required file is
     * missing. Any other response sends its ERRCODE to analytics under the SplashScreen label.
     */
    private fun handleDynamicDataResult(response: DynamicListResponse)
    {
        try {
            if (AppUtil.progressDialog != null && AppUtil.progressDialog?.isShowing() == true) {
                AppUtil.progressDialog?.cancel()
                AppUtil.progressDialog?.dismiss()
            }
        }catch (e: Exception){}
        if(response.RESPONSECODE == 1 && response.ERRCODE == 0){
            VersionControl.saveNewVersionObjectsasJson(this, response)
            val result: Boolean = VersionControl.CheckAllfileExistance()
            if (!result) {
                Toast.makeText(this, R.string.no_sup_file, Toast.LENGTH_LONG).show()
            }
        }else{
            AnalyticsManager.sendErrorCode(response.ERRCODE, Constants.str_ExURL,"SplashScreen")
        }
        AppState.getInstance().New_Version_Update = false
    }

    /**
     * Does the same reset as an exit-dialog confirmation, then opens the splash screen with
     * registration set to false so the flow can start over.
     */
    fun openFirstRegPage(){
        clearField()
        finish()
        PreferenceStore.edit()
        PreferenceStore.putString("REG_SEC_INCOMPLETE", "0")
        PreferenceStore.edit()
        PreferenceStore.putString("REG_THRD_INCOMPLETE", "0")
        PreferenceStore.edit()
        PreferenceStore.putString("REG_INCOMPLETE_TIME", "0")
        exit_tap = true
        val intent = Intent(this@RegistrationActivity, SplashScreenActivity::class.java)
        intent.putExtra("registration", false)
        startActivity(intent)
    }

    /**
     * Clears the static form fields when the activity is destroyed without passing through an exit
     * path that already cleared them.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(!exit_tap)
            clearField()
    }

    /**
     * Hides the error label and restores the normal text field background. The two helpers below
     * do the same for radio groups, which only have a label, and for spinners.
     */
    fun clearError(regtxt:EditText, reglbl:TextView){
        reglbl.visibility = View.GONE
        regtxt.background = ContextCompat.getDrawable(this,R.drawable.reg_edittextbg_normal)
    }

    fun clearRadioError(reglbl:TextView){
        reglbl.visibility = View.GONE
    }

    fun clearSpinnerError(regspinner:Spinner, reglbl:TextView){
        reglbl.visibility = View.GONE
        regspinner.background = ContextCompat.getDrawable(this,R.drawable.reg_spinner)
    }

    /**
     * ltstype is passed unchanged to BmToast, which decides how the message is shown.
     */
    fun showCommonWarn(msg: String, ltstype: Int) {
        BmToast.DisplayToast(this, msg, ltstype)
    }


}
