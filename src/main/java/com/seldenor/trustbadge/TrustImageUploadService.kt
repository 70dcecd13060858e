/*
 * Runs one upload per start inside a started service. start packs the url, form field, file path,
 * parameters and reply action into extras; onStartCommand reads them back, runs upload on a new
 * thread, then broadcasts the outcome locally and stops for that start id. All uploads share one
 * OkHttp client.
 */
package com.seldenor.trustbadge

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.seldenor.common.Config
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Uploads one trust-badge document (a file and its form parameters) as multipart/form-data, then tells the
 * screen through a local broadcast of currentAction with "ImageUploadStatus" and "ImageUploadMessage".
 */
class TrustImageUploadService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Without extras nothing is uploaded and no broadcast is sent.
        val extras = intent?.extras ?: return START_NOT_STICKY
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val params = extras.getSerializable("params") as HashMap<String, String>
        Thread {
            val answer = upload(extras.getString("url")!!, extras.getString("action")!!, extras.getString("filePath")!!, params)
            // Status is true only for RESPONSECODE 1; a null answer gives false with "Upload
            // failed", and an answer lacking MESSAGE gives an empty message.
            val result = Intent(extras.getString("currentAction"))
                .putExtra("ImageUploadStatus", answer?.optInt("RESPONSECODE") == 1)
                .putExtra("ImageUploadMessage", answer?.optString("MESSAGE", "") ?: "Upload failed")
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(result)
            // stopSelf(startId) stops the service only if no later start has arrived, so
            // overlapping uploads keep it alive until the last ends.
            stopSelf(startId)
        }.start()
        return START_NOT_STICKY
    }

    companion object {
        /**
         * Built on first use and then reused; a read may wait up to 120 seconds.
         */
        private val client by lazy {
            OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(120, TimeUnit.SECONDS).build()
        }

        @JvmStatic
        fun start(context: Context, url: String, action: String, filePath: String,
                  parameterNames: HashMap<String, String>, currentAction: String) {
            context.startService(Intent(context, TrustImageUploadService::class.java)
                .putExtra("url", url).putExtra("action", action).putExtra("filePath", filePath)
                .putExtra("params", parameterNames).putExtra("currentAction", currentAction))
        }

        /** Posts the file (form field named by action) and the parameters; the JSON answer, or null on failure.
         *  The upload goes to the server setting, under the path of the given url. */
        @JvmStatic
        fun upload(url: String, action: String, filePath: String, params: Map<String, String>): JSONObject? = try {
            val file = File(filePath)
            val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            // Parameters go in before the file part, in the map's iteration order.
            params.forEach { (k, v) -> body.addFormDataPart(k, v) }
            // The type comes from the name alone, case-sensitively: "scan.pdf" is sent as
            // application/pdf, anything else as image/jpeg.
            body.addFormDataPart(action, file.name, file.asRequestBody(
                (if (file.name.endsWith(".pdf")) "application/pdf" else "image/jpeg").toMediaType()))
            // Only the path of url is used: a path of "/api/upload" becomes the server setting
            // followed directly by "api/upload"; host and query are dropped.
            val request = Request.Builder()
                .url(Config.getServerUrl() + Uri.parse(url).path.orEmpty().removePrefix("/"))
                .post(body.build()).build()
            // use closes the response; a missing file, network error, null body or non-JSON body
            // all reach the catch and yield null.
            client.newCall(request).execute().use { JSONObject(it.body!!.string()) }
        } catch (e: Exception) {
            null
        }
    }
}
