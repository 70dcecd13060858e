package com.seldenor.model.api.entity;

/** A conversation of the mailbox: the other member and the last communication. */
public class MailBoxRecord {
    public Profile PROFILE;
    public int LASTCOMMUNICATION;

    public Profile getPROFILE() { return PROFILE; }

    public void setLASTCOMMUNICATION(int lastCommunication) { LASTCOMMUNICATION = lastCommunication; }

    public static class Profile {
        public String MATRIID, NAME, PHOTOAVAILABLE, PHOTOPROTECTED, THUMBNAME, AGE, COUNTRY, CITY, BLOCKED;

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
}
