/*
 * Gives typed access to the salary upload card and to each included badge-state layout, with no
 * data-binding variables to set. The constructor resolves the card's own views, then wraps each
 * include's root in its own small binding, so callers reach nested views as, for example,
 * pendingView.tvPendingContent.
 */
package com.seldenor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.seldenor.R;

/** Binding of fragment_salary_badge: the upload card, and the progress, status and next-badge parts it includes. */
public class FragmentSalaryBadgeBinding extends NoVariableBinding {
    public final LinearLayout cnslSalary;
    public final TextView tvBadgeContent, tvGallery, tvTakePic;
    public final LayoutTrustBadgeProgressBinding cnslProgressView;
    public final LayoutTrustBadgePendingBinding pendingView;
    public final LayoutTrustBadgeVerifiedBinding verifiedView;
    public final LayoutTrustBadgeRejectedBinding rejectedView;
    public final LayoutTrustBadgeNextBinding cnslNextBadges;

    public FragmentSalaryBadgeBinding(DataBindingComponent component, View root) {
        super(component, root);
        cnslSalary = root.findViewById(R.id.cnslSalary);
        tvBadgeContent = root.findViewById(R.id.tvBadgeContent);
        tvGallery = root.findViewById(R.id.tvGallery);
        tvTakePic = root.findViewById(R.id.tvTakePic);
        // Looking up an include's id yields the included layout's root, which each nested binding
        // then searches for its own children; those constructors are package-private, so only code
        // in this package can make them.
        cnslProgressView = new LayoutTrustBadgeProgressBinding(root.findViewById(R.id.cnslProgressView));
        pendingView = new LayoutTrustBadgePendingBinding(root.findViewById(R.id.pendingView));
        verifiedView = new LayoutTrustBadgeVerifiedBinding(root.findViewById(R.id.verifiedView));
        rejectedView = new LayoutTrustBadgeRejectedBinding(root.findViewById(R.id.rejectedView));
        cnslNextBadges = new LayoutTrustBadgeNextBinding(root.findViewById(R.id.cnslNextBadges));
    }
}
