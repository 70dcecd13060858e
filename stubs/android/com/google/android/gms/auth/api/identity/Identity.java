/*
 * Stand-in for Google Identity Services (play-services-auth, not served by the registries reached here).
 * Sign-in services are not rebuilt: the clients are created and held, and do nothing.
 */
package com.google.android.gms.auth.api.identity;

import android.app.Activity;

public final class Identity {
    private Identity() {}

    public static CredentialSavingClient getCredentialSavingClient(Activity activity) {
        // Ignores the activity, while the real client saves credentials for it.
        return new CredentialSavingClient() {};
    }

    public static SignInClient getSignInClient(Activity activity) {
        return new SignInClient() {};
    }
}
