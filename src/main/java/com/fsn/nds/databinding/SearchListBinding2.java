/*
 * Binds five variables to a list layout. An expanded flag shows or hides a content container, an
 * adapter fills suggestionsRecyclerView, and a click listener goes to the search bar; a secondary
 * adapter and a grid layout manager drive recyclerView. setVariable stores a value, sets that
 * variable's bit in mDirtyFlags and schedules a rebind. executeBindings snapshots and clears the
 * bits and touches only the views whose inputs changed. invalidateAll sets bit 0x20, which every
 * mask in executeBindings includes, so it forces every view to rebind.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.home.shop.SearchBar;

public final class SearchListBinding2 extends SearchResultsBinding {

    /**
     * Only c_parent is matched by id, in slot 5; mapBindings fills slots 0 to 4 from the views'
     * binding tags, which the constructor then clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.c_parent, 5);
    }
    public final LinearLayout contentContainer;

    public SearchListBinding2(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private SearchListBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[3]
            , (SearchBar) bindings[2]
            );
        this.recyclerView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // contentContainer (slot 1) is kept in this class rather than the superclass; its
        // visibility follows isExpanded.
        this.contentContainer = (LinearLayout) bindings[1];
        this.contentContainer.setTag(null);
        this.suggestionsRecyclerView.setTag(null);
        this.searchBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 sits above the five variable bits 0x1 to 0x10, so it marks a full rebind
                // without claiming that any one variable changed.
                mDirtyFlags = 0x20L;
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
        // Each recognised id stores its value and ORs in one bit (42→0x1, 41→0x2, 40→0x4, 19→0x8,
        // 30→0x10). It then notifies observers of that id and schedules a rebind.
        if (42 == variableId) {
            mIsExpanded = (Boolean) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(42);
            super.requestRebind();
        }
        else if (41 == variableId) {
            mClickListener = (View.OnClickListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(41);
            super.requestRebind();
        }
        else if (40 == variableId) {
            mAdapter = (RecyclerView.Adapter) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(40);
            super.requestRebind();
        }
        else if (19 == variableId) {
            mLayoutManager = (GridLayoutManager) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(19);
            super.requestRebind();
        }
        else if (30 == variableId) {
            mSecondaryAdapter = (RecyclerView.Adapter) variable;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(30);
            super.requestRebind();
        }
        else {
            // An unknown id leaves all state untouched and the call returns false.
            variableSet = false;
        }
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
            // Flags are copied and cleared under the lock, so a setVariable that arrives during
            // the bind sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isExpanded = mIsExpanded;
        View.OnClickListener clickListener = mClickListener;
        RecyclerView.Adapter adapter = mAdapter;
        GridLayoutManager layoutManager = mLayoutManager;
        RecyclerView.Adapter secondaryAdapter = mSecondaryAdapter;

        // Starts at 0, which is View.VISIBLE, and becomes GONE only when isExpanded is false. For
        // example, setVariable(42, false) sets 0x1; 0x1 & 0x21 is nonzero, so the container is
        // hidden and no other view is touched.
        int androidxDatabindingViewDataBindingSafeUnboxIsExpandedViewGoneViewVisible = 0;
        if ((dirtyFlags & 0x21L) != 0) {
            if (!isExpanded) {
                androidxDatabindingViewDataBindingSafeUnboxIsExpandedViewGoneViewVisible = View.GONE;
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // secondaryAdapter goes to recyclerView, while adapter (mask 0x24) goes to
            // suggestionsRecyclerView; after invalidateAll both run with whatever values are
            // stored.
            this.recyclerView.setAdapter(secondaryAdapter);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // When both bits are set, as in the 0x20 full rebind, the adapter is applied before
            // the layout manager.
            this.recyclerView.setLayoutManager(layoutManager);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.contentContainer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsExpandedViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.suggestionsRecyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.searchBar.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
