/*
 * The office list and the country list are separate. Each country entry is the top-level Country
 * type, while offices use the nested Location.
 */
package p;

import java.util.ArrayList;

/** The contact-us answer of the server: the offices and the countries with their numbers. */
public class ContactUs {
    public ArrayList<Location> LOCATIONS;
    public ArrayList<Country> COUNTRIES;

    /** An office: its address and its numbers (HTML, joined). */
    public static class Location {
        public String COUNTRY, STATE, CITY, ADDRESS, ContactUs_combine;
    }
}
