/*
 * Holds the manager's name, phone and gender along with the status codes.
 */
package p;

/** Answer to request 1036: the relationship manager. */
public class ManagerResponse {
    public int RESPONSECODE;
    public int ERRCODE;
    public String NAME;
    public String PHONENO;
    public String GENDER;
}
