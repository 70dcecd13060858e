package com.seldenor.common;

import android.util.Log;

import retrofit2.Response;

/** Records errors and exceptions for the logs. */
public class ExceptionTrack {

    // --- view profile (#6) ---
    private static final ExceptionTrack instance = new ExceptionTrack();

    public static ExceptionTrack getInstance() {
        return instance;
    }

    public void TrackLog(Exception e) {
        Log.e("ExceptionTrack", "caught", e);
    }

    public void TrackResponseCatch(Exception e, String requestCode, Response response) {
        Log.e("ExceptionTrack", "answer to " + requestCode + " (" + (response == null ? "none" : response.code()) + ") not read", e);
    }
}
