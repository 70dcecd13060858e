/*
 * Registration page three is a single TextView that starts with the page-number text. It is
 * replaced by the value chosen in the side list through FillSelectedVal_reg3.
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

/** Registration page 3 (its form is part of the larger app): shows the value chosen in the side list. */
public class RegistrationThirdfrag extends Fragment {
    private TextView selected;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        selected = new TextView(requireContext());
        selected.setText(getString(R.string.registration_page, 3));
        return selected;
    }

    /**
     * Valid only after onCreateView; a null choice leaves the text unchanged.
     */
    public void FillSelectedVal_reg3(ArrayClass ac) {
        if (ac != null) selected.setText(ac.value);
    }
}
