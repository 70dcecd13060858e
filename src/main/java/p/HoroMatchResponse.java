/*
 * HOROPERCENTAGE is a String, so any arithmetic on it needs a parse first.
 */
package p;

/** Answer to request 1267: horoscope match. */
public class HoroMatchResponse {
    public int RESPONSECODE;
    public String HOROPERCENTAGE;
}
