/*
 * Groups a titled list of search suggestions, read from the "message" and "results" keys, as one
 * search component with no action icon or action title and a fixed component type.
 */
package com.fsn.nds.app.objects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fsn.nds.app.modules.search.model.SearchComponent;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchSuggestionWidget implements SearchComponent {

    @SerializedName("message")
    private String message;
    @SerializedName("results")
    private List<SearchSuggestion> suggestions;

    @Nullable
    @Override
    public List<SearchSuggestion> getItems() {
        // The parsed list itself; null when "results" is absent.
        return suggestions;
    }

    @Override
    public int getActionIcon() {
        return 0;
    }

    @Nullable
    @Override
    public String getActionTitle() {
        return null;
    }

    @NonNull
    @Override
    public String getTitle() {
        return message;
    }

    @Override
    public int getComponentType() {
        return 2;
    }
}
