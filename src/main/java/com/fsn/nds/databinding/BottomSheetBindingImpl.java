/*
 * Builds the bottom sheet binding from an inflated tree. The index map gives each id a slot in the
 * array that mapBindings fills, and the constructor casts each slot to the view type the base
 * expects. No variables are bound, so the dirty flag only records whether a rebind was asked for,
 * and executeBindings just clears it.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

public final class BottomSheetBindingImpl extends BottomSheetBinding {

    /**
     * Starts at -1, so hasPendingBindings reports true from construction until the first
     * executeBindings. invalidateAll later sets it to 1.
     */
    public long bottomSheetDirtyFlags = -1L;

    /**
     * The ids take slots 1 to 8 and slot 0 is kept for the root, which is why mapBindings is asked
     * for 9 slots.
     */
    public static final SparseIntArray bottomSheetIndexMap = new SparseIntArray();

    static {
        bottomSheetIndexMap.put(R.id.content, 1);
        bottomSheetIndexMap.put(R.id.toolbar, 2);
        bottomSheetIndexMap.put(R.id.txt_title, 3);
        bottomSheetIndexMap.put(R.id.txt_message, 4);
        bottomSheetIndexMap.put(R.id.recycler_view_items, 5);
        bottomSheetIndexMap.put(R.id.footer, 6);
        bottomSheetIndexMap.put(R.id.btn_primary_action, 7);
        bottomSheetIndexMap.put(R.id.btn_secondary_action, 8);
    }

    public BottomSheetBindingImpl(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, bottomSheetIndexMap));
    }

    // Views are mapped once and handed to the base binding.
    private BottomSheetBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0, the root coordinator, becomes the content field, while slot 1 (id content)
        // becomes contentLayout. Slot 6 is the footer. The buttons come first,
        // from slots 7 and 8.
        super(bindingComponent, view, (Button) bindings[7], (Button) bindings[8], (LinearLayout) bindings[1],
                (CoordinatorLayout) bindings[0], (RecyclerView) bindings[5], (Toolbar) bindings[2],
                (MaterialTextView) bindings[4], (MaterialTextView) bindings[3]);
        footer = (View) bindings[6];
        // Clears the binding tag on the root coordinator before setRootTag stores this binding on
        // the root view.
        content.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            bottomSheetDirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return bottomSheetDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            bottomSheetDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and stores nothing.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
