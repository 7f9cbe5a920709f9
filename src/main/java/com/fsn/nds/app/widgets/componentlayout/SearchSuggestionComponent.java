/*
 * Narrows ComponentView to SearchSuggestion items and adds no members of its own.
 */
package com.fsn.nds.app.widgets.componentlayout;

import com.fsn.nds.app.objects.SearchSuggestion;

public interface SearchSuggestionComponent extends ComponentView<SearchSuggestion> {
}
