/*
 * d() hands out one instance per process, made on first call. a(Call, listener, code) enqueues the
 * call; each callback removes it from b and posts to the main thread, where a 2xx answer goes to
 * onReceiveResult and anything else to onReceiveError. a(Response, Class) returns a body as it is,
 * parses a raw ResponseBody as JSON, or converts other objects by a Gson round trip. g, h and j
 * share one Retrofit.
 */
package d;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.seldenor.common.Config;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's request client: Retrofit bases for the main, node, search-node and GraphQL services (all on the one
 * server setting, Config.getServerUrl()), the queue that hands each answer to its listener on the main thread,
 * and the parser of answers.
 */
public class RequestClient {
    /** Calls still running (removed from the client's threads as they end); {@link #a()} cancels them all. */
    public static List<Call> b = new CopyOnWriteArrayList<>();
    private static RequestClient instance;
    /**
     * Lenient, so loosely formed JSON is accepted; the converter and a(Response, Class) use this
     * same instance, so both parse alike.
     */
    private final Gson gson = new GsonBuilder().setLenient().create();
    /**
     * Listeners run on the main thread, where they can touch views.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private Retrofit retrofit;

    public static synchronized RequestClient d() {
        if (instance == null) instance = new RequestClient();
        return instance;
    }

    /** Cancels every call still running. */
    public static void a() {
        // A cancelled call's onFailure sees isCanceled and skips its listener; the copy-on-write
        // list lets callbacks remove calls while this loop runs.
        for (Call call : b) call.cancel();
        b.clear();
    }

    /** Sends the call; the answer or the error comes back to the listener under the request code. */
    public void a(Call call, final RequestListener listener, final int code) {
        call.enqueue(new Callback() {
            @Override
            public void onResponse(final Call c, final Response response) {
                b.remove(c);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // A 404 "Not Found" answer reaches the listener as "404 Not Found"; a
                        // success passes the HTTP method, such as "POST", as tag.
                        if (response.isSuccessful()) listener.onReceiveResult(code, response, c.request().method());
                        else listener.onReceiveError(code, response.code() + " " + response.message());
                    }
                });
            }

            @Override
            public void onFailure(final Call c, final Throwable t) {
                b.remove(c);
                // A cancelled call posts nothing, so its listener never hears back.
                if (!c.isCanceled()) main.post(new Runnable() {
                    @Override
                    public void run() {
                        // The error text is the Throwable's toString: class name and message.
                        listener.onReceiveError(code, String.valueOf(t));
                    }
                });
            }
        });
    }

    /** The body of an answer as the given parser class. */
    public <T> T a(Response response, Class<T> type) throws IOException {
        Object body = response == null ? null : response.body();
        if (body == null) return null;
        // A body already of the asked type is returned unchanged; a ResponseBody is read whole by
        // string(), so it can be parsed only once.
        if (type.isInstance(body)) return type.cast(body);
        if (body instanceof ResponseBody) return gson.fromJson(((ResponseBody) body).string(), type);
        return gson.fromJson(gson.toJson(body), type);
    }

    public Gson e() {
        return gson;
    }

    /** The GraphQL base. */
    public Retrofit g() {
        // g, h and j all return the same Retrofit.
        return base();
    }

    /** The search-node base. */
    public Retrofit h() {
        return base();
    }

    /** The node base. */
    public Retrofit j() {
        return base();
    }

    /**
     * Synchronized so two threads cannot build two clients; the server setting is read only once,
     * so a later change to it is not seen.
     */
    private synchronized Retrofit base() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS).build();
            retrofit = new Retrofit.Builder().baseUrl(Config.getServerUrl()).client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson)).build();
        }
        return retrofit;
    }
}
