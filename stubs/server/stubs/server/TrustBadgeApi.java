/* Part of the backend stand-in: the member's trust badges (salary slip, education) and their document uploads. */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TrustBadgeApi {
    private TrustBadgeApi() {}

    static void register(StubServer server) {
        server.path("/appphotos/trustbadges.php", req -> badges(server.state, req));
        server.path("/appphotos/addtrustbadge.php", req -> upload(server.state, req));
    }

    /** The member's status of a badge: "0" nothing sent, "4" pending, "1" verified, "2" rejected. */
    private static String status(StubState state, JsonObject member, String badgeId) {
        JsonObject statuses = member.has("trustBadges") ? member.getAsJsonObject("trustBadges") : new JsonObject();
        return statuses.has(badgeId) ? statuses.get(badgeId).getAsString() : "0";
    }

    private static Object badges(StubState state, StubServer.Request req) {
        JsonObject member = state.caller(req);
        if (member == null) return Map.of("RESPONSECODE", 2, "ERRCODE", 1);
        List<Map<String, Object>> order = new ArrayList<>();
        for (JsonElement e : state.list("trustBadges")) {
            JsonObject badge = e.getAsJsonObject();
            String status = status(state, member, badge.get("BADGEID").getAsString());
            Map<String, Object> row = new LinkedHashMap<>();
            for (String key : List.of("BADGEID", "BADGENAME", "PROMOTIONTXT", "CTATXT1", "CTATXT2", "NEXTSTEPCONTENT")) {
                row.put(key, badge.get(key).getAsString());
            }
            row.put("VERIFIEDSTATUS", status);
            row.put("CONTENT", badge.getAsJsonObject("CONTENT").has(status) ? badge.getAsJsonObject("CONTENT").get(status).getAsString() : "");
            order.add(row);
        }
        List<Map<String, Object>> notSent = new ArrayList<>();
        for (Map<String, Object> row : order) if ("0".equals(row.get("VERIFIEDSTATUS"))) notSent.add(new LinkedHashMap<>(row));
        for (Map<String, Object> row : order) {
            List<Map<String, Object>> next = new ArrayList<>();
            for (Map<String, Object> other : notSent) if (!other.get("BADGEID").equals(row.get("BADGEID"))) next.add(other);
            row.put("NEXTSETPROMOTIONS", next);
        }
        int invoid = member.has("invoidFlag") ? member.get("invoidFlag").getAsInt() : 0;
        return Map.of("RESPONSECODE", 1, "ERRCODE", 0, "INVOIDFLAG", invoid, "BADGEORDER", order);
    }

    private static Object upload(StubState state, StubServer.Request req) {
        JsonObject member = state.caller(req);
        String doc = req.param("DOCNAME");
        boolean known = false;
        for (JsonElement e : state.list("trustBadges")) known |= e.getAsJsonObject().get("BADGEID").getAsString().equals(doc);
        byte[] file = req.files.isEmpty() ? null : req.files.values().iterator().next();
        if (member == null || !known || file == null || file.length == 0) {
            return Map.of("RESPONSECODE", 2, "ERRCODE", member == null ? 1 : 2, "MESSAGE", "Upload failed");
        }
        synchronized (state) {
            if (!member.has("trustBadges")) member.add("trustBadges", new JsonObject());
            member.getAsJsonObject("trustBadges").addProperty(doc, "4");
            JsonObject upload = new JsonObject();
            upload.addProperty("matriId", member.get("matriId").getAsString());
            upload.addProperty("docName", doc);
            upload.addProperty("invoid", req.param("INVOID"));
            upload.addProperty("bytes", file.length);
            state.list("trustBadgeUploads").add(upload);
        }
        return Map.of("RESPONSECODE", 1, "ERRCODE", 0, "MESSAGE", "Your document is uploaded and will be verified soon");
    }
}
