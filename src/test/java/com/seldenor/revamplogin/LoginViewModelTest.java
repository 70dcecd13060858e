/*
 * Tests LoginViewModel against StubServer for member SEL1001. The calls covered are OTP and
 * password login, session and token handling, password change, login-log tracking, start-up
 * requests, the ATRT check, the push token and mapping values. setUp resets AppState and builds a
 * model with the user id already set. Each test starts a request, then waits until the matching
 * LiveData value is non-null before checking it against the stub's stored state.
 */
package com.seldenor.revamplogin;

import static com.seldenor.revamplogin.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.seldenor.AppState;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import renlenor.renlenor.LoginWithPasswordQuery;
import renlenor.renlenor.type.OtpType;
import renlenor.renlenor.type.UserId;
import renlenor.renlenor.type.UserIdType;
import storage.PreferenceStore;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginViewModelTest {
    private StubServer server;
    private LoginViewModel model;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        LoginTestSupport.resetAppState();
        AppState.getInstance().channel_status_obj = new org.json.JSONObject(); // as the splash screen's refresh leaves it
        model = new LoginViewModel();
        // Must run before the user id is set, which every request here then carries.
        model.constructloginInput();
        model.getUserId().setValue(new UserId(UserIdType.MATRIID, "SEL1001"));
    }

    private LoginWithPasswordQuery.LoginWithPassword signIn() throws Exception {
        model.loginSubmit("secret1");
        waitFor(() -> model.getLoginDataList().getValue() != null);
        LoginWithPasswordQuery.LoginWithPassword login = model.getLoginDataList().getValue().getLoginWithPassword();
        // Storing the token in AppState lets later calls in the same test act as the signed-in
        // member.
        AppState.getInstance().setAccessToken(login.getAccessToken());
        return login;
    }

    @Test
    public void otpLoginTakesOnlyTheOtpTheServerSent() throws Exception {
        model.sendOTP(OtpType.LOGIN, 0);
        waitFor(() -> model.getSendOtpData().getValue() != null);
        // Read straight from the stub's member record, so the test knows the exact OTP the server
        // sent.
        String otp = server.state.member("SEL1001").get("otp").getAsString();
        model.loginWithOtp("1", OtpType.LOGIN);
        waitFor(() -> model.getError().getValue() != null);
        assertEquals("INVALID_OTP", model.getError().getValue());
        // A wrong OTP sets error "INVALID_OTP" and apiReqType 5; the right one then gives a token
        // that the server maps to SEL1001.
        assertEquals(5, model.getApiReqType());
        model.loginWithOtp(otp, OtpType.LOGIN);
        waitFor(() -> model.getLoginViaOtpData().getValue() != null);
        assertEquals("SEL1001", server.state.sessions.get(model.getLoginViaOtpData().getValue().getLoginWithOTP().getAccessToken()));
    }

    @Test
    public void sessionIdIsStoredAndPublished() throws Exception {
        signIn();
        model.updateSessionId();
        waitFor(() -> model.getUpdatedSessionId().getValue() != null);
        assertTrue(model.getUpdatedSessionId().getValue().startsWith("sess-"));
        assertEquals(model.getUpdatedSessionId().getValue(), AppState.getInstance().getSessionId());
        // The same "sess-" value is kept in three places: the LiveData, AppState, and
        // PreferenceStore under key SESSIONID with an empty file name.
        assertEquals(model.getUpdatedSessionId().getValue(), PreferenceStore.getString("", "SESSIONID"));
    }

    @Test
    public void refreshTokenAndUserInfoNeedTheSignedInMember() throws Exception {
        LoginWithPasswordQuery.LoginWithPassword login = signIn();
        model.getUserInfo("enc");
        waitFor(() -> model.getGetUserInfoData().getValue() != null);
        assertTrue(model.getGetUserInfoData().getValue().getGetUserInfo().getLoginResponse().contains("\"MATRIID\":\"SEL1001\""));
        model.refreshAccessToken(login.getRefreshToken());
        waitFor(() -> model.getRefreshTokenData().getValue() != null);
        String token = model.getRefreshTokenData().getValue().getRefreshAccessToken().getAccessToken();
        assertNotEquals(login.getAccessToken(), token);
        assertEquals("SEL1001", server.state.sessions.get(token));
        // After a refresh the new token belongs to SEL1001 and the old token is no longer in the
        // server's sessions.
        assertTrue(!server.state.sessions.containsKey(login.getAccessToken()));
    }

    @Test
    public void changePasswordChangesTheStoredPassword() throws Exception {
        signIn();
        model.changePassword("fresh9");
        waitFor(() -> model.getChangePasswordData().getValue() != null);
        assertEquals("fresh9", server.state.member("SEL1001").get("password").getAsString());
    }

    @Test
    public void failedRequestsGoToTheLoginLog() throws Exception {
        signIn();
        // Stores the body under request 3, so that trackingAPI(2, "timeout", 3) can log it as the
        // apiName.
        AppState.getInstance().addRequest(3, "GetUserInfo body");
        model.trackingAPI(2, "timeout", 3);
        model.logouttrackingAPI(1, "Logout", "user");
        waitFor(() -> model.getLoginlogdata().getValue() != null && server.state.list("loginLogs").size() == 2);
        // the two requests run at once: find the failed one's entry by its name
        JsonObject first = null;
        for (com.google.gson.JsonElement e : server.state.list("loginLogs")) {
            JsonObject input = e.getAsJsonObject().getAsJsonObject("trackingInput");
            if (input.has("errorType") && input.get("errorType").getAsInt() == 2) first = input;
        }
        assertEquals("GetUserInfo body", first.get("apiName").getAsString());
        assertEquals(2, first.get("errorType").getAsInt());
        // After tracking, request 3 is removed from AppState.
        assertEquals(null, AppState.getInstance().getRequest(3));
    }

    @Test
    public void startUpRequestsPublishTheirAnswers() throws Exception {
        model.MatriIdRestrictionFlagApiCall();
        model.dynamicPopulateApiCall();
        model.getAWSSessionId();
        model.trackingSessionId("Login_Clicked");
        // The four calls run together, so the wait holds until all four LiveData values are set.
        waitFor(() -> model.getMatriIdRestrictDataList().getValue() != null && model.getDynamicDataList().getValue() != null
                && model.getAwsSessionIdQuery().getValue() != null && model.getTrackingSessionData().getValue() != null);
        assertEquals(1, model.getMatriIdRestrictDataList().getValue().RESPONSECODE);
        assertEquals(1, model.getDynamicDataList().getValue().RESPONSECODE);
        assertTrue(model.getAwsSessionIdQuery().getValue().getAwsSessionId().getSessionValue().startsWith("aws-"));
        assertTrue(AppState.getInstance().preSessionId.startsWith("track-"));
    }

    @Test
    public void aTrackingAnswerWithoutASessionKeepsThePreviousOne() {
        AppState.getInstance().preSessionId = "track-1";
        // what Gson reads from an error answer such as {"RESPONSECODE":2,"ERRCODE":1}
        model.onReceiveResult(15611, retrofit2.Response.success(new parser.TrackingSessionParser()), "POST");
        assertEquals("track-1", AppState.getInstance().preSessionId);
    }

    @Test
    public void atrtChecksThePassword() throws Exception {
        model.getATRTApiCall("SEL1001", "wrong");
        waitFor(() -> model.getATRTData().getValue() != null);
        assertEquals(2, model.getATRTData().getValue().RESPONSECODE);
        // Clearing the value makes the next wait end on the second answer, not the stale
        // RESPONSECODE 2.
        model.getATRTData().setValue(null);
        model.getATRTApiCall("SEL1001", "secret1");
        waitFor(() -> model.getATRTData().getValue() != null);
        // The correct password returns an access token that the server maps to SEL1001.
        assertEquals("SEL1001", server.state.sessions.get(model.getATRTData().getValue().ACCESSTOKEN));
    }

    @Test
    public void pushTokenIsPublishedAndTheSplashLandingTracked() throws Exception {
        model.generateToken("splash");
        waitFor(() -> server.state.list("tracking").size() == 1);
        assertEquals("local-push-token", model.getDeviceToken().getValue());
        // One tracking entry is recorded, named after the "splash" source passed to generateToken.
        assertEquals("SplashScreen_Landing", server.state.list("tracking").get(0).getAsString());
    }

    @Test
    public void mappingValuesComeFromTheLocalArraysLeavingKeyZeroOut() {
        // Key 0 ("None") is dropped and key 4 ("Interest") is kept, so notification_mapping has
        // one entry.
        PreferenceStore.putString("DynamicArray120", "{\"0\":\"None\",\"4\":\"Interest\"}");
        model.setmappingvalue();
        assertEquals(1, AppState.notification_mapping.size());
        assertEquals("Interest", AppState.notification_mapping.get(0).value);
        // sms_mapping stays empty because no array for it was stored.
        assertEquals(0, AppState.sms_mapping.size());
    }
}
