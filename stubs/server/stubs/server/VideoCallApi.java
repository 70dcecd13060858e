/* Part of the backend stand-in: the video-call gate (may this member call that one?) and the interest and
 * mail that its popup sends instead. */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

final class VideoCallApi {
    private VideoCallApi() {}

    /** The mailbox's types (MailboxApi): the interest and the mail are kept with the other mails. */
    static final int INTEREST = 3, MAIL = 2;

    static void register(StubServer server) {
        server.path("/videocall/intermediate", req -> intermediate(server.state, req));
        server.path("/communication/sendinterest", req -> communicate(server.state, req, INTEREST));
        server.path("/communication/sendmail", req -> communicate(server.state, req, MAIL));
    }

    /**
     * Paid members may call (up to the seed's daily videoCallLimit); others are offered an interest or a mail, or,
     * once they have sent one to this member, the upgrade promotion.
     */
    private static Object intermediate(StubState state, StubServer.Request req) {
        JsonObject caller = state.caller(req);
        JsonObject receiver = state.member(req.param("RECEIVERID"));
        if (caller == null || receiver == null) {
            return Map.of("RESPONSECODE", 2, "ERRCODE", 1, "MESSAGE", "Profile not found");
        }
        String from = caller.get("matriId").getAsString();
        String to = receiver.get("matriId").getAsString();
        String today = LocalDate.now().toString();
        if (caller.has("paid") && caller.get("paid").getAsBoolean()) {
            int limit = state.data.has("videoCallLimit") ? state.data.get("videoCallLimit").getAsInt() : 3;
            if (count(state, "videoCalls", from, null, today) >= limit) {
                return Map.of("RESPONSECODE", 1, "ERRCODE", 0, "PAYMENTPROMO", 0,
                        "MESSAGE", "You have made your " + limit + " video calls for today.");
            }
            state.list("videoCalls").add(record(state, from, to, today));
            return Map.of("RESPONSECODE", 1, "ERRCODE", 0, "MESSAGE", "", "VIDEO", "1", "REGID", "reg-" + to,
                    "APPTYPE", "1", "VOIPTOKEN", "voip-" + state.nextId());
        }
        String name = receiver.get("name").getAsString();
        if (count(state, "mails", from, to, null) > 0) {
            // already in touch: the upgrade promotion is the way on
            return Map.of("RESPONSECODE", 1, "ERRCODE", 0, "PAYMENTPROMO", 1,
                    "MESSAGE", "Upgrade to video call " + name + ".");
        }
        boolean female = "F".equals(caller.get("gender").getAsString());
        Map<String, Object> action = new LinkedHashMap<>();
        action.put("ID", 1);
        action.put("LABEL", female ? "Send Interest" : "Send Mail");
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("CONTENT1", "Video calls are open to paid members.");
        content.put("CONTENT2", female ? "Let " + name + " know you are interested." : "Send " + name + " a mail instead.");
        content.put("PRIMARYACTION", action);
        return Map.of("RESPONSECODE", 2, "ERRCODE", 2, "MESSAGE", "Video calls are open to paid members.",
                "VIDEOCALLINTIATION", content);
    }

    /** Records the interest or mail and answers with the communication record and its next action. */
    private static Object communicate(StubState state, StubServer.Request req, int type) {
        JsonObject caller = state.caller(req);
        JsonObject receiver = state.member(req.param("RECEIVERID"));
        if (caller == null || receiver == null) return Map.of("RESPONSECODE", 2, "ERRCODE", 1);
        String from = caller.get("matriId").getAsString();
        String to = receiver.get("matriId").getAsString();
        boolean mail = type == MAIL;
        MailboxApi.send(state, from, to, type, mail ? req.param("MESSAGE") : "");
        JsonArray mails = state.list("mails");
        JsonObject entry = mails.get(mails.size() - 1).getAsJsonObject();

        Map<String, Object> next = new LinkedHashMap<>();
        next.put("ID", mail ? 17 : 30);
        next.put("LABEL", mail ? "Send Interest" : "Send Mail");
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("COMACTIONTAG", mail ? "PM" : "EI");
        record.put("COMACTIONTYPE", mail ? "30" : "17");
        record.put("COMACTIONHEADING", mail ? "Mail sent" : "Interest sent");
        record.put("COMACTIONCONTENT", (mail ? "Your mail was sent to " : "Your interest was sent to ")
                + receiver.get("name").getAsString());
        record.put("COMDATE", entry.get("date").getAsString());
        record.put("COMINFOID", entry.get("id").getAsString());
        record.put("PENDINGCOUNT", String.valueOf(MailboxApi.count(state, from, to)));
        record.put("COMMUNICATIONACTION", Map.of("PRIMARYACTION", next));
        return Map.of("RESPONSECODE", 1, "ERRCODE", 0, "RECORDLIST", record);
    }

    private static JsonObject record(StubState state, String from, String to, String date) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", String.valueOf(state.nextId()));
        entry.addProperty("from", from);
        entry.addProperty("to", to);
        entry.addProperty("date", date);
        return entry;
    }

    /** Entries from the member (to the other, on the date, where given). */
    private static int count(StubState state, String kind, String from, String to, String date) {
        int n = 0;
        for (JsonElement e : state.list(kind)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("from").getAsString().equals(from) && (to == null || o.get("to").getAsString().equals(to))
                    && (date == null || o.get("date").getAsString().equals(date))) n++;
        }
        return n;
    }
}
