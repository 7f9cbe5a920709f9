/*
 * Concrete binding for a layout whose root is one Button, passed to ButtonBinding as its only
 * view. The constructor clears the root tag, stores the binding on the root and invalidates;
 * because nothing is bound, executeBindings only resets the single dirty flag.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SingleButtonBinding extends ButtonBinding {

    public long mDirtyFlags = -1L;

public SingleButtonBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // With one slot and no id table, mapBindings yields only the root, which must be a Button.
        super(bindingComponent, root
            , (Button) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
            );
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

        @Override
        public final void invalidateAll() {
        synchronized(this) {
                // 0x1 keeps hasPendingBindings true until the scheduled executeBindings clears it.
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
            // Any variable id counts as set, with nothing stored.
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
            // The reset is the whole pass; no view is updated.
            mDirtyFlags = 0;
        }
}
}
