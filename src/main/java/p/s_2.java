package p;

/** Answer to request 1410: call patching. */
public class s_2 {
    public int ERRCODE;
    public String ERRMSG;
}
