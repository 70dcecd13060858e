/*
 * Turns a request type and its arguments into a relative URL string, and Base64-encodes member
 * ids.
 */
package api;

import android.net.Uri;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Builds the request URLs of the API: the request type is the path, and its arguments are the query
 * parameters ARG1, ARG2... (read back by Constants.constructApiUrlMap and by the server).
 */
public class ApiParams {
    public String buildUrl(String reqType, String[] args) {
        Uri.Builder builder = new Uri.Builder().path(reqType);
        // Arguments are numbered from 1 and percent-encoded: "Action" with ["a b","c"] gives
        // Action?ARG1=a%20b&ARG2=c.
        for (int i = 0; i < args.length; i++) builder.appendQueryParameter("ARG" + (i + 1), args[i]);
        return builder.build().toString();
    }

    /** A communication action (17 interest, 11 message...) on a member. */
    public String buildActionUrl(int action, String[] args) {
        // With no arguments the built URL has no query, so ACTION needs "?"; otherwise it joins
        // with "&", giving for example Action?ARG1=a&ACTION=17.
        return buildUrl("Action", args) + (args.length > 0 ? "&" : "?") + "ACTION=" + action;
    }

    /** The ENCID request parameter: the member id in Base64. */
    public static String encodeId(String matriId) {
        // NO_WRAP keeps the result on one line: "ab" becomes "YWI=", and a null id is encoded as
        // the text null.
        return Base64.encodeToString(String.valueOf(matriId).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
