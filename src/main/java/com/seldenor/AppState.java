package com.seldenor;

/** The signed-in member's state, shared by the screens for the life of the process. */
public class AppState {
    private static AppState instance;

    public static synchronized AppState getInstance() {
        if (instance == null) instance = new AppState();
        return instance;
    }

    // profile video: the member the upload is for, and the state of the upload
    public String memberMatriID = "", memberTokenID = "";
    public String videoProfileUploading = "";
    public static final String STATUS_UPLOAD_INPROGRESS = "INPROGRESS", STATUS_UPLOAD_COMPLETED = "COMPLETED";

    public String getMemberMatriID() {
        return memberMatriID;
    }

    public String getMemberTokenID() {
        return memberTokenID;
    }
}
