/*
 * Holds the two status codes and a result message text, nothing more.
 */
package p;

/** Answer to request 1366. */
public class TrackResponse {
    public int RESPONSECODE;
    public int ERRCODE;
    public String RESMESSAGE;
}
