package com.seldenor.common;

/** Records errors and exceptions for the logs. */
public class ExceptionTrack {

    private static ExceptionTrack instance;

    public static synchronized ExceptionTrack getInstance() {
        if (instance == null) instance = new ExceptionTrack();
        return instance;
    }

    public void TrackLog(Throwable e) {
        android.util.Log.e("ExceptionTrack", String.valueOf(e), e);
    }
}
