/*
 * Wraps the search card as a WidgetSubAdapter row, capping it at two lines and wiring item clicks
 * to HomeCallbackAdapter and the primary action to WidgetClickListener.
 */
package com.fsn.nds.app.modules.home.widgets;

import com.fsn.nds.app.modules.search.view.widget.SearchCardComponent;
import com.fsn.nds.databinding.SearchCardBinding;

public final class SearchCardViewHolder extends WidgetSubAdapter.ComponentViewHolder {
    public final WidgetSubAdapter adapter;
    public final SearchCardComponent searchCard;

    public SearchCardViewHolder(WidgetSubAdapter widgetSubAdapter, SearchCardBinding searchCardBinding) {
        widgetSubAdapter.super(searchCardBinding.getRoot());
        this.adapter = widgetSubAdapter;
        this.searchCard = searchCardBinding.searchCard;
        searchCard.setMaxLines(2);
        searchCard.setItemClickListener(new HomeCallbackAdapter(this));
        // Type 4 falls into the default branch, which reports a section click and hides the card.
        searchCard.setPrimaryAction(new WidgetClickListener(this, 4));
    }
}
