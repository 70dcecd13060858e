package com.seldenor;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import p.DiscoverData;
import p.F;
import p.Pa;
import p.eb;
import p.nb;
import p.sb;

/** The signed-in member's state, shared by the screens for the life of the process. */
public class AppState {
    private static AppState instance;

    public static synchronized AppState getInstance() {
        if (instance == null) instance = new AppState();
        return instance;
    }

    // --- view profile (#6): the signed-in member and the lists and flags the profile screens share ---
    public String memberMatriID, memberGender, memberType = "F", memberTokenID, memberNodePPUrl, membershipName = "";
    public Map<String, Object> memberStats;
    public int loginMemberStatus, photoBlurFlag, chatEnable;
    public String uidMatches, uidNewMatches;
    public static String screenname = "";
    public ArrayList<Pa> Basiclist = new ArrayList<>();
    public ArrayList<eb.b_2> unified_matriId_list = new ArrayList<>();
    public ArrayList<Pa> Basiclist_For_Discover_SingleProf, Basiclist_For_MAV_SingleProf, Basiclist_For_ViewSimilar_SingleProf;
    public ArrayList<String> loadedDiscoverProfile = new ArrayList<>(), loadedDiscoverSingleVP = new ArrayList<>(),
            loadedMemberAlsoViewed = new ArrayList<>(), loadedMemberAlsoViewedSingleVP = new ArrayList<>(),
            loadedVSPProfile = new ArrayList<>(), loadedViewSimilarSingleVP = new ArrayList<>();
    public ArrayList<String> current_vsp_or_msv = new ArrayList<>();
    public ArrayList<String> check_matriId = new ArrayList<>();
    public ArrayList<DiscoverData.DiscoverItem> DiscoverCompatibleStar, DiscoverFeaturedProfiles, DiscoverPreferredEduc,
            DiscoverPreferredLocation, DiscoverPreferredProf;
    public ArrayList<PostEiSuggestion> POST_EI_SUGGESTIONS_LIST = new ArrayList<>();
    public List<sb> daily6_list = new ArrayList<>();
    public List<String> horomatchMatridIDs = new ArrayList<>();
    public HashMap<String, ArrayList<nb.j_2>> ViewdDataCont = new HashMap<>();
    public AddOnPackageInfo ADDONPKGINFO = new AddOnPackageInfo();
    public int SEARCH_TOTAL_CNT, ST_LIMIT, TOTALREC, unified_start_limit, FREE_MEM, HomeScreenTabCount, Interest_count,
            MemProfilecreatedfor, PremiumMember, RateUs_newMatches, UNIFIED_INBOX_SENTBOX_PAGE_TYPE, Viewprofile_Status,
            Viewprofile_count_rateus, WHOVIEWEDALSOVIEWEDFLAG, POST_EI_SUGGESTIONS, POST_EI_SUGGESTIONS_SCROLLPOS,
            isMailerpmwPushForSTYPE, CURRENT_PAGE_TYPE, MAILER_INVOKE_TYPE, pending_flag, vpLanding,
            save_searchpos_foralsoviewed = -1, save_searchpos_fordiscovervp = -1, save_searchpostion = -1;
    public long LLTIMESTAMP;
    public String CN, Member_City_Url, Member_PP_Url, Member_PP_Matching_Url, Member_PP_NewMatching_Url,
            SortRefine_Matches, SortRefine_NewMatches, SortRefine_Premium, POST_EI_APICALL_FOR, POST_EI_SIMILARTOPROFILE,
            View_astromatch_url, vp_btm_txt = "", getFirstViewedId = "", Member_PP_AgeFrom, Member_PP_AgeTo,
            DeviceDetail = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
    public int Member_PP_HeightFrom, Member_PP_HeightTo, Member_PP_Religion;
    public int[] Member_PP_MaritalStatus;
    public ArrayList<Integer> Member_PP_MotherTongue, Member_PP_Caste, Member_PP_country, Member_PP_education, Member_PP_state;
    public boolean ALREADYVIEWED, Astrocheck, FROM_VIEWPROFILE_PHOTO, GOTO_MATCHES, MAILBOX_UNIFIED, POST_EI_VP,
            RESTRICTIONPROMOSPACE, VIEWPROFILE_TAB_TO_MATCHINGPROFILE, VIEW_PROFILE_FLAG, ViewMemberProfile, chat_block,
            draftprefill, fromSearchById, horoimageenable, idealistwopromo, isMailerPushForSTYPE, paypromoblur,
            profileFromRefineSearch, pull_to_refresh_chk, swipelayflag, yetobeviewednotify, fromDiscoverSingleVp,
            fromMAVForSingleVP, fromVSPForSingleVP, fromSearchResultActivity, getViewedId, viewprofile_assisted;
    public boolean[] SortRefineActive = new boolean[5];
    public Uri PhotoUri;
    public Intent returnIntent, SHORTLIST_POPUP_RETURNDATA;
    // the screen whose voice call is pending (a ViewProfileActivity.moveVoiceInterface; nothing reads it back yet)
    public Object mMoveVoiceCallActivity;

