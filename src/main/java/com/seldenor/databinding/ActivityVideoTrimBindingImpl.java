/*
 * Data binding implementation for a layout with a LinearLayout root and 18 id-tagged views. The
 * constructor maps the inflated view tree into a bindings array once, passes the typed views to
 * ActivityVideoTrimBinding and marks itself dirty. With no variables and no observed fields,
 * executeBindings only clears the dirty flag.
 */
package com.seldenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public class ActivityVideoTrimBindingImpl extends ActivityVideoTrimBinding  {

    /**
     * Null because this layout includes no other binding layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the bindings array. Slot 0 is the root, so
        // these entries fill slots 1 to 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131366968, 1);
        sViewsWithIds.put(2131366965, 2);
        sViewsWithIds.put(2131367356, 3);
        sViewsWithIds.put(2131363581, 4);
        sViewsWithIds.put(2131365608, 5);
        sViewsWithIds.put(2131366966, 6);
        sViewsWithIds.put(2131366967, 7);
        sViewsWithIds.put(2131366868, 8);
        sViewsWithIds.put(2131364579, 9);
        sViewsWithIds.put(2131364322, 10);
        sViewsWithIds.put(2131364358, 11);
        sViewsWithIds.put(2131364347, 12);
        sViewsWithIds.put(2131365501, 13);
        sViewsWithIds.put(2131366726, 14);
        sViewsWithIds.put(2131364316, 15);
        sViewsWithIds.put(2131364334, 16);
        sViewsWithIds.put(2131367014, 17);
        sViewsWithIds.put(2131367016, 18);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityVideoTrimBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root at 0 plus the 18 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityVideoTrimBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of locally observed fields. The casts must keep the superclass
        // constructor's parameter order, which here does not follow slot order.
        super(bindingComponent, root, 0
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (org.telegram.messenger.CustomVideoTimelinePlayView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (android.widget.FrameLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this layout uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any variable id, though no variable is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so outside changes never dirty this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind only resets the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
