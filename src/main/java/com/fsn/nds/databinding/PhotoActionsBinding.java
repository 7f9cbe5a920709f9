/*
 * Concrete binding for a row of photo actions. Unlike the bindings that pass views to their
 * superclass, it calls BaseProductHighlightBinding with only the component and root. It then maps
 * the tree once into five slots and uses only slot 0, the LinearLayout root, to clear its tag
 * before registering the binding and scheduling a rebind.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;

public final class PhotoActionsBinding extends BaseProductHighlightBinding {

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    public PhotoActionsBinding(final View root, final DataBindingComponent bindingComponent) {
        super(bindingComponent,root);
        dirtyFlags = -1L;
        // One call fills all five slots; slots 1 to 4 (title, camera, gallery, remove) are found
        // but not stored in any field.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, null, PhotoActionsBinding.sViewsWithIds);
        ((LinearLayout)bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clears the flag under the same lock that invalidateAll and hasPendingBindings use.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, Object object, final int fieldId) {
        return false;
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.tvTitle, 1);
        PhotoActionsBinding.sViewsWithIds.put(R.id.btnCamera, 2);
        PhotoActionsBinding.sViewsWithIds.put(R.id.btnGallery, 3);
        PhotoActionsBinding.sViewsWithIds.put(R.id.btnRemove, 4);
    }
}
