/*
 * Mirrors one profile answer as a tree: status fields at the top, and PROFILEDET grouping each
 * section as its own nested class. The sections are independent holders, so any one may be null
 * while others are filled. Callers reach a value through its section, such as
 * PROFILEDET.PHOTOINFO.PHOTOURL. Some nested types share a name with types elsewhere but differ in
 * shape.
 */
package p;

import java.util.ArrayList;
import java.util.List;

/** Answer to request 1030: one member's whole profile. */
public class ProfileResponse {
    public int RESPONSECODE;
    public int ERRCODE;
    public String ERRMSG;
    public String VIEWID;
    /**
     * A null PROFILEDET leaves every section unreachable, so readers must check it before touching
     * any section.
     */
    public ProfileDet PROFILEDET;

    public static class ProfileDet {
        public CommunicationAction COMMUNICATIONACTION;
        public OtherInfo OTHERINFO;
        public PersonalInfo PERSONALINFO;
        public PhotoInfo PHOTOINFO;
        public LocationInfo LOCATIONINFO;
        public HoroDet HORODET;
        public PartPrefMatch PARTPREFMATCH;
        /**
         * REQUESTINFO holds one String per detail request plus SAVENOTES, all null until set.
         */
        public RequestInfo REQUESTINFO;
        public TrustBadge TRUSTBADGE;
        public FamilyInfo FAMILYINFO;
        public Equality EQUALITY;
        /**
         * The INAPPINFO section is typed as ViewedInfo and holds the viewed id and date.
         */
        public ViewedInfo INAPPINFO;
        public ContactInfo CONTACTINFO;
        public ReligiousInfo RELIGIOUSINFO;
        public ProfessionalInfo PROFESSIONALINFO;
        /**
         * This MemberPref holds only a label and a description. It is a different type from
         * PartnerPrefResponse.MemberPref, which ConstructPPUrl takes, so code that uses both needs
         * qualified names.
         */
        public MemberPref MEMBERPREF;
        public AcceptProfiles ACCEPTPROFILES;
        public HobbiesInfo HOBBIESINFO;
    }

    public static class CommunicationAction {
        public String ACTIONCONTENT;
        public String ACTIONHEADING;
        public String ACTIONTAG;
        public int ACTIONTYPE;
        public String COMINFOID;
        public String COMMUNICATIONDATE;
        public int MESSAGECOMSTATUS;
        public String SKIPPRIVPWDSENT;
        public int TOTALACTION;
        public Action PRIMARYACTION;
        /**
         * SECONDARYACTION is an ArrayList and THIRDACTION a List here, while MailboxResponse's
         * THIRDACTION is a single Action.
         */
        public ArrayList<Action> SECONDARYACTION;
        public List<Action> THIRDACTION;
    }

    /**
     * Has the same two fields as MailboxResponse.Action but is a separate type, so values must be
     * copied field by field between them.
     */
    public static class Action {
        public int ID;
        public String LABEL;
    }

    public static class OtherInfo {
        public int ACTIONBUTTONENABLE;
        public String BANNERGA;
        public String BANNERIMAGE;
        public String BANNERLINK;
        public String BLOCKED;
        public String HIGHLIGHTTYPE;
        public String IGNORED;
        public int INSTANTALERT;
        /**
         * LASTCOMMUNICATION is a String here but an int in MailboxResponse.Row and ResultProfile,
         * so moving it between them needs a conversion.
         */
        public String LASTCOMMUNICATION;
        public String LASTLOGIN;
        public String MUTUAL;
        public String ONLINESTATUS;
        public String PHONEHIDDEN;
        public String PHONEVERIFIED;
        public String PROFILESHORTLISTED;
        public String RECENTTAG;
        public SkipPrivacy SKIPPRIVACY;
    }

    /**
     * Every status here is an int, so an absent one reads 0 and cannot be told apart from a real
     * 0.
     */
    public static class SkipPrivacy {
        public int COMTYPE;
        public int HOROSCOPEREQCOMSTATUS;
        public int INTERESTCOMDECLINED;
        public int INTERESTCOMSTATUS;
        public int LIKEDSTATUS;
        public int MESSAGECOMDECLINED;
        public int MESSAGECOMSTATUS;
        public int PHOTOPWDREQCOMSTATUS;
        public int PHOTOREQCOMSTATUS;
        public int VIEWPHONECOMSTATUS;
    }

