/*
 * Wraps the rejected-state include, resolving its single message view by id at construction; only
 * classes in this package can build it, and getRoot gives back the wrapped view.
 */
package com.seldenor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.seldenor.R;

/** Binding of the included layout layout_trust_badge_rejected. */
public final class LayoutTrustBadgeRejectedBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvRejectedContent;

    LayoutTrustBadgeRejectedBinding(View rootView) {
        this.rootView = rootView;
        tvRejectedContent = rootView.findViewById(R.id.tvRejectedContent);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
