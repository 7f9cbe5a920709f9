/*
 * Binds a RelativeLayout-rooted screen with a toolbar, submit button and RecyclerView, and feeds
 * the adapter variable into the RecyclerView. The constructor maps four slots, clears tags,
 * registers the binding on the root and marks it dirty with bit 0x2. Setting the adapter marks bit
 * 0x1 and requests a rebind. executeBindings then swaps the flags to zero under the lock and
 * applies the adapter when either bit was set.
 */
package com.fsn.nds.databinding;

import android.view.View;

import com.fsn.nds.R;

public final class ShopListBindingImpl extends AdapterListBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.btnSubmit, 3);
    }

    public ShopListBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // The id table covers slots 2 and 3 only; slot 1, the RecyclerView, has no entry there, so
        // mapBindings fills it other than by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ShopListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.Button) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // This id is the same one setAdapter passes to notifyPropertyChanged, which keeps the
        // generic and typed setters in step.
        if (45 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        // The field is written before the lock is taken; only the flag update is synchronized.
        this.adapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = this.adapter;
        // 0x3 covers both the adapter bit and the invalidate bit, so either a new adapter or a
        // full invalidate reapplies it; for example, flags of 0x1 or 0x2 both give a nonzero
        // result.
        if ((dirtyFlags & 0x3L) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): null
    flag mapping end*/
}
