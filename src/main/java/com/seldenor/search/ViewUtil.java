package com.seldenor.search;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/** Blurs the photo of a member whose photos are hidden. */
public class ViewUtil {
    private final Fragment fragment;

    public ViewUtil(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Shows bitmap blurred by radius (a box blur of a scaled-down copy) in view, and returns it. */
    public Bitmap blur(Bitmap bitmap, float radius, ImageView view) {
        if (bitmap == null) return null;
        int scale = Math.max(1, (int) radius / 2);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / scale), Math.max(1, bitmap.getHeight() / scale), true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
        if (view != null) view.setImageBitmap(blurred);
        return blurred;
    }
}
