package com.seldenor.common;

/** Records errors and exceptions for the logs. */
public class ExceptionTrack {

    // issue 5
    private static final ExceptionTrack INSTANCE = new ExceptionTrack();

    public static ExceptionTrack getInstance() {
        return INSTANCE;
    }

    public void TrackLog(Exception e) {
        android.util.Log.e("ExceptionTrack", String.valueOf(e), e);
    }
}
