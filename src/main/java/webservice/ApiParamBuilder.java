/*
 * Builds request parameter strings in two shapes: numbered Param pairs after a ReqType, and
 * caret-joined paging after a request's own pairs. It also encodes member ids for the ENCID
 * parameter in two ways, through Constants.getEncryptText or as plain Base64 of the UTF-8 bytes.
 */
package webservice;

/** Builds the parameter list of an API request. */
public class ApiParamBuilder {

    // --- start and login ---
    /** The request type and its values, as "ReqType=name&Param1=v1&Param2=v2..." (Constants.constructApiUrlMap). */
    public String addParam(String reqType, String... values) {
        StringBuilder params = new StringBuilder("ReqType=").append(android.net.Uri.encode(reqType));
        // Each value is URI-encoded and numbered from 1 in order, so addParam("Login", "u1", "p
        // w") gives "ReqType=Login&Param1=u1&Param2=p%20w"; with no values only the ReqType pair
        // remains.
        for (int i = 0; i < values.length; i++) params.append("&Param").append(i + 1).append('=').append(android.net.Uri.encode(values[i]));
        return params.toString();
    }

    /** The member id as the server's ENCID parameter. */
    public static String encodeId(String matriId) {
        // A null id is encrypted as an empty string rather than passed on.
        return com.seldenor.common.Constants.getEncryptText(matriId == null ? "" : matriId);
    }

    /** The "K=V^K=V" parameters of the named request: its url pairs followed by its paging; a request named
     * with no url pairs of its own is "ACTION=name&ARG1=..". */
    public String buildApiUrl(String key, String[] values) {
        switch (key) {
            case "OnlineMatches":
                // values[0] is used as given, without encoding: {"A=1", "0", "20"} gives
                // "A=1^START=0^LIMIT=20"; fewer than three values throws
                // ArrayIndexOutOfBoundsException.
                return values[0] + "^START=" + values[1] + "^LIMIT=" + values[2];
            case "DASHBOARD_HORO_MATRIIDS_NODE":
                return values[0] + "^START=" + values[1];
            default:
                // Any other DASHBOARD_ key returns its first value unchanged, with no paging; a
                // DASHBOARD_ key with no values falls through to the ACTION form.
                if (values.length > 0 && key.startsWith("DASHBOARD_")) return values[0];
                StringBuilder url = new StringBuilder("ACTION=").append(android.net.Uri.encode(key));
                for (int i = 0; i < values.length; i++) url.append("&ARG").append(i + 1).append('=').append(android.net.Uri.encode(values[i]));
                return url.toString();
        }
    }

    // --- trust badges and photo upload ---
    /** The member id as the server's ENCID parameter. */
    public static String getEncryptionId(String matriId) {
        // This uses the standard Base64 alphabet, unlike the URL-safe one in EncodedMemberId;
        // NO_WRAP keeps the result on one line.
        return android.util.Base64.encodeToString((matriId == null ? "" : matriId).getBytes(java.nio.charset.StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
    }
}
