/*
 * Binds a grid item made of a ConstraintLayout root, a ShapeableImageView and a MaterialTextView,
 * and binds no data. mapBindings puts the tagged root at slot 0 and the two mapped ids at slots 1
 * and 2. All three views go to GridItemBindingBase, which exposes them. Construction leaves the
 * binding dirty and requests a rebind. executeBindings only resets the flag, so after one pass
 * hasPendingBindings reports false until invalidateAll runs again.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class GridItemBinding extends GridItemBindingBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_grid_item, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }

    /**
     * -1 at creation, 1 after invalidateAll, 0 after executeBindings; any nonzero value means a
     * rebind is pending.
     */
    public long mDirtyFlags = -1;

    public GridItemBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Three slots: root at 0, iv_grid_item at 1, tv_title at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private GridItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ConstraintLayout) bindings[0]
                , (ShapeableImageView) bindings[1]
                , (MaterialTextView) bindings[2]
                );
        // The root is reached through the base's rootLayout field, which holds slot 0; its binding
        // tag is cleared before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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
            // Accepts every variable id, storing none.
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
