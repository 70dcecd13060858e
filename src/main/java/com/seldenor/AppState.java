package com.seldenor;

/** The signed-in member's state, shared by the screens for the life of the process. */
public class AppState {
    private static AppState instance;

    public static synchronized AppState getInstance() {
        if (instance == null) instance = new AppState();
        return instance;
    }

    // Mailbox and match lists (issue 5)
    public int UnifiedFilterCall, MAILBOX_VISIT_COUNT, MAILBOXLANDING, loadType, lastlogin, FREEMEMPROMOCHECK;
    public int HOROSCOPE_PROFILE_LIMIT, APIHITLIMIT = 5, LISTVIEWLIMIT;
    public boolean MAILBOX_UNIFIED, isFromRefineSearch, new_tag_clicked_dashboard;
    public java.util.List<Object> unified_matriId_listall = new java.util.ArrayList<>();
    public java.util.LinkedHashMap<Integer, String> UNIFIEDCOMMONFILTERLIST = new java.util.LinkedHashMap<>();
    public com.seldenor.MultiSelectListAdapter Search_multi_List_Adpter;
    /** Communication types whose rows show the delivered/read mark (interest, message). */
    public java.util.Collection<String> COMTYPE = java.util.Arrays.asList("2", "3");
    public String UNIFIED_COMTYPE_ADD, UNIFIED_ADD_INFO_MATRIID, Member_Search_Url = "", Member_PP_Matching_Url, piinfo = "", modMatriId;
    /** The signed-in member, as the login sets it. */
    public String memberMatriID, memberTokenID, memberGender = "", memberType = "F", memberNodePPUrl, profileTimeCreated = "0", sortRefinePPUrl = "";
    public MemberStats memberStats = new MemberStats();

    /** The member's statistics (PARTNERPREFSET, PHOTOAVAILABLE, PHOTOTHUMB...) as the login answer gives them. */
    public static class MemberStats {
        public final java.util.Map<String, String> values = new java.util.HashMap<>();

        public String get(String key) {
            return values.get(key);
        }
    }

    public MemberStats getMemberStats() { return memberStats; }
    public String getMemberMatriID() { return memberMatriID; }
    public String getMemberTokenID() { return memberTokenID; }
    public String getMemberGender() { return memberGender; }
    public String getMemberType() { return memberType; }
    public String getMemberNodePPUrl() { return memberNodePPUrl; }
    public String getProfileTimeCreated() { return profileTimeCreated; }
    public String getSortRefinePPUrl() { return sortRefinePPUrl; }
}
