package com.seldenor.common;

/** Records errors and exceptions for the logs. */
public class ExceptionTrack {

    // ---- trust badges and photo upload (issue 8) ----
    private static ExceptionTrack instance;

    public static synchronized ExceptionTrack getInstance() {
        if (instance == null) instance = new ExceptionTrack();
        return instance;
    }

    public void TrackLog(Exception e) {
        android.util.Log.w("ExceptionTrack", e);
    }
}
