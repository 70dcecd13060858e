/*
 * Routes the app at launch, choosing between the home screen and the login graph. A live in-memory
 * token goes straight home. A stored token is restored and the user info is asked for again with
 * it, going home on success and to the login selection on error. With no token, the registration
 * flags and a device token are fetched, and the login NavHost is shown once the flags or an error
 * arrive. The static base URL is shared state written by the login handling.
 */
package com.seldenor.revamplogin;

import Util.AppUtil;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.seldenor.AppState;
import com.seldenor.R;
import com.seldenor.home.HomeScreen;
import storage.PreferenceStore;

/** The launcher. */
public class SplashScreenActivity extends androidx.appcompat.app.AppCompatActivity {

    // --- start and login ---
    /** The member's web base URL, set by AppUtil.handleLoginResponse. */
    private static String baseUrl = "";
    /**
     * Scoped to this activity, so the screens of the login graph get the same instance.
     */
    private LoginViewModel loginViewModel;

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * A member with a session goes to the home screen; on a cold start the session is the token that
     * the login stored (AppUtil.handleLoginResponse), with which the member's info is asked for again. Otherwise the registration
     * flow's flags are fetched, and then the login graph starts at the login selection, with this
     * intent's extras ("to", "data") as its arguments.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppState state = AppState.getInstance();
        // Read before the session check, although only the cold-start path uses it.
        String storedToken = PreferenceStore.getSecureString("", "User_Token");
        // A non-empty in-memory token means this process already holds a session.
        if (!state.getAccessToken().isEmpty()) {
            startActivity(new Intent(this, HomeScreen.class));
            finish();
            return;
        }
        // Only runs when there is no live session.
        AppUtil.refreshNotificationChannels(this);
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        if (!storedToken.isEmpty()) {
            // a cold start: the member's info comes again with the stored session, as at the login
            state.setAccessToken(storedToken);
            // An empty handleLoginResponse result leaves the splash on screen, because neither
            // home nor the login selection is opened.
            loginViewModel.getGetUserInfoData().observe(this, data -> {
                if (AppUtil.handleLoginResponse(data.getGetUserInfo().getLoginResponse()).isEmpty()) return;
                LoginFragment.storePartnerPreference();
                startActivity(new Intent(this, HomeScreen.class));
                finish();
            });
            loginViewModel.getError().observe(this, code -> {
                // The restored token is cleared so that a failed session does not count as logged
                // in.
                state.setAccessToken("");
                showLoginSelection();
            });
            loginViewModel.constructloginInput();
            // The member id comes from secure storage, written alongside the token.
            loginViewModel.getUserInfo(PreferenceStore.getSecureString("", "UserMatriId"));
            return;
        }
        // The three flags are copied into AppState before the login selection is shown, so its
        // screens can read them.
        loginViewModel.getRegistrationFlagData().observe(this, data -> {
            AppState.getInstance().loginFlag = data.getRegistrationFlow().getLoginFlag();
            AppState.getInstance().registrationFlag = data.getRegistrationFlow().getRegistrationFlag();
            AppState.getInstance().vernacularFlag = data.getRegistrationFlow().getVernacularFlag();
            showLoginSelection();
        });
        // An error still opens the login selection, leaving the flags at their previous values.
        loginViewModel.getError().observe(this, code -> showLoginSelection());
        loginViewModel.getDeviceToken().observe(this, token -> AppState.getInstance().setRegId(token));
        // On recreation the requests are not sent again. The observers above get the view model's
        // last values again, and showLoginSelection ignores a second call.
        if (savedInstanceState != null) return;
        loginViewModel.registrationFlow();
        loginViewModel.generateToken("splash");
    }

    /**
     * Registration's exit prompt sets AppExit: its Exit finishes registration, and the app closes here
     * (the flag is spent, so the next start of the process shows this screen).
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs only when AppExit is set; the flag is reset first so that this finish happens once.
        if (!AppState.getInstance().AppExit) return;
        AppState.getInstance().AppExit = false;
        finish();
    }

    private void showLoginSelection() {
        // Both the flags and the error can arrive, so an existing host is kept and not replaced.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) != null) return;
        // The login graph receives this activity's current intent extras as its start arguments.
        NavHostFragment host = NavHostFragment.create(R.xml.login_nav, getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, host)
                .setPrimaryNavigationFragment(host).commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the intent so that a later showLoginSelection passes the new extras.
        setIntent(intent);
        Fragment host = getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The NavHost's primary navigation fragment is the destination on screen; only a shown
        // LoginSelectionFragment is told of the new intent.
        Fragment shown = host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
        if (shown instanceof LoginSelectionFragment) ((LoginSelectionFragment) shown).updateIntent(intent);
    }
}
