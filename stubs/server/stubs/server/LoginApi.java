/* Part of the backend stand-in: login, OTP, sessions, tokens and the start-up requests. */
package stubs.server;

final class LoginApi {
    private LoginApi() {}

    static void register(StubServer server) {
    }
}
