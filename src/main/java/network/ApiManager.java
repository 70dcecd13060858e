/*
 * Singleton front for Retrofit calls. callApi hands a call, listener and request code to
 * RetrofitManager to enqueue, and getRow converts a response body to the given type through
 * RetrofitManager. callList is a static list shared by all screens.
 */
package network;

import java.util.ArrayList;
import java.util.List;

import RetrofitBase.RetrofitManager;
import retrofit2.Call;
import retrofit2.Response;

/** Runs the screens' Retrofit calls (through RetrofitBase.RetrofitManager) and keeps them to cancel. */
public class ApiManager {
    private static final ApiManager INSTANCE = new ApiManager();
    /** Calls a screen has made; clearCalls() cancels them when it closes. */
    public static List<Call> callList = new ArrayList<>();

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    public void callApi(Call call, ResponseListener listener, int requestCode) {
        RetrofitManager.getInstance().enqueue(call, listener, requestCode);
    }

    public static void clearCalls() {
        // Each listed call is cancelled, then the list is emptied so a later clear cannot cancel
        // the same calls again.
        for (Call call : callList) call.cancel();
        callList.clear();
    }

    public static Object getRow(Response response, Class type) {
        return RetrofitManager.parseResponse(response, type);
    }
}
