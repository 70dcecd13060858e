/*
 * Returns true when the given gender equals the member gender held by AppState, ignoring case; a
 * null argument throws.
 */
package util;

import com.seldenor.AppState;

/** Tells the signed-in member's gender. */
public class GenderCheck {
    public static boolean isMemberGender(String gender) {
        return gender.equalsIgnoreCase(AppState.getInstance().getMemberGender());
    }
}
