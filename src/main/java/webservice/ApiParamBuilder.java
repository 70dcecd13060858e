package webservice;

/** Builds the parameter list of an API request. */
public class ApiParamBuilder {

    // Match lists (issue 5)
    /** The member id as the server takes it in ENCID. */
    public static String encodeId(String memberId) {
        return android.util.Base64.encodeToString(String.valueOf(memberId).getBytes(), android.util.Base64.NO_WRAP);
    }

    /** The "K=V^K=V" parameters of the named request: its url pairs followed by its paging. */
    public String buildApiUrl(String key, String[] values) {
        switch (key) {
            case "OnlineMatches":
                return values[0] + "^START=" + values[1] + "^LIMIT=" + values[2];
            case "DASHBOARD_HORO_MATRIIDS_NODE":
                return values[0] + "^START=" + values[1];
            default:
                return values[0];
        }
    }
}
