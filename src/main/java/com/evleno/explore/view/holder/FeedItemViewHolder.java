/*
 * Base for feed row holders that bind an explore tab; each subclass implements bind, which also
 * receives a scroll flag and the selected position.
 */
package com.evleno.explore.view.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evleno.explore.infrastructure.model.ExploreTab;

public abstract class FeedItemViewHolder extends RecyclerView.ViewHolder {
    public FeedItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(ExploreTab item, boolean shouldScroll, int selectedPosition);
}
