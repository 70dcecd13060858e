/*
 * Lets the user pick a segment of a recorded video on a scrubbable timeline, play it back within
 * that range, and send the range to an upload service. onCreate wires the click handlers and,
 * after a 2-second delay, initialize reads the file path from the intent and initPlayer builds an
 * ExoPlayer. On the player's first callback with state 3, initVideoTimelineView sets the handle
 * limits and delegate, and updateVideoInfo derives trimStartTime and trimEndTime from the handle
 * positions. Those two fields are shared by the playback timer, the progress runnable and
 * uploadVideo. uploadVideo starts VideoUploadService, then requests success text through
 * ApiCallHandler under id 1616, and onReceiveResult or onReceiveError switches the screen to the
 * success layout.
 */
package com.seldenor.videoprofile;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.video.VideoSize;

import RetrofitBase.BmApiInterface;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import com.google.android.exoplayer2.audio.AudioAttributes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.seldenor.R;
import com.seldenor.common.Constants;
import com.seldenor.databinding.ActivityVideoTrimBinding;
import com.seldenor.home.HomeScreen;
import com.seldenor.ui.videoprofile.VideoBottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.telegram.messenger.CustomVideoTimelinePlayView;

import apicall.ApiCallHandler;
import apicall.ApiResultListener;
import Util.ApiClient;
import parser.VideoContentResponse;
import webservice.ApiParamBuilder;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements ApiResultListener so that the content request enqueued in uploadVideo, through
 * mListener, reports back to onReceiveResult or onReceiveError on this same instance.
 */
public class VideoTrimActivity extends AppCompatActivity implements ApiResultListener {

    /**
     * Shortest selectable length in seconds; uploadVideo checks the same length as a literal 30000
     * ms.
     */
    public static final int VIDEO_MIN_DURATION = 30;
    /**
     * 30 * 1000 = 30,000 ms; initVideoTimelineView divides it by the video length to get the
     * smallest handle gap, e.g. 30000 / 120000 = 0.25 for a two-minute video.
     */
    public static final long VIDEO_MIN_DURATION_MS = VIDEO_MIN_DURATION * 1000;
    /**
     * Longest selectable length in seconds, compared directly with whole-second lengths in
     * uploadVideo.
     */
    public static final int VIDEO_MAX_DURATION = 250;
    /**
     * 250 * 1000 gives 250,000 ms, which is the longest span the timeline lets the user select.
     * uploadVideo compares against VIDEO_MAX_DURATION in whole seconds (250) instead, so the two
     * limits are the same figure in different units.
     */
    public static final long VIDEO_MAX_DURATION_MS = VIDEO_MAX_DURATION * 1000;

    /**
     * 250 * 1024 * 1024 = 262,144,000 bytes, computed in int arithmetic, which stays below 2^31.
     * initVideoTimelineView divides it by originalSize to set the timeline's diffLimit; for a
     * 524,288,000-byte file the ratio is 0.5.
     */
    private static final long VIDEO_MAX_SIZE = 250 * 1024 * 1024;


    private ActivityVideoTrimBinding binding;
    /**
     * File size in bytes, read in initPlayer; updateVideoInfo scales it by the selected fraction
     * to estimate the trimmed size, and it is the divisor for diffLimit, so a zero-length file
     * makes that float ratio infinite.
     */
    private long originalSize;
    private String uploadFileName;
    private Uri videoUri;
    private File videoFile;
    private String outputPath;
    /**
     * Trimmed length in ms and estimated size in bytes, both recomputed by updateVideoInfo every
     * time a handle moves.
     */
    private long estimatedSize, estimatedDuration;
    /**
     * Selected range in ms, rounded up from the handle fractions by updateVideoInfo; the playback
     * timer stops at trimEndTime, and both values go to VideoUploadService.
     */
    private long trimStartTime, trimEndTime;
    /**
     * Null until initPlayer runs and again after onDestroy; updateProgressRunnable,
     * updatePlayProgress and the timer body check for null before using it.
     */
    private ExoPlayer videoPlayer;
    /**
     * Always false, so passing it to setPlayWhenReady in initPlayer leaves the player paused after
     * prepare.
     */
    private final boolean memberTrimSelection = false;
    /**
     * Player duration in ms held as a float, set once when the player is first ready; every handle
     * fraction is multiplied by it to get a time.
     */
    private float videoDuration;
    /**
     * Filled from intent extras in onCreate, falling back to "0" and "1"; both go to the retake
     * sheet, and replaceVideoFlag also goes to the upload service.
     */
    private String replaceVideoFlag, videoFrom = "1";

