/*
 * Binds a pointer-and-title layout rooted at a FrameLayout to PointerTitleBaseBinding, which
 * receives no view references. The constructor passes only the component and root to the
 * superclass. It then maps a 3-slot array just to reach the root, clears the root's tag and
 * registers the binding on it. The dirty flag follows the same set-then-clear cycle as the other
 * bindings without variables.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;

public final class PointerTitleBinding extends PointerTitleBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_pointer, 1);
        sViewsWithIds.put(R.id.c_txt_title, 2);
    }

    public long dirtyFlags = -1L;

    public PointerTitleBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        // The array lives only inside this constructor, so this class does not keep the views at
        // slots 1 and 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // The root's tag is cleared first, so setRootTag can store this binding on the root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
