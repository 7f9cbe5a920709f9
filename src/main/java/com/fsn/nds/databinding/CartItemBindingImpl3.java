/*
 * Concrete binding for a layout with no bound variables. It maps the layout's views into an
 * 11-slot array, clears the layout tags on the two root-level slots and attaches itself to the
 * root. It then schedules bind passes that only reset its dirty flag.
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

public final class CartItemBindingImpl3 extends BaseViewBinding {

    /**
     * Maps view ids to slots 2 to 10. Slots 0 and 1 are reached through their layout tags, so
     * mapBindings needs 11 slots, one more than the highest index.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.divider_color, 2);
        viewIndexMap.put(R.id.view_divider, 3);
        viewIndexMap.put(R.id.layout_free_gift_container, 4);
        viewIndexMap.put(R.id.img_product, 5);
        viewIndexMap.put(R.id.txt_designer_name, 6);
        viewIndexMap.put(R.id.txt_product_title, 7);
        viewIndexMap.put(R.id.txt_size, 8);
        viewIndexMap.put(R.id.txt_qty, 9);
        viewIndexMap.put(R.id.txt_free_gift_tag, 10);
    }
    /**
     * Starts at -1 (every bit set), so the binding reports pending work until invalidateAll
     * narrows it to 0x1.
     */
    public long dirtyFlags = -1L;

    public CartItemBindingImpl3(@Nullable View bindingComponent, @NonNull DataBindingComponent _bindingComponent) {
        // The View comes first in this public constructor but second in the private one it
        // delegates to.
        this(_bindingComponent, bindingComponent, ViewDataBinding.mapBindings(_bindingComponent, bindingComponent, 11, null, viewIndexMap));
    }

    private CartItemBindingImpl3(DataBindingComponent _bindingComponent, View bindingComponent, Object[] bindings) {
        super(_bindingComponent, bindingComponent);
        ((RelativeLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        setRootTag(bindingComponent);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // No view depends on a variable, so clearing the flag under the lock is the whole
            // pass.
            this.dirtyFlags = 0;
        }
    }
}
