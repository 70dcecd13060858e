/*
 * Supplies the test clip as a file, plus a MediaExtractor shadow that describes any existing file
 * with the fixture's video format; seconds measures a real MP4 with mp4parser so that tests can
 * check the length of a trim.
 */
package com.seldenor.videoprofile;

import android.media.MediaFormat;
import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import android.media.MediaExtractor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

/** The 40 s, 64x64 H.264 clip of the test resources, copied to a file, and what MediaExtractor reports of MP4 files. */
public final class VideoFixture {
    private VideoFixture() {}

    /** The frame size that MediaExtractor reports for every MP4 file (the device's extractor reads the file). */
    public static int width = 64, height = 64;

    /** MediaExtractor that knows every existing file as an MP4 with one video track of the fixture's size. */
    @Implements(MediaExtractor.class)
    public static class Extractor extends ShadowMediaExtractor {
        @Implementation
        @Override
        protected void setDataSource(String path) {
            // The track is added before delegating, so the shadow already knows this data source
            // when super looks it up; a path that is not a file gets no track.
            if (new File(path).isFile()) report(new File(path));
            super.setDataSource(path);
        }
    }

    /** Copies the clip to dir/name. */
    public static File clip(File dir, String name) throws Exception {
        // The target directory may not exist yet, for example a fresh external files dir;
        // REPLACE_EXISTING lets tests copy to the same name again.
        dir.mkdirs();
        File file = new File(dir, name);
        try (InputStream in = VideoFixture.class.getResourceAsStream("/video/clip.mp4")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    private static void report(File file) {
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", width, height);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 2);
        // KEY_DURATION is in microseconds, so 40,000,000 is 40 s, matching the 40000 ms the trim
        // tests use.
        format.setLong(MediaFormat.KEY_DURATION, 40_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getAbsolutePath()), format, new byte[0]);
    }

    /** The length of the video track of an MP4 file, in seconds (read with mp4parser). */
    public static double seconds(File mp4) throws Exception {
        Track track = MovieCreator.build(mp4.getAbsolutePath()).getTracks().get(0);
        long total = 0;
        // Sums the sample durations in track timescale units and divides by the timescale; a total
        // of 30,000 at timescale 1,000 gives 30.0 s.
        for (long d : track.getSampleDurations()) total += d;
        return (double) total / track.getTrackMetaData().getTimescale();
    }
}
