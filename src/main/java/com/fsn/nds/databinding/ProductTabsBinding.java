/*
 * Binds a tabs layout with a label, an image, a TabLayout, a more-tabs indicator group, a product
 * RecyclerView and one included coach-mark layout. The constructor maps 11 slots, gives six to
 * ProductTabsBaseBinding, links the include as a child and requests a rebind. setAdapter stores a
 * ProductListAdapter and marks it dirty, and executeBindings then sets it on the RecyclerView and
 * runs the child's bindings. Invalidation, pending checks and the lifecycle owner are all
 * forwarded to the child.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ProductTabsBinding extends ProductTabsBaseBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eleven slots. The coach-mark layout is included directly in the root (slot 0), and its
        // binding goes to slot 2. Slot 1, the RecyclerView, is not in sViewsWithIds and is filled
        // from its tag.
        includes = new ViewDataBinding.IncludedLayouts(11);
        includes.setIncludes(0,
            new String[] {"layout_coach_mark_single_line"},
            new int[] {2},
            new int[] {R.layout.layout_coach_mark_single_line});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_notch, 3);
        sViewsWithIds.put(R.id.txt_label, 4);
        sViewsWithIds.put(R.id.img_look, 5);
        sViewsWithIds.put(R.id.tab_look_category, 6);
        sViewsWithIds.put(R.id.img_next, 7);
        sViewsWithIds.put(R.id.gradient, 8);
        sViewsWithIds.put(R.id.group_more_tabs_indicator, 9);
        sViewsWithIds.put(R.id.divider, 10);
    }

    /**
     * Bit 0x1 means the include changed, 0x2 means an adapter was set, and 0x4 means a full
     * invalidation.
     */
    public long mDirtyFlags = -1L;

    public ProductTabsBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, sViewsWithIds));
    }

    private ProductTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 7, 8 and 10 are mapped but not passed on. Each passed index must match the cast
        // type or the constructor throws.
        super(bindingComponent, root,
            (ImageBinding) bindings[2],
            (Group) bindings[9],
            (ImageView) bindings[5],
            (RecyclerView) bindings[1],
            (TabLayout) bindings[6],
            (MaterialTextView) bindings[4]);

        // Makes this binding the container of the include, so the child's rebind requests are
        // carried out by executeBindings here.
        setContainedBinding(this.includedLayout);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags under the lock. A setAdapter call made while the rest of
            // this method runs then sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        ProductListAdapter adapter = mAdapter;
        // The 0x6 mask covers both an adapter change and a full invalidation. After the
        // constructor the flags are 0x4, and 0x4 & 0x6 = 0x4, so the RecyclerView receives
        // whatever mAdapter holds. An include change alone (0x1) gives 0, and the adapter is left
        // as it is.
        if ((dirtyFlags & 0x6L) != 0L) {
            this.recyclerView.setAdapter(adapter);
        }

        // The include is bound in the same pass, after the adapter, whichever bits were set.
        ViewDataBinding.executeBindingsOn(includedLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // A dirty child makes this binding pending even when its own flags are 0.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes the 0x6 test, so a full invalidation reapplies the adapter.
            mDirtyFlags = 0x4L;
        }

        includedLayout.invalidateAll();
        requestRebind();

    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 36 is the only variable accepted, and it is routed to setAdapter. The value must be a
        // ProductListAdapter or null, or the cast throws. Any other id returns false.
        if (36 == variableId) {
            setAdapter((ProductListAdapter) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void setAdapter(@Nullable ProductListAdapter Adapter) {
        // Stores the adapter first, then marks bit 0x2, which executeBindings checks before
        // reading mAdapter.
        this.mAdapter = Adapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners with the same id that setVariable matches, then schedules
        // executeBindings.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    private boolean onChangeIncludedLayout(ImageBinding IncludedLayout, int fieldId) {
        // Only field id 0, the "all properties" id, marks 0x1. That bit makes hasPendingBindings
        // true but lies outside the 0x6 mask, so it never reapplies the adapter.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }

            return true;
        }

        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local slot 0 is the only one handled. Any other slot returns false.
                return onChangeIncludedLayout((ImageBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed to the include as well, so its observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);

        this.includedLayout.setLifecycleOwner(lifecycleOwner);
    }

}
