/*
 * Two callbacks of one request, the Response with its tag or an error text, both keyed by the
 * request code.
 */
package d;

import retrofit2.Response;

/** Receives the answer of a request sent through {@link RequestClient}, tagged with the request code it was sent with. */
public interface RequestListener {
    void onReceiveResult(int requestCode, Response response, String tag);

    void onReceiveError(int requestCode, String error);
}
