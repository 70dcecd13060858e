/*
 * Holds one page of mailbox rows together with the total count and status codes. Each Row nests
 * the other member as Member and its buttons as CommunicationAction. In CommunicationAction the
 * primary and third actions are single Actions, and the secondary actions form a list. A few
 * getters and one setter sit beside the public fields for code that reads the same data through
 * accessors.
 */
package p;

import java.util.ArrayList;

/** Answer of the mailbox list request (appinboxui): one page of communication rows. */
public class MailboxResponse {
    public int RESPONSECODE, ERRCODE, TOTALREC;
    public String OUTPUTMESSAGE;
    /**
     * Starts as an empty list, so a freshly built response can be looped over without a null
     * check.
     */
    public ArrayList<Row> RECORDLIST = new ArrayList<>();

    /** The other member of a row. */
    public static class Member {
        public String MATRIID, NAME, GENDER, PHOTOAVAILABLE, PHOTOPROTECTED, THUMBNAME, BLOCKED, IGNORED, PHONEVERIFIED,
                ONLINESTATUS, COUNTRY, STATE, CITY, HEIGHT, AGE;
        public int PROFILESTATUS;

        public String getMATRIID() { return MATRIID; }
        public String getNAME() { return NAME; }
        public String getPHOTOAVAILABLE() { return PHOTOAVAILABLE; }
        public String getPHOTOPROTECTED() { return PHOTOPROTECTED; }
        public String getTHUMBNAME() { return THUMBNAME; }
        public String getAGE() { return AGE; }
        public String getCOUNTRY() { return COUNTRY; }
        public String getCITY() { return CITY; }
        public String getBLOCKED() { return BLOCKED; }
    }

    /** One action button of a row. */
    public static class Action {
        public int ID;
        public String LABEL;
    }

    /** The actions a row offers. */
    public static class CommunicationAction {
        /**
         * THIRDACTION here is one Action, whereas ProfileResponse's is a list, so the two cannot
         * be copied across directly.
         */
        public Action PRIMARYACTION, THIRDACTION;
        public ArrayList<Action> SECONDARYACTION;
        public String ACTIONHEADING;
    }

    /** One mailbox row: the latest communication with a member. */
    public static class Row {
        /**
         * A plain flag that stays false unless some code sets it.
         */
        public boolean isHeader;
        public String TRUSTBADGE, COMACTIONTAG, COMACTIONHEADING, COMACTIONCONTENT, COMDATE, SHOWBUBBLE, NAME, BUTTON, COMTYPE,
                SKIPPRIVPWDSENT, COMID;
        public int COMSTATUS, COMTOTALACTION, MATCHSCORE, COMACTIONTYPE;
        public Member PROFILE;
        public CommunicationAction COMMUNICATIONACTION;
        // the view-profile pager and the photo viewer: the last communication and the discover list shown
        public int LASTCOMMUNICATION, RANDOMDISCOVERID, PENDINGCOUNT;
        public String PROFILESHORTLISTED;

        public Member getPROFILE() { return PROFILE; }

        public void setLASTCOMMUNICATION(int lastCommunication) { LASTCOMMUNICATION = lastCommunication; }
    }
}
