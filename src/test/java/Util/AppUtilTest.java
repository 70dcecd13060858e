/*
 * Robolectric checks of AppUtil against the shared AppState singleton: device details per kind,
 * elapsed-time parts, the FMS web page, the loading dialog, notification channel states and an
 * incomplete login answer. Each test sets the AppState fields it reads, and some reset them
 * afterwards, because the singleton outlives a single test.
 */
package Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import com.seldenor.AppState;
import com.seldenor.R;
import com.seldenor.common.Constants;
import com.seldenor.revamplogin.RegistrationWebActivity;
import com.seldenor.view.webapps.WebAppsActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {

    @Test
    public void deviceDetailsTakeTheSchemaOfTheirKindAndMarkAPartialRegistration() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Gives the device a fixed ANDROID_ID, so the details do not depend on the emulated
        // device's value.
        android.provider.Settings.Secure.putString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2");
        AppState.getInstance().channel_status_obj = new JSONObject();
        assertTrue(AppUtil.buildDeviceDetails(context, 1).getJSONObject("DEVICEDET").has("DEVICEFINGERPRINT"));
        // With a partial registration id set, kind 2 is expected to copy it as regId, set
        // AppState.regback to "1" and report appType 104.
        AppState.getInstance().setPartialRegId("55");
        AppState.getInstance().regback = "";
        JSONObject details = AppUtil.buildDeviceDetails(context, 2);
        assertEquals("55", details.getString("regId"));
        assertEquals("1", AppState.getInstance().regback);
        assertEquals(104, details.getInt("appType"));
        // Cleared again because AppState is one instance shared with later tests.
        AppState.getInstance().setPartialRegId("");
    }

    @Test
    public void elapsedTimeInDaysOrMinutes() {
        // Seconds since the epoch for 2 days, 3 hours and 5 minutes ago: 172800 + 10800 + 300 =
        // 183900 seconds back.
        long seconds = System.currentTimeMillis() / 1000 - (2 * 86400 + 3 * 3600 + 5 * 60);
        assertEquals(2, AppUtil.getElapsedTime(String.valueOf(seconds), "day"));
        // "min" yields the minute part left after whole hours, not the total of 3065 minutes.
        assertEquals(5, AppUtil.getElapsedTime(String.valueOf(seconds), "min"));
        // A time stamp of "0" is expected to give 0 days, not the days since the epoch.
        assertEquals(0, AppUtil.getElapsedTime("0", "day"));
        long monthOld = System.currentTimeMillis() / 1000 - (30 * 86400 + 3 * 3600 + 5 * 60);
        // Thirty days earlier still gives 5, because the minute part ignores days and hours.
        assertEquals(5, AppUtil.getElapsedTime(String.valueOf(monthOld), "min"));
    }

    @Test
    public void fmsPageOpensWebAppsAndClearsTheFmsFields() {
        AppState.getInstance().setWebAppsBaseUrl("http://127.0.0.1:8765/web/DIRECT/x");
        // The status "2" should reach the page URL JSON-quoted and percent-encoded, as
        // STATUS%22%3A%222, and be cleared afterwards.
        AppState.FMS_STATUS = "2";
        AppUtil.openFmsPage();
        // Robolectric records started activities instead of launching them; this reads the intent
        // that openFmsPage sent from the application context.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebAppsActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra(Constants.KEY_WEBAPPS_WEBVIEW_URL).startsWith("http://127.0.0.1:8765/web/DIRECT/x/35/"));
        assertTrue(intent.getStringExtra(Constants.KEY_WEBAPPS_WEBVIEW_URL).contains("STATUS%22%3A%222"));
        assertEquals("", AppState.FMS_STATUS);
    }

    @Test
    public void loadingDialogShowsItsMessageUntilDismissed() {
        // The activity loads its URL extra into the WebView, which findWebView expects to be the
        // first child of the content view.
        Activity activity = Robolectric.buildActivity(RegistrationWebActivity.class,
                new Intent().putExtra(Constants.KEY_WEBAPPS_WEBVIEW_URL, "http://127.0.0.1:8765/registration/1")).setup().get();
        assertEquals("http://127.0.0.1:8765/registration/1", shadowOf(findWebView(activity)).getLastLoadedUrl());
        AppUtil.showLoadingDialog(activity, "Please wait");
        // progressDialog is a static field, so the dialog can be checked and dismissed without a
        // reference returned by showLoadingDialog.
        assertTrue(AppUtil.progressDialog.isShowing());
        assertEquals("Please wait", ((TextView) AppUtil.progressDialog.findViewById(R.id.message_text_view)).getText().toString());
        AppUtil.dismissProgressDialog();
        assertFalse(AppUtil.progressDialog.isShowing());
    }

    /**
     * Casts without checking, so a different first child throws ClassCastException.
     */
    private static WebView findWebView(Activity activity) {
        return (WebView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void notificationChannelsAreListedWithTheirBlockedState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // IMPORTANCE_NONE marks a channel blocked; it is expected in channel_status as name-0~,
        // and the HIGH one as name-1~.
        manager.createNotificationChannel(new NotificationChannel("a", "Chat", NotificationManager.IMPORTANCE_NONE));
        manager.createNotificationChannel(new NotificationChannel("b", "Offers", NotificationManager.IMPORTANCE_HIGH));
        AppUtil.refreshNotificationChannels(activity);
        assertTrue(AppState.getInstance().channel_status.contains("Chat-0~"));
        assertTrue(AppState.getInstance().channel_status.contains("Offers-1~"));
    }

    @Test
    public void aLoginAnswerWithoutItsKeysStoresNoSession() throws Exception {
        // Starts from reset state, so an empty session id after the call shows that the answer
        // stored none.
        com.seldenor.revamplogin.LoginTestSupport.resetAppState();
        assertEquals("", AppUtil.handleLoginResponse("{\"baseUrl\":\"http://x\"}"));
        assertEquals("", AppState.getInstance().getSessionId());
    }
}
