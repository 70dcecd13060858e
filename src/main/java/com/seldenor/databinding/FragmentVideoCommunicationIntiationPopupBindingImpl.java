/*
 * Data binding implementation for a popup layout whose root includes a video_ei_accept_undo
 * binding. The constructor maps 16 slots, hands the typed views to the generated base class and
 * registers the included binding as a child. Dirty state, invalidation, lifecycle owner and
 * execution therefore all pass through to vpToastLayout. setViewModel only stores the fragment
 * reference.
 */
package com.seldenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

public class FragmentVideoCommunicationIntiationPopupBindingImpl extends FragmentVideoCommunicationIntiationPopupBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 16 matches the slot count: the root at 0, the included layout at 1, and 14 id-tagged
        // views at 2 to 15.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        // The include sits under the root at index 0 and is placed in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"video_ei_accept_undo"},
            new int[] {1},
            new int[] {2131559192});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363089, 2);
        sViewsWithIds.put(2131365620, 3);
        sViewsWithIds.put(2131367358, 4);
        sViewsWithIds.put(2131367294, 5);
        sViewsWithIds.put(2131367327, 6);
        sViewsWithIds.put(2131367328, 7);
        sViewsWithIds.put(2131367326, 8);
        sViewsWithIds.put(2131367325, 9);
        sViewsWithIds.put(2131367321, 10);
        sViewsWithIds.put(2131367322, 11);
        sViewsWithIds.put(2131363402, 12);
        sViewsWithIds.put(2131363093, 13);
        sViewsWithIds.put(2131363094, 14);
        sViewsWithIds.put(2131363401, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentVideoCommunicationIntiationPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Same 16-slot count as sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentVideoCommunicationIntiationPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 locally observed field, the included binding, which onFieldChange knows as local field
        // id 0.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (Util.CircleImageView) bindings[6]
            , (Util.CircleImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (com.seldenor.databinding.VideoEiAcceptUndoBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the include as a child, so its changes reach onFieldChange and its bindings
        // run together with this one.
        setContainedBinding(this.vpToastLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x4, separate from the 0x1 bit that onChangeVpToastLayout sets, and the
                // child is invalidated as well.
                mDirtyFlags = 0x4L;
        }
        vpToastLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, even when this binding is clean.
        if (vpToastLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 32 is the binding id of the viewModel variable
        if (32 == variableId) {
            setViewModel((com.seldenor.ui.videocommunication.VideoCommunicationInitiationPopupFragment) variable);
        }
        else {
            // Any other id is reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.seldenor.ui.videocommunication.VideoCommunicationInitiationPopupFragment ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so its observers follow the same
        // lifecycle.
        vpToastLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVpToastLayout((com.seldenor.databinding.VideoEiAcceptUndoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVpToastLayout(com.seldenor.databinding.VideoEiAcceptUndoBinding VpToastLayout, int fieldId) {
        // 0 means any field of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true after setting 0x1 tells the base class a rebind is needed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This binding's flags are cleared first, then the child's pending bindings run.
        executeBindingsOn(vpToastLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
