/*
 * Holds a response code, the UNBLOCK int and an event trigger text; it has no ERRCODE.
 */
package p;

/** Answer to request 1262: unblock. */
public class UnblockResponse {
    public int RESPONSECODE;
    public int UNBLOCK;
    public String EVENTTRIGGER;
}
