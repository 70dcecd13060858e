package com.seldenor;

/** The signed-in member's state, shared by the screens for the life of the process. */
public class AppState {
    private static AppState instance;

    public static synchronized AppState getInstance() {
        if (instance == null) instance = new AppState();
        return instance;
    }

    // --- photos (#7): the signed-in member and the lists the photo viewer reads ---
    public String memberMatriID, memberTokenID, memberGender = "", memberType = "F", membershipname = "";
    public int chatEnable;
    public java.util.Map<String, String> memberStats;
    public android.net.Uri PhotoUri;
    public boolean fromCamera, ViewMemberProfile, draftprefill, forVSP_EI, leftmenuRefresh, viewprofile_assisted;
    public String Source, Frompage = "", BM_FBID, DeviceDetail, dimensionValue;
    public java.util.ArrayList<parser.BasicListMember> Basiclist = new java.util.ArrayList<>();
    public java.util.ArrayList<com.seldenor.model.api.entity.MailBoxRecord> unified_matriId_list = new java.util.ArrayList<>();
    public int EI_UNDO_POPUP, MATCH_OF_THE_DAY_ITEM, ShortlistEI, total_photo_count, vpEIExpFlag;
    public java.util.List<Object> photo_upload_files = new java.util.ArrayList<>();
    public static String screenname = "";

    public String getMemberMatriID() { return memberMatriID; }

    public String getMemberTokenID() { return memberTokenID; }

    public String getMemberGender() { return memberGender; }

    public String getMemberType() { return memberType; }

    public String getMembershipname() { return membershipname; }

    public int getChatEnable() { return chatEnable; }

    public java.util.Map<String, String> getMemberStats() { return memberStats; }
}
