/*
 * Binds a layout made of a single ComposeView, with no variables, so the binding only tracks
 * whether a rebind is due. invalidateAll sets mDirtyFlags to 1, hasPendingBindings reads it, and
 * executeBindings clears it without touching the view.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ComposeViewBinding2 extends ComposeViewBinding {
    public long mDirtyFlags = -1L;

    public ComposeViewBinding2(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // With no id map, mapBindings fills a single slot. That view is cast to ComposeView and
        // passed up as composeView, and any other view type fails the cast.
        super(bindingComponent, root,
                (ComposeView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.composeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
