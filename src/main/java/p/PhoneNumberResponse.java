/*
 * Holds the fetched phone number and the status codes; the ints read 0 when unset.
 */
package p;

/** Answer to request 1269: phone number. */
public class PhoneNumberResponse {
    public int RESPONSECODE;
    public int ERRCODE;
    public String PHONENO;
}
