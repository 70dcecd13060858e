/*
 * Wraps the pending-state include and finds its one text view once, so callers set the pending
 * message through this field; getRoot returns the wrapped view.
 */
package com.seldenor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.seldenor.R;

/** Binding of the included layout layout_trust_badge_pending. */
public final class LayoutTrustBadgePendingBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvPendingContent;

    LayoutTrustBadgePendingBinding(View rootView) {
        this.rootView = rootView;
        tvPendingContent = rootView.findViewById(R.id.tvPendingContent);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
