/*
 * Lays out a preview of each chosen photo uri in a row and titles the screen with their count.
 * Tapping upload starts ImageUploadService with the same list and closes the screen at once,
 * leaving the work to the service.
 */
package com.seldenor.photo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.seldenor.R;
import com.seldenor.common.Config;

import java.util.ArrayList;

/** Shows the photos chosen to add ("all_path"); Upload hands them to ImageUploadService, which adds them to the member's photos. */
public class MultipleImageUploadActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_image_upload);
        // The intent has to carry all_path, since the loop and the count below read the list
        // directly.
        ArrayList<Uri> photos = getIntent().getParcelableArrayListExtra("all_path");
        LinearLayout list = findViewById(R.id.upload_photos);
        // The previews are 112 dp squares, for example 336 px at density 3, with a gap of a
        // fourteenth of that, 24 px.
        int side = (int) (112 * getResources().getDisplayMetrics().density);
        for (Uri photo : photos) {
            ImageView preview = new ImageView(this);
            preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(side, side);
            params.setMarginEnd(side / 14);
            list.addView(preview, params);
            Glide.with(this).load(photo).into(preview);
        }
        ((TextView) findViewById(R.id.upload_title)).setText(getString(R.string.upload_count, photos.size()));
        findViewById(R.id.upload_start).setOnClickListener(v -> {
            // The service gets the same uri list and goes on after this screen is gone, so the
            // toast is the only feedback here.
            startService(new Intent(this, ImageUploadService.class).putParcelableArrayListExtra("all_path", photos));
            Config.getInstance().showToast(getApplicationContext(), R.string.uploading_photos);
            finish();
        });
    }
}
