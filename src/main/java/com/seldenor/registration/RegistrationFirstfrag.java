/*
 * Registration page one is a single TextView that starts with the page-number text. It is later
 * replaced by the value chosen in the side list through FillSelectedVal_reg1.
 */
package com.seldenor.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.seldenor.R;
import com.seldenor.common.ArrayClass;

/** Registration page 1 (its form is part of the larger app): shows the value chosen in the side list. */
public class RegistrationFirstfrag extends Fragment {
    private TextView selected;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        selected = new TextView(requireContext());
        selected.setText(getString(R.string.registration_page, 1));
        return selected;
    }

    /**
     * Valid only after onCreateView has created the TextView; a null choice leaves the current
     * text as it is.
     */
    public void FillSelectedVal_reg1(ArrayClass ac) {
        if (ac != null) selected.setText(ac.value);
    }
}
