/*
 * Turns a member id into URL-safe Base64 of its UTF-8 bytes, on one line; null gives an empty
 * string.
 */
package security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** The encoded member id (ENCID) that requests carry beside the plain one. */
public class Encryptor {
    public static String encrypt(String value) {
        if (value == null) return "";
        // Example: "ab" gives "YWI="; URL_SAFE uses - and _ in place of + and /, and the padding
        // stays.
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
    }
}
