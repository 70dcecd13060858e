package p;

import java.util.List;
import java.util.Map;

/** Answer to a shortlist list (1016, 1343, 1300). */
public class Sa {
    public int RESPONSECODE;
    public int ERRCODE;
    public int TOTALSHORTLIST;
    public Map<String,List<b_2>> SHORTLISTEDIDS;

    public static class b_2 {
        public Pa PROFILE;
        public String SHLSTDATE;
    }
}
