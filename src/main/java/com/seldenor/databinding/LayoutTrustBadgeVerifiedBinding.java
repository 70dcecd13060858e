/*
 * Wraps the verified-state include with a single text view found once by id; the salary-badge
 * binding creates it, and getRoot returns the include's root unchanged.
 */
package com.seldenor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.seldenor.R;

/** Binding of the included layout layout_trust_badge_verified. */
public final class LayoutTrustBadgeVerifiedBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvVerifiedContent;

    LayoutTrustBadgeVerifiedBinding(View rootView) {
        this.rootView = rootView;
        tvVerifiedContent = rootView.findViewById(R.id.tvVerifiedContent);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
