/*
 * Shows a list of search components, each as one card. onCreateViewHolder inflates the component
 * layout into a SearchComponentViewHolder. onBindViewHolder then copies the component's action
 * icon, title, action title and item list into that holder's card. Rows come from the public items
 * list, which callers assign; while it is null the adapter reports zero rows. Every
 * ViewStateListener answer is a fixed constant, except swiping, which is allowed only at position
 * 0.
 */
package com.fsn.nds.app.modules.search.view.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.home.dynamichomepage.listeners.SearchSuggestionListener;
import com.fsn.nds.app.modules.search.model.SearchComponent;
import com.fsn.nds.app.utils.ViewStateListener;
import com.fsn.nds.app.widgets.componentlayout.ComponentView;

import java.util.List;
import android.view.LayoutInflater;

public final class SearchComponentAdapter extends RecyclerView.Adapter implements ViewStateListener {
    /**
     * Assigned from outside, and nothing in this class calls a notify method, so whoever replaces
     * or edits the list must notify the adapter.
     */
    public List<SearchComponent> items;
    public final SearchSuggestionListener pageListener;

    public SearchComponentAdapter(SearchSuggestionListener searchSuggestionListener) {
        this.pageListener = searchSuggestionListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SearchComponentViewHolder componentViewHolder = (SearchComponentViewHolder) viewHolder;
        // Indexing relies on items being non-null whenever getItemCount returned a positive count.
        SearchComponent searchComponent = this.items.get(position);
        ComponentView componentView = componentViewHolder.componentCard;
        String title = searchComponent.getTitle();
        String actionTitle = searchComponent.getActionTitle();
        componentView.showMessage(searchComponent.getActionIcon(), title, actionTitle);
        componentViewHolder.componentCard.setItems(searchComponent.getItems());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SearchComponentViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_search_component, viewGroup, false));
    }

    @Override
    public final boolean isAtTop() {
        return true;
    }

    @Override
    public final boolean canSwipe(int position, int viewType) {
        // Only the first row may be swiped: position 0 gives true and position 1 gives false,
        // whatever the viewType.
        return position == 0;
    }

    @Override
    public final boolean isAtBottom() {
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final int getItemCount() {
        List list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }
}
