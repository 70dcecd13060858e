/*
 * Flat holder of one result profile: identity, card details, last contact and tags.
 * LASTCOMMUNICATION, RANDOMDISCOVERID and INSTANTALERT are ints that read 0 when unset. The first
 * two match the int types MailboxResponse.Row uses, while ProfileResponse keeps LASTCOMMUNICATION
 * as a String.
 */
package p;

/** One profile of a result list. */
public class ResultProfile {
    public String MATRIID;
    public String THUMBNAME;
    public String NAME;
    public String BLOCKED;
    public String PHONEVERIFIED;
    public int PROFILESTATUS;
    /**
     * BasicDetails breaks the upper-case naming of the fields around it; keep that exact spelling
     * when reading or setting it.
     */
    public String BasicDetails;
    public int SEARCHRESTYPE;
    public String DATELABEL;
    public String DATE;
    public int LASTCOMMUNICATION;
    public int EIPMDET;
    public int PHOTOREQUESTSENT;
    public int RANDOMDISCOVERID;
    public int INSTANTALERT;
    public String AGE;
    public String HEIGHT;
    public String CITY;
    public String STATE;
    public String COUNTRY;
    public String RELIGION;
    public String CASTE;
    public String SUBCASTE;
    public String STAR;
    public String EDUCATION;
    public String OCCUPATION;
    public String PHOTOAVAILABLE;
    public String PHOTOPROTECTED;
    public String ONLINESTATUS;
    public String LASTLOGIN;
    public String IDEALMATCH;
    public String HIGHLIGHTTYPE;
    public String PROFILESHORTLISTED;
    public String LASTCOMMUNICATIONDATE;
    public String LASTCOMMUNICATIONID;
    public int PROFILEHIGHLIGHTTYPE;
    public String IGNORED;
    public int NRITAG;
    public String COMM_MSG;
}
