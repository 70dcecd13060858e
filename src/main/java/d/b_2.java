package d;

import retrofit2.Response;

/** Receives the answer of a request sent through {@link i_2}, tagged with the request code it was sent with. */
public interface b_2 {
    void onReceiveResult(int requestCode, Response response, String tag);

    void onReceiveError(int requestCode, String error);
}
