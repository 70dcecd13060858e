/*
 * Holds the status code and the message of the answer.
 */
package p;

/** Answer to request 1323. */
public class RemoveIgnoreResponse {
    public int RESPONSECODE;
    public String MESSAGE;
}
