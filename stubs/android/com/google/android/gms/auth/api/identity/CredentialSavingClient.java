/* Stand-in for Google Identity Services' credential-saving client (see Identity): no members are called. */
package com.google.android.gms.auth.api.identity;

/**
 * Declares none of the real client's methods, such as savePassword.
 */
public interface CredentialSavingClient {
}
