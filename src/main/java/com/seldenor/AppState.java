/*
 * Holds one lazily created AppState whose public fields and accessors carry session, search,
 * mailbox, profile and upload values between screens in memory. Only setSessionId and
 * setSessionCreatedAt persist anything, writing to PreferenceStore when store is 1. Shared lists
 * are rebuilt in place: resetProfileArrayList empties Basiclist and its counters before a screen
 * refills it, and storeDiscoverResults maps a discover answer onto five fixed lists by position.
 * Request bodies wait in requestMap under an int key until removed. Static fields belong to the
 * class, not to the instance.
 */
package com.seldenor;

import java.util.ArrayList;
import java.util.List;
import android.content.Intent;
import android.net.Uri;
import java.util.HashMap;
import java.util.Map;
import p.DiscoverData;
import p.DiscoverListsResponse;
import p.ResultProfile;
import p.MailboxResponse;
import p.ProfileResponse;
import p.Daily6Profile;

/** The signed-in member's state, shared by the screens for the life of the process. */
public class AppState {
    /**
     * Assigned only inside getInstance, so every caller shares the one object created on first
     * use.
     */
    private static AppState instance;

    /**
     * Synchronized so that threads making the first call at the same moment still end up with a
     * single instance; later calls just return it.
     */
    public static synchronized AppState getInstance() {
        if (instance == null) instance = new AppState();
        return instance;
    }

    // --- start, login and session ---
    /** Key of the GraphQL request being sent (LoginViewModel), under which its body is kept. */
    public int GQLReqType;
    public String CN = "IN";
    public int DAYSOFREGISTRATION;
    public boolean FirstLoad;
    public boolean New_Version_Update;
    public String channel_status = "";
    public org.json.JSONObject channel_status_obj;
    public int failureCount;
    public String fromFileName = "";
    public boolean invalidlogout;
    public boolean logout;
    public String memberTokenID = "";
    public String preSessionId = "";
    public int primeTab;
    public String regback = "";
    /**
     * One body per key: a second addRequest with the same key replaces the first.
     */
    public java.util.Map<Integer, String> requestMap = new java.util.HashMap<>();
    public boolean sessionFlag;
    public String transactionSource = "";
    public String transactionSubSource = "";
    public int authType;
    /** Flags of the registration flow answer (GetRegistrationFlow), set by the splash screen. */
    public Boolean loginFlag = false, registrationFlag = false, vernacularFlag = false;
    /**
     * Static, unlike the fields around them, so they are read as AppState.CUSTOMERCARE_MOBILE and
     * so on, not through getInstance().
     */
    public static String CUSTOMERCARE_MOBILE = "", FMS_STATUS = "", FmsFromPage = "",
            VERIFY_IDENTITYBADGE_ATTEMPTS = "", VERIFY_SELFIE_ATTEMPTS = "";
    /**
     * Created once when the class loads and shared by every reader; they start empty.
     */
    public static java.util.ArrayList<com.seldenor.common.ArrayClassNew> notification_mapping = new java.util.ArrayList<>(),
            mailer_mapping = new java.util.ArrayList<>(), sms_mapping = new java.util.ArrayList<>();
    /**
     * All of these start non-null, so comparing them needs no null check until a setter stores
     * null.
     */
    public String accessToken = "", memberMatriID = "", partialRegId = "", regId = "", sessionId = "",
            userIdType = "MATRIID", encId = "", splashLang = "en", webAppsBaseUrl = "", photoDomain = "",
            memberName = "", memberGender = "", memberType = "F", sessionCreatedAt = "";
    private int notificationflag;

