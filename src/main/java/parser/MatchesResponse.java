/*
 * PROFILES starts empty, not null; TOTALCOUNT is a separate int, and DiscoverResponse and
 * ShortlistResponse reuse this shape.
 */
package parser;

import java.util.ArrayList;

/** Answer of a match-list request: a page of profiles. */
public class MatchesResponse {
    public int RESPONSECODE, ERRCODE, TOTALCOUNT;
    public ArrayList<Profile> PROFILES = new ArrayList<>();

    public static class Profile {
        public String MATRIID, NAME, GENDER, AGE, CITY;
    }
}
