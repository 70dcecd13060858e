/*
 * Enqueues any Retrofit call and posts the outcome to the main looper, so listeners can touch
 * views. Failures of cancelled calls are dropped, and parseResponse converts a body to the type
 * the caller asks for.
 */
package RetrofitBase

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Runs the Retrofit calls of the app and hands each answer, on the main thread, to its listener by key. */
object RetrofitManager {
    private val gson = Gson()
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun getInstance(): RetrofitManager = this

    /**
     * The call is cast to Call<Any> so one Callback can serve every body type.
     */
    fun enqueue(call: Call<*>, listener: ApiResponseListener, key: Int) {
        @Suppress("UNCHECKED_CAST")
        (call as Call<Any>).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                main.post {
                    // A non-2xx answer becomes an error text of code and message, for example "404
                    // Not Found".
                    if (response.isSuccessful) listener.onReceiveResult(key, response, call.request().method)
                    else listener.onReceiveError(key, response.code().toString() + " " + response.message())
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                // A call cancelled through SessionUtil.cancelAll also reaches onFailure; skipping
                // it means no listener hears about it.
                if (!call.isCanceled) main.post { listener.onReceiveError(key, t.toString()) }
            }
        })
    }

    /** The body of an answer as the given type (the body is re-read through Gson when it is of another type). */
    @JvmStatic
    fun <T> parseResponse(response: Response<*>?, type: Class<T>): T? {
        val body = response?.body() ?: return null
        // A body already of the requested type is cast directly; otherwise it is written to JSON
        // and read back as that type, so field names must match.
        return if (type.isInstance(body)) type.cast(body) else gson.fromJson(gson.toJson(body), type)
    }
}
