/*
 * Two shared static strings, null until something assigns them.
 */
package shortlist;

/** The member the shortlist screen was last opened for, and that member's shortlist state. */
public class ShortlistState {
    public static String matriId, shortlistCheck;
}
