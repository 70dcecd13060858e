/*
 * Plain field holder for a search list answer: two status codes, two counts, a timestamp, and
 * result profiles grouped in lists under string keys.
 */
package p;

import java.util.List;
import java.util.Map;

/** Answer to a search list (1014, 1213, 1387, 1500, 1501, 1512). */
public class SearchResponse {
    public int RESPONSECODE;
    public int ERRCODE;
    public int TOTALRESULTS;
    public int MATCHINGCOUNT;
    public long LLTIMESTAMP;
    public Map<String,List<ResultProfile>> SEARCHRES;
}
