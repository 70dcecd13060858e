/*
 * Shows the entry screen that sends the user either to a native login screen through the
 * navigation graph or to a web flow opened by AppUtil.openRegistrationWeb, choosing by flags held
 * in the AppState singleton. Arguments read in onCreate can redirect at once by their "to" key,
 * before any view exists. onCreateView wires the buttons, the back-press prompt and a two-state
 * language toggle that rewrites the screen's texts and layout weights and stores the choice in
 * AppState. onResume relies on the binding that onCreateView creates, since it dereferences it
 * with !!.
 */
package com.seldenor.revamplogin

import Util.AppUtil
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.seldenor.AppState
import com.seldenor.R
import com.seldenor.common.Config
import com.seldenor.common.Constants
import com.seldenor.common.Show_Common_Alert_Dialog
import com.seldenor.databinding.FragmentLoginSelectionBinding
import com.seldenor.registration.RegistrationActivity

class LoginSelectionFragment : Fragment() {

    /**
     * Stays null until onCreateView inflates it; every handler and onResume read it with !!, so
     * none may run before the view is created.
     */
    private var selectionBinding: FragmentLoginSelectionBinding? = null
    /**
     * Shared with the host activity through ViewModelProvider(activity), so the tracking calls
     * below land in the activity-scoped instance.
     */
    private lateinit var loginViewModel: LoginViewModel

    // 🌐 Target page and payload passed in the fragment arguments
    var toPage: String = ""
    var data: String = ""

