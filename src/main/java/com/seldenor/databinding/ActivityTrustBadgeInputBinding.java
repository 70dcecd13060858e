/*
 * Looks up the views of the trust-badge input layout by id once, in the constructor, and exposes
 * them as final fields.
 */
package com.seldenor.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputLayout;
import com.seldenor.R;

/** Binding of activity_trust_badge_input. */
public class ActivityTrustBadgeInputBinding extends NoVariableBinding {
    public final TextView tvDocTitle, tvIdContent, tvVerify;
    public final TextInputLayout txtInIdNumber;
    public final EditText etIdNumber;
    /**
     * Typed as plain View, so callers can set listeners or visibility on these without a cast, but
     * nothing more specific.
     */
    public final View rlUploadPdf, rlTakePhoto, rlGallery, ibBack;

    public ActivityTrustBadgeInputBinding(DataBindingComponent component, View root) {
        super(component, root);
        // findViewById returns null for an id that the layout lacks, and that null is what the
        // field then holds.
        tvDocTitle = root.findViewById(R.id.tvDocTitle);
        tvIdContent = root.findViewById(R.id.tvIdContent);
        tvVerify = root.findViewById(R.id.tvVerify);
        txtInIdNumber = root.findViewById(R.id.txtInIdNumber);
        etIdNumber = root.findViewById(R.id.etIdNumber);
        rlUploadPdf = root.findViewById(R.id.rlUploadPdf);
        rlTakePhoto = root.findViewById(R.id.rlTakePhoto);
        rlGallery = root.findViewById(R.id.rlGallery);
        ibBack = root.findViewById(R.id.ibBack);
    }
}
