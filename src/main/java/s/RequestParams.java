/*
 * Builds the query parameters of one request from a request code and an ordered array of values. A
 * static table maps each code to the key names its values take in order, and map() pairs them up
 * after a leading REQ entry. The instance is filled by a() and read by map(); the static a(String)
 * and the three-argument a build other pieces of a request.
 */
package s;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of one request: the request code or URL constant and its values, which
 * Constants.constructApiUrlMap turns into the query map (the key names are the stand-in server's).
 */
public class RequestParams {
    /**
     * Filled once in the static block and only read afterwards; a code missing here makes every
     * value fall back to P1, P2 and so on.
     */
    private static final Map<String, String[]> KEYS = new HashMap<>();

    static {
        KEYS.put("17", new String[]{"ARG1"});
        KEYS.put("1290", new String[]{"REQUESTNAME", "PROFILEID", "TYPE"});
        KEYS.put("1030", new String[]{"PROFILEID", "VIEWPROF"});
        KEYS.put("1280", new String[]{"PROFILEID", "START", "END"});
        KEYS.put("1334", new String[]{"PROFILEID", "START", "END", "MOTHERTONGUE"});
        KEYS.put("1349", new String[]{"PROF"});
        KEYS.put("1393", new String[]{"PROFILEID", "PROTECTED", "AVAILABLE", "TIME"});
        KEYS.put("GetSavedNotes", new String[]{"PROFILEID", "TYPE"});
        KEYS.put("DeleteSavedNotes", new String[]{"PROFILEID"});
        KEYS.put("NotifyProfile", new String[]{"PROFILEID"});
        KEYS.put("ViewAstroMatch", new String[]{"PROFILEID", "TYPE"});
        KEYS.put("SendSms", new String[]{"RECEIVERID", "MESSAGE"});
        KEYS.put("SaveDetail", new String[]{"TYPE", "VALUE"});
        KEYS.put("1292", new String[]{"PROFILEID", "INVITEINFO", "PRIVILEGEINFO"});
        KEYS.put("AddHoroscope", new String[]{"DATE", "TIME", "PLACE"});
        // Each of these codes gets its own one-key array holding just PROFILEID.
        for (String code : new String[]{"1021", "1032", "1134", "1214", "1261", "1262", "1323", "1036", "1291", "1366", "1269", "PhotoAllow"})
            KEYS.put(code, new String[]{"PROFILEID"});
    }

    public String request;
    /**
     * Starts empty, so map() writes only REQ when a() has not set values.
     */
    public String[] values = new String[0];

    /**
     * Example: a(1280, {"M1", "0", "20"}) stores request "1280" and those three values.
     */
    public RequestParams a(int code, String[] values) {
        return a(String.valueOf(code), values);
    }

    /**
     * Keeps the array it is given, not a copy, and returns this so map() can be chained.
     */
    public RequestParams a(String request, String[] values) {
        this.request = request;
        this.values = values;
        return this;
    }

    /** The member id as the ENCID parameter carries it (the stand-in takes it as it is). */
    public static String a(String value) {
        // Returns its argument unchanged, null included.
        return value;
    }

    /** The body of the GraphQL "viewed profile" insert. */
    public Map<String, Object> a(String operation, Object viewedData, String viewedId) {
        // LinkedHashMap keeps operationName, VIEWEDDATA and ID in that order; viewedData is put as
        // given, without conversion.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("operationName", operation);
        body.put("VIEWEDDATA", viewedData);
        body.put("ID", viewedId);
        return body;
    }

    /** The query map: REQ plus each value under its key. */
    public Map<String, String> map() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("REQ", request);
        // keys is null for an unknown code; then, and for any value past the table's length, the
        // key is P plus the value's 1-based position.
        String[] keys = KEYS.get(request);
        for (int i = 0; values != null && i < values.length; i++) {
            // Example: request "1290" with four values gives REQUESTNAME, PROFILEID, TYPE, then P4
            // for the fourth.
            String key = keys != null && i < keys.length ? keys[i] : "P" + (i + 1);
            // A null value becomes an empty string, so the map never holds null values; a null
            // values array leaves only REQ.
            map.put(key, values[i] == null ? "" : values[i]);
        }
        return map;
    }
}
