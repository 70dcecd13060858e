package com.seldenor;

/** The signed-in member's state, shared by the screens for the life of the process. */
public class AppState {
    private static AppState instance;

    public static synchronized AppState getInstance() {
        if (instance == null) instance = new AppState();
        return instance;
    }

    // ---- trust badges and photo upload (issue 8) ----
    /** The camera's output (EXTRA_OUTPUT) of the latest capture, read back when the camera returns. */
    public android.net.Uri PhotoUri;
    public boolean fromCamera;
    /** Document name and INVOID flag of the trust badge whose images the photo picker uploads (MediaUploadWorker). */
    public String docName = "", INVOID = "0";
    public int push_photo_upload_total_count, push_photo_upload_count;
    public String memberMatriID = "", memberTokenID = "", photoDomain = "";

    public String getMemberMatriID() { return memberMatriID; }
    public String getMemberTokenID() { return memberTokenID; }
    public String getPhotoDomain() { return photoDomain; }
}
