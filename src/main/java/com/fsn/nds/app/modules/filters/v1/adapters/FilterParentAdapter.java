/*
 * RecyclerView adapter for parent filter rows. It reports zero items and builds each holder from
 * the parent filter item layout, with a click listener on the whole row.
 */
package com.fsn.nds.app.modules.filters.v1.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.view.fragment.ViewClickListener;

public final class FilterParentAdapter extends RecyclerView.Adapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) viewHolder;
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so that layout params resolve.
        return new FilterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_filter_item_parent_v2, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public final class FilterViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final FilterParentAdapter parent = FilterParentAdapter.this;

        public FilterViewHolder(View view) {
            super(view);
            TextView txtFilter = (TextView) view.findViewById(R.id.txt_filter);
            // The whole row takes clicks, and the shared listener receives this holder and the
            // value 15.
            view.setOnClickListener(new ViewClickListener(this, 15));
        }
    }
}
