/*
 * Sends GraphQL queries, mutations and subscriptions through one lazily built Apollo client and
 * reports each outcome to an ApiRequestListener, tagged with the caller's code. Each HTTP request
 * from the shared OkHttp client passes through AuthorizationInterceptor, which adds query
 * parameters and headers read from AppState and may store the request body in the shared
 * requestString. The public enqueue methods launch a coroutine on the main dispatcher. The
 * coroutine executes the operation or collects its stream and routes every response through
 * deliver. ApolloExceptions become a built Error, and dataConverter maps response data onto app
 * classes through a Gson JSON round trip.
 */
package com.seldenor.qltest

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.Subscription
import com.apollographql.apollo3.network.http.DefaultHttpEngine
import com.apollographql.apollo3.network.ws.DefaultWebSocketEngine
import com.apollographql.apollo3.network.ws.WebSocketNetworkTransport
import com.seldenor.AppState
import com.seldenor.common.Config
import com.seldenor.common.Constants
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import storage.PreferenceStore

import java.io.IOException
import java.util.concurrent.TimeUnit

import kotlin.text.Regex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

class GraphqlApiConnect {

    companion object {
        /**
         * Shared, mutable and initially empty. The interceptor writes the latest recorded body
         * here. When addToEnqueueGET or addToEnqueuePOST reads it, the new request has not been
         * sent yet, so it holds the body of a request intercepted earlier.
         */
        var requestString=""
        // the one server setting (res/values/config.xml), not a fixed host
        private val BASE_URL: String get() = Config.getServerUrl()

        /**
         * Set on the first apolloClient call and returned on every later call; nothing here resets
         * it.
         */
        private var instance: ApolloClient? = null

        /**
         * Rewrites every outgoing request before it is sent. It tags the URL and headers with
         * session values from AppState and records qualifying query bodies for
         * AppState.addRequest.
         */
        class AuthorizationInterceptor : Interceptor {
            // Returns the whole body for "query", or the operation name found in the body for "operationName".
            private fun extractGraphQLQuery(request: Request, requestStr: String): String? {
                try {
                    val requestBody = request.body
                    if (requestBody != null) {
                        val buffer = Buffer()
                        // writeTo serialises the body into a local Buffer so its text can be
                        // searched as a string.
                        requestBody.writeTo(buffer)
                        val requestBodyStr: String = buffer.readUtf8()
                        // In "query" mode the whole body is returned only if the text "query"
                        // appears anywhere in it; otherwise the method falls through to null.
                        if (requestStr == "query" && requestBodyStr.contains("query")) {
                            return requestBodyStr
                        }

                        if (requestStr == "operationName") {

                            // For a body containing "operationName":"GetProfile", group 1 is
                            // GetProfile. The match stops at the first non-word character, and a
                            // body with no match yields "UnknownOperation".
                            val regexPattern = "operationName\":\"(\\w+)";

                            val regex = Regex(regexPattern)
                            val match = regex.find(requestBodyStr)?.groupValues?.get(1) ?: "UnknownOperation"

                            return match
                        }
                    }
                } catch (e: IOException) {
                    // A failure while reading the body is only printed. The method then returns
                    // null, as it also does for a missing body or an unrecognised mode.
                    e.printStackTrace()
                }
                return null
            }
            /**
             * The order matters. The operation name is read from the original body, the URL and
             * headers are rebuilt, and the query text is then read from the rebuilt request before
             * the chain proceeds.
             */
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                AppState.getInstance().accessToken
                AppState.getInstance().accessToken
                val originalRequest = chain.request()
                val operationName = extractGraphQLQuery(originalRequest,"operationName")
                var matriId = AppState.getInstance().memberMatriID
                // With no access token, matriId is taken from the stored prefillUsername instead:
                // an empty value stays empty, and any other value is passed through
                // Constants.getDecryptText.
                if (AppState.getInstance().accessToken.isNullOrEmpty()){
                    PreferenceStore.getInstance()
                    val prefillUsername = PreferenceStore.getData("", "prefillUsername")
                    matriId = if (prefillUsername.equals("")) {
                        ""
                    } else {
                        Constants.getDecryptText(prefillUsername as String)
                    }
                }


                // Appends operationName, page, appType and matriId to whatever query parameters
                // the URL already has.
                val url = originalRequest.url.newBuilder()
                    .addQueryParameter("operationName", operationName)

                    .addQueryParameter("page", AppState.getInstance().fromFileName)
                    .addQueryParameter("appType", Constants.APPTYPE.toString())
                    .addQueryParameter("matriId", matriId)
                    .build()

                // addHeader appends rather than replaces, so a header already on the request with
                // the same name stays alongside the new one.
                val requestBuilder = chain.request().newBuilder()
                    .url(url)
                    .addHeader("bearer", AppState.getInstance().accessToken)
                    .addHeader("AppType", Constants.APPTYPE.toString())
                    .addHeader("AppVersion", Constants.APPVERSION.toString())
                    .addHeader("AppVersionCode", Constants.APPVERSIONCODE.toString())
                    .addHeader("src",AppState.getInstance().getencId())
                    .addHeader("TokenId", AppState.getInstance().memberTokenID)
                    .addHeader("isprimetab", AppState.getInstance().primeTab.toString())
                    .addHeader("sessionId",AppState.getInstance().sessionId)
                    .addHeader("transactionsource",AppState.getInstance().transactionSource)
                    .addHeader("transactionsubsource",AppState.getInstance().transactionSubSource)

                val request = requestBuilder.build()
                val query = extractGraphQLQuery(request,"query")
                if (query != null) {
                    // Request types 0, 9 and 10 are never recorded. For any other type the body
                    // becomes requestString and is stored in AppState under the current
                    // GQLReqType.
                    if (AppState.getInstance().GQLReqType != 0 && AppState.getInstance().GQLReqType != 9
                        && AppState.getInstance().GQLReqType != 10) {
                        requestString = query
                        AppState.getInstance().addRequest(AppState.getInstance().GQLReqType,requestString)
                    }
                    val gqltype  = AppState.getInstance().GQLReqType
                }

                return chain.proceed(request)
            }
        }

