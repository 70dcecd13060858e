/*
 * Static helpers for request parameters; putToken overwrites any existing value under key with
 * AppState's current token.
 */
package keys;

import androidx.collection.ArrayMap;

import com.seldenor.AppState;

/** Keys and the session token of request parameters. */
public class KeyUtils {
    public static void putToken(ArrayMap<String, String> params, String key) {
        params.put(key, AppState.getInstance().getMemberTokenID());
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}
