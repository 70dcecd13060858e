/* Part of the backend stand-in: the match lists (all, new, premium, mutual, viewed, shortlisted, search, discover,
 * horoscope matches...), computed from the members, their views and shortlists. */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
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

    private static Map<String, Object> list(StubState state, String name, StubServer.Request req) {
        synchronized (state) {
            String me = MailboxApi.callerId(req);
            List<JsonObject> members = name.equals("getViewedMyProfiles") ? related(state, me, "views", false)
                    : name.startsWith("getViewed") || name.equals("getAllViewedMatches") || name.equals("getRecentlyViewAPI") ? related(state, me, "views", true)
                    : name.equals("getShortlistMeProfiles") ? related(state, me, "shortlists", false)
                    : name.equals("viewshortlistids") ? related(state, me, "shortlists", true) : candidates(state, me);
            if (name.equals("getHoroMatchesList")) {
                String ids = req.params.getOrDefault("HOROSCOPEIDS", "");
                members.removeIf(m -> !ids.contains(m.get("matriId").getAsString() + "~"));
            }
            int start = Integer.parseInt(req.params.getOrDefault("START", req.params.getOrDefault("STLIMIT", "0")));
            int limit = Integer.parseInt(req.params.getOrDefault("LIMIT", req.params.getOrDefault("RECCNT", "20")));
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
