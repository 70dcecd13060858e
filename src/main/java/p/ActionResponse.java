/*
 * Holds the fields of a state-changing answer; unset ints read 0 and unset strings read null.
 */
package p;

/** Answer to a request that changes a state (notify, unblock, request for details...). */
public class ActionResponse {
    public int RESPONSECODE;
    public int ERRCODE;
    public String MESSAGE;
    public String OUTPUTMESSAGE;
    public String INVITEINFO;
    public String PRIVILEGEINFO;
    public int TOTALREQUESTSENT;
}
