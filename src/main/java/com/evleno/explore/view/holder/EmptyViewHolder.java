/*
 * Fills a feed-item slot with a holder whose bind ignores its tab, selection and position, so the
 * view stays as inflated.
 */
package com.evleno.explore.view.holder;

import android.view.View;

import com.evleno.explore.infrastructure.model.ExploreTab;

public final class EmptyViewHolder extends FeedItemViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(ExploreTab item, boolean selected, int position) {

    }
}
