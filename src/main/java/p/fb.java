package p;

/** Answer to request 1323. */
public class fb {
    public int RESPONSECODE;
    public String MESSAGE;
}
