/*
 * Binds a search card: a FrameLayout root containing a SearchCardComponent, both passed to the
 * superclass, with no variables. The root's tag is cleared through the inherited frame field, and
 * the binding is attached and marked dirty with 0x1. executeBindings clears that bit without
 * touching the card.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;

public final class SearchCardBinding2 extends SearchCardBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.component_card, 1);
    }

    public SearchCardBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Two slots: 0 for the FrameLayout root and 1 for the card found through component_card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIds));
    }
    private SearchCardBinding2(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // The card is passed before the frame, so the order is set by the superclass parameters,
        // not by slot numbers.
        super(bindingComponent, root
                , (com.fsn.nds.app.modules.search.view.widget.SearchCardComponent) bindings[1]
                , (android.widget.FrameLayout) bindings[0]
        );
        this.frame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        // Returns true for any id and keeps nothing.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the bit makes hasPendingBindings false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
