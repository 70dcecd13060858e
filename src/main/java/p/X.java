package p;

/** Answer to request 1366. */
public class X {
    public int RESPONSECODE;
    public int ERRCODE;
    public String RESMESSAGE;
}
