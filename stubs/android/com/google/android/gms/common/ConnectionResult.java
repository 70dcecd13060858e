/* Stand-in for Google Play services' ConnectionResult (see GoogleApiClient): no members are called. */
package com.google.android.gms.common;

/**
 * Has no members, unlike the real class with its error code.
 */
public final class ConnectionResult {
}
