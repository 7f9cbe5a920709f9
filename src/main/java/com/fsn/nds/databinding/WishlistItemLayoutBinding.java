/*
 * Concrete wishlist item binding. The constructor maps the tree into seven slots, passes four of
 * the views to WishlistItemBinding, clears the ConstraintLayout root's tag, records the binding on
 * the root and requests a rebind. dirtyFlags, guarded by the instance lock, is the only state:
 * nonzero while a rebind is pending and zero after executeBindings.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

public final class WishlistItemLayoutBinding extends WishlistItemBinding
{
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    public WishlistItemLayoutBinding(final View view, final DataBindingComponent dataBindingComponent) {
        // Slots are passed as 5 (btn_wishlist) to wishlistButton, 1 (iv_cross) to crossIcon, 2
        // (iv_icon) to icon and 6 (tv_remove) to removeText. Slots 3 and 4, the title and
        // subtitle, are mapped but not passed. Each argument repeats the full mapBindings walk.
        super(dataBindingComponent, view, (Button)ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, WishlistItemLayoutBinding.sViewsWithIds)[5], (AppCompatImageView)ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, WishlistItemLayoutBinding.sViewsWithIds)[1], (AppCompatImageView)ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, WishlistItemLayoutBinding.sViewsWithIds)[2], (MaterialTextView)ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, WishlistItemLayoutBinding.sViewsWithIds)[6]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout)ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, WishlistItemLayoutBinding.sViewsWithIds)[0]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Reports every variable as set without keeping it.
        return true;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.iv_cross, 1);
        WishlistItemLayoutBinding.sViewsWithIds.put(R.id.iv_icon, 2);
        WishlistItemLayoutBinding.sViewsWithIds.put(R.id.tv_title, 3);
        WishlistItemLayoutBinding.sViewsWithIds.put(R.id.tv_subtitle, 4);
        WishlistItemLayoutBinding.sViewsWithIds.put(R.id.btn_wishlist, 5);
        WishlistItemLayoutBinding.sViewsWithIds.put(R.id.tv_remove, 6);
    }
}
