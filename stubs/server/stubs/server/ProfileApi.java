/* Part of the backend stand-in: the view-profile requests (RetrofitBase.BmApiInterface): one member's profile
 * (1030), interests (17) and mails (30), kept with the mailbox's ("mails", MailboxApi.send), shortlists and blocks
 * (the lists "shortlists" and "blocks": by -> whom), notes (1363-1365) and ignores, computed from the state, which
 * these requests change. */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ProfileApi {
    private ProfileApi() {
    }

    static void register(StubServer server) {
        server.path("/profile", r -> profile(server.state, viewer(r), r.param("PROFILEID")));
        server.path("/request", r -> request(server.state, viewer(r), r.param("PROFILEID"), r.param("TYPE")));
        server.path("/notify", r -> relation(server.state, "notifies", viewer(r), r.param("PROFILEID"), true));
        server.path("/shortlistprofile", r -> shortlist(server.state, viewer(r), r.param("PROFILEID"), "1021".equals(r.param("REQ"))));
        server.path("/notes", r -> notes(server.state, viewer(r), r));
        server.path("/block", r -> relation(server.state, "blocks", viewer(r), r.param("PROFILEID"), true));
        server.path("/unblockprofile", r -> unblock(server.state, viewer(r), r.param("PROFILEID")));
        // the unblock (or remove from ignored) of a member: ARG1 the member, BLK=1 or IGN=1
        server.path("/UnBlock", r -> "1".equals(r.param("IGN")) ? relation(server.state, "ignores", viewer(r), r.param("ARG1"), false)
                : unblock(server.state, viewer(r), r.param("ARG1")));
        server.path("/vpservice", r -> "1262".equals(r.param("REQ")) ? unblock(server.state, viewer(r), r.param("UnBlockMatriId"))
                : Map.of("RESPONSECODE", 2, "ERRCODE", 1));
        server.path("/ignore", r -> relation(server.state, "ignores", viewer(r), r.param("PROFILEID"), true));
        server.path("/removeignore", r -> relation(server.state, "ignores", viewer(r), r.param("PROFILEID"), false));
        server.path("/similar", r -> similar(server.state, viewer(r), r.param("PROFILEID")));
    }

    /** Request types of hidden details (1290) and the REQUESTINFO flag each one sets. */
    static final Map<String, String> REQUEST_TYPES = Map.of("5", "STARRAASIREQUEST", "7", "EDUCATIONDETAILREQUEST",
            "8", "OCCUPATIONDETAILREQUEST", "11", "ABOUTFAMILYREQUEST", "9", "ANNUALINCOMEREQUEST");

    /** Request 1290: the viewer asks member to for a hidden detail of the type. */
    static Map<String, Object> request(StubState state, String from, String to, String type) {
        if (MailboxApi.member(state, to) == null || from == null || type == null) return Map.of("RESPONSECODE", 2, "ERRCODE", 70);
        JsonObject sent = find(state, "requests", from, to);
        if (sent == null) {
            add(state, "requests", from, to, "types", ",");
            sent = find(state, "requests", from, to);
        }
        if (!text(sent, "types").contains("," + type + ",")) sent.addProperty("types", text(sent, "types") + type + ",");
        int total = text(sent, "types").split(",").length - 1;
        return Map.of("RESPONSECODE", 1, "ERRCODE", 0, "MESSAGE", "Request sent", "TOTALREQUESTSENT", total);
    }

    /** The member who asks: the version argument is "memberId~versionCode". */
    static String viewer(StubServer.Request r) {
        String ver = r.param("VER") != null ? r.param("VER") : r.param("SEDBMMATRIID");
        return ver == null ? null : ver.split("~")[0];
    }

    static boolean has(StubState state, String list, String from, String to) {
        return find(state, list, from, to) != null;
    }

    /** The names of a list's two members: the shared lists say who ("by") did it to whom, the others from -> to. */
    static String[] keys(String list) {
        return list.equals("blocks") || list.equals("shortlists") ? new String[]{"by", "whom"} : new String[]{"from", "to"};
    }

    static JsonObject find(StubState state, String list, String from, String to) {
        synchronized (state) {
            for (JsonElement e : state.list(list)) {
                JsonObject o = e.getAsJsonObject();
                if (MailboxApi.is(o, keys(list)[0], from) && MailboxApi.is(o, keys(list)[1], to)) return o;
            }
        }
        return null;
    }

    /** The latest mail of the type (VideoCallApi.INTEREST, MAIL) from -> to, or null. */
    static JsonObject mailOf(StubState state, String from, String to, int type) {
        JsonObject latest = null;
        synchronized (state) {
            for (JsonElement e : state.list("mails")) {
                JsonObject o = e.getAsJsonObject();
                if (MailboxApi.is(o, "from", from) && MailboxApi.is(o, "to", to) && o.get("type").getAsInt() == type) latest = o;
            }
        }
        return latest;
    }

    static void add(StubState state, String list, String from, String to, String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(keys(list)[0], from);
        o.addProperty(keys(list)[1], to);
        if (key != null) o.addProperty(key, value);
        synchronized (state) {
            state.list(list).add(o);
        }
    }

    static void remove(StubState state, String list, String from, String to) {
        synchronized (state) {
            JsonObject o = find(state, list, from, to);
            if (o != null) state.list(list).remove(o);
        }
    }

    static String text(JsonObject o, String key) {
        return o != null && o.has(key) ? o.get(key).getAsString() : "";
    }

    /** Request 1030: the profile of member id as the viewer sees it. */
    static Map<String, Object> profile(StubState state, String viewer, String id) {
        JsonObject m = MailboxApi.member(state, id);
        if (m == null) return Map.of("RESPONSECODE", 2, "ERRCODE", 70, "ERRMSG", "No such profile");
        JsonObject d = ProfileSectionsApi.details(state, text(m, "matriId"));
        String matriId = text(m, "matriId");
        JsonObject interest = mailOf(state, viewer, matriId, VideoCallApi.INTEREST);
        boolean blocked = has(state, "blocks", viewer, matriId);
        boolean ignored = has(state, "ignores", viewer, matriId);
        boolean shortlisted = has(state, "shortlists", viewer, matriId);
        boolean note = has(state, "notes", viewer, matriId);

        Map<String, Object> personal = new LinkedHashMap<>();
        personal.put("NAME", text(m, "name"));
        personal.put("AGE", text(m, "age"));
        personal.put("AGEINMONTHS", "");
        personal.put("GENDER", text(m, "gender"));
        personal.put("HEIGHT", text(d, "height"));
        personal.put("MOTHERTONGUEVAL", text(d, "motherTongue"));
        personal.put("PROFILECREATEDFOR", "Self");
        personal.put("TITLE", text(m, "name"));
        personal.put("ABOUTME", text(d, "about"));
        personal.put("VIEWEDID", matriId);
        personal.put("AADHAARVERIFIED", "N");

        Map<String, Object> skip = new LinkedHashMap<>();
        for (String k : List.of("COMTYPE", "HOROSCOPEREQCOMSTATUS", "INTERESTCOMDECLINED", "MESSAGECOMDECLINED", "MESSAGECOMSTATUS",
                "PHOTOPWDREQCOMSTATUS", "PHOTOREQCOMSTATUS", "VIEWPHONECOMSTATUS", "LIKEDSTATUS")) skip.put(k, 0);
        skip.put("INTERESTCOMSTATUS", interest == null ? 0 : 1);

        Map<String, Object> other = new LinkedHashMap<>();
        other.put("BLOCKED", blocked ? "Y" : "N");
        other.put("IGNORED", ignored ? "Y" : "N");
        other.put("PROFILESHORTLISTED", shortlisted ? "Y" : "N");
        other.put("ONLINESTATUS", MailboxApi.online(m));
        if (m.has("lastLogin")) other.put("LASTLOGIN", lastLogin(text(m, "lastLogin")));
        other.put("PHONEHIDDEN", "N");
        other.put("PHONEVERIFIED", "Y");
        other.put("ACTIONBUTTONENABLE", 1);
        other.put("LASTCOMMUNICATION", "0");
        other.put("MUTUAL", "N");
        other.put("RECENTTAG", "");
        other.put("HIGHLIGHTTYPE", ProfileSectionsApi.managed(state, matriId) ? "AM" : "");
        other.put("BANNERGA", "");
        other.put("BANNERIMAGE", "");
        other.put("BANNERLINK", "");
        other.put("INSTANTALERT", has(state, "notifies", viewer, matriId) ? 1 : 0);
        other.put("SKIPPRIVACY", skip);

        // the panel answers the latest mail between the two, either way, as the mailbox row does
        JsonObject last = MailboxApi.latestBetween(state, viewer, matriId);
        boolean received = last != null && MailboxApi.is(last, "to", viewer);
        String what = last == null ? "" : what(last.get("type").getAsInt());
        Map<String, Object> comm = new LinkedHashMap<>();
        comm.put("COMINFOID", last == null ? "0" : text(last, "id"));
        comm.put("ACTIONTYPE", last == null ? 0 : received ? 1 : 2);
        comm.put("TOTALACTION", MailboxApi.count(state, viewer, matriId));
        comm.put("MESSAGECOMSTATUS", 0);
        comm.put("ACTIONTAG", last == null ? "" : received ? "You received " + what : "You sent " + what);
        comm.put("ACTIONHEADING", last == null ? "" : received ? text(m, "name") + " sent you " + what : "You sent " + what);
        comm.put("ACTIONCONTENT", last == null ? "" : !text(last, "content").isEmpty() ? text(last, "content")
                : received ? text(m, "name") + " sent you " + what : "You sent " + what + " to " + text(m, "name"));
        comm.put("COMMUNICATIONDATE", last == null ? "" : text(last, "date"));
        comm.put("SKIPPRIVPWDSENT", "N");
        comm.put("PRIMARYACTION", Map.of("ID", 17, "LABEL", "Send interest"));
        if (last != null) comm.putAll(MailboxApi.actions(last, received));
        if (((List<?>) comm.getOrDefault("SECONDARYACTION", List.of())).isEmpty()) comm.put("SECONDARYACTION", List.of(Map.of("ID", 30, "LABEL", "Send mail")));
        if (comm.containsKey("THIRDACTION")) comm.put("THIRDACTION", List.of(comm.get("THIRDACTION")));
        // the member's mail waits for the viewer's reply: the profile shows it with a link to read it
        if (received && last.get("type").getAsInt() == VideoCallApi.MAIL) skip.put("COMTYPE", VideoCallApi.MAIL);

        Map<String, Object> det = new LinkedHashMap<>();
        det.put("PERSONALINFO", personal);
        det.put("OTHERINFO", other);
        det.put("COMMUNICATIONACTION", comm);
        det.put("PHOTOINFO", PhotoApi.photoInfo(state, id));
        det.put("LOCATIONINFO", Map.of("CITY", text(d, "city"), "STATE", text(d, "state"), "COUNTRY", text(d, "country"), "NRITAG", 0));
        det.put("RELIGIOUSINFO", Map.of("RELIGION", text(d, "religion"), "CASTE", text(d, "caste"), "SUBCASTE", "", "STAR", text(d, "star")));
        det.put("PROFESSIONALINFO", Map.of("EDUCATIONCATEGORY", text(d, "education"), "OCCUPATION", text(d, "occupation"),
                "INSTORGPROMO", "", "NEWUSERPROMO", ""));
        det.put("HORODET", ProfileSectionsApi.horoDet(state, matriId));
        JsonObject me = MailboxApi.member(state, viewer);
        int[] match = MatchesApi.meets(m, MatchesApi.search(me != null && me.has("partnerPref") ? me.getAsJsonObject("partnerPref") : null));
        det.put("PARTPREFMATCH", Map.of("MATCHSCORE", match[1] == 0 ? 0 : match[0] * 100 / match[1], "MATCHSCORECOUNT", match[0],
                "TOTALMATCHSCORECOUNT", match[1], "MANGLIK", ""));
        Map<String, Object> requests = new LinkedHashMap<>();
        requests.put("SAVENOTES", note ? "1" : "0");
        for (Map.Entry<String, String> type : REQUEST_TYPES.entrySet()) {
            JsonObject sent = find(state, "requests", viewer, matriId);
            requests.put(type.getValue(), sent != null && text(sent, "types").contains("," + type.getKey() + ",") ? "1" : "0");
        }
        det.put("REQUESTINFO", requests);
        det.put("TRUSTBADGE", Map.of("IDENTITYSTATUS", "0", "MOBILESTATUS", "1", "PROFESSIONALSTATUS", "0", "PROFILESTATUS", "0", "SOCIALSTATUS", "0"));
        det.put("FAMILYINFO", Map.of("ABOUTFAMILY", text(d, "family"), "ABOUTFAMILYTITLE", "About family"));
        det.put("CONTACTINFO", Map.of("PARENTCONTACT", "", "RMCONTACT", ProfileSectionsApi.managed(state, matriId)
                ? String.valueOf(PhotoApi.manager(state, matriId).get("PHONENO")) : ""));
        det.put("MEMBERPREF", Map.of("PARTNERDESCLABEL", "Looking for", "PARTNERDESCRIPTION", text(d, "partner")));

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("RESPONSECODE", 1);
        answer.put("ERRCODE", 0);
        answer.put("VIEWID", matriId);
        answer.put("PROFILEDET", det);
        return answer;
    }

    /** The time since a last login ("yyyy-MM-dd HH:mm:ss") as the profile and the photo viewer show it: "Within last 2 days". */
    static String lastLogin(String date) {
        long hours = Math.max(2, java.time.Duration.between(java.time.LocalDateTime.parse(date.replace(' ', 'T')), java.time.LocalDateTime.now()).toHours() + 1);
        return "Within last " + (hours < 24 ? hours + " hours" : hours / 24 + 1 + " days");
    }

    /** Request 1280: the other members of the viewed member's gender (neither of the two, none the viewer blocked). */
    static Map<String, Object> similar(StubState state, String viewer, String id) {
        JsonObject viewed = MailboxApi.member(state, id);
        List<Object> matches = new ArrayList<>();
        if (viewed != null) {
            for (JsonElement e : state.list("members")) {
                JsonObject m = e.getAsJsonObject();
                String other = text(m, "matriId");
                if (other.equalsIgnoreCase(id) || other.equalsIgnoreCase(viewer) || !text(m, "gender").equals(text(viewed, "gender"))
                        || has(state, "blocks", viewer, other)) continue;
                JsonObject d = ProfileSectionsApi.details(state, other);
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("ID", other);
                p.put("NAME", text(m, "name"));
                p.put("AGE", text(m, "age"));
                p.put("CITY", text(d, "city"));
                p.put("HEIGHT", text(d, "height"));
                List<String> urls = PhotoApi.urls(state, other, ".png");
                // like the photo part, a member without photos has the empty address
                p.put("PHOTOURL", urls.isEmpty() ? List.of("") : urls);
                p.put("PHOTOAVAILABLE", urls.isEmpty() ? "N" : "Y");
                matches.add(p);
            }
        }
        return Map.of("RESPONSECODE", 1, "ERRCODE", 0, "TOTAL_FOUND", matches.size(),
                "PROFILEDET", Map.of("SIMILARPROFILES", Map.of("MATCHES", matches)));
    }

    /** Request 17 (the "Action" of the profile and photo screens): the viewer's interest in member to, a mail of the mailbox. */
    static Map<String, Object> interest(StubState state, String from, String to) {
        if (MailboxApi.member(state, to) == null || from == null) return Map.of("RESPONSECODE", 2, "ERRCODE", 70);
        if (has(state, "blocks", to, from)) return Map.of("RESPONSECODE", 2, "ERRCODE", 92);
        if (mailOf(state, from, to, VideoCallApi.INTEREST) != null)
            return Map.of("RESPONSECODE", 2, "ERRCODE", 1, "OUTPUTMESSAGE", "You have already sent an interest to " + text(MailboxApi.member(state, to), "name"));
        MailboxApi.send(state, from, to, VideoCallApi.INTEREST, "");
        String name = text(MailboxApi.member(state, to), "name");
        return sent(state, mailOf(state, from, to, VideoCallApi.INTEREST), "Interest sent", 1, "Interest sent to " + name, "You sent an interest to " + name);
    }

    /** Request 30 (SendMessage): a mail from the viewer to member to, into the mailbox. */
    static Map<String, Object> mail(StubState state, String from, String to, String message) {
        if (MailboxApi.member(state, to) == null || from == null || message == null) return Map.of("RESPONSECODE", 2, "ERRCODE", 70);
        if (has(state, "blocks", to, from)) return Map.of("RESPONSECODE", 2, "ERRCODE", 92);
        MailboxApi.send(state, from, to, VideoCallApi.MAIL, message);
        return sent(state, mailOf(state, from, to, VideoCallApi.MAIL), "Mail sent", 2, "You sent " + what(VideoCallApi.MAIL), message);
    }

    /** A communication of the type as the panel names it ("a message", "an interest"...), by its mailbox tag. */
    static String what(int type) {
        String tag = MailboxApi.TAGS.getOrDefault(type, "Request").toLowerCase();
        return ("aeiou".indexOf(tag.charAt(0)) < 0 ? "a " : "an ") + tag;
    }

    /** The answer to a sent interest or mail: the panel's record of it (tag, which is also the message), mail being the next action. */
    private static Map<String, Object> sent(StubState state, JsonObject mail, String tag, int type, String heading, String content) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("COMACTIONTAG", tag);
        record.put("COMACTIONTYPE", type);
        record.put("COMACTIONHEADING", heading);
        record.put("COMACTIONCONTENT", content);
        record.put("COMDATE", text(mail, "date"));
        record.put("COMINFOID", text(mail, "id"));
        record.put("COMSTATUS", 1);
        record.put("PENDINGCOUNT", String.valueOf(MailboxApi.count(state, text(mail, "from"), text(mail, "to"))));
        record.put("COMMUNICATIONACTION", Map.of("PRIMARYACTION", Map.of("ID", 30, "LABEL", "Send mail"), "SECONDARYACTION", Map.of("ID", 30, "LABEL", "Send mail")));
        return Map.of("RESPONSECODE", 1, "ERRCODE", 0, "MEMBERSTATUS", 1, "OUTPUTMESSAGE", tag, "RECORDLIST", record);
    }

    static Map<String, Object> shortlist(StubState state, String from, String to, boolean remove) {
        if (MailboxApi.member(state, to) == null || from == null) return Map.of("RESPONSECODE", 2, "ERRCODE", 70);
        if (remove) remove(state, "shortlists", from, to);
        else if (!has(state, "shortlists", from, to)) add(state, "shortlists", from, to, null, null);
        return Map.of("RESPONSECODE", 1, "ERRCODE", 0, "MESSAGE", remove ? "Removed from shortlist" : "Shortlisted");
    }

    /** 1364 (GetSavedNotes), 1365 (DeleteSavedNotes), else 1363: insert or update the note on VIEWEDID. */
    static Map<String, Object> notes(StubState state, String from, StubServer.Request r) {
        String req = r.param("REQ");
        if ("GetSavedNotes".equals(req)) {
            JsonObject note = find(state, "notes", from, r.param("PROFILEID"));
            List<Object> list = new ArrayList<>();
            if (note != null) list.add(Map.of("COMMENTS", text(note, "comments")));
            return Map.of("RESPONSECODE", 1, "ERRCODE", 0, "ERRORCODE", 0, "NOTESLIST", list);
        }
        if ("DeleteSavedNotes".equals(req)) {
            remove(state, "notes", from, r.param("PROFILEID"));
            return Map.of("RESPONSECODE", 1, "ERRCODE", 0, "ERRORCODE", 0, "MESSAGE", "Note deleted");
        }
        String to = r.param("VIEWEDID");
        String comments = r.param("COMMENTS");
        if (to == null || MailboxApi.member(state, to) == null || comments == null || comments.trim().isEmpty())
            return Map.of("RESPONSECODE", 2, "ERRCODE", 1, "ERRORCODE", 1, "ERR_MESSAGE", "No note to save");
        remove(state, "notes", from, to);
        add(state, "notes", from, to, "comments", comments);
        return Map.of("RESPONSECODE", 1, "ERRCODE", 0, "ERRORCODE", 0, "MESSAGE", "Note saved");
    }

    /** Block or ignore (on), or remove from the ignored list (off). */
    static Map<String, Object> relation(StubState state, String list, String from, String to, boolean on) {
        if (MailboxApi.member(state, to) == null || from == null) return Map.of("RESPONSECODE", 2, "ERRCODE", 70, "MESSAGE", "not found");
        if (on && !has(state, list, from, to)) add(state, list, from, to, null, null);
        if (!on) remove(state, list, from, to);
        return Map.of("RESPONSECODE", 1, "ERRCODE", 0, "MESSAGE", on ? ("blocks".equals(list) ? "blocked" : "ignores".equals(list) ? "ignored" : "done") : "removed from the ignored list");
    }

    static Map<String, Object> unblock(StubState state, String from, String to) {
        boolean was = has(state, "blocks", from, to);
        remove(state, "blocks", from, to);
        return Map.of("RESPONSECODE", 1, "UNBLOCK", was ? 1 : 0, "EVENTTRIGGER", "0");
    }
}
