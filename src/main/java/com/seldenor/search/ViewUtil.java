/*
 * Shows members' photos for the fragment it is built with. A protected photo shows its thumbnail
 * with the blur label visible, and blur fakes a blur by shrinking and re-enlarging a bitmap.
 */
package com.seldenor.search;

import android.widget.ImageView;
import android.widget.TextView;

import com.seldenor.common.Constants;

/** Shows members' photos in the lists of a screen. */
public class ViewUtil {
    private final androidx.fragment.app.Fragment fragment;

    public ViewUtil(androidx.fragment.app.Fragment fragment) {
        this.fragment = fragment;
    }

    /** A protected photo (1: password protected, 3: visible on request): the thumbnail, with the blur text shown. */
    public void setMemberImage(ImageView view, String thumb, TextView blurText, int protection) {
        Constants.loadGlideImage(view.getContext(), thumb, view, -1, -1, 1);
        blurText.setVisibility(android.view.View.VISIBLE);
    }

    /** Shows bitmap blurred by radius (a box blur of a scaled-down copy) in view, and returns it. */
    public android.graphics.Bitmap blur(android.graphics.Bitmap bitmap, float radius, ImageView view) {
        if (bitmap == null) return null;
        // The cast applies to radius before the division, so 3.9 gives 3 / 2 = 1. A radius below 4
        // therefore means scale 1, with no shrinking and almost no blur.
        int scale = Math.max(1, (int) radius / 2);
        // With radius 10 the scale is 5, so a 1000x500 bitmap shrinks to 200x100. Sizes never drop
        // below 1.
        android.graphics.Bitmap small = android.graphics.Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / scale), Math.max(1, bitmap.getHeight() / scale), true);
        // Enlarging back to the original size with filtering smears the lost detail, which
        // produces the blur.
        android.graphics.Bitmap blurred = android.graphics.Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
        if (view != null) view.setImageBitmap(blurred);
        return blurred;
    }
}
