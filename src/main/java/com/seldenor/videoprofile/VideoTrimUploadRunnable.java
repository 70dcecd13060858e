/*
 * Trims a video on the calling thread and hands the result back to the owning VideoUploadService,
 * which then compresses and uploads it or uploads it as is. The trim timing and the overall-time
 * flag are written into package-visible fields of the service, because the upload step reads them
 * later to log the total time. Any exception in trimming or in the hand-off becomes a
 * failed-upload notification and broadcast through the service.
 */
package com.seldenor.videoprofile;

import android.os.Environment;
import android.util.Log;

import com.seldenor.videoprofile.trimlib.TrimUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

/**
 * Trims on the service's worker thread. It then either compresses (and uploads from
 * compressVideo) or uploads the trimmed file directly.
 */
class VideoTrimUploadRunnable implements Runnable {
    /**
     * The service does all follow-up work (compression, upload, notifications, failure handling),
     * and this runnable writes into its shared fields.
     */
    final VideoUploadService outer;
    final long trimStartTime;
    final File videoFile;
    final long trimEndTime;

    public VideoTrimUploadRunnable(VideoUploadService videoUploadService,  File videoFile, long trimStartTime, long trimEndTime) {
        outer = videoUploadService;
        this.videoFile = videoFile;

        this.trimStartTime = trimStartTime;
        this.trimEndTime = trimEndTime;
    }

    @Override
    public void run() {

        try {
            // Stored on the service rather than locally because UploadVideo measures the overall
            // time from trimStart when the flag is "1".
            outer.trimStart = Calendar.getInstance().getTimeInMillis();
            Log.d("VPA-TrimStartTime", "" + new Date(outer.trimStart));

            Log.d("MySeekLogFile", "Trim resultapp started");
            // The trim times are narrowed to int for TrimUtils, and the trimmed file is written
            // under the external storage root.
            File videoFileTrimmed = TrimUtils.trimVideo(outer.getApplicationContext(), videoFile,
                    Environment.getExternalStorageDirectory(), (int) trimStartTime, (int) trimEndTime);
            String trimmedFilePath = videoFileTrimmed.getAbsolutePath();

            outer.trimEnd = Calendar.getInstance().getTimeInMillis();
            Log.d("VPA-TrimEndTime", "" + new Date(outer.trimEnd));
            Log.d("VPA-TotalTrimTime", "" + (outer.trimEnd - outer.trimStart) / 1000 + " seconds");
            Log.d("MySeekLogFile", "Trim resultapp " + videoFileTrimmed.getAbsolutePath());
            // Both branches end with flag "1", so the total is timed from trimStart:
            // convertInputVideo sets "1" itself, and the else branch sets it explicitly.
            if (outer.checkCompressionRequiredOrNot(trimmedFilePath)) {
                // Any earlier compression subscription is disposed before convertInputVideo
                // replaces convertTask.
                if(outer.convertTask != null) {
                    outer.convertTask.dispose();
                }
                outer.convertInputVideo("1", videoFileTrimmed, () -> outer.updateProgressRunnable = () -> {
                        });
            } else {
                outer.flagForTotalTimeCheck = "1";//need trim, no need compression
                outer.callVideoUpload(trimmedFilePath);
            }
        } catch (Exception e) {
            // An unreadable or broken video (or unwritable storage) ends as a failed upload.
            e.printStackTrace();
            outer.FailedAction(0, "");
        }
    }
}
