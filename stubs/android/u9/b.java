/* Stand-in for the app's video transcoder (the "video compressor"): it does not re-encode (no codecs here); it
 * cuts the time range of the job out of the input into the output with mp4parser (TrimUtils.trim), keeping the
 * original size, frame rate and bitrate. */
package u9;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.seldenor.videoprofile.trimlib.TrimUtils;

import java.io.File;
import java.io.IOException;

public class b {
    /** The index of the first audio (audio true) or video track, -1 when there is none. */
    public static int b(MediaExtractor extractor, boolean audio) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(audio ? "audio/" : "video/")) return i;
        }
        return -1;
    }

    /** Writes the range c..d (µs) of file a into file b. */
    public static void a(a_2 params) throws IOException {
        File cut = TrimUtils.trim(params.a, params.b.getParentFile(), params.c / 1000.0, params.d / 1000.0);
        if (!cut.renameTo(params.b)) throw new IOException("cannot write " + params.b);
    }
}
