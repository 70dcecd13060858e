package com.seldenor;

import java.util.ArrayList;
import java.util.List;

/** The signed-in member's state, shared by the screens for the life of the process. */
public class AppState {
    private static AppState instance;

    public static synchronized AppState getInstance() {
        if (instance == null) instance = new AppState();
        return instance;
    }

    // --- video call (issue 9): the signed-in member and the post-interest suggestion state ---
    private String memberMatriID = "";
    private String memberTokenID = "";
    private String memberGender = "";
    public String DeviceDetail = "";
    public String lastLogin = "";
    public String installedDate = "";
    public String POST_EI_APICALL_FOR = "";
    public String POST_EI_SIMILARTOPROFILE = "";
    public int POST_EI_SUGGESTIONS_SCROLLPOS = 0;
    public int POST_EI_SUGGESTIONS = 0;
    public List<Object> POST_EI_SUGGESTIONS_LIST = new ArrayList<>();

    public String getMemberMatriID() {
        return memberMatriID;
    }

    public void setMemberMatriID(String memberMatriID) {
        this.memberMatriID = memberMatriID;
    }

    public String getMemberTokenID() {
        return memberTokenID;
    }

    public void setMemberTokenID(String memberTokenID) {
        this.memberTokenID = memberTokenID;
    }

    public String getMemberGender() {
        return memberGender;
    }

    public void setMemberGender(String memberGender) {
        this.memberGender = memberGender;
    }
}
