/*
 * Implements the pending-review list binding. It maps the layout's tagged views into an array,
 * hands them to the base constructor and pushes the adapter variable into the list. Setting the
 * adapter marks a dirty bit and requests a rebind; executeBindings later reads and clears the bits
 * under the lock and applies the adapter when either bit is set.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;

/**
 * Binding of fragment_pending_rate_review (DataBinderMapperImpl builds it for that layout). Its one
 * variable is the list adapter.
 */
public final class EmptyStateViewBinding extends FragmentPendingRateReviewBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Values are slots in the bindings array; slot 0 holds the root FrameLayout, which the
        // constructor reads.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.recycler, 2);
        sViewsWithIds.put(R.id.button, 3);
    }
    // 0x1: adapter changed, 0x2: full rebind.
    public long mDirtyFlags = -1L;

    public EmptyStateViewBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Four slots: the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private EmptyStateViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[2]
            , (Button) bindings[3]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-bits start value with the full-rebind bit, so the first pass sets the
        // adapter even when it is still null.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts no variable id, so the adapter can only be set through setAdapter.
        return false;
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setAdapter the flags are 0x1, and 0x1 & 0x3 is nonzero, so the adapter is
        // applied. The flags were already cleared above, so hasPendingBindings then returns false.
        if ((dirtyFlags & 0x3L) != 0) {
            recycler.setAdapter(mAdapter);
        }
    }
}
