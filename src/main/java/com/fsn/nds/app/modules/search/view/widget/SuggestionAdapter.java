/*
 * Binds a list of text items into suggestion chips for the card's flexbox list, inflating one
 * shared layout whatever the view type, and keeps chips from shrinking while capping their width
 * from the flexBasis given at construction.
 */
package com.fsn.nds.app.modules.search.view.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.utils.ItemEventListener;
import com.fsn.nds.app.widgets.componentlayout.ComponentView;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public final class SuggestionAdapter extends RecyclerView.Adapter {
    public final int flexBasis;
    public final ItemEventListener itemClickListener;
    public List items;
    public final int variant;


    public SuggestionAdapter(int flexBasis, ItemEventListener clickListener, int variant) {
        this.flexBasis = flexBasis;
        this.itemClickListener = clickListener;
        this.variant = variant;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final int layoutId = R.layout.layout_suggestion_history_item_v2;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new SearchSuggestionViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchSuggestionViewHolder sh = (SearchSuggestionViewHolder) holder;
        // Items must be ComponentView.TextItem instances; any other type fails on this cast.
        ComponentView.TextItem item = (ComponentView.TextItem) items.get(position);
        sh.textView.setText(item.getText());

        ViewGroup.LayoutParams lp = sh.itemView.getLayoutParams();
        if (lp instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams flexboxLp = (FlexboxLayoutManager.LayoutParams) lp;
            // A shrink factor of zero keeps each chip at its own width instead of squeezing it to
            // fit a line.
            flexboxLp.setFlexShrink(0.0f);
            if (flexBasis > 0) {
                // Integer division runs first, e.g. flexBasis 1032 gives 1032 / 100 = 10, then 10
                // * 45 = 450px; a zero or negative flexBasis leaves the width uncapped.
                flexboxLp.setMaxWidth(flexBasis / 100 * 45);
            }

        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any items are set.
        return items == null ? 0 : items.size();
    }
}
