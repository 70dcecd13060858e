/* Part of the backend stand-in: the sections of the view-profile screen around the profile itself: the viewed
 * member's relationship manager (1036, call-back 1291 and its undo 1292, WhatsApp chat 1366), the members whom
 * this profile's viewers also viewed (1334, from "views"), the discover lists of the signed-in member (1349, from
 * the partner preference the app sends), and horoscopes (1393 view, adding one's own, 1281 astro match), computed
 * from the state, which these requests change. */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ProfileSectionsApi {
    private ProfileSectionsApi() {
    }

    static void register(StubServer server) {
        server.path("/rmcallbackundo", r -> callbackUndo(server.state, ProfileApi.viewer(r), r.param("INVITEINFO")));
        server.path("/rmcallback", r -> callback(server.state, ProfileApi.viewer(r), r.param("PROFILEID")));
        server.path("/rmwhatsapp", r -> whatsapp(server.state, ProfileApi.viewer(r), r.param("PROFILEID")));
        server.path("/rm", r -> PhotoApi.manager(server.state, r.param("PROFILEID")));
        server.path("/alsoviewed", r -> alsoViewed(server.state, ProfileApi.viewer(r), r.param("PROFILEID"), r));
        server.path("/discover", r -> discover(server.state, r.param("ID"), r.param("PROF")));
        server.path("/horoscope", r -> horoscope(server.state, ProfileApi.viewer(r), r.param("PROFILEID")));
        server.path("/addhoroscope", r -> addHoroscope(server.state, ProfileApi.viewer(r), r));
        server.path("/astromatch", r -> astroMatch(server.state, ProfileApi.viewer(r), r.param("PROFILEID")));
        server.path("/horoscopeview", r -> "<html><body><h3>Horoscope of " + ProfileApi.text(MailboxApi.member(server.state, r.param("PROFILEID")), "name")
                + "</h3><p>" + ProfileApi.text(horoscopeOf(server.state, r.param("PROFILEID")), "birth") + "</p></body></html>");
    }

    /** 1291: the viewer asks the relationship manager of member id to call back; the request's id comes back for the undo. */
    static Map<String, Object> callback(StubState state, String viewer, String id) {
        if (viewer == null || !managed(state, id)) return Map.of("RESPONSECODE", 2, "ERRCODE", 1);
        String requestId = String.valueOf(state.nextId());
        ProfileApi.add(state, "callbacks", viewer, id, "id", requestId);
        return Map.of("RESPONSECODE", 1, "ERRCODE", 0, "MESSAGE", "The relationship manager will call you shortly",
                "INVITEINFO", requestId, "PRIVILEGEINFO", "callback");
    }

    /** 1292: takes back the viewer's call-back request of that id. */
    static Map<String, Object> callbackUndo(StubState state, String viewer, String requestId) {
        synchronized (state) {
            for (JsonElement e : state.list("callbacks")) {
                JsonObject c = e.getAsJsonObject();
                if (MailboxApi.is(c, "from", viewer) && MailboxApi.is(c, "id", requestId)) {
                    state.list("callbacks").remove(c);
                    return Map.of("RESPONSECODE", 1, "ERRCODE", 0, "MESSAGE", "Request cancelled");
                }
            }
        }
        return Map.of("RESPONSECODE", 2, "ERRCODE", 1);
    }

    /** 1366: records the viewer's WhatsApp chat with the relationship manager of member id. */
    static Map<String, Object> whatsapp(StubState state, String viewer, String id) {
        if (viewer == null || !managed(state, id)) return Map.of("RESPONSECODE", 2, "ERRCODE", 1);
        ProfileApi.add(state, "managerChats", viewer, id, null, null);
        return Map.of("RESPONSECODE", 1, "ERRCODE", 0, "RESMESSAGE", "Your chat with the relationship manager is noted");
    }

    static boolean managed(StubState state, String id) {
        return id != null && state.data.has("relationshipManagers") && state.data.getAsJsonObject("relationshipManagers").has(id);
    }

    /** 1334: the members whom the viewers of member id also viewed (not id, not the caller, none the caller blocked), one page. */
    static Map<String, Object> alsoViewed(StubState state, String viewer, String id, StubServer.Request r) {
        Set<String> viewers = new LinkedHashSet<>(), also = new LinkedHashSet<>();
        synchronized (state) {
            for (JsonElement e : state.list("views"))
                if (MailboxApi.is(e.getAsJsonObject(), "whom", id)) viewers.add(e.getAsJsonObject().get("by").getAsString());
            for (JsonElement e : state.list("views")) {
                String by = e.getAsJsonObject().get("by").getAsString(), whom = e.getAsJsonObject().get("whom").getAsString();
                if (viewers.contains(by) && !whom.equalsIgnoreCase(id) && !whom.equalsIgnoreCase(viewer)
                        && !ProfileApi.has(state, "blocks", viewer, whom)) also.add(whom);
            }
        }
        List<String> ids = new ArrayList<>(also);
        int start = Integer.parseInt(r.params.getOrDefault("START", "0")), limit = Integer.parseInt(r.params.getOrDefault("END", "20"));
        List<Object> matches = new ArrayList<>();
        for (String other : ids.subList(Math.min(start, ids.size()), Math.min(start + limit, ids.size()))) matches.add(card(state, other));
        return Map.of("RESPONSECODE", 1, "ERRCODE", 0, "TOTALFOUND", ids.size(),
                "PROFILES", Map.of("WHOVIEWEDALSOVIEWED", Map.of("MATCHES", matches)));
    }

    /** A member as the lists under a profile show one: id, name, age, place, height and thumbnails. */
    static Map<String, Object> card(StubState state, String id) {
        JsonObject m = MailboxApi.member(state, id), d = details(state, id);
        Map<String, Object> photos = PhotoApi.photoInfo(state, id);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("ID", id);
        p.put("MATRIID", id);
        p.put("NAME", ProfileApi.text(m, "name"));
        p.put("AGE", ProfileApi.text(m, "age"));
        p.put("CITY", d.has("city") ? ProfileApi.text(d, "city") : ProfileApi.text(m, "city"));
        p.put("STATE", ProfileApi.text(d, "state"));
        p.put("COUNTRY", ProfileApi.text(d, "country"));
        p.put("HEIGHT", ProfileApi.text(d, "height"));
        p.put("PHOTOURL", photos.get("THUMBIMGSDET"));
        p.put("THUMBNAME", photos.get("PHOTOURL"));
        p.put("PHOTOAVAILABLE", photos.get("PHOTOAVAILABLE"));
        p.put("PHOTOPROTECTED", photos.get("PHOTOPROTECTED"));
        return p;
    }

    /** The profile details ("profiles") of member id, empty when it has none. */
    static JsonObject details(StubState state, String id) {
        JsonObject all = state.data.has("profiles") ? state.data.getAsJsonObject("profiles") : new JsonObject();
        return id != null && all.has(id) ? all.getAsJsonObject(id) : new JsonObject();
    }

    /** The values of one key of a partner-preference search ("^KEY=a~b^..."). */
    static Set<String> prefValues(String pref, String key) {
        Set<String> values = new LinkedHashSet<>();
        for (String part : (pref == null ? "" : pref).split("\\^"))
            if (part.startsWith(key + "=")) for (String v : part.substring(key.length() + 1).split("~")) values.add(v.trim().toLowerCase());
        return values;
    }

    /** 1349: the member's discover lists from the members of the other gender: in a preferred city, of a preferred
     * occupation, of a preferred star, of a preferred education, and the paid (featured) ones (none when all are empty). */
    static Map<String, Object> discover(StubState state, String me, String pref) {
        String[][] kinds = {{"LOCATION", "CITY", "city"}, {"PROFESSION", "OCCUPATION", "occupation"}, {"STAR", "STAR", "star"},
                {"EDUCATION", "EDUCATION", "education"}, {"FEATURED", null, null}};
        List<Object> lists = new ArrayList<>();
        boolean any = false;
        for (String[] kind : kinds) {
            List<Object> list = new ArrayList<>();
            for (JsonObject m : MatchesApi.candidates(state, me)) {
                String id = ProfileApi.text(m, "matriId");
                JsonObject d = details(state, id);
                String value = kind[2] == null ? "" : (d.has(kind[2]) ? ProfileApi.text(d, kind[2]) : ProfileApi.text(m, kind[2])).toLowerCase();
                boolean in = kind[1] == null ? m.has("paid") && m.get("paid").getAsBoolean() : prefValues(pref, kind[1]).contains(value);
                if (in) list.add(card(state, id));
            }
            any |= !list.isEmpty();
            lists.add(Map.of("TYPE", kind[0], "LIST", list));
        }
        return Map.of("RESPONSECODE", 1, "ERRCODE", 0, "DISCOVERLISTALL", any ? lists : List.of());
    }

    /** The horoscope ("horoscopes") of member id, or null. */
    static JsonObject horoscopeOf(StubState state, String id) {
        synchronized (state) {
            for (JsonElement e : state.list("horoscopes")) if (MailboxApi.is(e.getAsJsonObject(), "matriId", id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The horoscope part of member id's profile. */
    static Map<String, Object> horoDet(StubState state, String id) {
        JsonObject h = horoscopeOf(state, id);
        return Map.of("HOROSCOPEAVAILABLE", h == null ? "N" : "Y", "HOROSCOPEPROTECTED", "N", "HOROTYPE", ProfileApi.text(h, "type"));
    }

    static boolean paid(StubState state, String id) {
        JsonObject m = state.member(id);
        return m != null && m.has("paid") && m.get("paid").getAsBoolean();
    }

    /** 1393: member id's horoscope for the viewer: shown (result 2) to a paid viewer or one who added their own
     * horoscope, else offered once the viewer adds theirs (result 1); an unpaid viewer's views are restricted, and a
     * viewer with a view limit is offered the upgrade. */
    static Map<String, Object> horoscope(StubState state, String viewer, String id) {
        JsonObject h = horoscopeOf(state, id);
        if (h == null) return Map.of("RESPONSECODE", 2, "ERRCODE", 1, "MESSAGE", "No horoscope has been added yet");
        String name = ProfileApi.text(MailboxApi.member(state, id), "name");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("RESPONSECODE", 1);
        answer.put("ERRCODE", 0);
        answer.put("HOROSCOPEURL", "http://127.0.0.1:" + StubServer.PORT + "/horoscopeview?PROFILEID=" + id);
        answer.put("HOROSCOPETYPE", h.get("type").getAsInt());
        answer.put("HOROSCOPERESULT", paid(state, viewer) || horoscopeOf(state, viewer) != null ? 2 : 1);
        JsonObject member = state.member(viewer);
        boolean limited = member != null && member.has("viewHoroLimit") && member.get("viewHoroLimit").getAsInt() == 1;
        answer.put("HOROSCOPEPROMO", List.of((limited ? "Upgrade to view " : "Add your horoscope to view ") + name + "'s horoscope", "", "",
                limited ? "Free members may view one horoscope at a time" : "Upgrade to view more horoscopes"));
        answer.put("RESTRICTIONFLOWENABLE", paid(state, viewer) ? 0 : 1);
        return answer;
    }

    /** Adds (or replaces) the viewer's own horoscope from the birth details. */
    static Map<String, Object> addHoroscope(StubState state, String viewer, StubServer.Request r) {
        String birth = (r.params.getOrDefault("DATE", "") + " " + r.params.getOrDefault("TIME", "") + " " + r.params.getOrDefault("PLACE", "")).trim();
        if (state.member(viewer) == null || r.params.getOrDefault("DATE", "").isEmpty() || r.params.getOrDefault("PLACE", "").isEmpty())
            return Map.of("RESPONSECODE", 2, "ERRCODE", 1, "MESSAGE", "Enter your date and place of birth");
        synchronized (state) {
            JsonObject old = horoscopeOf(state, viewer);
            if (old != null) state.list("horoscopes").remove(old);
            JsonObject h = new JsonObject();
            h.addProperty("matriId", viewer);
            h.addProperty("type", 1);
            h.addProperty("birth", birth);
            state.list("horoscopes").add(h);
        }
        return Map.of("RESPONSECODE", 1, "ERRCODE", 0, "MESSAGE", "Your horoscope is added");
    }

    /** 1281: the astro match report of the viewer's and member id's horoscopes. */
    static Map<String, Object> astroMatch(StubState state, String viewer, String id) {
        if (horoscopeOf(state, viewer) == null || horoscopeOf(state, id) == null)
            return Map.of("RESPONSECODE", 2, "ERRCODE", 1, "HOROERRORMESSAGE", "Both horoscopes are needed for a match report");
        return Map.of("RESPONSECODE", 1, "ERRCODE", 0,
                "HOROMATCHURL", "http://127.0.0.1:" + StubServer.PORT + "/horoscopeview?PROFILEID=" + id + "&MATCH=" + viewer);
    }
}
