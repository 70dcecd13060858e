/*
 * Carries the similar-profiles answer, with the matches three levels down in
 * PROFILEDET.SIMILARPROFILES.MATCHES, so a reader checks each level for null. Every profile field
 * is text, flags and age included, and PHOTOURL is an array.
 */
package p;

import java.util.List;

/** Answer to request 1280: similar profiles. */
public class SimilarProfilesResponse {
    public int RESPONSECODE;
    public int ERRCODE;
    /**
     * Kept apart from the MATCHES list rather than taken from its size.
     */
    public int TOTAL_FOUND;
    public Det PROFILEDET;

    public static class Det {
        public Similar SIMILARPROFILES;
    }

    public static class Similar {
        public List<Profile> MATCHES;
    }

    public static class Profile {
        public String ID;
        public String NAME;
        public String AGE;
        public String CITY;
        public String[] PHOTOURL;
        public String HEIGHT;
        public String RELIGION;
        public String CASTE;
        public String SUBCASTE;
        public String STAR;
        public String STATE;
        public String COUNTRY;
        public String EDUCATION;
        public String OCCUPATION;
        public String PHOTOAVAILABLE;
        public String PHONEVERIFIED;
        public String ONLINESTATUS;
        public String LASTLOGIN;
    }
}
