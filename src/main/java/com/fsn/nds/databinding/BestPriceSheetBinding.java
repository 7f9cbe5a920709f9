/*
 * Binds a price sheet layout rooted at a CoordinatorLayout to the fields of
 * BestPriceSheetBaseBinding, and has no bound variables or expressions. The public constructor
 * walks the view tree once through mapBindings into a 15-slot array, and the private constructor
 * casts chosen slots into the superclass fields. After that the methods only keep the
 * ViewDataBinding rebind cycle moving: invalidateAll marks the binding dirty and schedules a pass,
 * executeBindings clears the flag, and hasPendingBindings reports whether a pass is still owed.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

public final class BestPriceSheetBinding extends BestPriceSheetBaseBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root, so the highest slot, 14, sets the array size of 15 passed below.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_container, 1);
        sViewsWithIds.put(R.id.iv_drag_icon, 2);
        sViewsWithIds.put(R.id.scroll_container, 3);
        sViewsWithIds.put(R.id.txt_best_price_header, 4);
        sViewsWithIds.put(R.id.txt_best_price_label, 5);
        sViewsWithIds.put(R.id.v_sp_decorator, 6);
        sViewsWithIds.put(R.id.tv_item_price, 7);
        sViewsWithIds.put(R.id.tv_selling_price_label, 8);
        sViewsWithIds.put(R.id.rv_best_price_offers, 9);
        sViewsWithIds.put(R.id.v_offer_price_decorator, 10);
        sViewsWithIds.put(R.id.tv_discount_price, 11);
        sViewsWithIds.put(R.id.tv_save_label, 12);
        sViewsWithIds.put(R.id.v_divider, 13);
        sViewsWithIds.put(R.id.tv_best_price_discount_note_label, 14);
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the flag to 0x1.
     */
    public long dirtyFlags = -1L;

    public BestPriceSheetBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    // The mapped views are handed to the superclass constructor
    private BestPriceSheetBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Only slots 0, 3, 4, 7, 9, 11, 12 and 14 reach the superclass. Each cast throws
        // ClassCastException if the inflated layout has a different view type at that id.
        super(bindingComponent, root, (CoordinatorLayout) bindings[0], (RecyclerView) bindings[9],
                (NestedScrollView) bindings[3], (TextView) bindings[14], (MaterialTextView) bindings[11],
                (MaterialTextView) bindings[7], (MaterialTextView) bindings[12], (MaterialTextView) bindings[4]);
        this.coordinator.setTag(null);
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
        // Returns true for every id and stores nothing, because this layout declares no variable
        // to receive the value.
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
