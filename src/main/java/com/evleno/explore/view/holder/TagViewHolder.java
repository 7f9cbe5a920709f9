/*
 * Shows one tag of a tag bar whose only bound state is selection. bind records position, tab and
 * selection in public fields and marks the layout selected; the tab's label and icon are not drawn
 * here. Clicks on the layout go to DispatchClickListener with this holder.
 */
package com.evleno.explore.view.holder;

import com.evleno.explore.R;

import android.view.View;
import android.widget.LinearLayout;

import com.fsn.payments.main.viewholder.DispatchClickListener;
import com.evleno.explore.infrastructure.model.ExploreTab;
import com.evleno.explore.view.adapter.TagBarAdapter;

public final class TagViewHolder extends FeedItemViewHolder {

    public final LinearLayout tagLayout;
    public int position;
    public boolean selected;
    public ExploreTab item;

    public final TagBarAdapter.TagBarListener listener;

    public TagViewHolder(View itemView, TagBarAdapter.TagBarListener listener) {
        super(itemView);
        this.listener = listener;
        tagLayout = itemView.findViewById(R.id.tagLayout);
        tagLayout.setOnClickListener(new DispatchClickListener(this, 19));
    }


    @Override
    public final void bind(ExploreTab tab, boolean isSelected, int position) {
        this.position = position;
        item = tab;
        selected = isSelected;
        tagLayout.setSelected(isSelected);
    }

}
