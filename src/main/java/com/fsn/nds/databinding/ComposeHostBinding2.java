/*
 * Binds a layout that is just a ComposeView, with no variables or observed fields. The constructor
 * passes the ComposeView slot to ComposeHostBinding, clears its tag, tags the root with this
 * binding and requests a first rebind. Every later executeBindings call only clears the dirty
 * flags.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ComposeHostBinding2 extends ComposeHostBinding {

    /**
     * Starts with every bit set. The constructor's invalidateAll reduces it to 0x1, and
     * executeBindings drops it to 0.
     */
    public long mDirtyFlags = -1L;

    public ComposeHostBinding2(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // With one slot, no includes and no id table, mapBindings returns just the root, so slot 0
        // is the ComposeView. This layout has no coordinator.
        super(bindingComponent, root, null,
            (ComposeView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
        );

        // composeView is the superclass field filled from slot 0. The tag mapBindings used to
        // place it is cleared once mapping is done.
        this.composeView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }

        requestRebind();

    }


    @Override
    public final boolean hasPendingBindings() {
        // Reports the constructor's pending rebind until the scheduled executeBindings clears the
        // flags.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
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
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }


}
