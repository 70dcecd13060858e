package p;

import java.util.List;

/** Answer to request 1013: the member's partner preference. */
public class ia {
    public int RESPONSECODE;
    public int ERRCODE;
    public MemberPref MEMBERPREF;

    public static class MemberPref {
        public Range AGE;
        public Range HEIGHT;
        public List<String> MARITALSTATUS;
        public List<String> RELIGION;
        public List<String> MOTHERTONGUE;
        public List<String> CASTE;
        public List<String> COUNTRY;
        public List<String> EDUCATION;
        public List<String> RESIDINGSTATE;
    }

    public static class Range {
        public String FROM;
        public String TO;
    }
}
