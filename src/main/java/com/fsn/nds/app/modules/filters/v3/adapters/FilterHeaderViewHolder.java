/*
 * Holds the title text and divider view of a text header row, so that FilterValueAdapter can set
 * the header name and show the divider only for one header id.
 */
package com.fsn.nds.app.modules.filters.v3.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;

public final class FilterHeaderViewHolder extends RecyclerView.ViewHolder {

    public final TextView title;

    public final View divider;

    public FilterHeaderViewHolder(View v) {
        super(v);

        title = v.findViewById(R.id.title);
        divider = v.findViewById(R.id.divider);
    }
}
