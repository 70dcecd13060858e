package com.seldenor.common;

/** Request codes and keys of the newer screens. */
public class ConstantsNew {

    // --- video call (issue 9) ---
    public static boolean isNetworkAvailable() {
        return Config.getInstance().isNetworkAvailable();
    }
}
