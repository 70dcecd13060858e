package com.seldenor.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.seldenor.R;

/** Gallery page of the larger app (the device's photo folders); shown in the add-photo screen. */
public class GalleryFolder extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gallery_folder, container, false);
    }
}
