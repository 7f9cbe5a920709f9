/*
 * Holds the name, count and indicator views of one FilterValueAdapter row and keeps a reference to
 * that adapter. A tap anywhere on the row goes to a ViewClickListener given this holder and code
 * 21, so the handler can read both the adapter and these views.
 */
package com.fsn.nds.app.modules.filters.v3.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.view.fragment.ViewClickListener;

public final class CountViewHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0;
    public final TextView countView;
    public final ImageView indicatorView;
    public final TextView nameView;

    public final FilterValueAdapter adapter;

    public CountViewHolder(final FilterValueAdapter adapter, final View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameView = itemView.findViewById(R.id.txt_filter);
        countView = itemView.findViewById(R.id.txt_count);
        indicatorView = itemView.findViewById(R.id.iv_indicator);
        itemView.setOnClickListener(new ViewClickListener(this, 21));
    }
}
