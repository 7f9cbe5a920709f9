/*
 * Base binding for a view holding a results RecyclerView, a suggestions RecyclerView and a
 * SearchBar. It also has public mutable slots for two adapters, a GridLayoutManager, an expanded
 * flag and a click listener.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchResultsBinding extends ViewDataBinding {
    /**
     * These five fields start as null or false and are plain public fields; this class declares no
     * setter or rebind step for them, so assigning one alone changes no view.
     */
    public RecyclerView.Adapter mAdapter;
    public RecyclerView.Adapter mSecondaryAdapter;
    public GridLayoutManager mLayoutManager;
    public boolean mIsExpanded;
    public View.OnClickListener mClickListener;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView suggestionsRecyclerView;
    @NonNull
    public final com.fsn.nds.app.modules.home.shop.SearchBar searchBar;

    public SearchResultsBinding(@Nullable Object _bindingComponent, @NonNull View _root, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull androidx.recyclerview.widget.RecyclerView suggestionsRecyclerView, @NonNull com.fsn.nds.app.modules.home.shop.SearchBar searchBar
        ) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.suggestionsRecyclerView = suggestionsRecyclerView;
        this.searchBar = searchBar;
    }

}
