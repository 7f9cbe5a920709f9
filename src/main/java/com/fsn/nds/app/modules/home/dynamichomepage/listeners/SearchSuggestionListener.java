/*
 * Callbacks for a click on a search suggestion, given with its component and index, or for a click
 * on a whole section.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.listeners;

import com.fsn.nds.app.modules.search.model.SearchComponent;
import com.fsn.nds.app.objects.SearchSuggestion;

public interface SearchSuggestionListener {
    void onSuggestionClick(SearchComponent searchComponent, SearchSuggestion searchSuggestion, int selectedIndex);
    void onSectionClick(SearchComponent searchComponent);
}
