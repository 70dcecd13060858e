/*
 * Holds the match page URL or the error text to show; the ints default to 0.
 */
package p;

/** Answer to request 1281: astro match. */
public class AstroMatchResponse {
    public int RESPONSECODE;
    public int ERRCODE;
    public String HOROMATCHURL;
    public String HOROERRORMESSAGE;
}
