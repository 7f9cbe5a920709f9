/*
 * Holds the text view of one suggestion chip, attaches its click dispatcher once at creation, and
 * uses the darker navy text colour when the owning adapter's variant is 1.
 */
package com.fsn.nds.app.modules.search.view.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.search.view.adapters.ClickDispatcher;

public final class SearchSuggestionViewHolder extends RecyclerView.ViewHolder {

    public final static int DEFAULT_VALUE = 0;
    public final TextView textView;
    public final SuggestionAdapter adapter;

    public SearchSuggestionViewHolder(SuggestionAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;

        textView = v.findViewById(R.id.txt_item);
        v.setOnClickListener(new ClickDispatcher(this,3));

        if (adapter.variant == 1) {
            textView.setTextColor(v.getContext().getResources().getColor(R.color.dark_navy_blue_64));
        }
    }
}
