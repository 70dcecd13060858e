/*
 * A started service that uploads each photo uri in its intent, in order, on one background thread,
 * and merges any member stats the server returns into AppState. When the list is done, failed
 * uploads included, it broadcasts MY_ACTION within its own package and stops for this start id.
 * addPhoto builds each request by reading the whole image into memory and sending it as the PHOTO
 * part of a multipart body.
 */
package com.seldenor.photo;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import androidx.fragment.app.ServiceAndMemberTypeHelpers;

import com.seldenor.AppState;
import com.seldenor.CommonUtils;
import com.seldenor.common.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import RetrofitBase.BmApiInterface;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import parser.StatusResponse;
import retrofit2.Call;

/** Uploads the photos it is handed ("all_path") as the member's new photos, one by one, then broadcasts "MY_ACTION". */
public class ImageUploadService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing extra gives null; the loop then runs over an empty list, and
        // the broadcast and stop still happen.
        ArrayList<Uri> photos = intent == null ? null : intent.getParcelableArrayListExtra("all_path");
        // execute blocks on the network, which Android forbids on the main thread, so the whole
        // batch runs on this thread.
        new Thread(() -> {
            for (Uri photo : photos == null ? new ArrayList<Uri>() : photos) {
                try {
                    StatusResponse answer = addPhoto(this, photo).execute().body();
                    // Returned stats are merged key by key into the shared member stats, replacing
                    // the values of the same keys.
                    if (answer != null && answer.MEMBERSTATS != null) AppState.getInstance().memberStats.values.putAll(answer.MEMBERSTATS);
                } catch (IOException e) {
                    // A photo whose upload throws is only logged, and the loop goes on to the next
                    // one.
                    e.printStackTrace();
                }
            }
            // the own-photo viewer reloads on this
            sendBroadcast(new Intent("MY_ACTION").setPackage(getPackageName()));
            // Stops only if no newer start request has come in since this one, so the service
            // stays up while a later batch is pending.
            stopSelf(startId);
        }).start();
        // The system does not recreate the service after killing it, so a batch that is cut off is
        // not resumed.
        return START_NOT_STICKY;
    }

    /** The app's photo-upload request for the photo at uri. */
    static Call<StatusResponse> addPhoto(Context context, Uri uri) throws IOException {
        // The stream is closed before the call runs; that works because all the bytes are already
        // read into the body.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            RequestBody body = RequestBody.create(in.readAllBytes(), MediaType.parse("image/jpeg"));
            StringBuilder builder = new StringBuilder();
            CommonUtils.appendWithSeparator(builder, "~");
            return ServiceAndMemberTypeHelpers.e(BmApiInterface.class).addphoto(builder.append(Constants.APPVERSIONCODE).toString(),
                    MultipartBody.Part.createFormData("PHOTO", "photo.jpg", body));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
