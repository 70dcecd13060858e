/*
 * One profile holder; AGE is an int that reads 0 when unset, unlike the string ages used
 * elsewhere.
 */
package p;

/** One Daily-6 profile. */
public class Daily6Profile {
    public String ID;
    public String NAME;
    public String PHOTOAVAILABLE;
    public String PHOTOURL;
    public String PHOTOPROTECTED;
    public String COUNTRY;
    public String STATE;
    public String CITY;
    public String HEIGHT;
    public int AGE;
}
