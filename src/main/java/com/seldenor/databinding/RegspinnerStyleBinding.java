/*
 * Wraps the regspinner_style layout, a lone TextView root; callers reach its text only through
 * getRoot, since no other field exists.
 */
package com.seldenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seldenor.R;

public final class RegspinnerStyleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private RegspinnerStyleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RegspinnerStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving the root's placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegspinnerStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.regspinner_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegspinnerStyleBinding bind(@NonNull View rootView) {
    // A null root gives a NullPointerException naming rootView; a non-TextView root fails the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RegspinnerStyleBinding((TextView) rootView);
  }
}