    /*Dialog*/
    private ProgressDialog progressDialog;
    /**
     * Retrofit interface used only for the success-content request in uploadVideo.
     */
    private final BmApiInterface retroApiCall = ApiClient.create(BmApiInterface.class);
    /**
     * Handed to ApiCallHandler so the request result comes back to this activity.
     */
    private final ApiResultListener mListener = this;
    /**
     * Set to true once an upload starts; this class never resets them, and being static they
     * outlive the activity instance.
     */
    public static boolean closeWebAppsIntermediate = false, isUploadStarted = false;

    /**
     * Repeating timer that refreshes the range text during playback. A new one is created each
     * time playback starts, and it is cancelled on pause, on reaching trimEndTime, or in
     * onDestroy.
     */
    private Timer trimDurCounterTimer;
    /**
     * Length in ms as reported by MediaPlayer in initialize, kept apart from videoDuration, which
     * comes from ExoPlayer; uploadVideo uses this one.
     */
    private int originalDuration = 0;

    /**
     * Sets up views and handlers at once but defers player setup by 2 seconds, showing pbLoader
     * meanwhile. The extras are read here so the retake sheet has its flags before the player
     * exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constants.disableScreenshot(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_trim);
        statusbartransparent();
        videoViewWrapper();
        trimBtn();

        replaceVideoFlag = getIntent().getStringExtra(Constants.KEY_REPLACE_VIDEO_FLAG);
        if (replaceVideoFlag == null){
            replaceVideoFlag = "0";
        }
        videoFrom = getIntent().getStringExtra(Constants.KEY_VIDEO_FROM);
        if (videoFrom == null){
            videoFrom = "1";
        }

        // Opens the retake sheet; onBackPressed also routes here while the trim layout is shown.
        binding.ivRecord.setOnClickListener(view -> {
            VideoBottomSheetDialogFragment videoBottomSheetDialogFragment = new VideoBottomSheetDialogFragment(replaceVideoFlag, videoFrom);
            videoBottomSheetDialogFragment.show(getSupportFragmentManager(), "RetakeBottomSheet");
        });

        // Only the loader is visible until the delayed task swaps it for the trim layout.
        binding.successLayout.setVisibility(View.GONE);
        binding.trimLayout.setVisibility(View.GONE);
        binding.pbLoader.setVisibility(View.VISIBLE);

        // A Handler built without a Looper binds to the current thread, here the main thread, so
        // the delayed task runs on the UI thread after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.pbLoader.setVisibility(View.GONE);
                binding.trimLayout.setVisibility(View.VISIBLE);
                initialize();
            }
        }, 2000);
    }

    /**
     * The same path extra becomes both a Uri, for the player and the timeline retriever, and a
     * File, for the size and the MediaPlayer duration.
     */
    private void initialize() {
        videoUri = Uri.parse(getIntent().getStringExtra(Constants.KEY_VIDEO_FILE_PATH));
        videoFile = new File(getIntent().getStringExtra(Constants.KEY_VIDEO_FILE_PATH));

        // MediaPlayer is used only to read the duration and is released straight after.
        MediaPlayer mp = MediaPlayer.create(this, Uri.fromFile(new File(videoFile.getPath())));
        originalDuration = mp.getDuration();
        mp.release();

        // Reposts itself every 17 ms while the player is playing, about once per 60 Hz frame, and
        // stops by itself once playback pauses or the player is gone; videoViewWrapper posts it
        // when playback starts.
        updateProgressRunnable = new Runnable() {
            @Override
            public void run() {
                if (videoPlayer == null || !videoPlayer.isPlaying()) {
                    binding.timelineView.removeCallbacks(updateProgressRunnable);
                    return;
                }
                updatePlayProgress();
                binding.timelineView.postDelayed(updateProgressRunnable, 17);
            }
        };

        // The playhead fraction starts at 0, the left edge of the selection.
        binding.timelineView.setProgress(0);
        initPlayer();
    }

