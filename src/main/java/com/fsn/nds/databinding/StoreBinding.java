/*
 * Binds a store tile made of a LinearLayout container with a ShapeableImageView and a title
 * TextView, and binds no data. mapBindings puts the tagged container at slot 0 and the image and
 * title at slots 1 and 2. All three go to ShapeImageBinding. Construction requests a rebind, and
 * executeBindings only clears the dirty flag.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class StoreBinding extends ShapeImageBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_store, 1);
        sViewsWithIds.put(R.id.txt_store_title, 2);
    }

    public long mDirtyFlags = -1;

    public StoreBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Three slots: container at 0, img_store at 1, txt_store_title at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private StoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: the image (slot 1) comes before the
        // container (slot 0).
        super(bindingComponent, root
                , (ShapeableImageView) bindings[1]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
                );
        // container holds slot 0, the root; its binding tag is cleared before setRootTag attaches
        // this binding.
        this.container.setTag(null);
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
            // Returns true for any variable id, and nothing is stored.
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
