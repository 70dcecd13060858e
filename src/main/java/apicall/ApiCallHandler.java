/*
 * A static singleton that forwards enqueue and parseResponse to RetrofitManager, so callbacks
 * arrive on the main thread by request key and bodies convert the same way.
 */
package apicall;

import java.io.IOException;

import RetrofitBase.RetrofitManager;
import retrofit2.Call;
import retrofit2.Response;

/** Runs Retrofit calls for the video screen; RetrofitBase.RetrofitManager does the work. */
public class ApiCallHandler {
    private static final ApiCallHandler INSTANCE = new ApiCallHandler();

    public static ApiCallHandler getInstance() {
        return INSTANCE;
    }

    public void enqueue(Call<?> call, ApiResultListener listener, int requestKey) {
        RetrofitManager.getInstance().enqueue(call, listener, requestKey);
    }

    public <T> T parseResponse(Response<?> response, Class<T> type) throws IOException {
        // A null response or a null body gives null.
        return RetrofitManager.parseResponse(response, type);
    }
}