        /**
         * Returns at once. The result comes later through the listener on the main thread, after
         * any non-empty requestString has been stored under mCode.
         */
        fun <D : Query.Data> addToEnqueueGET(query: Query<D>, listener: ApiRequestListener, mCode: Int) {
        AppState.getInstance().accessToken

            if (requestString != ""){
                AppState.getInstance().addRequest(mCode,requestString)
            }
            CoroutineScope(Dispatchers.Main).launch {
                addToEnqueueGetCoroutine(query, listener, mCode)
            }
        }
        /**
         * Same flow as addToEnqueueGET, but executes a mutation.
         */
        fun <D : Mutation.Data> addToEnqueuePOST(query: Mutation<D>, listener: ApiRequestListener,mCode: Int) {
            if (requestString != "") {
                AppState.getInstance().addRequest(mCode,requestString)
            }
            AppState.getInstance().accessToken

            CoroutineScope(Dispatchers.Main).launch {
                addToEnqueuePostCoroutine(query,listener,mCode)
            }
        }

        /**
         * Unlike GET and POST, subscriptions do not record requestString. The returned job is the
         * caller's handle: cancelling it ends the subscription and releases the listener.
         */
        fun <D : Subscription.Data> addToEnqueueStreamData(query: Subscription<D>, listener: ApiRequestListener, mCode: Int): Job {

            // The job runs on a fresh scope that nothing else cancels, so the subscription lasts
            // until its flow completes or this job is cancelled.
            return CoroutineScope(Dispatchers.Main).launch {
                addToEnqueueStreamDataCoroutine(query,listener,mCode)
            }

        }

