/*
 * Shows one tag in a tag bar as a label with an icon, and marks the selected tag with an extra
 * view and an alternate icon. The constructor finds the views and hands clicks on the tag layout
 * to DispatchClickListener with this holder. In joint-collab mode it also caps the label at 10
 * characters and adds 4dp of side padding. bind records position, tab and selection in public
 * fields and then repaints the row, so those fields describe the last bound tab.
 */
package com.evleno.explore.view.holder;

import com.evleno.explore.R;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fsn.payments.main.viewholder.DispatchClickListener;
import com.evleno.explore.ExploreConfig;
import com.evleno.explore.infrastructure.imagetransformer.QueryImageUrlTransformer;
import com.evleno.explore.infrastructure.model.ExploreTab;
import com.evleno.explore.utils.FormatUtils;
import com.evleno.explore.view.adapter.TagBarAdapter;

public final class DynamicTagViewHolder extends FeedItemViewHolder {

    public final TagBarAdapter.TagBarListener listener;
    public final AppCompatTextView dynamicTagText;
    public final ImageView dynamicTagImage;
    public final ConstraintLayout dynamicTagLayout;
    public final View selectedView;
    public int position;
    public ExploreTab item;
    public boolean selected;
    public final QueryImageUrlTransformer transformer;

    public DynamicTagViewHolder(View itemView, TagBarAdapter.TagBarListener tagBarListener, boolean isJointCollab) {
        super(itemView);
        listener = tagBarListener;
        transformer = new QueryImageUrlTransformer();
        LinearLayout rootTagLayout = itemView.findViewById(R.id.rootView);
        dynamicTagLayout = itemView.findViewById(R.id.dynamicTagLayout);
        dynamicTagText = itemView.findViewById(R.id.dynamicTagText);
        dynamicTagImage = itemView.findViewById(R.id.dynamicTagImage);
        selectedView = itemView.findViewById(R.id.selectedView);
        dynamicTagLayout.setOnClickListener(new DispatchClickListener(this, 16));
        Context context = itemView.getContext();
        if (isJointCollab) {
            // TextView runs its filters inside setText, so any label longer than 10 characters is
            // cut to its first 10.
            dynamicTagText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            if (context != null) {
                int padding = (int) FormatUtils.dpToPx(context, 4);
                rootTagLayout.setPadding(padding, 0, padding, 0);
            }
        }
    }

    @Override
    public final void bind(ExploreTab tab, boolean isSelected, int pos) {
        position = pos;
        item = tab;
        selected = isSelected;
        // Formatting with an empty prefix yields the label itself, and a null label is shown as
        // the text null.
        String label = String.format("%s%s", "", tab.getLabel());
        dynamicTagText.setText(label);
        dynamicTagLayout.setSelected(isSelected);
        // INVISIBLE rather than GONE keeps the indicator's space, so the row keeps its size when
        // the selection changes.
        if (isSelected)
            selectedView.setVisibility(View.VISIBLE);
        else
            selectedView.setVisibility(View.INVISIBLE);
        // A selected tab with no active icon falls back to its normal icon.
        String imageUrl = isSelected && !TextUtils.isEmpty(tab.getActiveIcon()) ? tab.getActiveIcon() : tab.getIcon();
        if(ExploreConfig.instance.isSpotlightRedDotDDLEnabled()){
            imageUrl = transformer.toWebp(imageUrl);
        }
        // The lipstick drawable is the placeholder, and the no-op callback ignores both success
        // and failure.
        ExploreConfig.instance.imageLoader.loadInto(dynamicTagImage, imageUrl, R.drawable.ic_explore_lipstick, new NoOpImageLoadCallback());
    }
}
