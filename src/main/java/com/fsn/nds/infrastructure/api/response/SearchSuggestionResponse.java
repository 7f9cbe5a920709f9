/*
 * Reads search suggestions and hands the list itself out as the payload, or null when the key is
 * absent.
 */
package com.fsn.nds.infrastructure.api.response;

import com.fsn.nds.app.objects.SearchSuggestion;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SearchSuggestionResponse implements ResponsePayload<List<SearchSuggestion>> {

	@SerializedName("suggestions")
	List<SearchSuggestion> suggestions;

	@Override
	public List<SearchSuggestion> getData() {
		return suggestions;
	}
}
