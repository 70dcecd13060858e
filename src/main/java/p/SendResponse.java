/*
 * Carries the answer to a sent interest or mail: two status codes, the member status, an output
 * message, and one communication record whose primary and secondary actions reuse
 * ProfileResponse.Action.
 */
package p;

/** Answer to an interest (17) or a mail (30). */
public class SendResponse {
    public int RESPONSECODE;
    public int ERRCODE;
    public int MEMBERSTATUS;
    public String OUTPUTMESSAGE;
    public Record RECORDLIST;

    public static class Record {
        public String COMACTIONTAG;
        public int COMACTIONTYPE;
        public String COMACTIONHEADING;
        public String COMACTIONCONTENT;
        public String COMDATE;
        public String COMINFOID;
        public int COMSTATUS;
        /**
         * PENDINGCOUNT is text here, while COMACTIONTYPE and COMSTATUS are ints.
         */
        public String PENDINGCOUNT;
        public Actions COMMUNICATIONACTION;
    }

    public static class Actions {
        public ProfileResponse.Action PRIMARYACTION;
        public ProfileResponse.Action SECONDARYACTION;
    }
}
