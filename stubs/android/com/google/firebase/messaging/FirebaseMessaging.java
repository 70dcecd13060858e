/*
 * Stand-in for Firebase Cloud Messaging (push token service): no push service is reached here; the token
 * is a fixed one for this device, handed back through the Task stand-in on the main thread.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        // Never fails, while the real getToken can fail.
        return Task.forResult("local-push-token");
    }
}
