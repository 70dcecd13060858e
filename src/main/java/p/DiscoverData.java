/*
 * Pairs a list kind with its profiles; each item gives its id as MATRIID and its AGE as a String.
 */
package p;

import java.util.ArrayList;

/** One discover list of request 1349 (its kind and its profiles). */
public class DiscoverData {
    public String TYPE;
    public ArrayList<DiscoverItem> LIST;

    public static class DiscoverItem {
        public String MATRIID;
        public String NAME;
        public String AGE;
        public String CITY;
        public String THUMBNAME;
        public String PHOTOAVAILABLE;
        public String PHOTOPROTECTED;
        public String HEIGHT;
        public String STATE;
        public String COUNTRY;
    }
}
