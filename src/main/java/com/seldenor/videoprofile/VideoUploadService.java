/*
 * Runs one video-profile upload per queued intent on the IntentService worker thread. It reads the
 * file path, trim window and replace flag, optionally trims through VideoTrimUploadRunnable,
 * compresses when the frame is larger than 848 pixels on either side, and posts the file as a
 * multipart request. Each stage refreshes the notification with id 1 and the shared upload status
 * in AppState. A good server response ends with a success notification, a broadcast and deletion
 * of old videos; anything else goes to FailedAction, whose notification carries a RETRY action
 * that restarts the service with the same extras.
 */
package com.seldenor.videoprofile;

import androidx.core.app.NotificationCompat;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.seldenor.AppState;
import com.seldenor.R;
import com.seldenor.common.Config;
import com.seldenor.common.Constants;
import com.seldenor.common.ExceptionTrack;
import com.seldenor.photo.MultipartUtility;
import com.seldenor.revamplogin.SplashScreenActivity;
import com.seldenor.videoprofile.trimlib.TrimUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import parser.UploadResponse;

public class VideoUploadService extends IntentService {

    private String uploadurl;
    /**
     * Read by showResult: only the value "Failed" adds the RETRY action.
     */
    private String uploadStatus = "";
    /**
     * needTrim, the trim times, srcFilePath and replaceVideoFlag are kept so that the RETRY intent
     * can be rebuilt with the same extras.
     */
    private boolean needTrim;
    private long trimStartTime, trimEndTime;
    private String srcFilePath;
    private String replaceVideoFlag = "";

    private NotificationManager mNotifyManager;
    private Notification notification;
    private RemoteViews contentView;
    private Bitmap setLargeIcon;
    private int setSmallIcon;
    /**
     * Created in CreateNotifications and reused by showResult, so a notification must have been
     * created before any result is shown.
     */
    private NotificationCompat.Builder mBuilder;
    private final ExceptionTrack exe_track = ExceptionTrack.getInstance();

    private Handler handler;

    public VideoUploadService()
    {
        super("com.seldenor");
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // If the process is killed, the pending upload is not redelivered; the user can only
        // restart it through RETRY.
        return Service.START_NOT_STICKY;
    }
    @Override
    public void onHandleIntent(Intent intent) {
        try {
            // Without a network the intent is dropped silently: no notification, status change or
            // broadcast happens.
            if (!Config.getInstance().isNetworkAvailable())
                return;
            replaceVideoFlag = intent.getStringExtra(Constants.KEY_REPLACE_VIDEO_FLAG);
            uploadurl = Config.getServerUrl() + "appvideos/addvideo.php";
            srcFilePath = intent.getStringExtra(Constants.KEY_VIDEO_FILE_PATH);
            File videoFile = new File(srcFilePath);
            // A missing trim extra defaults to 0, and a missing trim flag defaults to false, which
            // sends the intent down the untrimmed path.
            trimStartTime = intent.getLongExtra(Constants.KEY_TRIM_START_TIME,0);
            trimEndTime = intent.getLongExtra(Constants.KEY_TRIM_END_TIME,0);
            needTrim = intent.getBooleanExtra(Constants.KEY_NEED_VIDEO_TRIM,false);

            if (needTrim) {
                CreateNotifications(1,"Video upload in progress");
                AppState.getInstance().videoProfileUploading = AppState.STATUS_UPLOAD_INPROGRESS;

                // Trimming runs on the service's worker thread, so the service stays started
                // until the upload finishes.
                new VideoTrimUploadRunnable(this, videoFile, trimStartTime, trimEndTime).run();
            } else {
                // Flag "3" makes the upload log the total time from withoutTrimAndCompression. If
                // compression is needed, convertInputVideo overwrites the flag with "2".
                flagForTotalTimeCheck = "3";
                withoutTrimAndCompression = Calendar.getInstance().getTimeInMillis();

                if (checkCompressionRequiredOrNot(srcFilePath)) {
                    if(convertTask != null) {
                        convertTask.dispose();
                    }
                    convertInputVideo("2", videoFile, () -> updateProgressRunnable = () -> {
                    });
                } else {
                    callVideoUpload(srcFilePath);
                }
            }
        } catch (Exception e) {
            // Errors here only stop the service and are logged; no failure notification or
            // broadcast is sent.
            stopSelf();
            exe_track.TrackLog(e);
        }
    }

