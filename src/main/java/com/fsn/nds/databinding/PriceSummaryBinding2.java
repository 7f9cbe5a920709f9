/*
 * Binds a price summary layout rooted at a RelativeLayout to three TextView fields of
 * PriceSummaryBaseBinding, and has no variables or expressions to evaluate. The public constructor
 * maps a 4-slot array, and the private constructor passes slots 1 to 3 up in that order. The
 * remaining methods only set, report and clear the single dirty bit.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;

public final class PriceSummaryBinding2 extends PriceSummaryBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_final_price_label, 1);
        sViewsWithIds.put(R.id.tv_final_price_value, 2);
        sViewsWithIds.put(R.id.tv_price, 3);
    }

    public long dirtyFlags = -1L;

    public PriceSummaryBinding2(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // The mapped views are handed to the superclass constructor
    private PriceSummaryBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots go up in id-table order: 1, 2, then 3. A view of another type at any of those ids
        // throws ClassCastException.
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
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
        // Returns true for every id while storing nothing, because no variable exists to receive
        // the value.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only clears the flag, because no view depends on a variable. hasPendingBindings then
        // returns false until the next invalidateAll.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
