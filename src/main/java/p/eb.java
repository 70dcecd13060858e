package p;

import java.util.List;

/** Answer to the mailbox list (1270) and request 1306. */
public class eb {
    public int RESPONSECODE;
    public int ERRCODE;
    public int TOTALREC;
    public String OUTPUTMESSAGE;
    public List<b_2> RECORDLIST;

    public static class b_2 {
        public Pa PROFILE;
        public int LASTCOMMUNICATION;
        public int RANDOMDISCOVERID;
        public String PROFILESHORTLISTED;
        public String COMACTIONTAG;
        public int COMACTIONTYPE;
        public String COMACTIONHEADING;
        public String COMDATE;
        public int PENDINGCOUNT;
        public Actions COMMUNICATIONACTION;
    }

    public static class Actions {
        public nb.B PRIMARYACTION;
        public List<nb.B> SECONDARYACTION;
    }
}
