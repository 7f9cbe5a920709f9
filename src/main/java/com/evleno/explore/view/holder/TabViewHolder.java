/*
 * Shows one tab of a tag bar as a text label whose layout reflects selection. Clicks on the layout
 * go to DispatchClickListener with this holder. bind stores position, tab and selection in public
 * fields before drawing, so those fields describe the last bound tab.
 */
package com.evleno.explore.view.holder;

import com.evleno.explore.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.fsn.payments.main.viewholder.DispatchClickListener;
import com.evleno.explore.infrastructure.model.ExploreTab;
import com.evleno.explore.view.adapter.TagBarAdapter;

public final class TabViewHolder extends FeedItemViewHolder {

    public final LinearLayout tagLayout;
    public final AppCompatTextView tabText;
    public int position;
    public boolean selected;
    public ExploreTab item;

    public final TagBarAdapter.TagBarListener listener;

    public TabViewHolder(View itemView, TagBarAdapter.TagBarListener listener) {
        super(itemView);
        this.listener = listener;
        tagLayout = itemView.findViewById(R.id.tagLayout);
        tabText = itemView.findViewById(R.id.tabTextView);
        tagLayout.setOnClickListener(new DispatchClickListener(this, 17));
    }

    @Override
    public final void bind(ExploreTab tab, boolean isSelected, int position) {
        this.position = position;
        item = tab;
        this.selected = isSelected;
        // An empty prefix leaves the label unchanged, and a null label appears as the text null.
        String text = String.format("%s%s", "", tab.getLabel());
        tabText.setText(text);
        // Marking the layout selected lets its drawable state reflect the current tab.
        tagLayout.setSelected(isSelected);
    }
}
