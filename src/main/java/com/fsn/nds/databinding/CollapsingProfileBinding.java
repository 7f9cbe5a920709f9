/*
 * Binds a collapsing-toolbar profile layout, rooted at a CoordinatorLayout, to the view fields of
 * CoordinatorToolbarBinding, and has no bound variables. The public constructor gathers views into
 * an 8-slot array through mapBindings, and the private constructor casts five of those slots into
 * the superclass. After construction the binding holds only a dirty flag, which invalidateAll sets
 * to 0x1 and executeBindings clears.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;
import com.google.android.material.appbar.AppBarLayout;

public final class CollapsingProfileBinding extends CoordinatorToolbarBinding {

    /**
     * Ids map to slots 1 to 7, and slot 0 is reserved for the root, which is why mapBindings is
     * asked for 8 slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.imgProfile, 3);
        sViewsWithIds.put(R.id.btnEdit, 4);
        sViewsWithIds.put(R.id.imgEdit, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.base_view, 7);
    }

    public long dirtyFlags = -1L;

    public CollapsingProfileBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // The mapped views are handed to the superclass constructor
    private CollapsingProfileBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots 2, 5 and 7 are mapped but not passed on. If the view at a mapped id has a
        // different type, the cast fails here with ClassCastException.
        super(bindingComponent, root, (AppBarLayout) bindings[1], (FrameLayout) bindings[4],
                (AppCompatImageView) bindings[3], (CoordinatorLayout) bindings[0], (Toolbar) bindings[6]);
        // coordinatorLayout is bindings[0], so this clears the root's tag before setRootTag.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        // requestRebind posts the executeBindings pass instead of running it inline.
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
        // Returns false for every field, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
