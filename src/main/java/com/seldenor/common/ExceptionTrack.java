package com.seldenor.common;

/** Records errors and exceptions for the logs. */
public class ExceptionTrack {

    // --- photos (#7) ---
    private static final ExceptionTrack INSTANCE = new ExceptionTrack();

    public static ExceptionTrack getInstance() {
        return INSTANCE;
    }

    public void TrackLog(Exception e) {
        android.util.Log.w("ExceptionTrack", e);
    }

    public void TrackImageFailure(com.bumptech.glide.load.engine.GlideException e, String where, String url) {
        android.util.Log.w("ExceptionTrack", where + " " + url, e);
    }
}
