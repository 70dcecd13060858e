/*
 * Carries one communication record and the two actions it offers next. Unlike p.SendResponse, it
 * has no status codes of its own, and COMACTIONTYPE is text rather than an int.
 */
package parser;

/** Answer of a sent interest or mail: the communication record and the actions it offers next. */
public class CommunicationResponse {
    public RecordList RECORDLIST;

    public static class RecordList {
        public String COMACTIONTAG;
        public String COMACTIONTYPE;
        public String COMACTIONHEADING;
        public String COMACTIONCONTENT;
        public String COMDATE;
        public String COMINFOID;
        public String PENDINGCOUNT;
        public CommunicationAction COMMUNICATIONACTION;
    }

    public static class CommunicationAction {
        public Action PRIMARYACTION;
        public Action SECONDARYACTION;
    }

    /**
     * An action pairs a numeric ID with a display LABEL; the getters return the public fields as
     * they are, so callers may use either form.
     */
    public static class Action {
        public int ID;
        public String LABEL;

        public int getID() {
            return ID;
        }

        public String getLABEL() {
            return LABEL;
        }
    }
}
