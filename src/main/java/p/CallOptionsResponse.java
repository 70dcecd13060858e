/*
 * Call settings come back as strings, the same types CallDialogs' call-patch dialog takes for
 * duration, count, attempt and number.
 */
package p;

/** Answer to request 1409: how a call can be made. */
public class CallOptionsResponse {
    public int RESPONSECODE;
    public String CALLTYPE;
    public String REGID;
    public String APPTYPE;
    public String VOIPTOKEN;
    public String CALLATTEMPT;
    public String CALLDURATION;
    public String PHONENOCOUNT;
    public String CALLPATCHNO;
    public String CALLCONTENT;
    public String ERRORMSG;
}