    public static class PersonalInfo {
        public String AADHAARVERIFIED;
        public String ABOUTME;
        public String AGE;
        public String AGEINMONTHS;
        public String GENDER;
        public String HEIGHT;
        public String MOTHERTONGUEVAL;
        public String NAME;
        public String PROFILECREATEDFOR;
        public String TITLE;
        /**
         * VIEWEDID also appears in ViewedInfo; the two are separate fields.
         */
        public String VIEWEDID;
    }

    public static class PhotoInfo {
        public String PHOTOAVAILABLE;
        public String PHOTOCOUNT;
        public String PHOTOPROTECTED;
        public String PHOTOURL;
        /**
         * Thumbnails come two ways: THUMBIMGS wraps a String array in an object, while
         * THUMBIMGSDET is a plain list.
         */
        public ThumbImages THUMBIMGS;
        public ArrayList<String> THUMBIMGSDET;
    }

    public static class ThumbImages {
        public String[] THUMBIMG;
    }

    public static class LocationInfo {
        public String CITY;
        public String STATE;
        public String COUNTRY;
        /**
         * NRITAG is an int flag, as in ResultProfile, and reads 0 when unset.
         */
        public int NRITAG;
    }

    public static class HoroDet {
        public String HOROSCOPEAVAILABLE;
        public String HOROSCOPEPROTECTED;
        public String HOROTYPE;
    }

    /**
     * MATCHSCORECOUNT and TOTALMATCHSCORECOUNT are ints, so a ratio such as 7 of 10 needs a
     * floating-point division to give 0.7 rather than 0.
     */
    public static class PartPrefMatch {
        public int MATCHSCORE;
        public int MATCHSCORECOUNT;
        public int TOTALMATCHSCORECOUNT;
        public String MANGLIK;
    }

    public static class RequestInfo {
        public String ABOUTFAMILYREQUEST;
        public String ANCESTRALORIGINREQUEST;
        public String ANNUALINCOMEREQUEST;
        public String DRINKINGHABITSREQUEST;
        public String EATINGHABITSREQUEST;
        public String EDUCATIONDETAILREQUEST;
        public String GOTHRAREQUEST;
        public String OCCUPATIONDETAILREQUEST;
        public String SMOKINGHABITSREQUEST;
        public String STARRAASIREQUEST;
        public String SAVENOTES;
    }

    public static class TrustBadge {
        public String IDENTITYSTATUS;
        public String MOBILESTATUS;
        public String PROFESSIONALSTATUS;
        public String PROFILESTATUS;
        public String SOCIALSTATUS;
    }

    public static class FamilyInfo {
        public String ABOUTFAMILY;
        public String ABOUTFAMILYTITLE;
    }

    public static class Equality {
        public List<Opinion> CHOSENOPINIONS;
        public int MOSTIMPORTANT;
    }

    public static class Opinion {
        public String ANS;
        public String IMG;
    }

    public static class ViewedInfo {
        public String VIEWEDID;
        public String VIEWEDDATE;
    }

    public static class ContactInfo {
        public String PARENTCONTACT;
        public String RMCONTACT;
    }

    public static class ReligiousInfo {
        public String RELIGION;
        public String CASTE;
        public String SUBCASTE;
        public String STAR;
    }

    public static class ProfessionalInfo {
        public String EDUCATIONCATEGORY;
        public String OCCUPATION;
        public String INSTORGPROMO;
        public String NEWUSERPROMO;
    }

    public static class MemberPref {
        public String PARTNERDESCLABEL;
        public String PARTNERDESCRIPTION;
    }

    public static class AcceptProfiles {
        public int ACCEPTBY;
        public String ACCEPTID;
        public String ACCEPTIMAGEURL;
        public String ACCEPTNAME;
        public String ACCEPTPHOTOAVAIL;
        public String ACCEPTPHOTOPROTECTED;
    }

    public static class HobbiesInfo {
        public String HOBBIES;
        public String INTERESTS;
    }
}
