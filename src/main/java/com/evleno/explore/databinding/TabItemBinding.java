/*
 * Binds a tab item layout made of a LinearLayout root and one text view. The public constructor
 * maps both views in one pass and passes them to TabItemBaseBinding. It then clears the root's
 * binding tag, stores itself on the root and marks itself dirty. After that the only state is
 * mDirtyFlags, set by invalidateAll, read by hasPendingBindings and cleared by executeBindings,
 * which updates no view.
 */
package com.evleno.explore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evleno.explore.R;
import com.evleno.explore.view.widget.ExploreTextView;

public final class TabItemBinding extends TabItemBaseBinding {

    /**
     * Only tab_text_view has an id slot (1); the root takes slot 0 by its binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_text_view, 1);
    }

    public TabItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 2 slots: the root and the text view.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout
    private TabItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 1 becomes tabText and slot 0, the root, becomes tabContainer.
        super(bindingComponent, root
                , (ExploreTextView) bindings[1], (LinearLayout) bindings[0]
        );
        // tabContainer is the root, so this removes the tag mapBindings used. setRootTag then
        // attaches this binding to the same view.
        this.tabContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The flag is read and written only under this object's lock.
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // Defers binding to a scheduled executePendingBindings.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts at -1, and invalidateAll in the constructor sets it to 1; any
            // nonzero value means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and ignores the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so nothing marks the binding dirty from here.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The rebind just resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
