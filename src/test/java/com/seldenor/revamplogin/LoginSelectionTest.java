/*
 * Drives the launcher, SplashScreenActivity, under Robolectric against a fresh StubServer in each
 * test, covering the inline login form, session restore on a cold start and after rotation, the
 * language toggle, registration and login routing, the notification permission request and the
 * exit dialog. Work triggered by clicks finishes asynchronously, so every check first calls
 * waitFor until a view, an AppState value, a started activity or a server record appears.
 * Assertions then compare both sides: what the activity did next and what the server recorded in
 * its sessions, settings, tracking lists and received requests.
 */
package com.seldenor.revamplogin;

import static com.seldenor.revamplogin.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.seldenor.AppState;
import com.seldenor.R;
import com.seldenor.common.Constants;
import com.seldenor.home.HomeScreen;
import com.seldenor.registration.RegistrationActivity;
import com.seldenor.view.matches.MatchesApiUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginSelectionTest {
    /**
     * Replaced in every setUp; tests edit its settings before launching and read its sessions,
     * lists and received requests afterwards.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server is started before the AppState singleton is cleared, and both happen before
        // any activity is built, so no test sees a token or member left by an earlier one.
        server = StubServer.start();
        LoginTestSupport.resetAppState();
        // The launcher asks for this permission when it is missing, as
        // asksForThePushPermissionWhenNotGranted shows, so granting it here keeps that request out
        // of every other test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * setup() runs create, start and resume, but the login button appears only after asynchronous
     * work, so the wait is part of launching; if the launcher routes straight to home instead,
     * this wait times out after 10 s.
     */
    private ActivityController<SplashScreenActivity> launch(Intent intent) throws Exception {
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class, intent).setup();
        waitFor(() -> controller.get().findViewById(R.id.btn_login) != null);
        return controller;
    }

    /**
     * The cast means the id must name a TextView or a subclass such as a Button or EditText.
     */
    private static String text(SplashScreenActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void passwordLoginShowsTheServersErrorThenStoresTheSessionAndOpensHome() throws Exception {
        // Sets Build.MODEL to a raw model code, which the assertion at the end of the login
        // request check expects to reach the server as a readable name.
        org.robolectric.shadows.ShadowBuild.setModel("SM-G950F");
        SplashScreenActivity activity = launch(new Intent()).get();
        activity.findViewById(R.id.btn_login).performClick();
        // The login form is added on click, so its submit button exists only once this wait
        // passes.
        waitFor(() -> activity.findViewById(R.id.login_submit) != null);
        ((EditText) activity.findViewById(R.id.login_user_id)).setText("SEL1002");
        ((EditText) activity.findViewById(R.id.login_password)).setText("wrong");
        activity.findViewById(R.id.login_submit).performClick();
        waitFor(() -> !text(activity, R.id.login_error).isEmpty());
        // The server's error code is shown after a fixed prefix, and a failed attempt leaves the
        // access token empty rather than null.
        assertEquals("Login failed: INVALID_CREDENTIALS", text(activity, R.id.login_error));
        assertEquals("", AppState.getInstance().getAccessToken());

        ((EditText) activity.findViewById(R.id.login_password)).setText("secret2");
        activity.findViewById(R.id.login_submit).performClick();
        // A successful login is detected by the next started activity, not by a view, because the
        // activity leaves the screen.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("SEL1002", AppState.getInstance().getMemberMatriID());
        assertEquals("M", AppState.getInstance().getMemberGender());
        assertTrue(AppState.getInstance().getSessionId().startsWith("sess-"));
        // The server maps each issued access token to its member, so this proves the token in
        // AppState is one the server created for SEL1002.
        assertEquals("SEL1002", server.state.sessions.get(AppState.getInstance().getAccessToken()));
        assertTrue(activity.isFinishing());
        // Both attempts sent LoginWithPassword; reduce keeps the last match, the successful one,
        // and its loginInput.device.model must carry a readable name rather than the raw code set
        // above.
        assertEquals("Galaxy S8", server.received.stream().filter(r -> "LoginWithPassword".equals(r.param("operationName")))
                .reduce((first, last) -> last).map(StubServer::variables).get().getAsJsonObject("loginInput")
                .getAsJsonObject("device").get("model").getAsString()); // the device-names library's database

        String token = AppState.getInstance().getAccessToken(); // the stand-in's TOKENID is the access token
        // The token stored by the login must also reach the default parameters MatchesApiUtil
        // builds for later requests.
        assertEquals(token, new MatchesApiUtil().getMatchesDefaultParams("GENDER=F").get("TOKENID"));

        LoginTestSupport.resetAppState(); // a cold start: the launcher reads the session that the login stored
        // Built without launch(), because a stored session sends the launcher straight to
        // HomeScreen and the login button that launch() waits for never appears.
        SplashScreenActivity again = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(HomeScreen.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals("SEL1002", AppState.getInstance().getMemberMatriID());
        // The restored member token equals the token from the earlier login, so a cold start
        // reuses the stored session instead of requesting a new one.
        assertEquals(token, AppState.getInstance().getMemberTokenID());
        assertEquals("3", AppState.getInstance().memberStats.values.get("NOOFPHOTOS")); // the member's info again
        waitFor(() -> AppState.getInstance().memberNodePPUrl != null); // and the partner preference
    }

    @Test
    public void anExpiredSessionStaysOutWhenTheScreenTurns() throws Exception {
        // Seeds secure preferences the way a previous login would, but with a token the server
        // does not map to any session.
        storage.PreferenceStore.putSecureString("User_Token", "expired");
        storage.PreferenceStore.putSecureString("UserMatriId", "SEL1002");
        // launch() succeeding already shows that the launcher fell back to the login screen.
        ActivityController<SplashScreenActivity> expired = launch(new Intent());
        // Recreation, as on rotation, must not retry the stored session and route to home.
        expired.recreate();
        waitFor(() -> expired.get().findViewById(R.id.btn_login) != null);
        assertNull(shadowOf(expired.get()).getNextStartedActivity());
        assertEquals("", AppState.getInstance().getAccessToken());
    }

    @Test
    public void aReopenedLoginShowsNoEarlierError() throws Exception {
        SplashScreenActivity activity = launch(new Intent()).get();
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(() -> activity.findViewById(R.id.login_submit) != null);
        // Submitting an empty form is enough to make the form show an error.
        activity.findViewById(R.id.login_submit).performClick();
        waitFor(() -> !text(activity, R.id.login_error).isEmpty());
        // Back closes the form instead of asking to exit, shown by login_submit leaving the view
        // tree.
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> activity.findViewById(R.id.login_submit) == null);
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(() -> activity.findViewById(R.id.login_submit) != null);
        // Reopening must start with an empty error, not the text from the earlier attempt.
        assertEquals("", text(activity, R.id.login_error));
    }

    @Test
    public void languageToggleRelabelsTheScreenAndReturnsToEnglish() throws Exception {
        SplashScreenActivity activity = launch(new Intent()).get();
        activity.findViewById(R.id.lang_selection_content).performClick();
        assertEquals(activity.getString(R.string.selection_login_cta), text(activity, R.id.btn_login));
        shadowOf(android.os.Looper.getMainLooper()).idle(); // laid out in the vertical bottom row
        // A width greater than zero exists only after the layout pass run by the idle call above.
        assertTrue(activity.findViewById(R.id.already_register).getWidth() > 0);
        assertEquals(activity.getString(R.string.default_lang_content), text(activity, R.id.lang_selection_content));
        activity.findViewById(R.id.lang_selection_content).performClick();
        assertEquals(activity.getString(R.string.login_lowercase), text(activity, R.id.btn_login));
        // Tracking entries arrive asynchronously, so the wait asks for at least two; the toggle's
        // event is the second one.
        waitFor(() -> server.state.list("tracking").size() >= 2);
        assertEquals("Language_Selection", server.state.list("tracking").get(1).getAsString());
    }

    @Test
    public void createAccountOpensWebRegistrationAndAPartialRegistrationResumesOnce() throws Exception {
        ActivityController<SplashScreenActivity> controller = launch(new Intent());
        SplashScreenActivity activity = controller.get();
        activity.findViewById(R.id.create_account).performClick();
        // getNextStartedActivity removes the intent it returns, so each later check sees only
        // activities started after it.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegistrationWebActivity.class.getName(), web.getComponent().getClassName());
        // The URL is built from the local server's address, followed by a non-empty segment and a
        // final path segment.
        assertTrue(web.getStringExtra(Constants.KEY_WEBAPPS_WEBVIEW_URL).matches("http://127\\.0\\.0\\.1:8765/registration/DIRECT/.+/1"));

        AppState.getInstance().setPartialRegId("77");
        // These two values stand where a returning registration leaves them; the next resume must
        // pick them up.
        AppState.getInstance().regback = "1";
        controller.pause().resume();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        controller.pause().resume();
        // A second pause and resume starts nothing, so a partial registration resumes only once.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theServersFlagsChooseNativeRegistrationAndWebLogin() throws Exception {
        // Settings must be changed before launch, because the launcher reads them while it starts.
        server.state.data.getAsJsonObject("settings").addProperty("registrationFlag", false);
        server.state.data.getAsJsonObject("settings").addProperty("loginFlag", true);
        SplashScreenActivity activity = launch(new Intent()).get();
        activity.findViewById(R.id.create_account).performClick();
        // With registrationFlag false, create account opens the native RegistrationActivity
        // instead of the web one.
        assertEquals(RegistrationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_login).performClick();
        // With loginFlag true, the login button opens a web view whose URL ends in /2 instead of
        // showing the inline form.
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra(Constants.KEY_WEBAPPS_WEBVIEW_URL).endsWith("/2"));
    }

    @Test
    public void routesByTheToExtraAndRegisterTopOpensLogin() throws Exception {
        // The "to" extra set to "login" opens the form directly, so this activity is built and
        // waited on without launch().
        SplashScreenActivity login = Robolectric.buildActivity(SplashScreenActivity.class, new Intent().putExtra("to", "login")).setup().get();
        waitFor(() -> login.findViewById(R.id.login_submit) != null);

        Intent forgot = new Intent().putExtra("to", "forgot_Password").putExtra("data", "a b");
        SplashScreenActivity activity = launch(forgot).get();
        String url = shadowOf(activity).getNextStartedActivity().getStringExtra(Constants.KEY_WEBAPPS_WEBVIEW_URL);
        // The "data" extra is appended form-encoded, so the space in "a b" becomes a plus.
        assertTrue(url, url.endsWith("/3/a+b"));

        ActivityController<SplashScreenActivity> other = launch(new Intent());
        // A new intent carrying From=register_top, delivered to a running launcher, also opens the
        // login form.
        other.newIntent(new Intent().putExtra("From", "register_top"));
        waitFor(() -> other.get().findViewById(R.id.login_submit) != null);
    }

    @Test
    public void asksForThePushPermissionWhenNotGranted() throws Exception {
        // Overrides the grant made in setUp for this test only.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        SplashScreenActivity activity = launch(new Intent()).get();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void backAsksToExit() throws Exception {
        SplashScreenActivity activity = launch(new Intent()).get();
        // Back on the launcher does not finish it; it shows a confirmation dialog, checked here by
        // its message and positive button text.
        activity.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.do_want_exit),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(activity.getString(R.string.exit), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }
}
