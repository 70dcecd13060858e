/*
 * RetrofitManager.enqueue calls at most one of these per call, on the main thread, with the key it
 * was given.
 */
package RetrofitBase;

import retrofit2.Response;

/** Receives the answer of a Retrofit call enqueued with a request key. */
public interface ApiResponseListener {
    void onReceiveResult(int requestKey, Response<?> response, String method);

    void onReceiveError(int requestKey, String error);
}
