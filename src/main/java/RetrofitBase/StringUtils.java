/*
 * Reads one value, by key, from the member stats held by AppState.
 */
package RetrofitBase;

import com.seldenor.AppState;

/** Reads values of the signed-in member's stats. */
public class StringUtils {
    public static String valueFor(String key) {
        return AppState.getInstance().getMemberStats().get(key);
    }
}
