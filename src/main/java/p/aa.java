package p;

/** Answer to request 1267: horoscope match. */
public class aa {
    public int RESPONSECODE;
    public String HOROPERCENTAGE;
}
