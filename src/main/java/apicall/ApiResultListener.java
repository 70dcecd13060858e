package apicall;

/** The listener of a call enqueued through ApiCallHandler: RetrofitBase's listener under the name the video screen uses. */
public interface ApiResultListener extends RetrofitBase.ApiResponseListener {
}