    /**
     * Kept so that a later call can dispose of the previous compression subscription before
     * replacing it.
     */
    Disposable convertTask;
    private long compressionStart;
    private long compressionEnd;
    private long upStart;
    private long upEnd;

    /**
     * Selects the start point of the overall-time log in UploadVideo: "1" means from trimStart,
     * "2" from compressionStart, and anything else from withoutTrimAndCompression.
     */
    String flagForTotalTimeCheck="";
    private long withoutTrimAndCompression;
    /**
     * Written by VideoTrimUploadRunnable, which is why these fields are package-visible.
     */
    long trimStart;
    long trimEnd;

    final void convertInputVideo(String flagForCompressionCheck,final File videoFile, Runnable uiTask) {
        flagForTotalTimeCheck = flagForCompressionCheck;
        // Compression runs on the calling thread (the service's worker), so the service stays
        // started until it is done; uiTask runs on the main thread once it completes.
        // Errors are printed and reported as a failed upload. uiTask runs only on completion, after
        // compressVideo has already uploaded, because the upload happens inside compressVideo.
        // The subscription is kept so the next call can dispose of it.
        convertTask = Completable.fromAction(() -> compressVideo(videoFile))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(() -> uiTask.run(), e -> { e.printStackTrace(); FailedAction(0, ""); });
    }
    /**
     * Runs on the thread that subscribes. The compressed file is written under the external storage
     * root, then uploaded on this same thread.
     */
    private void compressVideo(File inputFile)
            throws Exception {
        CreateNotifications(1,"Video upload in progress..");
        AppState.getInstance().videoProfileUploading = AppState.STATUS_UPLOAD_INPROGRESS;

        compressionStart = Calendar.getInstance().getTimeInMillis();
        Log.d("VPA-CompressionStartTime", "" + new Date(compressionStart));

        // Exceptions thrown here propagate to the Completable and end in FailedAction through
        // convertInputVideo's error handler.
        File compressedVideo = TrimUtils.convertVideo(this, inputFile,
                Environment.getExternalStorageDirectory());
        String compressedVideoPath = compressedVideo.getAbsolutePath();

        compressionEnd = Calendar.getInstance().getTimeInMillis();
        Log.d("VPA-CompressionEndTime", "" + new Date(compressionEnd));
        Log.d("VPA-TotalCompressionTime", "" + (compressionEnd - compressionStart) / 1000 + " seconds");

        // The upload runs synchronously inside the compression action, so the completion callback
        // fires only after the upload attempt has finished.
        callVideoUpload(compressedVideoPath);
    }
    Runnable updateProgressRunnable;

    final void callVideoUpload(String compressedVideoPath) {
     CreateNotifications(1,"Video upload in progress...");
        AppState.getInstance().videoProfileUploading = AppState.STATUS_UPLOAD_INPROGRESS;

        upStart = Calendar.getInstance().getTimeInMillis();
        Log.d("VPA-UploadStartTime", "" + new Date(upStart));

        // All of the upload work happens in this constructor on the current thread; the created
        // object is not kept.
        new UploadVideo(new byte[]{'t', 'e', 'x', 't'}, compressedVideoPath);
    }

    public boolean checkCompressionRequiredOrNot(String videoUri) {
        // Decides on compression from the width and height of the track chosen by u9.b.b. For
        // example, 1280x720 returns true, while 640x480 or 480x848 return false, because the test
        // is strictly greater than 848.
        MediaExtractor mex = new MediaExtractor();
        try {
            mex.setDataSource(videoUri);
        } catch (IOException e) {
            // A failed setDataSource is only printed, and execution continues to getTrackFormat.
            e.printStackTrace();
        }
        MediaFormat mf =
                mex.getTrackFormat(u9.b.b(mex, false));

        int width = mf.getInteger(MediaFormat.KEY_WIDTH);
        int height = mf.getInteger(MediaFormat.KEY_HEIGHT);
        Log.d("VideoUploadLog-compression_check", "width:::" + width + "height:::" + height);
        return  width > 848 || height > 848;
    }
    public class UploadVideo {
        /**
         * Despite its name, url holds the local file path that is uploaded.
         */
        final String url;
        final byte[] bytes;