    public String getAccessToken() { return accessToken; }
    /**
     * Maps null to an empty string so getAccessToken never returns null; the other setters here
     * store exactly what they are given, null included.
     */
    public void setAccessToken(String accessToken) { this.accessToken = accessToken == null ? "" : accessToken; }
    public String getMemberMatriID() { return memberMatriID; }
    public void setMemberMatriID(String memberMatriID) { this.memberMatriID = memberMatriID; }
    public String getPartialRegId() { return partialRegId; }
    public void setPartialRegId(String partialRegId) { this.partialRegId = partialRegId; }
    public String getRegId() { return regId; }
    public void setRegId(String regId) { this.regId = regId; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    /** The session id, also kept in the stored preferences when store is 1. */
    public void setSessionId(String sessionId, int store) {
        setSessionId(sessionId);
        // The field is set first, so the in-memory value changes for every store value; the
        // SESSIONID preference is written only when store is exactly 1.
        if (store == 1) storage.PreferenceStore.putString("SESSIONID", sessionId);
    }
    public String getSessionCreatedAt() { return sessionCreatedAt; }
    /**
     * Same pattern as setSessionId(String, int): the field is always updated, and the
     * SESSIONCREATEDAT preference is written only when store is 1.
     */
    public void setSessionCreatedAt(String createdAt, int store) {
        sessionCreatedAt = createdAt;
        if (store == 1) storage.PreferenceStore.putString("SESSIONCREATEDAT", createdAt);
    }
    public String getUserIdType() { return userIdType; }
    public void setUserIdType(String userIdType) { this.userIdType = userIdType; }
    public String getencId() { return encId; }
    public void setencId(String encId) { this.encId = encId; }
    public String getsplashLang() { return splashLang; }
    public void setsplashLang(String splashLang) { this.splashLang = splashLang; }
    public String getWebAppsBaseUrl() { return webAppsBaseUrl; }
    public void setWebAppsBaseUrl(String webAppsBaseUrl) { this.webAppsBaseUrl = webAppsBaseUrl; }
    public String getPhotoDomain() { return photoDomain; }
    public void setPhotoDomain(String photoDomain) { this.photoDomain = photoDomain; }
    public String getMemberName() { return memberName; }
    public void setMemberName(String memberName) { this.memberName = memberName; }
    public String getMemberGender() { return memberGender; }
    public void setMemberGender(String memberGender) { this.memberGender = memberGender; }
    public String getMemberType() { return memberType; }
    public void setMemberType(String memberType) { this.memberType = memberType; }
    public int getNotificationflag() { return notificationflag; }
    public void setNotificationflag(int notificationflag) { this.notificationflag = notificationflag; }
    public Boolean getLoginFlag() { return loginFlag; }
    public Boolean getRegistrationFlag() { return registrationFlag; }
    public Boolean getVernacularFlag() { return vernacularFlag; }
    public boolean getGlassBoxFlag() { return false; }
    public String getHashkey() { return ""; }
    /** The web registration pages (RegistrationWebActivity), on the one server setting. */
    public String getRegRevampFolderPath() { return com.seldenor.common.Config.getServerUrl() + "registration"; }
    /**
     * getRequest gives null for a key never added or already removed; removeRequest on a missing
     * key does nothing.
     */
    public void addRequest(int key, String request) { requestMap.put(key, request); }
    public String getRequest(int key) { return requestMap.get(key); }
    public void removeRequest(int key) { requestMap.remove(key); }
    // --- video call: the signed-in member and the post-interest suggestion state ---
    public String DeviceDetail = "";
    public String lastLogin = "";
    public String installedDate = "";
    public String POST_EI_APICALL_FOR = "";
    public String POST_EI_SIMILARTOPROFILE = "";
    public int POST_EI_SUGGESTIONS_SCROLLPOS = 0;
    public int POST_EI_SUGGESTIONS = 0;
    public List<PostEiSuggestion> POST_EI_SUGGESTIONS_LIST = new ArrayList<>();

    public String getMemberTokenID() {
        return memberTokenID;
    }

    public void setMemberTokenID(String memberTokenID) {
        this.memberTokenID = memberTokenID;
    }


    // --- mailbox and match lists ---
    public int UnifiedFilterCall, MAILBOX_VISIT_COUNT, MAILBOXLANDING, loadType, lastlogin, FREEMEMPROMOCHECK;
    /**
     * APIHITLIMIT starts at 5; the other counters on these lines start at 0.
     */
    public int HOROSCOPE_PROFILE_LIMIT, APIHITLIMIT = 5, LISTVIEWLIMIT;
    public boolean MAILBOX_UNIFIED, isFromRefineSearch, new_tag_clicked_dashboard;
    public java.util.List<Object> unified_matriId_listall = new java.util.ArrayList<>();
    public java.util.LinkedHashMap<Integer, String> UNIFIEDCOMMONFILTERLIST = new java.util.LinkedHashMap<>();
    public com.seldenor.MultiSelectListAdapter Search_multi_List_Adpter;
    /** Communication types whose rows show the delivered/read mark (interest, message). */
    public java.util.Collection<String> COMTYPE = java.util.Arrays.asList("2", "3");
    public String UNIFIED_COMTYPE_ADD, UNIFIED_ADD_INFO_MATRIID, Member_Search_Url = "", Member_PP_Matching_Url, piinfo = "", modMatriId;
    /** The signed-in member, as the login sets it. */
    public String memberNodePPUrl, profileTimeCreated = "0", sortRefinePPUrl = "";
    /**
     * Created with the instance, so getMemberStats returns a usable object unless someone assigns
     * null to this public field.
     */
    public MemberStats memberStats = new MemberStats();

    /** The member's statistics (PARTNERPREFSET, PHOTOAVAILABLE, PHOTOTHUMB...) as the login answer gives them. */
    public static class MemberStats {
        /**
         * The map itself is never replaced; putAll overwrites matching keys and leaves the other
         * keys from earlier answers in place.
         */
        public final java.util.Map<String, String> values = new java.util.HashMap<>();

        /** The stat, or "" when the login answer gave none. */
        public String get(String key) {
            // A missing key reads as an empty string. putAll stores only optString results, which
            // are never null, so keys it filled never read back as null.
            return values.getOrDefault(key, "");
        }

        /** Takes the stats an answer gives (its MEMBERSTATS object, if any). */
        public void putAll(org.json.JSONObject stats) {
            // A null stats object iterates nothing, so an answer without MEMBERSTATS leaves the
            // existing values as they were instead of failing.
            for (java.util.Iterator<String> keys = stats == null ? java.util.Collections.emptyIterator() : stats.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // optString stores numbers and booleans as their text, so a JSON 1 is kept as "1"
                // and every value reads back as a String.
                values.put(key, stats.optString(key));
            }
        }
    }

    public MemberStats getMemberStats() { return memberStats; }
    public String getMemberNodePPUrl() { return memberNodePPUrl; }
    public String getProfileTimeCreated() { return profileTimeCreated; }
    public String getSortRefinePPUrl() { return sortRefinePPUrl; }

    // --- registration screen ---
    public boolean AppExit, prcasescreen3, fromPushNotification, smsPRcaseFlow, isGamoogaCalled, transparentLayout;
    public String dimensionValue = "";

    // profile video: the member the upload is for, and the state of the upload
    public String videoProfileUploading = "";
    public static final String STATUS_UPLOAD_INPROGRESS = "INPROGRESS", STATUS_UPLOAD_COMPLETED = "COMPLETED";

    // --- trust badges and photo upload ---
    /** The camera's output (EXTRA_OUTPUT) of the latest capture, read back when the camera returns. */
    public android.net.Uri PhotoUri;
    public boolean fromCamera;
    /** Document name and INVOID flag of the trust badge whose images the photo picker uploads (MediaUploadWorker). */
    public String docName = "", INVOID = "0";
    public int push_photo_upload_total_count, push_photo_upload_count;

    // --- photos: the signed-in member and the lists the photo viewer reads ---
    public String membershipname = "";
    public int chatEnable;
    public boolean ViewMemberProfile, draftprefill, forVSP_EI, leftmenuRefresh, viewprofile_assisted;
    public String Source, Frompage = "", BM_FBID;
    public java.util.ArrayList<ResultProfile> Basiclist = new java.util.ArrayList<>();
    public java.util.ArrayList<MailboxResponse.Row> unified_matriId_list = new java.util.ArrayList<>();
    public int EI_UNDO_POPUP, MATCH_OF_THE_DAY_ITEM, ShortlistEI, total_photo_count, vpEIExpFlag;
    public java.util.List<Object> photo_upload_files = new java.util.ArrayList<>();
    public static String screenname = "";

    public String getMembershipname() { return membershipname; }

    public int getChatEnable() { return chatEnable; }

    // --- view profile: the signed-in member and the lists and flags the profile screens share ---
    public int loginMemberStatus, photoBlurFlag;
    public String uidMatches, uidNewMatches;
    /**
     * These three lists, like the five Discover lists below, start null, unlike the lists that are
     * initialised here.
     */
    public ArrayList<ResultProfile> Basiclist_For_Discover_SingleProf, Basiclist_For_MAV_SingleProf, Basiclist_For_ViewSimilar_SingleProf;
    public ArrayList<String> loadedDiscoverProfile = new ArrayList<>(), loadedDiscoverSingleVP = new ArrayList<>(),
            loadedMemberAlsoViewed = new ArrayList<>(), loadedMemberAlsoViewedSingleVP = new ArrayList<>(),
            loadedVSPProfile = new ArrayList<>(), loadedViewSimilarSingleVP = new ArrayList<>();
    public ArrayList<String> current_vsp_or_msv = new ArrayList<>();
    public ArrayList<String> check_matriId = new ArrayList<>();
    /**
     * Null until storeDiscoverResults runs. After that, each holds the answer's list at its
     * position, or a new empty list where the answer had fewer than five.
     */
    public ArrayList<DiscoverData.DiscoverItem> DiscoverCompatibleStar, DiscoverFeaturedProfiles, DiscoverPreferredEduc,
            DiscoverPreferredLocation, DiscoverPreferredProf;
    public List<Daily6Profile> daily6_list = new ArrayList<>();
    public List<String> horomatchMatridIDs = new ArrayList<>();
    public HashMap<String, ArrayList<ProfileResponse.ViewedInfo>> ViewdDataCont = new HashMap<>();
    /**
     * Created eagerly, so its nested ASTROMATCH can be filled without a null check.
     */
    public AddOnPackageInfo ADDONPKGINFO = new AddOnPackageInfo();
    /**
     * The three save_searchpos fields start at -1; every other counter here starts at 0.
     */
    public int SEARCH_TOTAL_CNT, ST_LIMIT, TOTALREC, unified_start_limit, FREE_MEM, HomeScreenTabCount, Interest_count,
            MemProfilecreatedfor, PremiumMember, RateUs_newMatches, UNIFIED_INBOX_SENTBOX_PAGE_TYPE, Viewprofile_Status,
            Viewprofile_count_rateus, WHOVIEWEDALSOVIEWEDFLAG,
            isMailerpmwPushForSTYPE, CURRENT_PAGE_TYPE, MAILER_INVOKE_TYPE, pending_flag, vpLanding,
            save_searchpos_foralsoviewed = -1, save_searchpos_fordiscovervp = -1, save_searchpostion = -1;
    public long LLTIMESTAMP;
    public String Member_City_Url, Member_PP_Url, Member_PP_NewMatching_Url,
            SortRefine_Matches, SortRefine_NewMatches, SortRefine_Premium,
            View_astromatch_url, vp_btm_txt = "", getFirstViewedId = "", Member_PP_AgeFrom, Member_PP_AgeTo;
    public int Member_PP_HeightFrom, Member_PP_HeightTo, Member_PP_Religion;
    public int[] Member_PP_MaritalStatus;
    public ArrayList<Integer> Member_PP_MotherTongue, Member_PP_Caste, Member_PP_country, Member_PP_education, Member_PP_state;
    public boolean ALREADYVIEWED, Astrocheck, FROM_VIEWPROFILE_PHOTO, GOTO_MATCHES, POST_EI_VP,
            RESTRICTIONPROMOSPACE, VIEWPROFILE_TAB_TO_MATCHINGPROFILE, VIEW_PROFILE_FLAG, chat_block, fromSearchById, horoimageenable, idealistwopromo, isMailerPushForSTYPE, paypromoblur,
            profileFromRefineSearch, pull_to_refresh_chk, swipelayflag, yetobeviewednotify, fromDiscoverSingleVp,
            fromMAVForSingleVP, fromVSPForSingleVP, fromSearchResultActivity, getViewedId;
    /**
     * Five flags, all false at the start; indexes run from 0 to 4, and any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public boolean[] SortRefineActive = new boolean[5];
    public Intent returnIntent, SHORTLIST_POPUP_RETURNDATA;
    // the screen whose voice call is pending (a ViewProfileActivity.moveVoiceInterface; nothing reads it back yet)
    public Object mMoveVoiceCallActivity;
    public int getLoginMemberStatus() { return loginMemberStatus; }
    public int getPhotoBlurFlag() { return photoBlurFlag; }
    public String getUidMatches() { return uidMatches; }
    public String getUidNewMatches() { return uidNewMatches; }

    /** Empties the shared result list before a list of the given page type is loaded into it. */
    public void resetProfileArrayList(int pageType) {
        // The lists are cleared in place, so an adapter that holds these same list objects sees
        // them empty. The totals return to 0 so the next load counts afresh.
        Basiclist.clear();
        check_matriId.clear();
        SEARCH_TOTAL_CNT = 0;
        ST_LIMIT = 0;
    }

    /** Keeps the discover lists of an answer to request 1349, one list per kind. */
    public void storeDiscoverResults(DiscoverListsResponse discover) {
        ArrayList<ArrayList<DiscoverData.DiscoverItem>> lists = new ArrayList<>();
        // A null DISCOVERLISTALL adds nothing. Each entry's LIST is taken as it is, so the
        // answer's order decides which field gets which list, and entries past the fifth are not
        // stored. The discover argument itself must be non-null.
        if (discover.DISCOVERLISTALL != null) for (DiscoverData data : discover.DISCOVERLISTALL) lists.add(data.LIST);
        while (lists.size() < 5) lists.add(new ArrayList<DiscoverData.DiscoverItem>());
        DiscoverPreferredLocation = lists.get(0);
        DiscoverPreferredProf = lists.get(1);
        DiscoverCompatibleStar = lists.get(2);
        DiscoverPreferredEduc = lists.get(3);
        DiscoverFeaturedProfiles = lists.get(4);
    }

    /** What the discover lists are asked for (request 1349): the member's partner preference (cities, occupations,
     * stars, education), as Constants.getppprefvalues read it. */
    public String Getdiscovermatchesprof() {
        // Returns Member_PP_Url as it stands, which is null until something assigns it.
        return Member_PP_Url;
    }

    /** One suggestion shown after an interest: who, and whether an interest went to them. */
    public static class PostEiSuggestion {
        public String ID;
        public int INTERESETSENT;
    }

    /** The add-on packages the member can buy. */
    public static class AddOnPackageInfo {
        public String PKGCURRENCY;
        /**
         * Created along with its parent; the AstroMatch strings start null until they are filled.
         */
        public AstroMatch ASTROMATCH = new AstroMatch();

        public static class AstroMatch {
            public String MATCHCOUNT, PKGDURATION, PKGID, PKGNAME, PKGRATE, PKGDISCOUNTEDRATE;
        }
    }

    private final Map<Integer, Integer> profileListTotals = new HashMap<>();

    /** Keeps the total of the result list of a home tab after a profile left it. */
    public void setProfileListTotalCount(int tab, int total) {
        // Totals are kept per tab number; a later call for the same tab replaces the earlier
        // total.
        profileListTotals.put(tab, total);
    }
}
