/*
 * Shows only a progress spinner, built in code with the inflater's context rather than from a
 * layout, so it needs no layout resource and ignores its container.
 */
package com.seldenor.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/** The page shown while a profile further along the list is not loaded yet. */
public class LoadingFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ProgressBar(inflater.getContext());
    }
}
