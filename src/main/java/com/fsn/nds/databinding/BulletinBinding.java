/*
 * Binds a ConstraintLayout-rooted layout that declares no variables. The constructor collects
 * views into an array, clears the root's binding tag and marks the binding dirty. executeBindings
 * only clears that mark. The ids map the bulletin and best-price views to slots 1 and 2, but the
 * constructor reads only slot 0.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;

public final class BulletinBinding extends PlainBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.bulletin, 1);
        viewIds.put(R.id.txt_best_price, 2);
    }

    public BulletinBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings returns 3 slots: slot 0 holds the root layout, and slots 1 and 2 hold the
        // views found through the ids in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }
    private BulletinBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(root, bindingComponent);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The field initializer has already run before this body, so this replaces the all-ones
        // value with bit 0x1 and schedules a rebind.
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
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is written to any view. Clearing the flags makes hasPendingBindings return
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
