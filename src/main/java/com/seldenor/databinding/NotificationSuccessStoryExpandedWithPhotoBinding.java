/*
 * Gives typed access to the views of the expanded with-photo success story notification layout.
 * Its RelativeLayout root holds background and button images, a button label, a content
 * LinearLayout, one FrameLayout with its profile ImageView, and title and description TextViews.
 * The inflate methods inflate that layout and hand its root to bind, and bind can be used alone on
 * a root inflated elsewhere. bind checks eight child ids in order and throws on the first absent
 * one, so a constructed binding has every field set.
 */
package com.seldenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldenor.R;

public final class NotificationSuccessStoryExpandedWithPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView btnBackground;

  @NonNull
  public final TextView btnViewStories;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final FrameLayout photoFrame;

  /**
   * Same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private NotificationSuccessStoryExpandedWithPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ImageView btnBackground,
      @NonNull TextView btnViewStories, @NonNull LinearLayout contentContainer,
      @NonNull ImageView imgProfile, @NonNull FrameLayout photoFrame, @NonNull RelativeLayout root,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.btnBackground = btnBackground;
    this.btnViewStories = btnViewStories;
    this.contentContainer = contentContainer;
    this.imgProfile = imgProfile;
    this.photoFrame = photoFrame;
    this.root = root;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSuccessStoryExpandedWithPhotoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller must add the returned root to a view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSuccessStoryExpandedWithPhotoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root; a non-null parent here only supplies
    // layout params.
    View root = inflater.inflate(R.layout.notification_success_story_expanded_with_photo, parent, false);
    // Attaching needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSuccessStoryExpandedWithPhotoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Each lookup stores its id first; for example, if imgProfile is absent, id is
      // R.id.imgProfile when control leaves the block and the remaining views are not searched.
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.btnBackground;
      ImageView btnBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnBackground == null) {
        break missingId;
      }

      id = R.id.btnViewStories;
      TextView btnViewStories = ViewBindings.findChildViewById(rootView, id);
      if (btnViewStories == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.photoFrame;
      FrameLayout photoFrame = ViewBindings.findChildViewById(rootView, id);
      if (photoFrame == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException on this cast.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NotificationSuccessStoryExpandedWithPhotoBinding((RelativeLayout) rootView,
          backgroundImage, btnBackground, btnViewStories, contentContainer, imgProfile, photoFrame,
          root, tvDesc, tvTitle);
    }
    // Reached only through a break; getResourceName gives the full name of the missing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