    // ✅ BACK BUTTON HANDLER (EXIT APP)
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        // Only shows a dialog; the back event is consumed here and goes no further unless the
        // dialog itself acts.
        override fun handleOnBackPressed() {
            Show_Common_Alert_Dialog.showAlertDialogWebApps(
                getString(R.string.do_want_exit),
                requireActivity()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments nothing is redirected and the screen simply shows; an unknown "to"
        // value matches no branch and also falls through.
        arguments?.let {
            toPage = it.getString("to", "")
            data = it.getString("data", "")

            when {
                // 🌐 REGISTRATION FLOW
                toPage == "partialRegister" -> {
                    AppUtil.openRegistrationWeb(requireActivity(), "registration", "")
                }

                // 🔐 LOGIN FLOW
                toPage == "login" -> {
                    // Only a flag equal to true opens the web login; false or null navigates to
                    // loginFragment instead, the same rule as the btnLogin click.
                    if (AppState.getInstance().getLoginFlag() == true) {
                        AppUtil.openRegistrationWeb(requireActivity(), "login", "")
                    } else {
                        NavHostFragment.findNavController(this).navigate(
                            R.id.action_loginSelectionFragment_to_loginFragment,
                            null
                        )
                    }
                }

                // 🔑 FORGOT PASSWORD
                toPage == "forgot_Password" -> {
                    // The "data" argument is URL-encoded by Config().bmUrlEncode before being
                    // handed over as the payload; "partial_reg" below does the same.
                    AppUtil.openRegistrationWeb(
                        requireActivity(),
                        "forgot_Password",
                        Config().bmUrlEncode(data.toString())
                    )
                }

                // 🌐 PARTIAL REGISTRATION
                toPage == "partial_reg" -> {
                    AppUtil.openRegistrationWeb(
                        requireActivity(),
                        "partial_reg",
                        Config().bmUrlEncode(data.toString())
                    )
                }
            }
        }
    }

    // Stores the vernacular language that the else branch below shows, so the next click returns
    // to English.
    private fun languageSwitch() {
        AppState.getInstance().setsplashLang("hi")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        selectionBinding = FragmentLoginSelectionBinding.inflate(inflater, container, false)

        // configBtn is always hidden here, so nothing on this screen reaches openBuildConfig.
        selectionBinding!!.configBtn.visibility = View.GONE

        // Bound to viewLifecycleOwner, so the callback is removed when this view is destroyed and
        // is re-added on each new view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )

        // Throws if the fragment has no activity at this point, rather than leaving loginViewModel
        // uninitialised for the click handlers.
        activity?.let {
            loginViewModel = ViewModelProvider(it).get(LoginViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        // The language toggle is shown only when the vernacular flag equals true.
        if (AppState.getInstance().getVernacularFlag() == true) {
            selectionBinding!!.langSelectionContent.visibility = View.VISIBLE
        } else {
            selectionBinding!!.langSelectionContent.visibility = View.GONE
        }

        // When the registration flag equals true the web registration opens; otherwise
        // RegistrationActivity starts with the custom window animations.
        selectionBinding!!.createAccount.setOnClickListener {
            if (AppState.getInstance().getRegistrationFlag() == true) {
                AppUtil.openRegistrationWeb(requireActivity(), "registration", "")
            } else {
                val intent =
                    Intent(activity, RegistrationActivity::class.java)
                startActivity(intent)
                requireActivity().overridePendingTransition(
                    R.anim.anim_window_in,
                    R.anim.anim_window_out
                )
            }
        }

        selectionBinding!!.langSelectionContent.setOnClickListener {

            // Acts as a toggle on the stored splash language: any value other than "en" (for
            // example "hi") switches the screen to English, while "en" switches it to the
            // vernacular texts.
            if (AppState.getInstance().getsplashLang() != "en") {

                selectionBinding!!.bottomLinear.orientation = LinearLayout.HORIZONTAL
                AppState.getInstance().setsplashLang("en")

                selectionBinding!!.alreadyRegister.text =
                    resources.getString(R.string.already_registered_default)
                selectionBinding!!.createAccount.text =
                    resources.getString(R.string.create_ac_lowercase)
                selectionBinding!!.btnLogin.text =
                    resources.getString(R.string.login_lowercase)
                selectionBinding!!.newUser.text =
                    resources.getString(R.string.new_user_default)
                selectionBinding!!.or.text =
                    resources.getString(R.string.or_lowercase_default)
                selectionBinding!!.desc.text =
                    resources.getString(R.string.selection_default_content)
                selectionBinding!!.descHeading.text =
                    resources.getString(R.string.app_name)
                selectionBinding!!.langSelectionContent.text =
                    resources.getString(R.string.lang_selection_content)

                // With weight 0 btnLogin keeps its own width in the horizontal row instead of
                // sharing leftover space.
                val param =
                    selectionBinding!!.btnLogin.layoutParams as LinearLayout.LayoutParams
                param.weight = 0.0f
                selectionBinding!!.btnLogin.layoutParams = param

            } else {

                // Vertical stacking plus weight 1.0 and centred gravity on btnLogin and
                // alreadyRegister gives both equal share of the column.
                selectionBinding!!.bottomLinear.orientation = LinearLayout.VERTICAL
                languageSwitch()

                selectionBinding!!.btnLogin.text =
                    resources.getString(R.string.selection_login_cta)

                selectionBinding!!.createAccount.text =
                    resources.getString(R.string.selection_reg_cta)

                selectionBinding!!.desc.text =
                    resources.getString(R.string.selection_content)

                selectionBinding!!.descHeading.text =
                    resources.getString(R.string.selection_title)

                selectionBinding!!.langSelectionContent.text =
                    resources.getString(R.string.default_lang_content)

                selectionBinding!!.newUser.text =
                    resources.getString(R.string.new_user)

                selectionBinding!!.or.text =
                    resources.getString(R.string.or_lowercase)

                selectionBinding!!.alreadyRegister.text =
                    resources.getString(R.string.already_registered)

                val loginButton =
                    selectionBinding!!.btnLogin.layoutParams as LinearLayout.LayoutParams
                val registerButton =
                    selectionBinding!!.alreadyRegister.layoutParams as LinearLayout.LayoutParams

                loginButton.weight = 1.0f
                registerButton.weight = 1.0f
                loginButton.gravity = Gravity.CENTER
                registerButton.gravity = Gravity.CENTER

                selectionBinding!!.btnLogin.layoutParams = loginButton
                selectionBinding!!.alreadyRegister.layoutParams = registerButton
            }

            // Logged after either branch, so every toggle click is tracked once whichever language
            // it lands on.
            loginViewModel.trackingSessionId("Language_Selection")
        }

        selectionBinding!!.btnLogin.setOnClickListener {
            if (AppState.getInstance().getLoginFlag() == true) {
                AppUtil.openRegistrationWeb(requireActivity(), "login", "")
            } else {
                NavHostFragment.findNavController(this).navigate(R.id.action_loginSelectionFragment_to_loginFragment, null)
            }
            // Tracked after the navigation or web call, on every click whichever path was taken.
            loginViewModel.trackingSessionId("Login_Clicked")
        }

        // Runs on every view creation, so the push notification permission check repeats whenever
        // the screen is rebuilt.
        Constants.checkPermissions(requireActivity(), "PUSH_NOTIFICATION")

        return selectionBinding!!.root
    }

    // Resumes a pending partial registration by triggering the create-account flow
    override fun onResume() {
        super.onResume()

        val mParam1 = AppState.getInstance().regback
        val pRegTrackId = AppState.getInstance().getPartialRegId()

        // Both conditions are needed: a non-empty partial registration id and regback equal to
        // "1"; performClick goes through the createAccount listener, so the registration flag
        // still picks web or RegistrationActivity.
        if (!pRegTrackId.isNullOrEmpty() && AppState.getInstance().regback == "1") {
            selectionBinding!!.createAccount.performClick()
            // Reset after the click: opening the web registration sets it to "1" again, which
            // would re-open it on every return to this screen.
            AppState.getInstance().regback = ""
        }
    }
    /**
     * A null intent, or one whose "From" extra is anything but "register_top", does nothing; the
     * match navigates to loginFragment with "to" set to "login" and "from" set to "register_top".
     */
    fun updateIntent(intent: Intent?) {
        intent?.let {
            val nobundle = Bundle()
            if (intent.hasExtra("From") && intent.getStringExtra("From") == "register_top") {
                nobundle.putString("to", "login")
                nobundle.putString("from", "register_top")
                NavHostFragment.findNavController(this).navigate(R.id.action_loginSelectionFragment_to_loginFragment, nobundle)
            }
        }
    }

    private fun openBuildConfig() {
        NavHostFragment.findNavController(this)
            .navigate(R.id.action_loginSelectionFragment_to_buildConfigFragment, null)
    }
}
