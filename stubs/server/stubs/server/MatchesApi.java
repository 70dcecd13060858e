/* Part of the backend stand-in: the match lists (all, new, premium, mutual, viewed, shortlisted, search, discover,
 * horoscope matches...), computed from the members, their views and shortlists, and each member's partner preference. */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MatchesApi {
    private MatchesApi() {}

    private static final String[] LISTS = {"getAllMatches", "getNewMatches", "getPremiumMatches", "getMutualMatches", "getMLFMMatches",
            "getPPMeterCount", "getNearbyMatches", "getExtendedMatchesProfile", "getSearchNow", "getSavedSearchProfile", "getMatchoftheDayAPI",
            "getRecentlyJoinedMatches", "getYesterdayMatches", "getLocationDiscoverMatches", "getDiscoverProfessionMatches",
            "getDiscoverStarMatches", "getDiscoverEducationMatches", "getDiscoverFeaturesMatches", "getDiscover", "getInAppMatches",
            "getDashboardOnlineMembers", "getAllViewedMatches", "getViewedNewMatches", "getViewedPremiumMatches", "getViewedMutualMatches",
            "getViewedMLFMMatches", "getViewedNearbyMatches", "getViewedMyProfiles", "getRecentlyViewAPI", "getShortlistMeProfiles",
            "viewshortlistids", "getHoroMatchesList"};

    static void register(StubServer server) {
        for (String name : LISTS) server.path("/matches/" + name, req -> list(server.state, name, req));
        server.path("/matches/getHoroMatridIdsList", req -> horoIds(server.state, req));
        server.path("/partnerpref", req -> {
            JsonObject member = server.state.caller(req);
            if (member == null) return Map.of("RESPONSECODE", 2, "ERRCODE", 1);
            Map<String, Object> answer = MailboxApi.ok();
            answer.put("MEMBERPREF", member.has("partnerPref") ? member.get("partnerPref") : new JsonObject());
            return answer;
        });
    }

    /** The members of the other gender than the caller's, except the caller and members the caller blocked. */
    static List<JsonObject> candidates(StubState state, String me) {
        JsonObject caller = MailboxApi.member(state, me);
        List<JsonObject> out = new ArrayList<>();
        for (String key : new String[]{"members", "matchMembers"})
            for (JsonElement e : state.list(key)) {
                JsonObject m = e.getAsJsonObject();
                boolean blocked = false;
                for (JsonElement b : state.list("blocks")) blocked |= MailboxApi.is(b.getAsJsonObject(), "by", me) && MailboxApi.is(b.getAsJsonObject(), "whom", m.get("matriId").getAsString());
                if (!blocked && !MailboxApi.is(m, "matriId", me) && (caller == null || !MailboxApi.is(m, "gender", caller.get("gender").getAsString()))) out.add(m);
            }
        return out;
    }

    /** Members that a relation list ("views", "shortlists") links to the caller, by or of the caller. */
    private static List<JsonObject> related(StubState state, String me, String relation, boolean byMe) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : state.list(relation)) {
            JsonObject r = e.getAsJsonObject();
            if (MailboxApi.is(r, byMe ? "by" : "whom", me)) out.add(MailboxApi.member(state, r.get(byMe ? "whom" : "by").getAsString()));
        }
        return out;
    }

    /** The lists of members linked to the caller (views, shortlists), which no preference narrows. */
    private static final List<String> RELATIONS = List.of("getViewedMyProfiles", "getRecentlyViewAPI", "getShortlistMeProfiles", "viewshortlistids");
    /** Range keys of a search (KEY + FROM / TO) and the member field each compares. */
    private static final Map<String, String> RANGES = Map.of("AGE", "age", "HEIGHT", "HEIGHT");
    /** List keys of a search ("~"-joined codes; "0" is any), compared with the member's codes. */
    private static final List<String> CODES = List.of("MARITALSTATUS", "RELIGION", "MOTHERTONGUE", "CASTE", "COUNTRY", "EDUCATION", "RESIDINGSTATE");

    private static String value(JsonObject m, String field) {
        if (m.has(field)) return m.get(field).getAsString();
        JsonObject codes = m.has("codes") ? m.getAsJsonObject("codes") : new JsonObject();
        return codes.has(field) ? codes.get(field).getAsString() : null;
    }

    /** Whether the member fits the search keys: gender, the ranges and the code lists. */
    static boolean fits(JsonObject m, Map<String, String> search) {
        if (search.containsKey("GENDER") && !MailboxApi.is(m, "gender", search.get("GENDER"))) return false;
        for (Map.Entry<String, String> r : RANGES.entrySet()) {
            String from = search.get(r.getKey() + "FROM"), to = search.get(r.getKey() + "TO"), v = value(m, r.getValue());
            if ((from != null || to != null) && v == null) return false;
            if (from != null && Integer.parseInt(v) < Integer.parseInt(from)) return false;
            if (to != null && Integer.parseInt(v) > Integer.parseInt(to)) return false;
        }
        for (String key : CODES) {
            List<String> wanted = search.containsKey(key) ? Arrays.asList(search.get(key).split("~")) : List.of("0");
            if (!wanted.contains("0") && !wanted.contains(value(m, key))) return false;
        }
        return true;
    }

    /** Of the search's criteria (each range and code list), the number the member fits, each alone, and the number there are. */
    static int[] meets(JsonObject m, Map<String, String> search) {
        int met = 0, all = 0;
        for (String key : java.util.stream.Stream.concat(RANGES.keySet().stream(), CODES.stream()).toList()) {
            Map<String, String> one = new HashMap<>(search);
            one.keySet().removeIf(k -> !k.equals(key) && !k.equals(key + "FROM") && !k.equals(key + "TO"));
            if (one.isEmpty()) continue;
            all++;
            if (fits(m, one)) met++;
        }
        return new int[]{met, all};
    }

    /** A member's partner preference (as the partnerpref answer gives it) as search keys. */
    static Map<String, String> search(JsonObject pref) {
        Map<String, String> out = new HashMap<>();
        if (pref == null) return out;
        for (String key : RANGES.keySet())
            if (pref.has(key)) {
                out.put(key + "FROM", pref.getAsJsonObject(key).get("FROM").getAsString());
                out.put(key + "TO", pref.getAsJsonObject(key).get("TO").getAsString());
            }
        for (String key : CODES)
            if (pref.has(key)) {
                List<String> codes = new ArrayList<>();
                for (JsonElement e : pref.getAsJsonArray(key)) codes.add(e.getAsString());
                out.put(key, String.join("~", codes));
            }
        return out;
    }

    /** Whether the caller fits the member's own partner preference (a member without one takes anyone). */
    private static boolean wants(JsonObject m, JsonObject caller) {
        return caller == null || fits(caller, search(m.has("partnerPref") ? m.getAsJsonObject("partnerPref") : null));
    }

    /** Whether the flags exclude the member: VIEWED, SHORTLISTED (by the caller) or CONTACTED (either way) set to 1. */
    private static boolean excluded(StubState state, String me, JsonObject m, Map<String, String> p) {
        String other = m.get("matriId").getAsString();
        for (JsonElement e : state.list("views")) if ("1".equals(p.get("VIEWED")) && linked(e.getAsJsonObject(), "by", me, "whom", other)) return true;
        for (JsonElement e : state.list("shortlists")) if ("1".equals(p.get("SHORTLISTED")) && linked(e.getAsJsonObject(), "by", me, "whom", other)) return true;
        for (JsonObject x : MailboxApi.mails(state))
            if ("1".equals(p.get("CONTACTED")) && (linked(x, "from", me, "to", other) || linked(x, "from", other, "to", me))) return true;
        return false;
    }

    private static boolean linked(JsonObject o, String a, String me, String b, String other) {
        return MailboxApi.is(o, a, me) && MailboxApi.is(o, b, other);
    }

    /** The member's city (of the member, else of the member's profile details). */
    private static String city(StubState state, String id) {
        JsonObject m = MailboxApi.member(state, id), d = ProfileSectionsApi.details(state, id);
        if (m != null && m.has("city")) return m.get("city").getAsString();
        return d.has("city") ? d.get("city").getAsString() : "";
    }

    /**
     * One page of a list: the members the list's name takes (new: joined in the last 30 days, newest first; premium:
     * paid; mutual: fitting the caller's search and wanting the caller; looking for me: wanting the caller; nearby: in the
     * caller's city; extended: outside the search; in-app and online: online; yesterday: joined yesterday; match of the
     * day: one), narrowed by the request's search keys (the partner preference the app sends) and exclusion flags.
     */
    private static Map<String, Object> list(StubState state, String name, StubServer.Request req) {
        synchronized (state) {
            String me = MailboxApi.callerId(req);
            JsonObject caller = MailboxApi.member(state, me);
            Map<String, String> p = new HashMap<>(req.params);
            // the online list carries its search inside its first argument
            if (p.containsKey("ARG1")) for (String pair : p.get("ARG1").split("\\^")) if (pair.indexOf('=') > 0) p.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            List<JsonObject> members = name.equals("getViewedMyProfiles") ? related(state, me, "views", false)
                    : name.startsWith("getViewed") || name.equals("getAllViewedMatches") || name.equals("getRecentlyViewAPI") ? related(state, me, "views", true)
                    : name.equals("getShortlistMeProfiles") ? related(state, me, "shortlists", false)
                    : name.equals("viewshortlistids") ? related(state, me, "shortlists", true) : candidates(state, me);
            if (name.equals("getHoroMatchesList")) {
                String ids = req.params.getOrDefault("HOROSCOPEIDS", "");
                members.removeIf(m -> !ids.contains(m.get("matriId").getAsString() + "~"));
            }
            if (!RELATIONS.contains(name)) {
                String kind = name.replace("Viewed", "").replace("Dashboard", "");
                String city = city(state, me), since = java.time.LocalDate.now().minusDays(30).toString();
                boolean extended = kind.contains("Extended"), mlfm = kind.contains("MLFM");
                members.removeIf(m -> excluded(state, me, m, p) || (!mlfm && fits(m, p) == extended)
                        || ((kind.contains("Mutual") || mlfm) && !wants(m, caller))
                        || ((kind.contains("New") || kind.contains("RecentlyJoined")) && (!m.has("joined") || m.get("joined").getAsString().compareTo(since) < 0))
                        || (kind.contains("Yesterday") && !java.time.LocalDate.now().minusDays(1).toString().equals(value(m, "joined")))
                        || ((kind.contains("Premium") || kind.contains("Features")) && !(m.has("paid") && m.get("paid").getAsBoolean()))
                        || (kind.contains("Nearby") && (city.isEmpty() || !city.equalsIgnoreCase(city(state, m.get("matriId").getAsString()))))
                        || ((kind.contains("InApp") || kind.contains("Online")) && !(m.has("online") && m.get("online").getAsBoolean())));
                if (kind.contains("New") || kind.contains("RecentlyJoined")) members.sort(Comparator.comparing((JsonObject m) -> m.get("joined").getAsString()).reversed());
                if (kind.contains("MatchoftheDay") && members.size() > 1) members = members.subList(0, 1);
            }
            int start = Integer.parseInt(p.getOrDefault("START", p.getOrDefault("STLIMIT", p.getOrDefault("ARG2", "0"))));
            int limit = Integer.parseInt(p.getOrDefault("LIMIT", p.getOrDefault("RECCNT", p.getOrDefault("ARG3", "20"))));
            List<Map<String, Object>> profiles = new ArrayList<>();
            for (JsonObject m : members.subList(Math.min(start, members.size()), Math.min(start + limit, members.size())))
                profiles.add(Map.of("MATRIID", m.get("matriId").getAsString(), "NAME", m.get("name").getAsString(),
                        "GENDER", m.get("gender").getAsString(), "AGE", m.get("age").getAsString()));
            Map<String, Object> answer = MailboxApi.ok();
            answer.put("TOTALCOUNT", members.size());
            answer.put("PROFILES", profiles);
            return answer;
        }
    }

    /** One page (from START, LIMIT ids, 40 unless given) of the caller's horoscope-match ids, with their match percentage. */
    private static Map<String, Object> horoIds(StubState state, StubServer.Request req) {
        synchronized (state) {
            List<JsonObject> members = candidates(state, MailboxApi.callerId(req));
            members.removeIf(m -> !fits(m, req.params));
            int start = Integer.parseInt(req.params.getOrDefault("START", "0")), limit = Integer.parseInt(req.params.getOrDefault("LIMIT", "40"));
            List<Map<String, Object>> result = new ArrayList<>();
            for (JsonObject m : members.subList(Math.min(start, members.size()), Math.min(start + limit, members.size())))
                result.add(Map.of("MatriId", m.get("matriId").getAsString(), "PPER", String.valueOf(60 + m.get("age").getAsInt())));
            Map<String, Object> answer = MailboxApi.ok();
            answer.put("RESULT", result);
            return answer;
        }
    }
}
