/*
 * Binds a layout of a root LinearLayout, a RecyclerView and an AppCompatTextView, passing all
 * three to the base binding and holding no variables. Construction maps the views by slot, clears
 * the root's lookup tag, registers on the root and marks itself dirty. executeBindings just resets
 * mDirtyFlags to zero, so hasPendingBindings turns false without any view changing.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;

public final class ColorOptionsBinding extends TextRecyclerLayoutBinding  {

    /**
     * Slot map for mapBindings: the list at 1, the text view at 2, with the root implicitly at 0.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_color_options, 1);
        sViewsWithIds.put(R.id.tv_more_label, 2);
    }
    /**
     * -1 sets all bits, then the constructor's invalidateAll replaces it with 0x1.
     */
    public long mDirtyFlags = -1L;

    public ColorOptionsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ColorOptionsBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot indices here must match sViewsWithIds; swapping them would make the casts throw.
        super(bindingComponent, root, (LinearLayout) bindings[0], (RecyclerView) bindings[1],
                (AppCompatTextView) bindings[2]);
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
