/*
 * Carries only an error code and a message; ERRCODE reads 0 when unset.
 */
package p;

/** Answer to request 1410: call patching. */
public class CallPatchResponse {
    public int ERRCODE;
    public String ERRMSG;
}
