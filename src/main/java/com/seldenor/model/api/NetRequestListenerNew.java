package com.seldenor.model.api;

import retrofit2.Response;

/** Receives the answer of a request queued with RetroConnectNew, by request type. */
public interface NetRequestListenerNew {
    void onReceiveError(int requestType, String error, String apiUrl);

    void onReceiveResult(int requestType, Response<?> response, String apiUrl);
}
