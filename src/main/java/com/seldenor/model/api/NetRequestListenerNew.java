/*
 * Both callbacks carry the request code and the URL the call was sent to, so one listener can
 * serve many requests.
 */
package com.seldenor.model.api;

import retrofit2.Response;

/** Receives the answer of a request enqueued through RetroConnectNew, by its request code. */
public interface NetRequestListenerNew {
    void onReceiveError(int requestCode, String error, String apiUrl);

    void onReceiveResult(int requestCode, Response<?> response, String apiUrl);
}
