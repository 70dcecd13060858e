/*
 * Builds a multipart/form-data POST by hand over HttpURLConnection, streaming each part as it is
 * added. The constructor opens the connection and its output stream, so the order is: constructor,
 * then any addField and addVideoFile calls, then finish exactly once. finish writes the closing
 * boundary and reads the status. It then parses the body as an UploadResponse, or throws with the
 * error body.
 */
package com.seldenor.photo;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import parser.UploadResponse;

/** Sends one multipart/form-data POST (text fields and a photo or video file) and reads the JSON answer. */
public class MultipartUtility {
    public static final int TYPE_VIDEO_UPLOAD = 2;
    private static final String LINE = "\r\n";

    /**
     * Separates the parts. The current time makes it differ from one request to the next, and it
     * must match the one in the Content-Type header.
     */
    private final String boundary = "----seldenor" + System.currentTimeMillis();
    private final HttpURLConnection connection;
    private final DataOutputStream out;

    public MultipartUtility(String requestUrl, int type) throws IOException {
        connection = (HttpURLConnection) new URL(requestUrl).openConnection();
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        connection.setConnectTimeout(30000);
        // Video uploads wait up to five minutes for the answer, everything else one minute;
        // connecting may take up to 30 seconds.
        connection.setReadTimeout(type == TYPE_VIDEO_UPLOAD ? 300000 : 60000);
        connection.setRequestMethod("POST");
        // Chunked streaming sends the body in 64 KiB pieces without knowing its length first, so a
        // large file need not be held in memory.
        connection.setChunkedStreamingMode(64 * 1024);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // Getting the output stream connects and commits the request headers, so every setting
        // above has to come first.
        out = new DataOutputStream(connection.getOutputStream());
    }

    public void addField(String name, String value) throws IOException {
        // Each part is the boundary line, its header, a blank line, the value and a CRLF; a null
        // value is sent as an empty field.
        out.write(("--" + boundary + LINE + "Content-Disposition: form-data; name=\"" + name + "\"" + LINE + LINE
                + (value == null ? "" : value) + LINE).getBytes(StandardCharsets.UTF_8));
    }

    public void addVideoFile(String fieldName, File file) throws IOException {
        out.write(("--" + boundary + LINE + "Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\""
                + file.getName() + "\"" + LINE + "Content-Type: video/mp4" + LINE + LINE).getBytes(StandardCharsets.UTF_8));
        // Copies the file straight into the request stream; the CRLF after it ends the part.
        Files.copy(file.toPath(), out);
        out.write(LINE.getBytes(StandardCharsets.UTF_8));
    }

    /** Ends the request and returns the server's answer. */
    public UploadResponse finish() throws IOException {
        // The final boundary carries two trailing dashes, which marks the end of the parts.
        out.write(("--" + boundary + "--" + LINE).getBytes(StandardCharsets.UTF_8));
        out.close();
        int status = connection.getResponseCode();
        // A status below 400 reads the normal stream, any other the error stream, which may be
        // null and is then read as an empty body.
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) in.transferTo(body);
            // An error status becomes an IOException carrying the status and body text, such as
            // HTTP 500 followed by the server's message.
            if (status >= 400) throw new IOException("HTTP " + status + " " + body);
            return new Gson().fromJson(body.toString(StandardCharsets.UTF_8.name()), UploadResponse.class);
        } finally {
            // Disconnects on every path, the throw above included, so an instance cannot be used
            // again after finish.
            connection.disconnect();
        }
    }
}
