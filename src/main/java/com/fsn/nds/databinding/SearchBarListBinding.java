/*
 * Binds a layout with a LinearLayout root that holds a SearchBar and a RecyclerView, passing the
 * three to the parent. No variables are bound, so the lifecycle only sets one dirty bit and clears
 * it.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.authentication.profile.view.widget.SearchBar;

public final class SearchBarListBinding extends SearchListBinding {

    /**
     * Maps the search bar and list ids to slots 1 and 2 of the array that mapBindings fills; slot
     * 0 is the root.
     */
    public static final SparseIntArray viewIds;

    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.search_bar, 1);
        viewIds.put(R.id.recycler_view, 2);
    }

    public SearchBarListBinding(View root, DataBindingComponent bindingComponent) {
        // 3 slots: the root plus the two ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    // Views are mapped once and handed over here.
    private SearchBarListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent constructor's order: root, list, then search bar.
        super(bindingComponent, root, (LinearLayout) bindings[0], (RecyclerView) bindings[2], (SearchBar) bindings[1]);
        this.dirtyFlags = -1;
        // Clears the tag on the root LinearLayout held in the parent's root field.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Single dirty bit; executeBindings resets it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No data-driven views, so a pass only clears the pending flag.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
