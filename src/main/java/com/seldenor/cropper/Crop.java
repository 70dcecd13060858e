/*
 * Takes a list of photo uris and shows the first one cut to its largest centred square. On Done it
 * writes that square as a JPEG into the cache directory, swaps the file's uri in for the first
 * entry, and passes the list and the primeintermediate extra to MultipleImageUploadActivity before
 * closing. Callers start it through beginCrop.
 */
package com.seldenor.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.seldenor.R;
import com.seldenor.common.Config;
import com.seldenor.photo.MultipleImageUploadActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/** Crops the first photo it is handed ("all_path") to its centred square and hands the photos on to the upload screen. */
public class Crop extends AppCompatActivity {
    /**
     * Kept as a field so the Done listener can compress the same bitmap that is on screen.
     */
    private Bitmap square;

    public static void beginCrop(ArrayList<Uri> uris, String path, Activity activity, boolean fromGallery, String primeIntermediate) {
        activity.startActivity(new Intent(activity, Crop.class).putParcelableArrayListExtra("all_path", uris)
                .putExtra("path", path).putExtra("fromGallery", fromGallery).putExtra("primeintermediate", primeIntermediate));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        ArrayList<Uri> photos = getIntent().getParcelableArrayListExtra("all_path");
        try (InputStream in = getContentResolver().openInputStream(photos.get(0))) {
            Bitmap photo = BitmapFactory.decodeStream(in);
            // The side of the square is the shorter edge, with equal margins cut from both ends of
            // the longer one: a 4000x3000 photo gives side 3000 at x 500, y 0.
            int side = Math.min(photo.getWidth(), photo.getHeight());
            square = Bitmap.createBitmap(photo, (photo.getWidth() - side) / 2, (photo.getHeight() - side) / 2, side, side);
        } catch (Exception e) {
            Config.getInstance().showToast(getApplicationContext(), R.string.crop_failed);
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.crop_image)).setImageBitmap(square);
        findViewById(R.id.crop_done).setOnClickListener(v -> {
            // The time in milliseconds keeps this file's name apart from those of earlier crops.
            File cropped = new File(getCacheDir(), "BM_CROP_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(cropped)) {
                square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                Config.getInstance().showToast(getApplicationContext(), R.string.crop_failed);
                // A failed write leaves the screen open, so Done can be tapped again.
                return;
            }
            photos.set(0, Uri.fromFile(cropped));
            startActivity(new Intent(this, MultipleImageUploadActivity.class).putParcelableArrayListExtra("all_path", photos)
                    .putExtra("primeintermediate", getIntent().getStringExtra("primeintermediate")));
            finish();
        });
    }
}
