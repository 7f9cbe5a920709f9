/*
 * Reads suggestion widgets under the "suggestions" key and hands the list itself out as the
 * payload, or null when absent.
 */
package com.fsn.nds.infrastructure.api.response;

import com.fsn.nds.app.objects.SearchSuggestionWidget;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SuggestionWidgetResponse implements ResponsePayload<List<SearchSuggestionWidget>> {

    @SerializedName("suggestions")
    List<SearchSuggestionWidget> suggestions;

    @Override
    public List<SearchSuggestionWidget> getData() {
        return suggestions;
    }
}
