/*
 * Shared statics: z starts at 0 and A at null until assigned.
 */
package q;

/** The shortlist list being paged: start (z) and the profile just shortlisted (A). */
public class ShortlistPaging {
    public static int z;
    public static String A;
}
