package com.seldenor.photo;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Service of the larger app that uploads photos and then broadcasts "MY_ACTION"; the viewer only stops it. */
public class ImageUploadService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
