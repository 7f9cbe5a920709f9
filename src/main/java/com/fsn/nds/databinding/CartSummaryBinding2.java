/*
 * Concrete binding for a layout with an app bar, toolbar, fragment host and bottom bar; it maps
 * the tagged views but binds no variables and observes no fields. The constructor resolves views
 * through the static id table, clears the root's tag, stores the binding on the root and marks it
 * dirty. executeBindings then only clears the dirty flags, so every rebind does nothing beyond
 * that reset.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.fsn.nds.R;
import com.google.android.material.appbar.AppBarLayout;

public final class CartSummaryBinding2 extends BaseDataBinding {

        /**
         * Maps each view id to its slot in the array filled by mapBindings; slot 0 is the root, so
         * the array size of 10 is one more than the highest slot, 9.
         */
        public static final SparseIntArray sViewsWithIds;
static {


        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.txt_toolbar_title, 3);
        sViewsWithIds.put(R.id.nav_host, 4);
        sViewsWithIds.put(R.id.layout_bottom_bar, 5);
        sViewsWithIds.put(R.id.btn_view_details, 6);
        sViewsWithIds.put(R.id.txt_total_key, 7);
        sViewsWithIds.put(R.id.txt_total_value, 8);
        sViewsWithIds.put(R.id.btn_proceed, 9);
};

    /**
     * Starts at -1 so every bit reads as dirty until invalidateAll narrows it to the single flag
     * 0x1.
     */
    public long mDirtyFlags = -1L;

public CartSummaryBinding2(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, null, sViewsWithIds);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
        Button proceedButton = (Button) bindings[9];
        LinearLayout viewDetailsLayout = (LinearLayout) bindings[6];
        LinearLayout bottomBarLayout = (LinearLayout) bindings[5];
        FragmentContainerView navHost = (FragmentContainerView) bindings[4];
        Toolbar toolbar = (Toolbar) bindings[2];
        TextView toolbarTitle = (TextView) bindings[3];
        TextView totalKeyText = (TextView) bindings[7];
        TextView totalValueText = (TextView) bindings[8];
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

        @Override
        public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses; hasPendingBindings reports true until
                // executeBindings resets it to 0.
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
            // Returns true for any variable id and stores nothing.
            return variableSet;
    }

        @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notification returns false.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only the dirty flags are cleared; no view is updated.
            mDirtyFlags = 0;
        }
}
}
