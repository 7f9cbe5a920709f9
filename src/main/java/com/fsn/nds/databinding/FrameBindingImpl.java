/*
 * Binds a layout that is just a FrameLayout container, with no child views mapped and no
 * variables. The root is slot 0 of a one-slot array and is handed to the base class as container.
 * mDirtyFlags, under the object's lock, tracks whether a rebind is pending.
 */
package com.fsn.nds.databinding;

import android.view.View;

public final class FrameBindingImpl extends com.fsn.nds.databinding.ContainerBinding2 {

    public long mDirtyFlags = -1L;

    public FrameBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Passing null for the id table means only the tagged root is mapped, which is why the
        // array has exactly one slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private FrameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            ((android.widget.FrameLayout) bindings[0])
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
