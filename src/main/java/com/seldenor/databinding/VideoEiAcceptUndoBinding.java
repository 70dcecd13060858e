/*
 * Declares the undo toast's views as final fields, which the subclass fills from the views it maps
 * out of the layout. The constructor hands the binding component, root and local-field count to
 * ViewDataBinding before storing the views, and nothing is looked up here.
 */
package com.seldenor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout video_ei_accept_undo, the undo toast (what the data binding compiler generates). */
public abstract class VideoEiAcceptUndoBinding extends ViewDataBinding {
    @NonNull public final TextView ViewUndo;
    @NonNull public final LinearLayout eiAcceptUndo;
    @NonNull public final TextView myEiResult;
    @NonNull public final TextView myEiUndo;
    @NonNull public final TextView myPmUndo;

    protected VideoEiAcceptUndoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView ViewUndo,
            LinearLayout eiAcceptUndo, TextView myEiResult, TextView myEiUndo, TextView myPmUndo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ViewUndo = ViewUndo;
        this.eiAcceptUndo = eiAcceptUndo;
        this.myEiResult = myEiResult;
        this.myEiUndo = myEiUndo;
        this.myPmUndo = myPmUndo;
    }
}
