/*
 * Declares the views with ids in the video-trim layout as final fields: the player and its
 * wrapper, the timeline, the action icons, the progress bar, the texts and the two constraint
 * layouts. The generated subclass finds these views and passes them to the protected constructor
 * in field order. The class has no layout variables, so it holds no setter and no rebinding state.
 */
package com.seldenor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import org.telegram.messenger.CustomVideoTimelinePlayView;

/** Binding of layout activity_video_trim (what the data binding compiler generates): its views with ids. */
public abstract class ActivityVideoTrimBinding extends ViewDataBinding {
    @NonNull public final PlayerView exoPlayer;
    @NonNull public final AppCompatImageView ivClose;
    @NonNull public final AppCompatImageView ivCut;
    @NonNull public final AppCompatImageView ivDone;
    @NonNull public final AppCompatImageView ivRecord;
    @NonNull public final AppCompatImageView ivUpload;
    @NonNull public final LinearLayout llBottomBar;
    @NonNull public final ProgressBar pbLoader;
    @NonNull public final ImageView playBtn;
    @NonNull public final ConstraintLayout successLayout;
    /**
     * Its type comes from org.telegram.messenger, so the layout must declare that same view class
     * at this id, or the subclass's cast fails.
     */
    @NonNull public final CustomVideoTimelinePlayView timelineView;
    @NonNull public final TextView titleTxt;
    /**
     * Typed AppCompatTextView, while titleTxt is a plain TextView, so each field must match the
     * view class used in the layout.
     */
    @NonNull public final AppCompatTextView trimDurAndSizeTxt;
    @NonNull public final AppCompatTextView trimDurRangeTxt;
    @NonNull public final ConstraintLayout trimLayout;
    @NonNull public final AppCompatTextView tvContent1;
    @NonNull public final AppCompatTextView tvContent2;
    @NonNull public final FrameLayout videoViewWrapper;

    /**
     * Views arrive in the order the fields are declared, so adding a view means changing this
     * signature and the subclass's call together.
     */
    protected ActivityVideoTrimBinding(Object _bindingComponent, View _root, int _localFieldCount,
            PlayerView exoPlayer, AppCompatImageView ivClose, AppCompatImageView ivCut, AppCompatImageView ivDone,
            AppCompatImageView ivRecord, AppCompatImageView ivUpload, LinearLayout llBottomBar, ProgressBar pbLoader,
            ImageView playBtn, ConstraintLayout successLayout, CustomVideoTimelinePlayView timelineView, TextView titleTxt,
            AppCompatTextView trimDurAndSizeTxt, AppCompatTextView trimDurRangeTxt, ConstraintLayout trimLayout,
            AppCompatTextView tvContent1, AppCompatTextView tvContent2, FrameLayout videoViewWrapper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.exoPlayer = exoPlayer;
        this.ivClose = ivClose;
        this.ivCut = ivCut;
        this.ivDone = ivDone;
        this.ivRecord = ivRecord;
        this.ivUpload = ivUpload;
        this.llBottomBar = llBottomBar;
        this.pbLoader = pbLoader;
        this.playBtn = playBtn;
        this.successLayout = successLayout;
        this.timelineView = timelineView;
        this.titleTxt = titleTxt;
        this.trimDurAndSizeTxt = trimDurAndSizeTxt;
        this.trimDurRangeTxt = trimDurRangeTxt;
        this.trimLayout = trimLayout;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
        this.videoViewWrapper = videoViewWrapper;
    }
}