        public UploadVideo(byte[] bytes, String url) {
            this.bytes = bytes;
            this.url = url;
            try {
                File file = new File(url);
                Log.d("MySeekLogFile", "Upload result " + file.getAbsolutePath());
                // The request goes to the uploadurl set in onHandleIntent, so an upload must
                // follow an onHandleIntent for the same service instance.
                MultipartUtility multipart = new MultipartUtility(uploadurl, MultipartUtility.TYPE_VIDEO_UPLOAD);
                multipart.addVideoFile("VIDEOFILE", file);
                // ID and VIDEOPATHID both carry the member ID, and ENCID carries that ID passed
                // through y9.EncodedMemberId.c.
                multipart.addField("ID", AppState.getInstance().getMemberMatriID());
                multipart.addField("VIDEOPATHID", AppState.getInstance().getMemberMatriID());
                multipart.addField("ENCID", y9.EncodedMemberId.c(AppState.getInstance().getMemberMatriID()));
                multipart.addField("TOKENID", AppState.getInstance().getMemberTokenID());
                multipart.addField("OUTPUTTYPE", Integer.toString(2));
                multipart.addField("APPTYPE", Integer.toString(Constants.APPTYPE));
                multipart.addField("APPVERSION", Double.toString(Constants.APPVERSION));
                multipart.addField("APPVERSIONCODE", String.valueOf(Constants.APPVERSIONCODE));
                multipart.addField("REPLACEVIDEO", replaceVideoFlag);

                // The token is masked in this log, while the other parameters are logged as sent.
                Log.d("OkHttp-VideoAPIParams", "ID=" + AppState.getInstance().getMemberMatriID() +
                        "&VIDEOPATHID=" + AppState.getInstance().getMemberMatriID() +
                        "&ENCID=" + y9.EncodedMemberId.c(AppState.getInstance().getMemberMatriID()) +
                        "&TOKENID=***" +
                        "&OUTPUTTYPE=" + Integer.toString(2) +
                        "&APPTYPE=" + Integer.toString(Constants.APPTYPE) +
                        "&APPVERSION=" + Double.toString(Constants.APPVERSION) +
                        "&APPVERSIONCODE=" + String.valueOf(Constants.APPVERSIONCODE) +
                        "&REPLACEVIDEO=" + replaceVideoFlag);

                // The parsed response decides the outcome in sendBroadCastMsg, and a null response
                // is treated as a failure there.
                UploadResponse uploadPhotoObj = multipart.finish();
                Log.d("OkHttp-VideoAPI-RESPONSE", "" + new Gson().toJson(uploadPhotoObj));
                upEnd = Calendar.getInstance().getTimeInMillis();
                Log.d("VPA-UploadEndTime", "" + new Date(upEnd));
                Log.d("VPA-TotalUploadTime", "" + (upEnd - upStart) / 1000 + " seconds");

                // For example, on the trimmed path with trimStart at 10 s and upEnd at 70 s, the
                // log reads "Flag1...60 seconds".
                if (flagForTotalTimeCheck.equalsIgnoreCase("1")) {
                    Log.d("VPA-OverallTime", "Flag1..." + (upEnd - trimStart) / 1000 + " seconds");
                } else if (flagForTotalTimeCheck.equalsIgnoreCase("2")) {
                    Log.d("VPA-OverallTime", "Flag2..." + (upEnd - compressionStart) / 1000 + " seconds");
                } else {
                    Log.d("VPA-OverallTime", "Flag3..." + (upEnd - withoutTrimAndCompression) / 1000 + " seconds");
                }

                sendBroadCastMsg(uploadPhotoObj);

            } catch (Exception e) {
                // Any exception while building or sending the request is reported as a generic
                // failure, with no message and error 0.
                FailedAction(0, "");

                exe_track.TrackLog(e);

                upEnd = Calendar.getInstance().getTimeInMillis();
                Log.d("VideoUploadLog-UploadFailed", "" + new Date(upEnd));
                Log.d("VideoUploadLog-UploadTime", "" + (upEnd - upStart) / 1000 + " seconds");
            }
        }
    }
    @Override
    public void onDestroy() {
        stopSelf();
        super.onDestroy();
    }
    /**
     * Rebuilds the in-progress notification from scratch on every call, each time with id 1, so
     * each stage replaces the previous text. It also recreates mBuilder, which showResult later
     * uses for the final notification.
     */
    private void CreateNotifications(int id,String message) {
        try {
            mNotifyManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            ArrayList<Intent> Tasklist = new ArrayList<Intent>();
            contentView = new RemoteViews(getPackageName(), R.layout.photo_upload_content_view);
            setSmallIcon = R.drawable.ic_stat_push_app_icon;
            // Stored in setLargeIcon so that showResult can reuse the same large icon.
            setLargeIcon = BitmapFactory.decodeResource(getResources(), 2131232200);
            mBuilder = new NotificationCompat.Builder(VideoUploadService.this, getString(R.string.setChannelId));
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(),getString(R.string.setChannelId));
            notificationBuilder.setContentTitle(getString(R.string.app_name));
            notificationBuilder.setContentText(message);
            notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            notificationBuilder.setLargeIcon(setLargeIcon);
            notificationBuilder.setSmallIcon(setSmallIcon);
            notification = notificationBuilder.build();
            Intent tasklist = new Intent(VideoUploadService.this, SplashScreenActivity.class);
            tasklist.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            tasklist.putExtra("PHOTO_UPLOAD_SERVICE", "PHOTO_UPLOAD_SERVICE");
            tasklist.putExtra("INTERNAL_PUSH", "INTERNAL_PUSH");
            tasklist.putExtra("FromPushnotification", false);
            tasklist.putExtra("VideoUploadNotify", true);
            Tasklist.add(tasklist);

            contentView.setTextViewText(R.id.text_V, message);
            PendingIntent resultPendingIntent;
            Bundle options = new Bundle();
            int baseFlags;
            // From API 23 (M) onward, the pending intents are made immutable; before that, only
            // FLAG_UPDATE_CURRENT is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                baseFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            } else {
                baseFlags = PendingIntent.FLAG_UPDATE_CURRENT;
            }
            if (Tasklist.isEmpty()) {
                throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
            }
            Intent[] intentArr = Tasklist.toArray(new Intent[0]);
            int baseFlags11 = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME;

