package com.seldenor.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/** Crop screen of the larger app: opens with the photo to crop (beginCrop hands it on). */
public class Crop extends AppCompatActivity {
    public static void beginCrop(ArrayList<Uri> uris, String path, Activity activity, boolean fromGallery, String primeIntermediate) {
        activity.startActivity(new Intent(activity, Crop.class).putParcelableArrayListExtra("all_path", uris)
                .putExtra("path", path).putExtra("fromGallery", fromGallery).putExtra("primeintermediate", primeIntermediate));
    }
}
