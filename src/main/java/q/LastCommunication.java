/*
 * One shared static string, null until something assigns it.
 */
package q;

/** The communication id the last mail or reply returned. */
public class LastCommunication {
    public static String d;
}
