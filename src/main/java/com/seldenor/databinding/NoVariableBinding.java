/*
 * Base for bindings of layouts that declare no variables, so every hook of ViewDataBinding does
 * nothing: nothing is ever pending, setVariable accepts no id and reports false, and
 * observed-field changes are ignored. Subclasses only resolve their views in their own
 * constructors.
 */
package com.seldenor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** What the data binding compiler writes into each binding of a layout without variables: nothing to bind. */
abstract class NoVariableBinding extends ViewDataBinding {
    NoVariableBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
