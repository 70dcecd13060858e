/*
 * Carries a shortlist answer: status codes, the shortlist total, and entries grouped in lists
 * under string keys, each pairing a ResultProfile with its shortlist date as text.
 */
package p;

import java.util.List;
import java.util.Map;

/** Answer to a shortlist list (1016, 1343, 1300). */
public class ShortlistIdsResponse {
    public int RESPONSECODE;
    public int ERRCODE;
    public int TOTALSHORTLIST;
    public Map<String,List<Entry>> SHORTLISTEDIDS;

    public static class Entry {
        public ResultProfile PROFILE;
        public String SHLSTDATE;
    }
}
