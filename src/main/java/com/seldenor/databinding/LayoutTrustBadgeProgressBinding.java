/*
 * Wraps the progress include and keeps its loader, so callers reach it through the enclosing
 * salary-badge binding; getRoot returns the view it was built from.
 */
package com.seldenor.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.seldenor.R;

/** Binding of the included layout layout_trust_badge_progress. */
public final class LayoutTrustBadgeProgressBinding implements ViewBinding {
    private final View rootView;
    public final ProgressBar pbLoader;

    LayoutTrustBadgeProgressBinding(View rootView) {
        this.rootView = rootView;
        pbLoader = rootView.findViewById(R.id.pbLoader);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
