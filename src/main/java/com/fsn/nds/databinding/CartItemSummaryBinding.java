/*
 * Binds the cart item summary layout, which has no variables. The constructor locates the views
 * once, clears the tags of the two tagged layouts and requests a first rebind through
 * invalidateAll. The only state is mDirtyFlags: invalidateAll sets it to 1 and executeBindings
 * resets it to 0, and no view is written in between.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;

public final class CartItemSummaryBinding extends PlainLayoutBinding {

    /**
     * Maps each view id to its slot in the array mapBindings returns. Slots 0 and 1 are the two
     * tagged layouts, and slots 2 to 9 are found by these ids, which gives the 10 slots asked for
     * below.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_color, 2);
        sViewsWithIds.put(R.id.img_close, 3);
        sViewsWithIds.put(R.id.img_product, 4);
        sViewsWithIds.put(R.id.txt_designer_name, 5);
        sViewsWithIds.put(R.id.txt_product_title, 6);
        sViewsWithIds.put(R.id.txt_size, 7);
        sViewsWithIds.put(R.id.txt_qty, 8);
        sViewsWithIds.put(R.id.txt_description, 9);
    }

    public long mDirtyFlags = -1L;


    public CartItemSummaryBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null,
                CartItemSummaryBinding.sViewsWithIds));
    }

    private CartItemSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the component and root reach the parent, so the id-mapped views in slots 2 to 9
        // aren't kept as fields here.
        super(bindingComponent, root);
        ((RelativeLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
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
