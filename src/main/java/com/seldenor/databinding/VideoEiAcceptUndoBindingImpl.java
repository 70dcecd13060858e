/*
 * Fills the undo toast's view fields from the inflated tree in a single pass and keeps a dirty
 * flag, although the layout has no expressions to bind, so executeBindings only clears that flag.
 */
package com.seldenor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.seldenor.R;

/** Binds the views of video_ei_accept_undo; its root (eiAcceptUndo) is the toast whose plain tag holds the pending member. */
public class VideoEiAcceptUndoBindingImpl extends VideoEiAcceptUndoBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root, which
     * mapBindings finds through the root's binding tag rather than through this table.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ViewUndo, 1);
        sViewsWithIds.put(R.id.myEiResult, 2);
        sViewsWithIds.put(R.id.myEiUndo, 3);
        sViewsWithIds.put(R.id.myPmUndo, 4);
    }

    public VideoEiAcceptUndoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns an array of 5 slots, so index 1 holds
        // ViewUndo, 2 myEiResult, 3 myEiUndo and 4 myPmUndo, which is the order the casts in the
        // next constructor expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private VideoEiAcceptUndoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.LinearLayout) bindings[0],
                (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4]);
        // Clears the tag that marked the root for mapBindings, then setRootTag links the root view
        // to this binding.
        this.eiAcceptUndo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag; setting it and requesting a rebind makes hasPendingBindings
            // report true until executeBindings runs.
            mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set; as a field initializer it runs after the super call returns and
     * before the constructor's invalidateAll, which then narrows it to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
