/*
 * All three start as empty strings, not null, and are shared app-wide as static state.
 */
package session;

/** The pending interest and the mail text of the current session. */
public class EiSessionState {
    public static String pendingEiId = "";
    public static String pendingEiMessage = "";
    public static String mailMessage = "";
}
