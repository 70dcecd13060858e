/*
 * Appends the signed-in member's id and a separator to the caller's builder and returns it: "X1"
 * with '~' adds "X1~".
 */
package android.support.v4.media.session;

import com.seldenor.AppState;

/** App helper (placed here by the build's shrinker): appends the member's id and a separator. */
public class MemberIdAppender {
    public static StringBuilder r(StringBuilder sb, char separator) {
        return sb.append(AppState.getInstance().getMemberMatriID()).append(separator);
    }
}
