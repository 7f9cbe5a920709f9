/*
 * Reuses the suggestion list for recent searches, with highlighting, bold highlight and match
 * counts all turned off. It adds one header row that holds a clear button. The header appears only
 * while the list has content, and binding it sets nothing.
 */
package com.fsn.nds.app.modules.search.view.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import android.view.LayoutInflater;

public final class SearchHistoryHeaderAdapter extends SearchSuggestionAdapter {
    /**
     * Must be set before the header holder is created, because the holder reads it once, in its
     * constructor.
     */
    public View.OnClickListener clearClickListener;

    @Override
    public final RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        return new SearchHistoryHeaderViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_suggestion_history_header, viewGroup, false));
    }

    public SearchHistoryHeaderAdapter(Context context) {
        super(context, false, false, false);
    }

    @Override
    public final int getHeaderCount() {
        // With three suggestions this gives 1 header; with an empty or null list it gives 0.
        return getContentCount() == 0 ? 0 : 1;
    }

    @Override
    public final void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    }
}
