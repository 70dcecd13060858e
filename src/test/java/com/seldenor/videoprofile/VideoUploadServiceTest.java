/*
 * Runs VideoUploadService on generated clips and checks what reaches the stub server, the result
 * broadcast, notification 1 and the recorded file. It covers trimmed, untrimmed large, refused and
 * unreadable videos. intent builds the request extras, and upload runs onHandleIntent on the test
 * thread, then polls until the result notification and the last result broadcast have settled. The
 * clip size lives in static VideoFixture fields that some tests enlarge, so those fields are reset
 * after each test.
 */
package com.seldenor.videoprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import com.google.gson.JsonObject;
import com.seldenor.AppState;
import com.seldenor.common.Constants;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoFixture.Extractor.class)
public class VideoUploadServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @After
    public void defaultSize() {
        // Restores the 64 × 64 clip size, so an enlarged size does not carry over into the next
        // test.
        VideoFixture.width = 64;
        VideoFixture.height = 64;
    }

    @Before
    public void signIn() {
        server = StubServer.start();
        // SEL1001 is the member whose stored video the first test reads back; the refused test
        // swaps in SEL9999.
        AppState.getInstance().memberMatriID = "SEL1001";
        AppState.getInstance().memberTokenID = "token";
    }

    @Test
    public void trimsUploadsAndReportsTheVideo() throws Exception {
        File recorded = VideoFixture.clip(app.getExternalFilesDir("ProfileVideos"), "recorded.mp4");

        // Trims from 5 000 to 35 000 ms, a 30-second span.
        Intent result = upload(intent(recorded, 5000, 35000));

        assertTrue(result.getBooleanExtra(Constants.KEY_VIDEO_FILE_UPLOADED, false));
        assertEquals(AppState.STATUS_UPLOAD_COMPLETED, AppState.getInstance().videoProfileUploading);
        // The server keeps the video base64-encoded. It is decoded into a temporary file, whose
        // length must be 30 s to within 0.6 s.
        JsonObject video = server.state.member("SEL1001").getAsJsonObject("video");
        File received = File.createTempFile("received", ".mp4");
        Files.write(received.toPath(), Base64.getDecoder().decode(video.get("data").getAsString()));
        assertEquals(30.0, VideoFixture.seconds(received), 0.6);
        assertEquals("Success", notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The recorded file is deleted after a successful upload.
        assertFalse(recorded.exists());
    }

    @Test
    public void aTrimStartingBetweenKeyFramesUploads() throws Exception {
        File recorded = VideoFixture.clip(app.getExternalFilesDir("ProfileVideos"), "recorded.mp4");

        // The start is shifted to 7 988 ms, still a 30 000 ms span ending at 37 988.
        assertTrue(upload(intent(recorded, 7988, 37988)).getBooleanExtra(Constants.KEY_VIDEO_FILE_UPLOADED, false));
    }

    @Test
    public void aRefusedUploadOffersRetryWithTheSameVideo() throws Exception {
        // The server answers this member with "Unknown member", so the upload fails.
        AppState.getInstance().memberMatriID = "SEL9999";
        File recorded = VideoFixture.clip(app.getExternalFilesDir("ProfileVideos"), "recorded.mp4");

        Intent result = upload(intent(recorded, 5000, 35000));

        assertFalse(result.getBooleanExtra(Constants.KEY_VIDEO_FILE_UPLOADED, true));
        Notification failed = notification();
        assertEquals("Failed - Unknown member", failed.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("RETRY", failed.actions[0].title.toString());
        // The retry action's pending intent carries the same path and trim window, and the
        // recorded file is kept for it.
        Intent retry = shadowOf(failed.actions[0].actionIntent).getSavedIntent();
        assertEquals(recorded.getAbsolutePath(), retry.getStringExtra(Constants.KEY_VIDEO_FILE_PATH));
        assertEquals(5000, retry.getLongExtra(Constants.KEY_TRIM_START_TIME, 0));
        assertEquals(35000, retry.getLongExtra(Constants.KEY_TRIM_END_TIME, 0));
        assertTrue(recorded.exists());
    }

    @Test
    public void aVideoLargerThanTheLimitIsCompressedThenUploaded() throws Exception {
        // At 1280 × 720, the full 0 to 40 000 ms clip is sent with trimming turned off.
        VideoFixture.width = 1280;
        VideoFixture.height = 720;
        File recorded = VideoFixture.clip(app.getExternalFilesDir("ProfileVideos"), "recorded.mp4");

        Intent result = upload(intent(recorded, 0, 40000).putExtra(Constants.KEY_NEED_VIDEO_TRIM, false));

        assertTrue(result.getBooleanExtra(Constants.KEY_VIDEO_FILE_UPLOADED, false));
        assertEquals("Video Upload Completed", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // At least one request must carry a non-empty VIDEOFILE together with REPLACEVIDEO "0",
        // the flag that intent sets.
        assertTrue(server.received.stream().anyMatch(r -> r.files.containsKey("VIDEOFILE")
                && r.files.get("VIDEOFILE").length > 0 && "0".equals(r.param("REPLACEVIDEO"))));
    }

    @Test
    public void theServiceWorksUntilTheTrimmedOrCompressedVideoIsUploaded() throws Exception {
        File recorded = VideoFixture.clip(app.getExternalFilesDir("ProfileVideos"), "recorded.mp4");
        Intent trim = intent(recorded, 5000, 35000);
        // onHandleIntent is called directly with no polling, so the upload request must already
        // have been received when it returns.
        Robolectric.buildIntentService(VideoUploadService.class, trim).create().get().onHandleIntent(trim);
        // Only requests carrying a VIDEOFILE are counted: one after the trim, two after the large
        // video.
        assertEquals(1, server.received.stream().filter(r -> r.files.containsKey("VIDEOFILE")).count());

        VideoFixture.width = 1280;
        VideoFixture.height = 720;
        recorded = VideoFixture.clip(app.getExternalFilesDir("ProfileVideos"), "large.mp4");
        Intent compress = intent(recorded, 0, 40000).putExtra(Constants.KEY_NEED_VIDEO_TRIM, false);
        Robolectric.buildIntentService(VideoUploadService.class, compress).create().get().onHandleIntent(compress);
        assertEquals(2, server.received.stream().filter(r -> r.files.containsKey("VIDEOFILE")).count());
    }

    @Test
    public void aVideoThatCannotBeTrimmedIsReportedAsNotUploaded() throws Exception {
        File broken = new File(app.getExternalFilesDir("ProfileVideos"), "broken.mp4");
        // Four bytes that do not form a video, so the trim has nothing it can read.
        Files.write(broken.toPath(), new byte[]{1, 2, 3, 4});

        Intent result = upload(intent(broken, 5000, 35000));

        assertFalse(result.getBooleanExtra(Constants.KEY_VIDEO_FILE_UPLOADED, true));
        assertEquals("", AppState.getInstance().videoProfileUploading);
    }

    /**
     * Trimming is on and the replace flag is "0"; callers override KEY_NEED_VIDEO_TRIM where they
     * need to.
     */
    private Intent intent(File video, long start, long end) {
        return new Intent(app, VideoUploadService.class)
                .putExtra(Constants.KEY_VIDEO_FILE_PATH, video.getAbsolutePath())
                .putExtra(Constants.KEY_TRIM_START_TIME, start)
                .putExtra(Constants.KEY_TRIM_END_TIME, end)
                .putExtra(Constants.KEY_NEED_VIDEO_TRIM, true)
                .putExtra(Constants.KEY_REPLACE_VIDEO_FLAG, "0");
    }

    /** Runs the service on the intent and returns its last result broadcast, once its result notification is shown. */
    static Intent upload(Intent intent) throws InterruptedException {
        // Does the service's work synchronously on the test thread; anything posted to the main
        // looper runs only while the loop below idles it.
        Robolectric.buildIntentService(VideoUploadService.class, intent).create().get().onHandleIntent(intent);
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent result = null;
        // Runs up to 300 rounds of 50 ms. quiet counts consecutive rounds in which notification 1
        // has FLAG_AUTO_CANCEL and the last upload broadcast is the same object as in the round
        // before; any change resets it to 0. Ten such rounds, about half a second with nothing
        // changing, end the wait; after 300 rounds the latest broadcast is returned regardless.
        for (int i = 0, quiet = 0; i < 300 && quiet < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Notification shown = shadowOf(manager).getNotification(1);
            boolean done = shown != null && (shown.flags & Notification.FLAG_AUTO_CANCEL) != 0;
            Intent last = null;
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                // Keeps the latest broadcast with the upload action and ignores all others.
                if (Constants.ACTION_VIDEO_PROFILE_UPLOAD.equals(sent.getAction())) last = sent;
            }
            quiet = done && last != null && last == result ? quiet + 1 : 0;
            result = last;
            Thread.sleep(50);
        }
        // Fails only when no upload broadcast was ever seen.
        if (result == null) throw new AssertionError("no upload result");
        return result;
    }

    private Notification notification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 1 is the upload notification read throughout these tests; its channel must also be
        // registered with the manager.
        Notification notification = shadowOf(manager).getNotification(1);
        assertNotNull(notification);
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        return notification;
    }
}
