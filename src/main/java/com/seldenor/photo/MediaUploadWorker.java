/*
 * Runs as a WorkManager job that posts each queued image path to the server in turn and collects
 * the paths the server accepted. A single parameter map is built first, from the "imageUpload"
 * JSON and, for trust-badge uploads, from the signed-in member's AppState, and is reused for every
 * file. The accepted list is handed to the static listener and also decides the job result, so a
 * caller learns the outcome from either one.
 */
package com.seldenor.photo;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.seldenor.AppState;
import com.seldenor.common.Constants;
import com.seldenor.trustbadge.TrustImageUploadService;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import webservice.ApiParamBuilder;

/**
 * Uploads the images that ImageCaptureHelper.uploadPhotos queued ("mediaFiles") as photos, with the parameters
 * of "imageUpload", or for "uploadType" ADD_TRUST_IMAGE to the trust badge of AppState.docName, and reports
 * the paths that were uploaded to the listener set with setIPhotoUpload.
 */
public class MediaUploadWorker extends Worker {

    /** Told the paths of the images that reached the server. */
    public interface IPhotoUpload {
        void onPhotosUploaded(List<String> paths);
    }

    /**
     * Static, so one listener is shared by every worker instance; each setIPhotoUpload call
     * replaces the previous one, and it is called from the worker's background thread.
     */
    private static IPhotoUpload iPhotoUpload;

    public static void setIPhotoUpload(IPhotoUpload listener) {
        iPhotoUpload = listener;
    }

    public MediaUploadWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        String[] files = getInputData().getStringArray("mediaFiles");
        HashMap<String, String> params = new HashMap<>();
        try {
            // If the string cannot be parsed, the catch below swallows the error and params keeps
            // only the keys copied before the failure, possibly none.
            JSONObject extra = new JSONObject(getInputData().getString("imageUpload"));
            for (Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, extra.getString(key));
            }
        } catch (Exception ignored) {
        }
        boolean trustImage = "ADD_TRUST_IMAGE".equals(getInputData().getString("uploadType"));
        // These puts come after the JSON copy, so they override same-named keys from it: a JSON
        // "ID" of "SEL1001" is replaced by the member id from AppState.
        if (trustImage) {
            AppState state = AppState.getInstance();
            params.put("ID", state.getMemberMatriID());
            params.put("ENCID", ApiParamBuilder.getEncryptionId(state.getMemberMatriID()));
            params.put("TOKENID", state.getMemberTokenID());
            params.put("OUTPUTTYPE", "2");
            params.put("APPTYPE", String.valueOf(Constants.APPTYPE));
            params.put("APPVERSION", String.valueOf(Constants.APPVERSION));
            params.put("APPVERSIONCODE", String.valueOf(Constants.APPVERSIONCODE));
            params.put("DOCNAME", state.docName);
            params.put("TRUSTBADGEVERSION", "1");
            params.put("INVOID", state.INVOID);
        }
        List<String> uploaded = new ArrayList<>();
        // A null array counts as no files. An empty path gets a null answer, so it is never sent
        // and never reported.
        for (String path : files == null ? new String[0] : files) {
            JSONObject answer = path.isEmpty() ? null
                    : trustImage ? TrustImageUploadService.upload("/appphotos/addtrustbadge.php", "UPLOADPHOTO", path, params)
                    : TrustImageUploadService.upload("/AddPhoto", "PHOTO", path, params);
            // Only RESPONSECODE 1 counts as uploaded; optInt gives 0 when the key is missing, so
            // an answer without it is treated as a failure.
            if (answer != null && answer.optInt("RESPONSECODE") == 1) {
                uploaded.add(path);
                AppState.getInstance().push_photo_upload_count++;
            }
        }
        // The listener is told even when nothing was uploaded, so it receives an empty list rather
        // than no call.
        if (iPhotoUpload != null) iPhotoUpload.onPhotosUploaded(uploaded);
        // An empty input also ends in failure, because success needs at least one accepted path.
        return uploaded.isEmpty() ? Result.failure() : Result.success();
    }
}
