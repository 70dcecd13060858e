/*
 * Three shared static strings, null until set, so only one draft exists at a time.
 */
package q;

/** The mail being written: receiver (a), message (b) and subject (c). */
public class MailDraft {
    public static String a, b, c;
}
