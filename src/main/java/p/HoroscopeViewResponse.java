/*
 * Holds the horoscope link with its type, result and promotion texts; the int flags read 0 when
 * unset.
 */
package p;

/** Answer to request 1393: horoscope view. */
public class HoroscopeViewResponse {
    public int RESPONSECODE;
    public String MESSAGE;
    public String HOROSCOPEURL;
    public int HOROSCOPETYPE;
    public int HOROSCOPERESULT;
    public String[] HOROSCOPEPROMO;
    public int RESTRICTIONFLOWENABLE;
}
