package com.seldenor.videoprofile;

import android.media.MediaFormat;
import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

/** The 40 s, 64x64 H.264 clip of the test resources, copied to a file, and what MediaExtractor reports of it. */
public final class VideoFixture {
    private VideoFixture() {}

    /** Copies the clip to dir/name and lets MediaExtractor report a video track of the given size. */
    public static File clip(File dir, String name, int width, int height) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (InputStream in = VideoFixture.class.getResourceAsStream("/video/clip.mp4")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        report(file, width, height);
        return file;
    }

    /** Lets MediaExtractor report a video track of the given size for this file. */
    public static void report(File file, int width, int height) {
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", width, height);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 2);
        format.setLong(MediaFormat.KEY_DURATION, 40_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getAbsolutePath()), format, new byte[0]);
    }

    /** The length of the video track of an MP4 file, in seconds (read with mp4parser). */
    public static double seconds(File mp4) throws Exception {
        Track track = MovieCreator.build(mp4.getAbsolutePath()).getTracks().get(0);
        long total = 0;
        for (long d : track.getSampleDurations()) total += d;
        return (double) total / track.getTrackMetaData().getTimescale();
    }
}
