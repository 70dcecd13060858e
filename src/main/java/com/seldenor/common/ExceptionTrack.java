package com.seldenor.common;

import android.util.Log;

/** Records errors and exceptions for the logs. */
public class ExceptionTrack {

    // --- video call (issue 9) ---
    private static ExceptionTrack instance;

    public static synchronized ExceptionTrack getInstance() {
        if (instance == null) instance = new ExceptionTrack();
        return instance;
    }

    public void TrackLog(Throwable e) {
        Log.e("ExceptionTrack", "tracked", e);
    }
}