        // Run on the main dispatcher: the request itself runs on Apollo's own dispatcher, and the
        // listener is called back on the main thread.
        private suspend fun <D : Query.Data> addToEnqueueGetCoroutine(query: Query<D>, listener: ApiRequestListener, mCode: Int) {
            // An ApolloException, such as a network failure, is turned into an Error that carries
            // only its message, or toString when the message is null. The listener therefore
            // always gets onReceiveError or onReceiveResult, never the exception.
            try {
                deliver(apolloClient().query(query).execute(), listener, mCode)
            } catch (e: ApolloException) {
                listener.onReceiveError(mCode, Error(e.message ?: e.toString(), null, null, null, null))
            }
        }

        /**
         * Mirrors the GET coroutine, using mutation instead of query.
         */
        private suspend fun <D : Mutation.Data> addToEnqueuePostCoroutine(query: Mutation<D>, listener: ApiRequestListener, mCode: Int) {
            try {
                deliver(apolloClient().mutation(query).execute(), listener, mCode)
            } catch (e: ApolloException) {
                listener.onReceiveError(mCode, Error(e.message ?: e.toString(), null, null, null, null))
            }
        }

        private suspend fun <D : Subscription.Data> addToEnqueueStreamDataCoroutine(query: Subscription<D>, listener: ApiRequestListener, mCode: Int) {
            try {
                // Each response emitted by the stream is delivered separately. An ApolloException
                // ends the collection and is reported once through onReceiveError.
                apolloClient().subscription(query).toFlow().collect { deliver(it, listener, mCode) }
            } catch (e: ApolloException) {
                listener.onReceiveError(mCode, Error(e.message ?: e.toString(), null, null, null, null))
            }
        }

        /** The first GraphQL error goes to onReceiveError, an answer without errors to onReceiveResult. */
        private fun <D : Operation.Data> deliver(response: ApolloResponse<D>, listener: ApiRequestListener, mCode: Int) {
            // With two errors only errors[0] reaches the listener. A null or empty list counts as
            // success, even if data is missing.
            val errors = response.errors
            if (!errors.isNullOrEmpty()) listener.onReceiveError(mCode, errors[0])
            else listener.onReceiveResult(mCode, response)
        }

        /**
         * BASE_URL is read only while building, so a later change to the server setting does not
         * reach the cached client.
         */
        fun apolloClient(): ApolloClient {

            if (instance != null) {
                return instance!!
            }

            // This one client serves both HTTP calls and the WebSocket transport, with 60-second
            // connect, write and read timeouts.
            val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(AuthorizationInterceptor())
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build()

            // Apollo client configuration
            val builder = ApolloClient.Builder()
                .serverUrl(BASE_URL)
                .httpEngine(DefaultHttpEngine(okHttpClient))
                .subscriptionNetworkTransport(
                WebSocketNetworkTransport.Builder()
                    .serverUrl(BASE_URL)
                    .webSocketEngine(DefaultWebSocketEngine(okHttpClient))
                    .build()
            )
            instance = builder.build()
                return instance!!
        }

        /**
         * Returns null only if gsonMapper does, and the shown gsonMapper always returns a built
         * Gson.
         */
        @Throws(IOException::class)
        fun <T> dataConverter(
            response: ApolloResponse<*>,
            cls: Class<T>
        ): T? {


            // Serialises response.data to JSON with Gson and parses it into cls. A null data
            // throws before parsing.
            return gsonMapper()?.let { it.fromJson(it.toJson(response.data!!), cls) }
        }

        /**
         * Builds a new Gson on every call, with RetrofitBase.IntegerTypeAdapter registered for
         * Int::class.java, which is Java's primitive int type.
         */
        fun gsonMapper(): Gson? {
            val gsonBuilder = GsonBuilder()
            gsonBuilder.registerTypeAdapter(
                Int::class.java,
                RetrofitBase.IntegerTypeAdapter()
            )
            gsonBuilder.registerTypeAdapter(
                Int::class.java,
                RetrofitBase.IntegerTypeAdapter()
            )
            return gsonBuilder.create()
        }
    }

}
