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
}
