/* Part of the backend stand-in: the mailbox (interests, messages and requests between members, their rows per
 * mailbox tab, the identity banner of a member without a trust badge, and the actions on them: accept, decline,
 * reminder, reply, read, unblock, assist). */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the mailbox from the in-memory "mails", "blocks" and member lists; every answer is built
 * from that state, and no notification or delivery happens beyond the list entry each action adds
 * or changes.
 */
final class MailboxApi {
    private MailboxApi() {}

    static final List<Integer> ACCEPT = new ArrayList<>(Arrays.asList(7, 22, 25, 40, 58)), DECLINE = new ArrayList<>(Arrays.asList(4, 11, 32, 33, 59));
    static {
        for (int i = 60; i <= 76; i++) ACCEPT.add(i);
        for (int i = 41; i <= 57; i++) DECLINE.add(i);
        for (int i = 77; i <= 93; i++) DECLINE.add(i);
    }
    static final Map<Integer, String> TAGS = Map.of(2, "Message", 3, "Interest", 8, "Phone number view", 11, "Photo request",
            12, "Horoscope request", 13, "Request", 14, "SMS");
    /** The requests of the profile's communication dialog and the mail type each one sends (photo, horoscope). */
    private static final Map<Integer, Integer> REQUESTS = Map.of(1200, 11, 1201, 11, 1204, 12, 1205, 12);

    static void register(StubServer server) {
        server.path("/appinboxui", req -> rows(server.state, callerId(req), req));
        server.path("/mailbox/action", req -> act(server.state, req));
        server.path("/mailbox/sendinterest", req -> send(server.state, req.param("ID"), req.param("RECEIVERID"), 3, ""));
        server.path("/mailbox/reply", req -> {
            latestFrom(server.state, req.param("RECEIVERID"), req.param("ID"), "accepted", null);
            Map<String, Object> answer = send(server.state, req.param("ID"), req.param("RECEIVERID"), 2, req.param("VALUE"));
            // the reply's own row, from which the profile redraws its communication panel
            if (answer.get("RESPONSECODE").equals(1)) answer.put("RECORDLIST", List.of(row(server.state, req.param("ID"), req.param("RECEIVERID"),
                    latestFrom(server.state, req.param("ID"), req.param("RECEIVERID"), null, null))));
            return answer;
        });
        server.path("/mailbox/read", req -> {
            synchronized (server.state) {
                for (JsonObject m : mails(server.state))
                    if (is(m, "from", req.param("RECEIVERID")) && is(m, "to", req.param("ID"))) m.addProperty("read", true);
            }
            return ok();
        });
        server.path("/mailbox/readtrack", req -> {
            synchronized (server.state) {
                JsonObject member = member(server.state, req.param("ID"));
                if (member != null) member.addProperty("identityBannerRead", true);
            }
            return ok();
        });
        server.path("/mailbox/unblock", req -> {
            synchronized (server.state) {
                server.state.list("blocks").asList().removeIf(b -> is(b.getAsJsonObject(), "by", req.param("ID"))
                        && is(b.getAsJsonObject(), "whom", req.param("RECEIVERID")));
            }
            return ok();
        });
        server.path("/mailbox/delete", req -> {
            List<String> others = Arrays.asList(req.param("VALUE").split("~"));
            synchronized (server.state) {
                server.state.list("mails").asList().removeIf(e -> {
                    JsonObject m = e.getAsJsonObject();
                    return (is(m, "from", req.param("ID")) && others.contains(m.get("to").getAsString()))
                            || (is(m, "to", req.param("ID")) && others.contains(m.get("from").getAsString()));
                });
            }
            return ok();
        });
        // Only records who asked for assistance, with no other data from the request.
        server.path("/mailbox/assist", req -> {
            JsonObject request = new JsonObject();
            request.addProperty("by", req.param("ID"));
            server.state.list("assistRequests").add(request);
            return ok();
        });
    }

    /** The member id of a path "/{id~version}/...". */
    static String callerId(StubServer.Request req) {
        return req.path.split("/")[1].split("~")[0];
    }

