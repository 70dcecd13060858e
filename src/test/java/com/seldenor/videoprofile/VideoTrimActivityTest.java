/*
 * Opens the video trim screen on a generated 40-second clip and checks trimming, play and pause,
 * the handle limit, uploading and the retake sheet, including across recreation. Before each test
 * a stub server starts, SEL1001 becomes the member, and the clip's 40 000 ms duration is
 * registered with the media player and metadata retriever shadows. opened builds the screen and
 * waits out the loader until the play button shows. waitFor advances the main looper clock in 50
 * ms steps, so timed work in the activity runs without real delays.
 */
package com.seldenor.videoprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.seldenor.AppState;
import com.seldenor.R;
import com.seldenor.common.Constants;
import com.seldenor.home.HomeScreen;
import com.seldenor.view.webapps.WebAppsFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.telegram.messenger.CustomVideoTimelinePlayView;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoFixture.Extractor.class)
public class VideoTrimActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private VideoTrimActivity activity;

    @Before
    public void openOnARecordedVideo() throws Exception {
        StubServer.start();
        AppState.getInstance().memberMatriID = "SEL1001";
        File video = VideoFixture.clip(app.getExternalFilesDir("ProfileVideos"), "recorded.mp4");
        // The player shadow is keyed by a file Uri and the retriever shadow by the bare path, and
        // each is given the same 40 000 ms duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(video)), new ShadowMediaPlayer.MediaInfo(40000, 0));
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.parse(video.getAbsolutePath())),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "40000");
        activity = opened(new Intent(app, VideoTrimActivity.class).putExtra(Constants.KEY_VIDEO_FILE_PATH, video.getAbsolutePath())).get();
    }

    /** The screen on this intent, once its player is ready (after the 2-second loader). */
    private static ActivityController<VideoTrimActivity> opened(Intent intent) throws InterruptedException {
        ActivityController<VideoTrimActivity> controller = Robolectric.buildActivity(VideoTrimActivity.class, intent).setup();
        // Advancing the clock by two seconds runs the loader's delayed work at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> controller.get().findViewById(R.id.playBtn).getVisibility() == View.VISIBLE);
        return controller;
    }

    @Test
    public void uploadStartsTheServiceWithTheSelectionAndShowsTheServersText() throws Exception {
        CustomVideoTimelinePlayView timeline = activity.findViewById(R.id.timelineView);
        assertEquals(40000, timeline.duration);
        // The field is set and the delegate is notified by hand, as a drag would do. On a 40 000
        // ms timeline a left progress of 0.1 marks 4 000 ms, so the range reads 00:04 up to the
        // untouched end at 00:40.
        timeline.leftProgress = 0.1f;
        timeline.delegate.onLeftProgressChanged(0.1f);
        assertEquals("00:04-00:40", ((TextView) activity.findViewById(R.id.trimDurRangeTxt)).getText().toString());

        activity.findViewById(R.id.ivUpload).performClick();

        // The upload passes the selection in milliseconds, 4 000 to 40 000, with trimming
        // requested.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(VideoUploadService.class.getName(), started.getComponent().getClassName());
        assertEquals(4000, started.getLongExtra(Constants.KEY_TRIM_START_TIME, -1));
        assertEquals(40000, started.getLongExtra(Constants.KEY_TRIM_END_TIME, -1));
        assertTrue(started.getBooleanExtra(Constants.KEY_NEED_VIDEO_TRIM, false));
        // The success layout appears some time after the tap, so the test waits for it before
        // reading its text.
        waitFor(() -> activity.findViewById(R.id.successLayout).getVisibility() == View.VISIBLE);
        assertEquals("Your video is on its way", ((TextView) activity.findViewById(R.id.tvContent1)).getText().toString());
        assertNull(activity.getSupportActionBar());

        // Closing the success view opens the home screen and finishes this one.
        activity.findViewById(R.id.ivClose).performClick();
        assertEquals(HomeScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingTheVideoPlaysAndTappingAgainPauses() throws Exception {
        View video = activity.findViewById(R.id.videoViewWrapper);
        View playBtn = activity.findViewById(R.id.playBtn);

        video.performClick();
        // The first tap starts playback; isPlaying turns true only after the looper has run, hence
        // the wait.
        waitFor(() -> player().isPlaying());
        assertEquals(View.GONE, playBtn.getVisibility());

        // The second tap pauses at once: play-when-ready drops to false and the play button shows
        // again.
        video.performClick();
        assertFalse(player().getPlayWhenReady());
        assertEquals(View.VISIBLE, playBtn.getVisibility());
    }

    private ExoPlayer player() {
        return (ExoPlayer) ((PlayerView) activity.findViewById(R.id.exoPlayer)).getPlayer();
    }

    @Test
    public void draggingTheRightHandleStopsAtTheThirtySecondMinimum() {
        CustomVideoTimelinePlayView timeline = activity.findViewById(R.id.timelineView);
        float density = activity.getResources().getDisplayMetrics().density;
        // The right handle's x position is 16 dp in from the timeline's right edge, converted to
        // pixels with the screen density.
        float handle = timeline.getMeasuredWidth() - 16 * density;
        float y = timeline.getMeasuredHeight() / 2f;

        touch(timeline, MotionEvent.ACTION_DOWN, handle, y);
        // A drag to half that x would end near 0.5, but the handle stops at 0.75. With the left
        // handle at 0, 0.75 × 40 000 ms = 30 000 ms, a 30-second range.
        touch(timeline, MotionEvent.ACTION_MOVE, handle / 2, y);
        touch(timeline, MotionEvent.ACTION_UP, handle / 2, y);

        assertEquals(0.75f, timeline.getRightProgress(), 0.01f);
        assertEquals("00:00-00:30", ((TextView) activity.findViewById(R.id.trimDurRangeTxt)).getText().toString());
    }

    @Test
    public void retakeFromTheSheetLeavesTheScreen() {
        activity.onBackPressed();
        // Back shows the retake sheet, which is found by its tag once the looper has run the
        // fragment transaction.
        shadowOf(Looper.getMainLooper()).idle();
        BottomSheetDialogFragment sheet = (BottomSheetDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("RetakeBottomSheet");

        sheet.requireView().findViewById(R.id.videorecord).performClick();

        assertTrue(activity.isFinishing());
        // After retaking on a screen opened without KEY_VIDEO_FROM, the static value reads "0".
        assertEquals("0", WebAppsFragment.retakeBtnPresses);
    }

    @Test
    public void theRetakeSheetKeepsItsSourceWhenTheScreenTurns() throws Exception {
        // A second screen is opened with KEY_VIDEO_FROM set to "2". The sheet shown on it must
        // survive recreate and still act on that source, so the static value reads "1" after
        // retaking.
        ActivityController<VideoTrimActivity> controller = opened(new Intent(activity.getIntent()).putExtra(Constants.KEY_VIDEO_FROM, "2"));
        controller.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        VideoTrimActivity turned = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        BottomSheetDialogFragment sheet = (BottomSheetDialogFragment) turned.getSupportFragmentManager().findFragmentByTag("RetakeBottomSheet");
        sheet.requireView().findViewById(R.id.videorecord).performClick();

        assertEquals("1", WebAppsFragment.retakeBtnPresses);
    }

    @Test
    public void turningTheScreenDuringTheLoaderOpensItAgain() {
        // Recreating right after setup, without advancing the clock, leaves the new screen showing
        // its loader.
        VideoTrimActivity turned = Robolectric.buildActivity(VideoTrimActivity.class, activity.getIntent()).setup().recreate().get();
        assertEquals(View.VISIBLE, turned.findViewById(R.id.pbLoader).getVisibility());
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0; the event is recycled once it has been
        // dispatched.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds, each advancing the looper clock by 50 ms and sleeping 20 ms for other
        // threads. That gives at most 10 s of looper time before the final assertion fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
