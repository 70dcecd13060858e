/*
 * Each create call builds a fresh Retrofit on the current server URL, and all of them share one
 * lazily built OkHttpClient with a 30s connect timeout and a 60s read timeout.
 */
package Util

import com.google.gson.GsonBuilder
import com.seldenor.common.Config
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** Builds the Retrofit services of the app, all on the one server URL setting. */
object ApiClient {
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build()
    }

    /**
     * The server URL is read on every call, so a changed setting affects only services created
     * afterwards; Retrofit rejects a base URL whose path lacks a trailing slash.
     */
    @JvmStatic
    fun <T> create(service: Class<T>): T = Retrofit.Builder()
        .baseUrl(Config.getServerUrl())
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
        .build()
        .create(service)

    // --- match lists: a stored setting ---
    @JvmStatic
    fun readStoredValue(def: Any?, key: String, nullMessage: String): Any? = storage.PreferenceStore.getSetting(def, key)
}
