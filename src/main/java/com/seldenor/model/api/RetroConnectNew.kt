package com.seldenor.model.api

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.seldenor.common.Config
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** Retrofit on the server URL setting; runs calls and hands each answer, on the main thread, to its listener. */
class RetroConnectNew {
    private val gson = Gson()
    private val main = Handler(Looper.getMainLooper())

    fun retrofit(): Retrofit? = Retrofit.Builder()
        .baseUrl(Config.getServerUrl())
        .client(OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    fun addToEnqueue(call: Call<*>, listener: NetRequestListenerNew, requestCode: Int) {
        @Suppress("UNCHECKED_CAST")
        (call as Call<Any>).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                val url = call.request().url.toString()
                main.post {
                    if (response.isSuccessful) listener.onReceiveResult(requestCode, response, url)
                    else listener.onReceiveError(requestCode, response.code().toString() + " " + response.message(), url)
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                main.post { listener.onReceiveError(requestCode, t.toString(), call.request().url.toString()) }
            }
        })
    }

    /** The data as the given type (converted through Gson when it is of another type). */
    fun <T> dataConverter(data: Any?, type: Class<T>): T? {
        if (data == null) return null
        return if (type.isInstance(data)) type.cast(data) else gson.fromJson(gson.toJson(data), type)
    }

    companion object {
        @JvmField
        val INSTANCE = RetroConnectNew()
    }
}
