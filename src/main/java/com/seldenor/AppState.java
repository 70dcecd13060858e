package com.seldenor;

/** The signed-in member's state, shared by the screens for the life of the process. */
public class AppState {
    private static AppState instance;

    public static synchronized AppState getInstance() {
        if (instance == null) instance = new AppState();
        return instance;
    }
}
