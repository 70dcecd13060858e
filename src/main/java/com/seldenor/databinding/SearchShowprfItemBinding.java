/*
 * Wraps the search_showprf_item layout, whose root is a single AppCompatCheckBox; that same
 * checkbox is reachable both through getRoot and through the public showprfitem field.
 */
package com.seldenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.seldenor.R;

public final class SearchShowprfItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatCheckBox rootView;

  /**
   * Always the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final AppCompatCheckBox showprfitem;

  private SearchShowprfItemBinding(@NonNull AppCompatCheckBox rootView,
      @NonNull AppCompatCheckBox showprfitem) {
    this.rootView = rootView;
    this.showprfitem = showprfitem;
  }

  @Override
  @NonNull
  public AppCompatCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchShowprfItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchShowprfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the checkbox itself; attaching with addView
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.search_showprf_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchShowprfItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the view behind showprfitem, so no child lookup is made; a root of another type
    // throws ClassCastException here.
    AppCompatCheckBox showprfitem = (AppCompatCheckBox) rootView;

    return new SearchShowprfItemBinding((AppCompatCheckBox) rootView, showprfitem);
  }
}
