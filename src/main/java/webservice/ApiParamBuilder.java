package webservice;

/** Builds the parameter list of an API request. */
public class ApiParamBuilder {

    // ---- trust badges and photo upload (issue 8) ----
    /** The member id as the server's ENCID parameter. */
    public static String getEncryptionId(String matriId) {
        return android.util.Base64.encodeToString((matriId == null ? "" : matriId).getBytes(java.nio.charset.StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
    }
}