    static Map<String, Object> ok() {
        return new LinkedHashMap<>(Map.of("RESPONSECODE", 1, "ERRCODE", 0));
    }

    static boolean is(JsonObject o, String key, String value) {
        return o.has(key) && o.get(key).getAsString().equalsIgnoreCase(String.valueOf(value));
    }

    static List<JsonObject> mails(StubState state) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.list("mails")) list.add(e.getAsJsonObject());
        return list;
    }

    /** A member of the seed ("members", then "matchMembers"). */
    static JsonObject member(StubState state, String id) {
        JsonObject m = state.member(id);
        if (m != null) return m;
        for (JsonElement e : state.list("matchMembers")) if (is(e.getAsJsonObject(), "matriId", id)) return e.getAsJsonObject();
        return null;
    }

    /** Whether the mail belongs in the mailbox tab (00 pending, 01 accepted, 02 declined, 10 sent, 11 awaiting reply, 20 filtered). */
    private static boolean inTab(JsonObject m, String me, String tab) {
        boolean in = is(m, "to", me), filtered = m.has("filtered") && m.get("filtered").getAsBoolean();
        String status = m.get("status").getAsString();
        switch (tab) {
            case "00": return in && status.equals("pending") && !filtered;
            case "01": return status.equals("accepted") && (in || is(m, "from", me));
            case "02": return status.equals("declined") && (in || is(m, "from", me));
            case "10": return is(m, "from", me);
            case "11": return is(m, "from", me) && status.equals("pending");
            default: return in && filtered && status.equals("pending");
        }
    }

    /** The mailbox filter: types (FILTER "1" is all) and, from SUBFILTER, who accepted or declined (18/19, 21/22) and read state (23/24). */
    private static boolean matches(JsonObject m, String me, String filter, String sub) {
        List<String> types = Arrays.asList(filter == null || filter.isEmpty() ? new String[]{"1"} : filter.split("~"));
        if (!types.contains("1") && !types.contains(m.get("type").getAsString())) return false;
        List<String> s = Arrays.asList(sub == null ? new String[0] : sub.split("~"));
        boolean in = is(m, "to", me), read = m.get("read").getAsBoolean(), byMe = is(m, "by", me);
        if (s.contains("18") != s.contains("19") && in != s.contains("18")) return false;
        if (s.contains("21") != s.contains("22") && byMe != s.contains("21")) return false;
        return s.contains("23") == s.contains("24") || read == s.contains("23");
    }

    static Map<String, Object> rows(StubState state, String me, StubServer.Request req) {
        synchronized (state) {
            String tab = req.param("MAILBOX");
            Map<String, JsonObject> latest = new LinkedHashMap<>();
            List<JsonObject> all = mails(state);
            all.sort(Comparator.comparing((JsonObject m) -> m.get("date").getAsString()).thenComparingInt(m -> m.get("id").getAsInt()).reversed());
            // MATRIID: the whole conversation with that member, newest first, in place of one row per member
            String with = req.param("MATRIID");
            List<Map<String, Object>> records = new ArrayList<>();
            for (JsonObject m : all) {
                if (with != null) {
                    if (between(m, me, with)) records.add(row(state, me, with, m));
                    continue;
                }
                if (!inTab(m, me, tab) || !matches(m, me, req.param("FILTER"), req.param("SUBFILTER"))) continue;
                latest.putIfAbsent(is(m, "to", me) ? m.get("from").getAsString() : m.get("to").getAsString(), m);
            }
            // a member without a trust badge is first shown the identity banner (not counted among the rows)
            JsonObject caller = member(state, me);
            boolean banner = with == null && "00".equals(tab) && caller != null && !(caller.has("trustBadges") && caller.getAsJsonObject("trustBadges").entrySet().stream()
                    .anyMatch(b -> b.getValue().getAsString().equals("1") || b.getValue().getAsString().equals("4")));
            if (banner) records.add(banner(caller));
            for (Map.Entry<String, JsonObject> e : latest.entrySet()) records.add(row(state, me, e.getKey(), e.getValue()));
            int start = Integer.parseInt(req.params.getOrDefault("START", "0")), limit = Integer.parseInt(req.params.getOrDefault("LIMIT", "20"));
            Map<String, Object> answer = ok();
            answer.put("TOTALREC", records.size() - (banner ? 1 : 0));
            answer.put("RECORDLIST", records.subList(Math.min(start, records.size()), Math.min(start + limit, records.size())));
            return answer;
        }
    }

    /** The identity banner row: unread until the member opens it (readtrack). */
    private static Map<String, Object> banner(JsonObject caller) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("TRUSTBADGE", "1");
        row.put("NAME", caller.get("name").getAsString());
        row.put("COMACTIONHEADING", "Add an identity badge so that members know your profile is genuine");
        row.put("BUTTON", "Add identity badge");
        row.put("COMACTIONTAG", "Trust badge");
        row.put("COMDATE", caller.has("joined") ? caller.get("joined").getAsString() + " 00:00:00" : "");
        row.put("COMSTATUS", caller.has("identityBannerRead") ? 2 : 1);
        return row;
    }

    private static Map<String, Object> row(StubState state, String me, String other, JsonObject m) {
        JsonObject member = member(state, other);
        boolean in = is(m, "to", me), blocked = false;
        for (JsonElement b : state.list("blocks")) blocked |= is(b.getAsJsonObject(), "by", me) && is(b.getAsJsonObject(), "whom", other);
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("MATRIID", other);
        profile.put("NAME", member.get("name").getAsString());
        profile.put("GENDER", member.get("gender").getAsString());
        profile.put("AGE", member.get("age").getAsString());
        profile.put("CITY", member.has("city") ? member.get("city").getAsString() : "");
        // Photo, protection, ignore, phone-verification and profile-status fields are the same
        // fixed values for every profile, whatever the member record says.
        profile.put("PHOTOAVAILABLE", "N");
        profile.put("PHOTOPROTECTED", "N");
        profile.put("BLOCKED", blocked ? "Y" : "N");
        profile.put("IGNORED", "N");
        profile.put("PHONEVERIFIED", "Y");
        profile.put("ONLINESTATUS", online(member));
        profile.put("PROFILESTATUS", 0);
        int type = m.get("type").getAsInt(), count = count(state, me, other);
        String status = m.get("status").getAsString(), tag = TAGS.getOrDefault(type, "Request");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("COMID", m.get("id").getAsString());
        row.put("PROFILE", profile);
        row.put("COMTYPE", String.valueOf(type));
        row.put("COMSTATUS", m.get("read").getAsBoolean() ? 2 : 1);
        row.put("COMACTIONTYPE", in ? 1 : 2);
        row.put("COMTOTALACTION", count);
        row.put("PENDINGCOUNT", count);
        row.put("COMACTIONTAG", status.equals("pending") ? tag : tag + " " + status);
        row.put("COMACTIONHEADING", in ? member.get("name").getAsString() + " contacted you" : "You contacted " + member.get("name").getAsString());
        row.put("COMACTIONCONTENT", m.get("content").getAsString());
        row.put("COMDATE", m.get("date").getAsString());
        // Every mail row reports no trust badge; only the banner row carries "1".
        row.put("TRUSTBADGE", "0");
        row.put("COMMUNICATIONACTION", actions(m, in));
        return row;
    }

    /** The member's online status as the rows and the profile show it: "Y" or "N". */
    static String online(JsonObject member) {
        return member.has("online") && member.get("online").getAsBoolean() ? "Y" : "N";
    }

    /** What the member can do about the latest mail m (in: received): answer a pending one, else follow it up. */
    static Map<String, Object> actions(JsonObject m, boolean in) {
        int type = m.get("type").getAsInt();
        String status = m.get("status").getAsString();
        Map<String, Object> actions = new LinkedHashMap<>();
        if (status.equals("pending") && in) {
            actions.put("PRIMARYACTION", action(type == 2 ? 2 : 7, type == 2 ? "Reply" : "Accept"));
            actions.put("SECONDARYACTION", List.of(action(4, "Decline")));
            if (type == 2) actions.put("THIRDACTION", action(17, "Send interest"));
        } else {
            actions.put("PRIMARYACTION", status.equals("pending") ? action(1, "Send reminder")
                    : status.equals("accepted") ? action(30, "Send mail") : action(5, "View similar profiles"));
            actions.put("SECONDARYACTION", List.of());
        }
        return actions;
    }

    /** Whether the mail is between the two members, either way. */
    private static boolean between(JsonObject m, String one, String other) {
        return (is(m, "from", one) && is(m, "to", other)) || (is(m, "from", other) && is(m, "to", one));
    }

    /** The number of communications between two members, either way. */
    static int count(StubState state, String one, String other) {
        int count = 0;
        for (JsonObject x : mails(state)) if (between(x, one, other)) count++;
        return count;
    }

    /** The latest mail between two members, either way, or null. */
    static JsonObject latestBetween(StubState state, String one, String other) {
        JsonObject found = null;
        synchronized (state) {
            for (JsonObject m : mails(state))
                if (between(m, one, other) && (found == null || m.get("date").getAsString().compareTo(found.get("date").getAsString()) >= 0)) found = m;
        }
        return found;
    }

    private static Map<String, Object> action(int id, String label) {
        return Map.of("ID", id, "LABEL", label);
    }

    /** The latest mail from one member to another (the one of that id, when given), set to the status (when one is given and it is pending). */
    private static JsonObject latestFrom(StubState state, String from, String to, String status, String id) {
        synchronized (state) {
            JsonObject found = null;
            for (JsonObject m : mails(state))
                if (is(m, "from", from) && is(m, "to", to) && (id == null || is(m, "id", id))
                        && (found == null || m.get("date").getAsString().compareTo(found.get("date").getAsString()) > 0))
                    found = m;
            if (found != null && status != null && is(found, "status", "pending")) {
                found.addProperty("status", status);
                found.addProperty("read", true);
                if (status.equals("declined")) found.addProperty("by", to);
            }
            return found;
        }
    }

    /** The action VALUE on the communication COMINFOID with the member RECEIVERID, or else on the latest one: an answer, or a new request. */
    private static Map<String, Object> act(StubState state, StubServer.Request req) {
        int id = Integer.parseInt(req.param("VALUE"));
        if (ACCEPT.contains(id) || DECLINE.contains(id)) {
            JsonObject m = latestFrom(state, req.param("RECEIVERID"), req.param("ID"), ACCEPT.contains(id) ? "accepted" : "declined", req.param("COMINFOID"));
            if (m == null) return Map.of("RESPONSECODE", 2, "ERRCODE", 1, "MESSAGE", "nothing to answer");
            return ok();
        }
        JsonObject last = latestFrom(state, req.param("ID"), req.param("RECEIVERID"), null, req.param("COMINFOID"));
        return send(state, req.param("ID"), req.param("RECEIVERID"), REQUESTS.getOrDefault(id, last == null ? 3 : last.get("type").getAsInt()), "");
    }

    /** A new mail (interest, message, reminder) from one member to another, unread and pending. */
    static Map<String, Object> send(StubState state, String from, String to, int type, String content) {
        if (member(state, from) == null || member(state, to) == null) return Map.of("RESPONSECODE", 2, "ERRCODE", 1, "MESSAGE", "unknown member");
        JsonObject m = new JsonObject();
        m.addProperty("id", state.nextId());
        m.addProperty("from", from);
        m.addProperty("to", to);
        m.addProperty("type", type);
        m.addProperty("status", "pending");
        m.addProperty("read", false);
        m.addProperty("content", content == null ? "" : content);
        m.addProperty("date", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        synchronized (state) {
            state.list("mails").add(m);
        }
        return ok();
    }
}
