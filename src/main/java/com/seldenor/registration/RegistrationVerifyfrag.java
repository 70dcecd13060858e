/*
 * The verification page is a single status TextView that starts with the page-number text. The
 * static phone_verify holds the verification state shared with other screens, and OTPSmsRead
 * switches the status to the waiting-for-OTP message.
 */
package com.seldenor.registration;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.seldenor.R;

/** The mobile-number verification page (its OTP form is part of the larger app). */
public class RegistrationVerifyfrag extends Fragment {
    /** 0 while the number is unverified; 1 verified; 2 verification failed (call us). */
    public static int phone_verify;
    private TextView status;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        status = new TextView(requireContext());
        status.setText(getString(R.string.registration_page, 4));
        return status;
    }

    /** The SMS permission was answered: the page waits for the OTP message. */
    public void OTPSmsRead(Context context) {
        // The status view is created in onCreateView, so this must only be called once the view
        // exists.
        status.setText(R.string.reg_waiting_otp);
    }
}