    /**
     * Builds the player, attaches it to the view, and prepares the media without starting
     * playback. Timeline setup waits for the listener below, because the duration is not known
     * until the player is ready. Any exception is only printed.
     */
    private void initPlayer() {
        try {
            originalSize = videoFile.length();

            videoPlayer = new ExoPlayer.Builder(this).build();
            binding.exoPlayer.setResizeMode(0);
            binding.exoPlayer.setPlayer(videoPlayer);

            // Movie content with media usage; the false argument means the player does not manage
            // audio focus itself.
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).setUsage(C.USAGE_MEDIA).build();
            videoPlayer.setAudioAttributes(audioAttributes, false);
            String userAgent = Util.getUserAgent(getApplicationContext(), getString(R.string.user_agent));
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(
                    getApplicationContext(), userAgent);

            //media item
            MediaItem mediaItem = MediaItem.fromUri(videoUri);

            //media source
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
            videoPlayer.setMediaSource(mediaSource);
            videoPlayer.prepare();
            videoPlayer.setPlayWhenReady(memberTrimSelection);

            videoPlayer.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    // Guarded by isPlayerLoaded so the timeline is set up once, on the first
                    // callback with state 3, even if the player reports that state again after
                    // seeks or buffering.
                    if (!isPlayerLoaded && playbackState == 3) {
                        isPlayerLoaded = true;
                        // The duration is read here rather than in initPlayer because it is only
                        // known once the media is prepared.
                        videoDuration = videoPlayer.getDuration();

                        initVideoTimelineView();
                        binding.playBtn.setVisibility(View.VISIBLE);
                        // With the handles at their starting positions this sets the first range,
                        // e.g. 0 to 250,000 ms for a long video.
                        updateVideoInfo();
                    }
                }
                // This and the remaining overrides are empty; only onPlaybackStateChanged drives
                // behaviour.
                @Override
                public void onEvents(Player player, Player.Events events) {
                }

