/*
 * Keeps one Retrofit instance for all newer screens and adapts their callbacks to
 * NetRequestListenerNew. The three accessors return the same instance, built on first use from the
 * configured server URL.
 */
package com.seldenor.model.api

import RetrofitBase.ApiResponseListener
import RetrofitBase.RetrofitManager
import com.google.gson.Gson
import com.seldenor.common.Config
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The Retrofit services of the newer screens (search node, viewed search node, main), all on the server URL setting. */
object RetroConnectNew {
    val INSTANCE get() = this
    private val gson = Gson()

    /**
     * Built lazily, so the server URL is read once, on first access; a later change to that
     * setting does not reach this instance.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder().baseUrl(Config.getServerUrl()).addConverterFactory(GsonConverterFactory.create()).build()
    }

    fun retrofitForSearchNode(): Retrofit? = retrofit

    fun retrofitForViewedSearchNode(): Retrofit? = retrofit

    fun retrofit(): Retrofit? = retrofit

    /** Queues the call; its answer reaches the listener on the main thread under the request type. */
    fun addToEnqueue(call: Call<*>, listener: NetRequestListenerNew, requestType: Int) {
        // The URL is read before queueing so both callbacks can report it; the method name the
        // manager passes is dropped in its favour.
        val url = call.request().url.toString()
        RetrofitManager.enqueue(call, object : ApiResponseListener {
            override fun onReceiveResult(requestKey: Int, response: Response<*>, method: String) =
                listener.onReceiveResult(requestKey, response, url)

            override fun onReceiveError(requestKey: Int, error: String) = listener.onReceiveError(requestKey, error, url)
        }, requestType)
    }

    /** The data as the given type (converted through Gson when it is of another type). */
    fun <T> dataConverter(data: Any?, type: Class<T>): T? {
        if (data == null) return null
        // An object already of the requested type is cast; anything else, such as a map from a
        // loosely typed body, is written to JSON and read back as that type.
        return if (type.isInstance(data)) type.cast(data) else gson.fromJson(gson.toJson(data), type)
    }
}
