/*
 * View holder for one row of the sort list. It holds the row's radio button, and a tap on the row
 * reports the option at the row's layout position to the adapter's listener.
 */
package com.fsn.nds.app.modules.plp.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;

public final class SortOptionViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;

    public final SortOptionsAdapter adapter;

    public final AppCompatRadioButton radioButton;

    public SortOptionViewHolder(SortOptionsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        radioButton = itemView.findViewById(R.id.rb_sort_option);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                // A tap does nothing while the row has no position or no listener is set. It does
                // not change the radio button itself; check state comes only from
                // onBindViewHolder.
                if (getLayoutPosition() != RecyclerView.NO_POSITION
                        && null != adapter.listener) {
                    adapter.listener.onOptionSelected(adapter.options.get(getLayoutPosition()));
                }
            }
        });
    }
}
