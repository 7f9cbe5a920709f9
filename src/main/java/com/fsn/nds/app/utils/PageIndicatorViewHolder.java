/*
 * Holds the indicator view found by id in each inflated indicator item, so binding can set its
 * background.
 */
package com.fsn.nds.app.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;

public final class PageIndicatorViewHolder extends RecyclerView.ViewHolder {
    public final View indicatorView;

    public PageIndicatorViewHolder(View itemView) {
        super(itemView);
        this.indicatorView = itemView.findViewById(R.id.indicator);
    }
}
