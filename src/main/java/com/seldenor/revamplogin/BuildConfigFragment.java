package com.seldenor.revamplogin;

import androidx.fragment.app.Fragment;

/** The build settings screen of the larger app: a destination of the login graph only. */
public class BuildConfigFragment extends Fragment {
}
