/* Part of the backend stand-in: login, OTP, sessions, tokens and the start-up requests. */
package stubs.server;

import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Answers the app's login operations and start-up paths from the shared in-memory state rather
 * than a real account store: passwords are compared as stored, the OTP is never delivered, and
 * each refresh token is just the access token with "ref-" in front.
 */
final class LoginApi {
    private LoginApi() {}

    static void register(StubServer server) {
        server.graphql("GetRegistrationFlow", req -> Map.of("registrationFlow", settings(server)));
        server.graphql("LoginWithPassword", req -> {
            JsonObject input = StubServer.variables(req).getAsJsonObject("passwordInput");
            JsonObject member = server.state.member(userIdVal(input));
            if (member == null || !member.get("password").getAsString().equals(input.get("password").getAsString())) {
                return StubServer.graphqlError("Invalid user id or password", "INVALID_CREDENTIALS");
            }
            return Map.of("loginWithPassword", login(server, req, member));
        });
        server.graphql("SendOTP", req -> {
            JsonObject member = server.state.member(userIdVal(StubServer.variables(req)));
            if (member == null) return StubServer.graphqlError("No member with this id", "USER_NOT_FOUND");
            // The OTP comes from the state's id counter and is kept on the member record, and the
            // answer says it was sent although nothing reaches the member.
            String otp = String.valueOf(100000 + server.state.nextId() * 7919 % 900000);
            member.addProperty("otp", otp);
            return Map.of("sendOTP", Map.of("status", true, "message", "OTP sent"));
        });
        server.graphql("LoginWithOTP", req -> {
            JsonObject input = StubServer.variables(req).getAsJsonObject("otpInput");
            JsonObject member = server.state.member(userIdVal(input));
            if (member == null || !member.has("otp") || !member.get("otp").getAsString().equals(input.get("otp").getAsString())) {
                return StubServer.graphqlError("Wrong OTP", "INVALID_OTP");
            }
            member.remove("otp");
            return Map.of("loginWithOTP", login(server, req, member));
        });
        server.graphql("GetSessionId", req -> {
            if (server.state.caller(req) == null) return StubServer.graphqlError("Not signed in", "UNAUTHORIZED");
            return Map.of("sessionId", Map.of("sessionValue", "sess-" + server.state.nextId()));
        });
        server.graphql("RefreshAccessToken", req -> {
            String refresh = StubServer.variables(req).get("refreshToken").getAsString();
            String id = server.state.sessions.remove(refresh.replaceFirst("^ref-", ""));
            if (!refresh.startsWith("ref-") || id == null) return StubServer.graphqlError("Invalid refresh token", "UNAUTHORIZED");
            String token = server.state.newToken(id);
            return Map.of("refreshAccessToken", Map.of("accessToken", token, "refreshToken", "ref-" + token));
        });
        server.graphql("GetUserInfo", req -> {
            JsonObject member = server.state.caller(req);
            if (member == null) return StubServer.graphqlError("Not signed in", "UNAUTHORIZED");
            return Map.of("getUserInfo", Map.of("loginResponse", loginResponse(server, req, member, req.headers.get("bearer"))));
        });
        server.graphql("ChangePassword", req -> {
            JsonObject member = server.state.caller(req);
            if (member == null) return StubServer.graphqlError("Not signed in", "UNAUTHORIZED");
            member.addProperty("password", StubServer.variables(req).get("newPassword").getAsString());
            return Map.of("changePassword", Map.of("status", true, "message", "Password changed"));
        });
        server.graphql("AddToLoginLog", req -> {
            server.state.list("loginLogs").add(StubServer.variables(req));
            return Map.of("addToLoginLog", Map.of("status", true));
        });
        server.graphql("GetAWSSessionId", req -> Map.of("awsSessionId", Map.of("sessionValue", "aws-" + server.state.nextId())));

        server.path("/login/splashtracking", req -> {
            server.state.list("tracking").add(req.param("Param1"));
            return Map.of("data", Map.of("setTrackingSession", Map.of("sessionValue", "track-" + server.state.nextId())));
        });
        server.path("/login/matriidflag", req -> Map.of("RESPONSECODE", 1, "ERRCODE", 0,
                "MATRIIDFLAG", settings(server).get("matriIdFlag").getAsInt()));
        // Reports success with no version data at all.
        server.path("/login/assetversion", req -> Map.of("RESPONSECODE", 1, "ERRCODE", 0));
        server.path("/login/dynamicpopulate", req -> Map.of("RESPONSECODE", 1, "ERRCODE", 0,
                "DYNAMICARRAYS", server.state.data.get("dynamicArrays")));
        server.path("/login/atrt", req -> {
            JsonObject member = server.state.member(req.param("MID"));
            if (member == null || !member.get("password").getAsString().equals(req.param("PASSWORD"))) {
                return Map.of("RESPONSECODE", 2, "ERRCODE", 1);
            }
            String token = server.state.newToken(member.get("matriId").getAsString());
            return Map.of("RESPONSECODE", 1, "ERRCODE", 0, "ACCESSTOKEN", token, "REFRESHTOKEN", "ref-" + token);
        });
    }

