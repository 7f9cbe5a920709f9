/*
 * Binds a ConstraintLayout-rooted screen holding a toolbar, title, tab layout, divider and
 * ViewPager2 to TabPagerBinding's fields. It has no variables; the one dirty bit set by
 * invalidateAll makes executeBindings turn off user swiping on the pager, so paging then happens
 * only from code.
 */
package com.fsn.nds.databinding;

import android.view.View;

import com.fsn.nds.R;

public final class ShopTabsBindingImpl extends TabPagerBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shop_toolbar, 2);
        sViewsWithIds.put(R.id.txt_title, 3);
        sViewsWithIds.put(R.id.tab_shop_categories, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }

    public ShopTabsBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Six slots: the root, the pager at 1 and ids 2 to 5; the divider in slot 5 is located but
        // not passed to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ShopTabsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // viewPager holds slot 1, which has no entry in the id table.
        this.viewPager.setTag(null);
        this.setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
        // In this class the bit comes from invalidateAll, which the constructor calls, so the
        // first rebind disables swiping; enabling it again later lasts until another invalidateAll
        // is followed by a rebind.
        if ((dirtyFlags & 0x1L) != 0) {
            this.viewPager.setUserInputEnabled(false);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