                @Override
                public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
                }

                public void onAudioSessionIdChanged(int audioSessionId) {
                }

                @Override
                public void onAvailableCommandsChanged(Player.Commands availableCommands) {
                }

                @Override
                public void onCues(CueGroup cueGroup) {
                }

                @Override
                public void onCues(List cues) {
                }

                public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
                }

                public void onDeviceVolumeChanged(int volume, boolean muted) {
                }

               @Override
                public void onIsLoadingChanged(boolean isLoading) {
                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                }

                public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
                }

                @Override
                public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                }

                @Override
                public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
                }

                @Override
                public void onMetadata(com.google.android.exoplayer2.metadata.Metadata metadata) {
                }

                @Override
                public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                }

                @Override
                public void onPlayerErrorChanged(PlaybackException error) {
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                }

                public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                }

                @Override
                public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                }

                @Override
                public void onRenderedFirstFrame() {
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                }

                public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
                }

                public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                }

                @Override
                public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
                }

                @Override
                public void onSurfaceSizeChanged(int width, int height) {
                }

                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {
                }

                public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
                }

                @Override
                public void onTracksChanged(Tracks tracks) {
                }

                @Override
                public void onVideoSizeChanged(VideoSize videoSize) {
                }

                public void onVolumeChanged(float volume) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Converts the millisecond limits into handle fractions of the video length and hooks up the
     * handle callbacks. It then resets the timeline's frame cache and retriever so thumbnails come
     * from the current video.
     */
    private void initVideoTimelineView() {

        // 1 puts the right handle at the end of the video; when it is zeroed below, the handle
        // starts at maxProgressDiff instead.
        float rightProgress = 1f;

        // For a 120,000 ms video the gap is 30000 / 120000 = 0.25, keeping the handles at least 30
        // s apart. Videos under 31,000 ms get 1, which pins the handles to the whole video.
        if (videoDuration >= VIDEO_MIN_DURATION_MS + 1000) {
            float minProgressDiff = (float) VIDEO_MIN_DURATION_MS / videoDuration;
            binding.timelineView.setMinProgressDiff(minProgressDiff);
        } else {
            binding.timelineView.setMinProgressDiff(1f);
        }

        // A cap is set only for videos of 251,000 ms or more. For a 500,000 ms video the cap is
        // 250000 / 500000 = 0.5. rightProgress is zeroed so that the right handle starts at
        // maxProgressDiff, which makes the first selection the first 250 s.
        if (videoDuration >= VIDEO_MAX_DURATION_MS + 1000) {
            float maxProgressDiff = (float) VIDEO_MAX_DURATION_MS / videoDuration;
            binding.timelineView.setMaxProgressDiff(maxProgressDiff);
            rightProgress = 0;
        } else {
            binding.timelineView.setMaxProgressDiff(1f);
        }

        // Ratio of the 250 MiB size cap to the file size, above 1 for smaller files; a
        // 131,072,000-byte file gives 2.
        binding.timelineView.diffLimit = (float) VIDEO_MAX_SIZE / originalSize;

        // Both handle callbacks pause playback, reset the playhead to the selection start, show
        // the play button and recompute the range through updateVideoInfo.
        binding.timelineView.setDelegate(new CustomVideoTimelinePlayView.Delegate() {
            @Override
            public void onLeftProgressChanged(float progress) {

                Log.d("MySeekLog", "onLeftProgressChanged " + binding.timelineView.getMaxProgressDiff());
                if (videoPlayer.isPlaying()) {
                    videoPlayer.setPlayWhenReady(false);
                }
                // Progress is relative to the selection, so 0 puts the playhead on the left
                // handle, matching updatePlayProgress.
                binding.timelineView.setProgress(0);
                binding.playBtn.setVisibility(View.VISIBLE);
                updateVideoInfo();
            }

            @Override
            public void onRightProgressChanged(float progress) {
                Log.d("MySeekLog", "onRightProgressChanged " + progress);
                if (videoPlayer.isPlaying()) {
                    videoPlayer.setPlayWhenReady(false);
                }
                binding.timelineView.setProgress(0);
                binding.playBtn.setVisibility(View.VISIBLE);
                updateVideoInfo();
            }

            // Treats progress as a fraction of the whole video: 0.5 on a 200,000 ms video seeks to
            // 100,000 ms.
            public void onPlayProgressChanged(float progress) {
                Log.d("MySeekLog", "onPlayProgressChanged " + progress);
                videoPlayer.seekTo((int) (videoDuration * progress)
                );
            }

            @Override
            public void didStartDragging() {
                Log.d("MySeekLog", "didStartDragging");
            }

            // After any drag the player returns to the left handle, e.g. leftProgress 0.2 of
            // 200,000 ms seeks to 40,000 ms, so the next play starts at trimStartTime.
            @Override
            public void didStopDragging() {
                Log.d("MySeekLog", "didStopDragging");
                videoPlayer.seekTo((int) (videoDuration * binding.timelineView.getLeftProgress()));
            }
        });


        // release the previous frames and retriever, then load the new video into the timeline
        CustomVideoTimelinePlayView timelineView = binding.timelineView;
        // Releasing while holding the shared static lock serializes this release with any
        // other code that locks on the same object. The field is nulled before a new retriever is
        // assigned below.
        synchronized (CustomVideoTimelinePlayView.lock) {
            try {
                if (timelineView.retriever != null) {
                    timelineView.retriever.release();
                    timelineView.retriever = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cached thumbnails are recycled before the list is cleared so their pixel memory is freed
        // at once rather than at collection.
        for (int i = 0; i < timelineView.frames.size(); i++) {
            Bitmap bitmap = timelineView.frames.get(i);
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        timelineView.frames.clear();
        // Any pending frame task is cancelled and dropped before the new retriever is set.
        if (timelineView.frameTask != null) {
            timelineView.frameTask.cancel(true);
            timelineView.frameTask = null;
        }
        timelineView.retriever = new MediaMetadataRetriever();
        timelineView.leftProgress = 0f;
        // If rightProgress was zeroed above, the right handle starts at maxProgressDiff; otherwise
        // it starts at 1.
        if (rightProgress > 0) {
            timelineView.rightProgress = rightProgress;
        } else {
            timelineView.rightProgress = timelineView.maxProgressDiff;
        }
        try {
            timelineView.retriever.setDataSource(timelineView.getContext(), videoUri);
            // extractMetadata can return null. parseLong then throws, the exception is caught
            // here, and duration keeps its previous value.
            timelineView.duration = Long.parseLong(timelineView.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Forces a redraw with the reset handles and the empty frame list.
        timelineView.invalidate();

    }

    /**
     * Set on the first ready callback so that initVideoTimelineView runs once per activity.
     */
    private boolean isPlayerLoaded = false;

    /**
     * Tapping the video toggles playback. Starting creates a fresh timer and posts the progress
     * runnable; pausing cancels the timer and shows the play button.
     */
    public void videoViewWrapper() {
        binding.videoViewWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoPlayer.isPlaying()) {
                    // Only the else branch below requests playback, so the player can be playing
                    // here only after that branch has created the timer.
                    trimDurCounterTimer.cancel();
                    videoPlayer.setPlayWhenReady(false);
                    binding.playBtn.setVisibility(View.VISIBLE);
                } else {
                    //set timer to update the trim range text
                    trimDurCounterTimer = new Timer();
                    // Runs every 100 ms from time 0 on the timer's own thread, so the body is
                    // posted to the UI thread before it touches the player or the views.
                    trimDurCounterTimer.scheduleAtFixedRate(new TimerTask() {
                        long currentTime;
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (videoPlayer != null) {
                                        currentTime = videoPlayer.getCurrentPosition();
                                        String trimRangeDurStr = VideoProfileUtils.getMinuteSeconds(currentTime) + "-" + VideoProfileUtils.getMinuteSeconds(trimEndTime);
                                        // Already on the UI thread here, so runOnUiThread runs
                                        // this text update immediately.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                binding.trimDurRangeTxt.setText(trimRangeDurStr);
                                            }
                                        });

                                        // With a range of 40,000 to 100,000 ms, once the position
                                        // reaches 100,000 the timer is cancelled, the player is
                                        // paused and sought back to 40,000, and the text shows the
                                        // full range again.
                                        if (currentTime >= trimEndTime){
                                            //cancel the timer
                                            trimDurCounterTimer.cancel();
                                            //set progress to trim start range
                                            videoPlayer.setPlayWhenReady(false);
                                            videoPlayer.seekTo((int) trimStartTime);
                                            //change the trim dur text
                                            String startRangeDurStr = VideoProfileUtils.getMinuteSeconds(trimStartTime) + "-" + VideoProfileUtils.getMinuteSeconds(trimEndTime);
                                            binding.trimDurRangeTxt.setText(startRangeDurStr);
                                        }
                                    }
                                }
                            });
                        }
                    }, 0, 100);

                    // The runnable is posted rather than run so that it checks isPlaying on a
                    // later UI turn, after play has been requested.
                    videoPlayer.setPlayWhenReady(true);
                    binding.timelineView.post(updateProgressRunnable);
                    binding.playBtn.setVisibility(View.GONE);
                }
            }
        });
    }


    private Runnable updateProgressRunnable;

    /**
     * Maps the player position to a fraction of the selection: the whole-video fraction minus
     * leftProgress, divided by the selection width, clamped to 0..1. E.g. 60,000 of 200,000 ms is
     * 0.3, and with handles at 0.2 and 0.7 that gives (0.3 - 0.2) / 0.5 = 0.2. When the timeline
     * is hidden, the raw whole-video fraction is used.
     */
    private void updatePlayProgress() {
        float progress = 0;
        if (videoPlayer != null) {
            progress = (float) videoPlayer.getCurrentPosition() / videoPlayer.getDuration();
            if (binding.timelineView.getVisibility() == View.VISIBLE) {
                progress -= binding.timelineView.getLeftProgress();
                if (progress < 0) {
                    progress = 0;
                }
                progress /= (binding.timelineView.getRightProgress() - binding.timelineView.getLeftProgress());
                if (progress > 1) {
                    progress = 1;
                }
            }
        }
        binding.timelineView.setProgress(progress);
    }

    /**
     * Sets or clears the given bits in the window's layout flags and reapplies the attributes;
     * exceptions are swallowed.
     */
    private static void setWindowFlag(Activity activity, final int bits, boolean on) {
        try {
            Window win = activity.getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            if (on) {
                winParams.flags |= bits;
            } else {
                winParams.flags &= ~bits;
            }
            win.setAttributes(winParams);
        } catch (Exception ex) {
        }
    }

    /**
     * Lets content draw behind a transparent status bar. The layout flags extend the content under
     * it, the translucent flag is cleared because setStatusBarColor only takes effect without it,
     * and the colour is made transparent.
     */
    private void statusbartransparent() {
        try {
            getWindow().getDecorView().setSystemUiVisibility
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            setWindowFlag(VideoTrimActivity.this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } catch (Exception e) {
        }
    }

    /**
     * The upload button pauses playback before uploadVideo so the video is not playing when the
     * screen switches to the loader.
     */
    public void trimBtn() {
        binding.ivUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.setPlayWhenReady(false);
                uploadVideo();
            }
        });
    }

    private void showMessage(String msg) {
        Snackbar.make(findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Showing replaces progressDialog with a new indeterminate, non-cancelable dialog; hiding
     * dismisses it only if it is on screen.
     */
    private void showLoading(boolean show, String message) {

        if (show) {
            progressDialog = ProgressDialog.show(this, "Loading", message, true, false);
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }



    /**
     * Handle fractions times videoDuration, rounded up, give the range in ms, and the size is
     * estimated in proportion. E.g. handles 0.1 and 0.6 on a 200,000 ms, 100,000,000-byte video
     * give 20,000 to 120,000 ms, a length of 100,000 ms and about 50,000,000 bytes.
     */
    private void updateVideoInfo() {
        trimStartTime = (long) Math.ceil(binding.timelineView.getLeftProgress() * videoDuration);
        trimEndTime = (long) Math.ceil(binding.timelineView.getRightProgress() * videoDuration);
        estimatedDuration = trimEndTime - trimStartTime;
        // The float product is cast to int before widening to long, so an estimate above
        // Integer.MAX_VALUE bytes saturates at that value.
        estimatedSize = (int) (originalSize * ((float) estimatedDuration / videoDuration));
        String videoInfo = VideoProfileUtils.getMinuteSeconds(estimatedDuration) + ", ~" + VideoProfileUtils.formatFileSize(estimatedSize);
        binding.trimDurAndSizeTxt.setText(videoInfo);
        String trimRangeDurStr = VideoProfileUtils.getMinuteSeconds(trimStartTime) + "-" + VideoProfileUtils.getMinuteSeconds(trimEndTime);
        binding.trimDurRangeTxt.setText(trimRangeDurStr);

    }

    /**
     * Rejects selections under 30,000 ms. Otherwise it decides whether trimming is needed, starts
     * VideoUploadService with the range and that flag, and swaps to the loader while requesting
     * the success text.
     */
    private void uploadVideo() {
        Context context = getApplicationContext();
        long trimTime = trimEndTime - trimStartTime;

        if (trimTime < 30000){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "Minimum 30 seconds video required.", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Log.d("VideoUploadLog-duration", "original" + originalDuration);
            Log.d("VideoUploadLog-duration", "trim" + trimTime);

            // Both lengths are truncated to whole seconds before comparing, so sub-second
            // differences vanish: a 45,800 ms video selected as 45,200 ms gives 45 and 45.
            int originalLength = originalDuration / 1000;
            int trimLength = (int) (trimTime / 1000);

            Log.d("VideoUploadLog-duration", "original_length" + originalLength);
            Log.d("VideoUploadLog-duration", "trim_length" + trimLength);

            boolean value = false;

            // Trimming is skipped only when the whole video is at most 250 s and the selection
            // covers all of it in whole seconds. Original 120 s with selection 120 s gives false,
            // while 120 s with selection 90 s, or any video over 250 s, gives true.
            if (originalLength <= VIDEO_MAX_DURATION && trimLength >= originalLength){
                value = false;
            } else {
                value = true;
            }

            Log.d("VideoUploadLog-TrimBoolean", "value"+value);

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // The service gets the absolute file path and the range as long milliseconds; it is
            // started before the content request, so the upload proceeds whatever that request
            // returns.
            Intent intent = new Intent(context, VideoUploadService.class);
            intent.putExtra(Constants.KEY_NEED_VIDEO_TRIM, value);
            intent.putExtra(Constants.KEY_VIDEO_FILE_PATH, videoFile.getAbsolutePath());
            intent.putExtra(Constants.KEY_TRIM_START_TIME, trimStartTime);
            intent.putExtra(Constants.KEY_TRIM_END_TIME, trimEndTime);
            intent.putExtra(Constants.KEY_REPLACE_VIDEO_FLAG, replaceVideoFlag);
            startService(intent);
            isUploadStarted = true;
            closeWebAppsIntermediate = true;

            // show the loader and fetch the success content
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoading(false, "");
                    binding.pbLoader.setVisibility(View.VISIBLE);
                    binding.trimLayout.setVisibility(View.GONE);
                    binding.successLayout.setVisibility(View.GONE);
                    Call<VideoContentResponse> callerContent = retroApiCall.getVideoContent("~"+Constants.APPVERSIONCODE, Constants.constructApiUrlMap(new ApiParamBuilder().buildApiUrl("GetVideoContent", new String[0])));
                    ApiCallHandler.getInstance().enqueue(callerContent, mListener, 1616);
                }
            });

        }

    }

    /**
     * Back never calls super, so it does not finish the activity directly. On the success screen
     * it acts as the close button, on the trim screen it opens the retake sheet, and while only
     * the loader shows it does nothing.
     */
    @Override
    public void onBackPressed() {
        if (binding.successLayout.getVisibility() == View.VISIBLE) {
            binding.ivClose.performClick();
        }
        if (binding.trimLayout.getVisibility() == View.VISIBLE) {
            binding.ivRecord.performClick();
        }
    }

    /**
     * Switches to the success layout and sets the close action: that action finishes the camera
     * activity if BaseCameraActivity.actInstance is set, starts HomeScreen in a cleared new task,
     * and finishes this activity.
     */
    private void showPreviewOption() {
        binding.pbLoader.setVisibility(View.GONE);
        binding.trimLayout.setVisibility(View.GONE);
        binding.successLayout.setVisibility(View.VISIBLE);

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseCameraActivity.actInstance != null){
                    BaseCameraActivity.actInstance.finish();
                }
                Intent intent=new Intent(VideoTrimActivity.this, HomeScreen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Detaches the view before releasing the player, and cancels the timer so its body stops
     * running. Nulling videoPlayer makes the progress runnable see the player as gone.
     */
    @Override
    public void onDestroy() {
        binding.exoPlayer.setPlayer(null);
        if (videoPlayer != null) videoPlayer.release();
        if (trimDurCounterTimer != null) trimDurCounterTimer.cancel();

        videoPlayer = null;
        super.onDestroy();
    }

    /**
     * Only the 1616 request is handled. The success layout is shown and its text filled only when
     * RESPONSECODE is 1 and ERRCODE is 0; any other response, or an IOException while parsing,
     * leaves the loader on screen.
     */
    @Override
    public void onReceiveResult(int process, Response response, String ipru) {
        if (process == 1616) {
            try {
                VideoContentResponse contentObj = ApiCallHandler.getInstance().parseResponse(response, VideoContentResponse.class);
                if (contentObj.RESPONSECODE == 1 && contentObj.ERRCODE == 0) {
                    showPreviewOption();

                    binding.tvContent1.setText(Constants.fromAppHtml(contentObj.RECORDINGSUCCESS.HEADING));
                    binding.tvContent2.setText(Constants.fromAppHtml(contentObj.RECORDINGSUCCESS.CONTENT));
                }
            } catch (IOException ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * An error for the same request still shows the success layout, without setting its text, so
     * the user can leave through the close button.
     */
    @Override
    public void onReceiveError(int ProcessId, String ErrorMessage) {
        if (ProcessId == 1616) {
            showPreviewOption();
        }
    }
}
