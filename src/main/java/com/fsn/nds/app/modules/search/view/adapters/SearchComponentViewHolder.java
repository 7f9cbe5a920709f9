/*
 * Holds the SearchSuggestionComponent card of one search-component row and wires its click
 * handling once, at creation, so the adapter's binds only change content. Both listeners are given
 * this holder, which exposes the adapter field.
 */
package com.fsn.nds.app.modules.search.view.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.view.fragment.FragmentListenerDispatcher;
import com.fsn.nds.app.widgets.componentlayout.SearchSuggestionComponent;

public final class SearchComponentViewHolder extends RecyclerView.ViewHolder {
    public final SearchComponentAdapter adapter;
    public final SearchSuggestionComponent componentCard;

    public SearchComponentViewHolder(SearchComponentAdapter searchComponentAdapter, View view) {
        super(view);
        this.adapter = searchComponentAdapter;
        // The inflated layout must hold a SearchSuggestionComponent with id component_card; a
        // missing view or a view of another type breaks the constructor.
        SearchSuggestionComponent searchSuggestionComponent = (SearchSuggestionComponent) view.findViewById(R.id.component_card);
        this.componentCard = searchSuggestionComponent;
        searchSuggestionComponent.setItemClickListener(new FragmentListenerDispatcher(this, 22));
        searchSuggestionComponent.setPrimaryAction(new ClickDispatcher(this, 0));
    }
}
