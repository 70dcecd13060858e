package webservice;

/** Builds the parameter list of an API request. */
public class ApiParamBuilder {

    // ---- start and login (issue 3) ----
    /** The request type and its values, as "ReqType=name&Param1=v1&Param2=v2..." (Constants.constructApiUrlMap). */
    public String addParam(String reqType, String... values) {
        StringBuilder params = new StringBuilder("ReqType=").append(android.net.Uri.encode(reqType));
        for (int i = 0; i < values.length; i++) params.append("&Param").append(i + 1).append('=').append(android.net.Uri.encode(values[i]));
        return params.toString();
    }

    /** The member id as the server's ENCID parameter. */
    public static String encodeId(String matriId) {
        return com.seldenor.common.Constants.getEncryptText(matriId == null ? "" : matriId);
    }
}
