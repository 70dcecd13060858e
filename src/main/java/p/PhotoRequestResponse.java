/*
 * Holds the status code and the two message texts of the answer.
 */
package p;

/** Answer to request 22. */
public class PhotoRequestResponse {
    public int RESPONSECODE;
    public String RESPONSEMSG;
    public String OUTPUTMESSAGE;
}