    private static JsonObject settings(StubServer server) {
        return server.state.data.getAsJsonObject("settings");
    }

    private static String userIdVal(JsonObject input) {
        return input.getAsJsonObject("userId").get("userIdVal").getAsString();
    }

    /** A new session: the tokens and the member's login payload (what AppUtil.handleLoginResponse reads). */
    private static Map<String, Object> login(StubServer server, StubServer.Request req, JsonObject member) {
        String token = server.state.newToken(member.get("matriId").getAsString());
        return Map.of("accessToken", token, "refreshToken", "ref-" + token, "loginResponse", loginResponse(server, req, member, token));
    }

    private static String loginResponse(StubServer server, StubServer.Request req, JsonObject member, String token) {
        String matriId = member.get("matriId").getAsString();
        Map<String, Object> userInfo = new LinkedHashMap<>();
        // the prefill value is sent encoded (the app decodes it with Constants.getDecryptText)
        userInfo.put("userIDVal", Base64.getEncoder().encodeToString(matriId.getBytes(StandardCharsets.UTF_8)));
        userInfo.put("MATRIID", matriId);
        userInfo.put("ENCID", Base64.getEncoder().encodeToString(matriId.getBytes(StandardCharsets.UTF_8)));
        userInfo.put("photoDomain", req.headers.get("host") + "/photos"); // host and path: the app adds the scheme
        userInfo.put("NAME", member.get("name").getAsString());
        userInfo.put("userIDType", "MATRIID");
        // From here to isAppUpdateAvailable the values are fixed for every member, whatever the
        // record holds, so no app update is ever offered.
        userInfo.put("authType", "1");
        userInfo.put("IPCOUNTRY", "IN");
        userInfo.put("gender", "M".equals(member.get("gender").getAsString()) ? "MALE" : "FEMALE");
        userInfo.put("paid", member.get("paid").getAsBoolean());
        userInfo.put("daysSinceRegistration", "30");
        userInfo.put("isAppUpdateAvailable", false);
        userInfo.put("chatURL", "http://" + req.headers.get("host") + "/chat");
        userInfo.put("TOKENID", token);
        userInfo.put("MEMBERSTATS", PhotoApi.memberStats(server.state, matriId));
        userInfo.put("CHATENABLE", server.state.list("chatMembers").contains(member.get("matriId")) ? 2 : 1);
        // the member's settings of the profile screen (the seed's "memberSettings", the member's partner
        // preference, own horoscope, whether the member gave family details, and horoscope view limit)
        JsonObject settings = server.state.data.getAsJsonObject("memberSettings");
        for (String key : settings.keySet()) userInfo.put(key.toUpperCase(), settings.get(key).getAsInt());
        JsonObject details = ProfileSectionsApi.details(server.state, matriId);
        userInfo.put("PPURL", details.has("partnerPref") ? details.get("partnerPref").getAsString() : "");
        userInfo.put("HOROSCOPEAVAILABLE", ProfileSectionsApi.horoscopeOf(server.state, matriId) == null ? 0 : 1);
        userInfo.put("ABOUTFAMILY", details.has("family") && !details.get("family").getAsString().isEmpty() ? "1" : "0");
        userInfo.put("VIEWHOROLIMIT", member.has("viewHoroLimit") ? member.get("viewHoroLimit").getAsInt() : 0);
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("baseUrl", "http://" + req.headers.get("host") + "/web");
        payload.put("sourceType", "1");
        payload.put("userInfo", userInfo);
        payload.put("pageData", Map.of("page", "home"));
        payload.put("sessionData", Map.of("SESSIONID", "sess-" + server.state.nextId()));
        return StubServer.GSON.toJson(payload);
    }
}
