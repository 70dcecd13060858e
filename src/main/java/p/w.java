package p;

/** Answer to request 22. */
public class w {
    public int RESPONSECODE;
    public String RESPONSEMSG;
    public String OUTPUTMESSAGE;
}
