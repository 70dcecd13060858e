/*
 * Trims the 40 s fixture clip from 5000 to 35000 ms with TrimUtils.trimVideo and checks the
 * result. The output must land in the app's external Movies directory rather than the directory
 * passed in, end in .mp4, and measure 30 s within 0.6 s under mp4parser.
 */
package com.seldenor.videoprofile.trimlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;
import com.seldenor.videoprofile.VideoFixture;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoFixture.Extractor.class)
public class TrimUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void trimVideoKeepsTheSelectedRangeInAnMp4OfTheMoviesDir() throws Exception {
        File src = VideoFixture.clip(context.getCacheDir(), "recorded.mp4");

        File out = TrimUtils.trimVideo(context, src, context.getCacheDir(), 5000, 35000);

        assertEquals(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), out.getParentFile());
        assertTrue(out.getName().endsWith(".mp4"));
        assertEquals(30.0, VideoFixture.seconds(out), 0.6);
    }
}