    public String getMemberMatriID() { return memberMatriID; }
    public String getMemberGender() { return memberGender; }
    public String getMemberType() { return memberType; }
    public String getMemberTokenID() { return memberTokenID; }
    public String getMemberNodePPUrl() { return memberNodePPUrl; }
    public Map<String, Object> getMemberStats() { return memberStats; }
    public int getLoginMemberStatus() { return loginMemberStatus; }
    public int getPhotoBlurFlag() { return photoBlurFlag; }
    public int getChatEnable() { return chatEnable; }
    public String getMembershipname() { return membershipName; }
    public String getUidMatches() { return uidMatches; }
    public String getUidNewMatches() { return uidNewMatches; }

    /** Empties the shared result list before a list of the given page type is loaded into it. */
    public void resetProfileArrayList(int pageType) {
        Basiclist.clear();
        check_matriId.clear();
        SEARCH_TOTAL_CNT = 0;
        ST_LIMIT = 0;
    }

    /** Keeps the discover lists of an answer to request 1349, one list per kind. */
    public void storeDiscoverResults(F discover) {
        ArrayList<ArrayList<DiscoverData.DiscoverItem>> lists = new ArrayList<>();
        if (discover.DISCOVERLISTALL != null) for (DiscoverData data : discover.DISCOVERLISTALL) lists.add(data.LIST);
        while (lists.size() < 5) lists.add(new ArrayList<DiscoverData.DiscoverItem>());
        DiscoverPreferredLocation = lists.get(0);
        DiscoverPreferredProf = lists.get(1);
        DiscoverCompatibleStar = lists.get(2);
        DiscoverPreferredEduc = lists.get(3);
        DiscoverFeaturedProfiles = lists.get(4);
    }

    /** The profession whose discover list is asked for (request 1349); none is kept, so none is asked. */
    public String Getdiscovermatchesprof() {
        return null;
    }

    /** One suggestion shown after an interest: who, and whether an interest went to them. */
    public static class PostEiSuggestion {
        public String ID;
        public int INTERESETSENT;
    }

    /** The add-on packages the member can buy. */
    public static class AddOnPackageInfo {
        public String PKGCURRENCY;
        public AstroMatch ASTROMATCH = new AstroMatch();

        public static class AstroMatch {
            public String MATCHCOUNT, PKGDURATION, PKGID, PKGNAME, PKGRATE, PKGDISCOUNTEDRATE;
        }
    }

    private final Map<Integer, Integer> profileListTotals = new HashMap<>();

    /** Keeps the total of the result list of a home tab after a profile left it. */
    public void setProfileListTotalCount(int tab, int total) {
        profileListTotals.put(tab, total);
    }
}
