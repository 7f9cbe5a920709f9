/*
 * A RecyclerView adapter for the list of filter titles. Each row shows a Filter's title, with the
 * selected count added when selectedCounts holds a positive count for its key. The row at
 * selectedPosition is drawn in black with the medium font. setCountForKey stores a count and
 * rebinds only that row, and row clicks go to a ViewClickListener attached in each holder.
 */
package com.fsn.nds.app.modules.filters.v2.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.view.fragment.ViewClickListener;
import com.fsn.nds.app.objects.Filter;
import com.fsn.nds.app.utils.ItemEventListener;
import com.fsn.nds.app.utils.TextSpanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import android.view.LayoutInflater;

public final class FilterTitleAdapter extends RecyclerView.Adapter {
    public final ItemEventListener helper;
    public ArrayList<Filter> items;
    /**
     * -1 means that no row is highlighted.
     */
    public int selectedPosition;

    /**
     * Maps a filter key to an Integer count; onBindViewHolder casts its values to Integer, and
     * setCountForKey boxes its int into one.
     */
    public Map selectedCounts;

    public FilterTitleAdapter(ItemEventListener helper) {
        this.items = new ArrayList<>();
        this.selectedPosition = -1;
        this.helper = helper;
        this.selectedCounts = new HashMap();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_filter_item_parent_v2, parent, false);
        return new TitleViewHolder(view);
    }

    public final void setCountForKey(int count, int position, String key) {
        // A null key or a negative position is ignored, so nothing is stored or refreshed.
        if (key != null && position > -1) {
            this.selectedCounts.remove(key);
            this.selectedCounts.put(key, count);
            // Only this row is rebound, so position must be the row of the filter that has this
            // key.
            notifyItemChanged(position);
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boolean isSelected;
        String title;
        TitleViewHolder titleHolder = (TitleViewHolder) holder;
        Filter filter = this.items.get(position);
        Object count = this.selectedCounts.get(filter.getKey());
        // A missing count or one below 1 shows the plain title; a count of 3 fills
        // selected_filter_item_title with the title and 3.
        if (count == null || ((Integer) count).intValue() < 1) {
            title = filter.getTitle();
        } else {
            title = titleHolder.titleView.getContext().getString(R.string.selected_filter_item_title, new Object[]{filter.getTitle(), count});
        }
        if (this.selectedPosition == position) {
            isSelected = true;
        } else {
            isSelected = false;
        }
        TextView textView = titleHolder.titleView;
        textView.setText(title);
        // The return stops the default style below from overwriting the selected style.
        if (isSelected) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.black));
            textView.setTypeface(TextSpanUtils.getFont(textView.getContext(), "TEXT_MEDIUM"));
            return;
        }
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.warm_grey_four));
        textView.setTypeface(TextSpanUtils.getFont(textView.getContext(), "TEXT_REGULAR"));
    }

    public int getItemCount() {
        if (this.items == null) {
            // A null list counts as zero rows.
            return TitleViewHolder.DEFAULT_VALUE;
        }
        return this.items.size();
    }

    public final class TitleViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_VALUE = 0;
        public final TextView titleView;
        public final FilterTitleAdapter parent = FilterTitleAdapter.this;

        public TitleViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.txt_filter);
            // The holder itself is passed to the listener, and its parent field gives access to
            // the adapter.
            itemView.setOnClickListener(new ViewClickListener(this, 16));
        }
    }
}