            // The first intent is copied with flags that start a new task on top of home and clear
            // any existing task for the splash screen.
            intentArr[0] = new Intent(intentArr[0]).addFlags(baseFlags11);
            resultPendingIntent = PendingIntent.getActivities(VideoUploadService.this, 0, intentArr, baseFlags, options);
            mBuilder.setContentIntent(resultPendingIntent);
            notification.contentView = contentView;

            Intent notificationIntent = new Intent();
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            notification.contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, baseFlags);
            // The notification is cancelled before it is re-posted under the same id, so it is
            // posted afresh rather than updated in place.
            mNotifyManager.cancel(id);
            mNotifyManager.notify(id, notification);
        } catch (Exception e) {
            // A failure while building the notification stops the service, but the caller's trim,
            // compression or upload continues.
            stopSelf();
            exe_track.TrackLog(e);
        }
    }
    /**
     * Turns mBuilder into the final notification under the given id, auto-cancelled when tapped,
     * and stops the service.
     */
    private void showResult(int id,String message,String notificationText) {
        mBuilder.setContentTitle(message);
        mBuilder.setSmallIcon(setSmallIcon);
        mBuilder.setLargeIcon(setLargeIcon);
        mBuilder.setContentText(notificationText);
        // Clears the progress bar
        mBuilder.setProgress(0, 0, false);
        mBuilder.setAutoCancel(true);
        // RETRY is added only on failure. It restarts this service with the same path, replace
        // flag, trim flag and trim times.
        if (uploadStatus.equalsIgnoreCase("Failed")) {
            Intent restartIntent = new Intent(getApplicationContext(), VideoUploadService.class);
            restartIntent.putExtra(Constants.KEY_REPLACE_VIDEO_FLAG, replaceVideoFlag);
            restartIntent.putExtra(Constants.KEY_VIDEO_FILE_PATH, srcFilePath);
            restartIntent.putExtra(Constants.KEY_NEED_VIDEO_TRIM, needTrim);
            restartIntent.putExtra(Constants.KEY_TRIM_START_TIME, trimStartTime);
            restartIntent.putExtra(Constants.KEY_TRIM_END_TIME, trimEndTime);
            int FLAG;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FLAG = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            } else {
                FLAG = PendingIntent.FLAG_UPDATE_CURRENT;
            }
            // Request code 0 with FLAG_UPDATE_CURRENT means each failure updates the extras of the
            // same pending service intent instead of creating a new one.
            PendingIntent replaceIntent = PendingIntent.getService(getApplicationContext(), 0, restartIntent, FLAG);
            mBuilder.addAction(0, "RETRY", replaceIntent);
        }
        notification = mBuilder.build();

        mNotifyManager.cancel(id);
        mNotifyManager.notify(id, notification);
        stopSelf();
    }
    private void sendBroadCastMsg(UploadResponse uploadPhotoObj) {
        if (uploadPhotoObj != null) {
            // Success requires both RESPONSECODE 1 and ERRCODE 0; any other combination takes the
            // failure branch.
            if (uploadPhotoObj.RESPONSECODE == 1 && uploadPhotoObj.ERRCODE == 0) {
                AppState.getInstance().videoProfileUploading = AppState.STATUS_UPLOAD_COMPLETED;

                uploadStatus = "Success";
                VideoTrimActivity.isUploadStarted = false;

                showResult(1,"Video Upload Completed", "Success");

                Intent broadCastIntent = new Intent(Constants.ACTION_VIDEO_PROFILE_UPLOAD);
                broadCastIntent.putExtra(Constants.KEY_VIDEO_FILE_UPLOADED,true);
                sendBroadcast(broadCastIntent);

                // Old profile videos and trimmed files are removed only after a successful upload.
                Constants.deleteOldVideos(getApplicationContext(), "ProfileVideos");
                Constants.deleteOldTrimVideos(getApplicationContext());

                stopSelf();
            } else {
                Intent broadCastIntent = new Intent(Constants.ACTION_VIDEO_PROFILE_UPLOAD);
                broadCastIntent.putExtra(Constants.KEY_VIDEO_FILE_UPLOADED,false);
                sendBroadcast(broadCastIntent);
                // Looks up a string resource named "error" plus the code; for example, ERRCODE 5
                // gives "error5". When no such resource exists, getIdentifier returns 0 and no
                // toast is shown.
                final int message = getResources().getIdentifier("error" + uploadPhotoObj.ERRCODE, "string", getPackageName());
                if (message != 0) {
                    showToast(message);
                }

                FailedAction(uploadPhotoObj.ERRCODE,uploadPhotoObj.MSG);
            }
        } else {
            FailedAction(0,"");
        }
    }
    /**
     * The shared failure path for trim, compression, upload and server errors. It clears the
     * AppState status to an empty string rather than setting a failed constant.
     */
    void FailedAction(int error, String msg) {
        uploadStatus = "Failed";
        AppState.getInstance().videoProfileUploading = "";

        // A null or blank message falls back to the plain "Failed" text.
        if (msg != null && !msg.trim().equals("")) {
            showResult(1,"Video Upload Completed", "Failed - " + msg);
        } else {
            showResult(1,"Video Upload Completed", "Failed");
        }
        Intent broadCastIntent = new Intent(Constants.ACTION_VIDEO_PROFILE_UPLOAD);
        // Listeners get the same broadcast action as on success, with the uploaded flag set to
        // false.
        broadCastIntent.putExtra(Constants.KEY_VIDEO_FILE_UPLOADED,false);
        sendBroadcast(broadCastIntent);
        stopSelf();
    }
    private void showToast(final int Msg) {
        // Toasts need a looping thread, so post to the main thread
        handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(VideoUploadService.this, Msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
