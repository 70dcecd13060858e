/* Part of the backend stand-in: contacting a member directly (the phone number, 1269, and an SMS, both for paid
 * members only; each is kept with the mailbox's mails) and saving one's own detail that another member asked for. */
package stubs.server;

import com.google.gson.JsonObject;
import java.util.Map;

final class ContactApi {
    private ContactApi() {
    }

    /** The mailbox types (MailboxApi.TAGS) of a phone-number view and an SMS. */
    static final int PHONE = 8, SMS = 14;
    /** The profile detail (stubs/seed.json "profiles") that each requested detail type fills in. */
    static final Map<String, String> DETAILS = Map.ofEntries(Map.entry("1", "smoking"), Map.entry("2", "drinking"),
            Map.entry("3", "eating"), Map.entry("4", "gothra"), Map.entry("5", "star"), Map.entry("6", "ancestralOrigin"),
            Map.entry("7", "education"), Map.entry("8", "occupation"), Map.entry("9", "income"), Map.entry("10", "details"),
            Map.entry("11", "family"));

    static void register(StubServer server) {
        server.path("/viewphone", r -> phone(server.state, ProfileApi.viewer(r), r.param("PROFILEID")));
        server.path("/sendsms", r -> sms(server.state, ProfileApi.viewer(r), r.param("RECEIVERID"), r.param("MESSAGE")));
        server.path("/savedetail", r -> saveDetail(server.state, ProfileApi.viewer(r), r.param("TYPE"), r.param("VALUE")));
    }

    /** Whether the member may contact others directly (only where a test's own call set "paid"). */
    private static boolean paid(StubState state, String id) {
        JsonObject m = state.member(id);
        return m != null && m.has("paid") && m.get("paid").getAsBoolean();
    }

    /** Request 1269: the member's phone number; the view is recorded as a communication. */
    static Map<String, Object> phone(StubState state, String from, String to) {
        JsonObject member = state.member(to);
        if (member == null || from == null) return Map.of("RESPONSECODE", 2, "ERRCODE", 70);
        if (!paid(state, from)) return Map.of("RESPONSECODE", 2, "ERRCODE", 3, "MESSAGE", "Upgrade to view phone numbers");
        MailboxApi.send(state, from, to, PHONE, "Viewed the phone number");
        return Map.of("RESPONSECODE", 1, "ERRCODE", 0, "PHONENO", ProfileApi.text(member, "mobile"));
    }

    static Map<String, Object> sms(StubState state, String from, String to, String message) {
        if (state.member(to) == null || from == null || message == null || message.trim().isEmpty())
            return Map.of("RESPONSECODE", 2, "ERRCODE", 70, "OUTPUTMESSAGE", "No message to send");
        if (!paid(state, from)) return Map.of("RESPONSECODE", 2, "ERRCODE", 3, "OUTPUTMESSAGE", "Upgrade to send an SMS");
        MailboxApi.send(state, from, to, SMS, message);
        return MailboxApi.ok();
    }

    /** One's own detail of the type, which the profile then shows. */
    static Map<String, Object> saveDetail(StubState state, String me, String type, String value) {
        String key = DETAILS.get(type);
        if (state.member(me) == null || key == null || value == null || value.trim().isEmpty())
            return Map.of("RESPONSECODE", 2, "ERRCODE", 1, "MESSAGE", "Nothing to save");
        synchronized (state) {
            if (!state.data.has("profiles")) state.data.add("profiles", new JsonObject());
            JsonObject profiles = state.data.getAsJsonObject("profiles");
            String id = ProfileApi.text(state.member(me), "matriId");
            if (!profiles.has(id)) profiles.add(id, new JsonObject());
            profiles.getAsJsonObject(id).addProperty(key, value.trim());
        }
        return Map.of("RESPONSECODE", 1, "ERRCODE", 0, "MESSAGE", "Saved");
    }
}
