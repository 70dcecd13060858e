/*
 * Writes errors to the Android log under fixed tags, through one lazily created shared instance;
 * nothing is stored or sent anywhere else.
 */
package com.seldenor.common;

import android.util.Log;
import retrofit2.Response;

/** Records errors and exceptions for the logs. */
public class ExceptionTrack {

    // --- start and login ---
    private static ExceptionTrack instance;

    /**
     * Synchronized on the class, so two threads that call at the same moment cannot each build an
     * instance.
     */
    public static synchronized ExceptionTrack getInstance() {
        if (instance == null) instance = new ExceptionTrack();
        return instance;
    }

    public void GraphQlErrorsTrackLog(String error, String key, String from) {
        android.util.Log.w("GraphQlErrors", from + ": " + key + " " + error);
    }

    public void FirebaseErrorsTrackLog(String error, String key, String message) {
        android.util.Log.w("FirebaseErrors", key + " " + error + " " + message);
    }

    public void TrackLog(Throwable e) {
        Log.e("ExceptionTrack", "tracked", e);
    }

    // --- mailbox ---
    public void TrackLog(Exception e) {
        // An argument whose declared type is Exception picks this overload over the Throwable one,
        // so the log message is the exception's own text.
        android.util.Log.e("ExceptionTrack", String.valueOf(e), e);
    }

    public void TrackImageFailure(com.bumptech.glide.load.engine.GlideException e, String where, String url) {
        android.util.Log.w("ExceptionTrack", where + " " + url, e);
    }

    public void TrackResponseCatch(Exception e, String requestCode, Response response) {
        // A null response prints "none" in place of the HTTP status, as in "answer to 1261 (500)
        // not read".
        Log.e("ExceptionTrack", "answer to " + requestCode + " (" + (response == null ? "none" : response.code()) + ") not read", e);
    }
}
