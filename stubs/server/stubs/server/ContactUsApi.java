/* Part of the backend stand-in: the contact-us lists (offices and countries) of the seed. */
package stubs.server;

import java.util.Map;

final class ContactUsApi {
    private ContactUsApi() {}

    static void register(StubServer server) {
        server.path("/contactus", req -> Map.of(
                "LOCATIONS", server.state.list("contactOffices"),
                "COUNTRIES", server.state.list("contactCountries")));
    }
}
