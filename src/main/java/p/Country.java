/*
 * Plain holder of a country's name and its joined contact text.
 */
package p;

/** A country and its contact numbers (HTML, joined). */
public class Country {
    public String NAME, ContactUs_combine;
}
