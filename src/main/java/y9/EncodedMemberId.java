/*
 * Base64-encodes the id's UTF-8 bytes, URL-safe and unwrapped; a null id first becomes the text
 * "null".
 */
package y9;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** The ENCID request parameter: the member id, encoded for the server. */
public class EncodedMemberId {
    public static String c(String id) {
        return Base64.encodeToString(String.valueOf(id).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
    }
}
