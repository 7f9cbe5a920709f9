/*
 * Sets up the recent-searches header once: it underlines the clear button by adding the underline
 * flag to the button's existing paint flags, and takes the button's click listener from the
 * adapter.
 */
package com.fsn.nds.app.modules.search.view.adapters;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;

public final class SearchHistoryHeaderViewHolder extends RecyclerView.ViewHolder {
    public SearchHistoryHeaderViewHolder(SearchHistoryHeaderAdapter searchHistoryHeaderAdapter, View view) {
        super(view);
        TextView recentSearchesText = (TextView) view.findViewById(R.id.txt_recent_searches);
        TextView textView = (TextView) view.findViewById(R.id.btn_clear);
        // 8 is the underline paint flag
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The listener is copied at creation, so assigning clearClickListener later does not reach
        // holders already made.
        textView.setOnClickListener(searchHistoryHeaderAdapter.clearClickListener);
    }
}
