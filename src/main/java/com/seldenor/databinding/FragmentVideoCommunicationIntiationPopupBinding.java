/*
 * Declares the typed view fields and the view-model slot of the video-call initiation popup, while
 * a subclass supplies the resolved views and implements setViewModel. The protected constructor
 * passes the binding component, root and local-field count to ViewDataBinding before storing each
 * view, so the base class is set up first. The nested toast binding gives access to the undo
 * toast's views through vpToastLayout.
 */
package com.seldenor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import Util.CircleImageView;
import com.seldenor.ui.videocommunication.VideoCommunicationInitiationPopupFragment;

/** Binding of layout fragment_video_communication_intiation_popup (what the data binding compiler generates). */
public abstract class FragmentVideoCommunicationIntiationPopupBinding extends ViewDataBinding {
    @NonNull public final ProgressBar deviceLoadingPb;
    @NonNull public final LinearLayout deviceSelectionBgHolder;
    @NonNull public final TextView deviceSelectionSubmitTv;
    @NonNull public final ProgressBar eiPMSubmitLoader;
    @NonNull public final TextView eiPMsentContent;
    @NonNull public final LinearLayout popupContainer;
    @NonNull public final RelativeLayout profileLayout;
    @NonNull public final TextView vcContent1;
    @NonNull public final TextView vcContent2;
    @NonNull public final CircleImageView vcProfileBgCiv;
    @NonNull public final CircleImageView vcProfileCiv;
    @NonNull public final TextView vcProfileIdTv;
    @NonNull public final TextView vcProfileNameTv;
    @NonNull public final ImageView videoCallIntiationPopupCloseIv;
    /**
     * Binding of the included undo toast, so its views are reached as vpToastLayout.myEiUndo and
     * the like rather than through fields of this class.
     */
    @NonNull public final VideoEiAcceptUndoBinding vpToastLayout;

    @Bindable
    protected VideoCommunicationInitiationPopupFragment mViewModel;

    /**
     * Every view argument arrives already resolved from the layout; this class only stores them
     * and performs no lookups of its own.
     */
    protected FragmentVideoCommunicationIntiationPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar deviceLoadingPb, LinearLayout deviceSelectionBgHolder, TextView deviceSelectionSubmitTv,
            ProgressBar eiPMSubmitLoader, TextView eiPMsentContent, LinearLayout popupContainer,
            RelativeLayout profileLayout, TextView vcContent1, TextView vcContent2, CircleImageView vcProfileBgCiv,
            CircleImageView vcProfileCiv, TextView vcProfileIdTv, TextView vcProfileNameTv,
            ImageView videoCallIntiationPopupCloseIv, VideoEiAcceptUndoBinding vpToastLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceLoadingPb = deviceLoadingPb;
        this.deviceSelectionBgHolder = deviceSelectionBgHolder;
        this.deviceSelectionSubmitTv = deviceSelectionSubmitTv;
        this.eiPMSubmitLoader = eiPMSubmitLoader;
        this.eiPMsentContent = eiPMsentContent;
        this.popupContainer = popupContainer;
        this.profileLayout = profileLayout;
        this.vcContent1 = vcContent1;
        this.vcContent2 = vcContent2;
        this.vcProfileBgCiv = vcProfileBgCiv;
        this.vcProfileCiv = vcProfileCiv;
        this.vcProfileIdTv = vcProfileIdTv;
        this.vcProfileNameTv = vcProfileNameTv;
        this.videoCallIntiationPopupCloseIv = videoCallIntiationPopupCloseIv;
        this.vpToastLayout = vpToastLayout;
    }

    /**
     * Abstract, because storing the value and scheduling a rebind of the expressions that use it
     * is specific to each layout's subclass.
     */
    public abstract void setViewModel(VideoCommunicationInitiationPopupFragment viewModel);

    public VideoCommunicationInitiationPopupFragment getViewModel() {
        return mViewModel;
    }
}
