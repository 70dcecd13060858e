/*
 * Wraps the root of the next-badges include and resolves its title and badge list once; getRoot
 * hands back that same root. The package-private constructor is called by the salary-badge
 * binding.
 */
package com.seldenor.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.seldenor.R;

/** Binding of the included layout layout_trust_badge_next. */
public final class LayoutTrustBadgeNextBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvNextTitle;
    public final RecyclerView rvNextSet;

    LayoutTrustBadgeNextBinding(View rootView) {
        this.rootView = rootView;
        tvNextTitle = rootView.findViewById(R.id.tvNextTitle);
        rvNextSet = rootView.findViewById(R.id.rvNextSet);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
