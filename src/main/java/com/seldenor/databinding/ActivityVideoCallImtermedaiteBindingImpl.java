/*
 * Connects the intermediate video-call layout to its VideoCallViewModel. Setting the model raises
 * a dirty bit and requests a rebind, and executeBindings later wires the online-members text
 * view's click to the model's onClick. A lock on this instance guards the dirty flags, which the
 * setters raise and executeBindings clears.
 */
package com.seldenor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.seldenor.R;
import com.seldenor.viewmodel.videoCall.VideoCallViewModel;

/** Binds activity_video_call_imtermedaite: the button's clicks go to the screen's VideoCallViewModel. */
public class ActivityVideoCallImtermedaiteBindingImpl extends ActivityVideoCallImtermedaiteBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, which is why
     * mapBindings is given 7 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.chProfileBgCiv, 1);
        sViewsWithIds.put(R.id.chProfileCiv, 2);
        sViewsWithIds.put(R.id.ch_online_members_tv, 3);
        sViewsWithIds.put(R.id.freememPopLayout, 4);
        sViewsWithIds.put(R.id.memberName, 5);
        sViewsWithIds.put(R.id.upgradeMessage, 6);
    }

    public ActivityVideoCallImtermedaiteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityVideoCallImtermedaiteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[2],
                (android.widget.TextView) bindings[3], (android.widget.LinearLayout) bindings[4],
                (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The field initializer has already set every flag, and invalidateAll narrows that to 0x2,
        // the full-rebind bit, before requesting the first binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variable id is not checked: any VideoCallViewModel is accepted, and any other object
        // is refused with false.
        if (variable instanceof VideoCallViewModel) {
            setVideoviewmodel((VideoCallViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVideoviewmodel(VideoCallViewModel videoviewmodel) {
        this.mVideoviewmodel = videoviewmodel;
        synchronized (this) {
            // Bit 0x1 marks the model as changed, beside the 0x2 full-rebind bit.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a change inside the model never causes a rebind;
        // only setting a new model does.
        return false;
    }

    @Override
    protected void executeBindings() {
        VideoCallViewModel viewModel;
        synchronized (this) {
            viewModel = mVideoviewmodel;
            mDirtyFlags = 0;
        }
        // The method reference is bound to the model read under the lock, so a later model takes
        // effect only at the next rebind; a null model removes the listener.
        chOnlineMembersTv.setOnClickListener(viewModel == null ? null : viewModel::onClick);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
