package network;

import RetrofitBase.ApiResponseListener;

/** Receives the answer of a call made through ApiManager, by request code. */
public interface ResponseListener extends ApiResponseListener {
}
