/*
 * Concrete binding for a layout whose root is a single RecyclerView, handed to
 * RecyclerLayoutBinding. invalidateAll sets one dirty flag and requests a rebind, and
 * executeBindings only clears it, since no variables or observed fields exist.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding2 extends RecyclerLayoutBinding {

    public long mDirtyFlags = -1L;

public RecyclerBinding2(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // With one slot and no id table, mapBindings returns just the root, which must be a
        // RecyclerView or the cast fails.
        super(bindingComponent, root, (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        // Clears the root tag; setRootTag then stores this binding on the root.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

        @Override
        public final void invalidateAll() {
        synchronized(this) {
                // hasPendingBindings stays true from here until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

        @Override
        public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

        @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and stores nothing.
            return variableSet;
    }

        @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
}
}
