package parser;

/** A member as the result lists show it. */
public class BasicListMember {
    public String MATRIID, NAME, PHOTOAVAILABLE, PHOTOPROTECTED, THUMBNAME, AGE, COUNTRY, CITY, BLOCKED, COMM_MSG;
    public int LASTCOMMUNICATION, EIPMDET;
}
