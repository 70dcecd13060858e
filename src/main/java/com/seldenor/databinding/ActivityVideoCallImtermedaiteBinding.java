/*
 * Declares the views with ids in the intermediate video-call layout and its view-model variable.
 * The generated subclass finds those views, passes them to this constructor, and implements the
 * setter that stores the model and schedules a rebind.
 */
package com.seldenor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.seldenor.viewmodel.videoCall.VideoCallViewModel;

/** Binding of layout activity_video_call_imtermedaite (what the data binding compiler generates). */
public abstract class ActivityVideoCallImtermedaiteBinding extends ViewDataBinding {
    @NonNull public final ImageView chProfileBgCiv;
    @NonNull public final ImageView chProfileCiv;
    @NonNull public final TextView chOnlineMembersTv;
    @NonNull public final LinearLayout freememPopLayout;
    @NonNull public final TextView memberName;
    @NonNull public final TextView upgradeMessage;

    @Bindable
    protected VideoCallViewModel mVideoviewmodel;

    /**
     * The views arrive in the same order as the fields, already cast by the subclass from its
     * bindings array.
     */
    protected ActivityVideoCallImtermedaiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView chProfileBgCiv, ImageView chProfileCiv, TextView chOnlineMembersTv, LinearLayout freememPopLayout,
            TextView memberName, TextView upgradeMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chProfileBgCiv = chProfileBgCiv;
        this.chProfileCiv = chProfileCiv;
        this.chOnlineMembersTv = chOnlineMembersTv;
        this.freememPopLayout = freememPopLayout;
        this.memberName = memberName;
        this.upgradeMessage = upgradeMessage;
    }

    public abstract void setVideoviewmodel(VideoCallViewModel videoviewmodel);

    /**
     * Returns null until a model has been set.
     */
    public VideoCallViewModel getVideoviewmodel() {
        return mVideoviewmodel;
    }
}
