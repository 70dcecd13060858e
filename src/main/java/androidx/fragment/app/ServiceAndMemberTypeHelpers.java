/*
 * Creates services through ApiClient and compares the signed-in member type from AppState.
 */
package androidx.fragment.app;

import com.seldenor.AppState;

/** App helpers (not an AndroidX class). */
public class ServiceAndMemberTypeHelpers {
    /** A Retrofit service on the app's server. */
    public static <T> T e(Class<T> service) {
        // Each call builds a fresh Retrofit and a new service object.
        return Util.ApiClient.create(service);
    }

    /** Whether the signed-in member's type ("F" free, "P" paid) is this one. */
    public static boolean o(String memberType) {
        // The comparison is exact and case-sensitive, so "p" does not match "P".
        return AppState.getInstance().getMemberType().equals(memberType);
    }
}
