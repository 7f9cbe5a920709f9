/*
 * Wraps a layout holding a pager and a page indicator in the PagerIndicatorBinding base, with no
 * data variables to apply. The public constructor walks the root once through mapBindings and
 * collects three views into an array. Slot 0 is the root, and slots 1 and 2 follow sViewsWithIds.
 * The private constructor hands slots 1 and 2 to the base. The only runtime state is the
 * dirty-flag word, guarded by this object's lock: invalidateAll sets it, hasPendingBindings tests
 * it, and executeBindings clears it.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;

public final class BannerPagerBinding extends PagerIndicatorBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The private constructor casts slot 1 to ViewPager2 and slot 2 to ViewPager2Indicator, so
        // the views with these ids must have those types or construction throws
        // ClassCastException.
        sViewsWithIds.put(R.id.banner_view, 1);
        sViewsWithIds.put(R.id.page_indicator, 2);
    }

    public BannerPagerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots are needed: the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private BannerPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            , (com.fsn.nds.app.widgets.ViewPager2Indicator) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of the flag word with the single bit 0x1 and
        // schedules the first pass.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no variables or bound views, a pass only clears the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
