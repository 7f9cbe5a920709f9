/*
 * Feeds a RecyclerView of ExploreTab tags, choosing a holder layout for each row: placeholder
 * rows, a network-tag layout, a dynamic-tag layout, a data-bound v2 layout or the plain tab
 * layout. Flags read at construction (compact mode and dynamic-tag support), together with the
 * public placeholderMode and useV2Layout switches, decide the view type, and onCreateViewHolder
 * builds the matching holder. present replaces the tag list and redraws it, and selectedTag marks
 * which bound row shows as selected.
 */
package com.evleno.explore.view.adapter;

import com.evleno.explore.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.explore.ExploreConfig;
import com.evleno.explore.databinding.TabItemBaseBinding;
import com.evleno.explore.infrastructure.model.ExploreTab;
import com.evleno.explore.infrastructure.model.TabConfig;
import com.evleno.explore.infrastructure.model.provider.ModelProvider;
import com.evleno.explore.utils.FormatUtils;
import com.evleno.explore.view.holder.DynamicTagViewHolder;
import com.evleno.explore.view.holder.EmptyViewHolder;
import com.evleno.explore.view.holder.FeedItemViewHolder;
import com.evleno.explore.view.holder.SelectableTextViewHolder;
import com.evleno.explore.view.holder.TabViewHolder;
import com.evleno.explore.view.holder.TagViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class TagBarAdapter extends RecyclerView.Adapter {

    /**
     * Elements are cast to ExploreTab on bind; present replaces the whole list.
     */
    public ArrayList items;

    /**
     * Compared with equals against each item on bind; null selects nothing.
     */
    public ExploreTab selectedTag;

    public final TagBarListener listener;

    /**
     * When true, the bar shows 10 placeholder rows whatever items holds, and binding leaves them
     * empty.
     */
    public boolean placeholderMode;

    /**
     * Set from ExploreConfig.isCompact at construction; it enables view type 3 for network tabs.
     */
    public boolean nnEnabled;

    public final TabConfig dynamicTagConfig;

    /**
     * Holds the result of prepareTabs taken at construction; view type 4 needs both this and a
     * fresh prepareTabs call to be true.
     */
    public boolean dynamicTagsEnabled;

    /**
     * Only consulted for rows that are not placeholder, network or dynamic types.
     */
    public boolean useV2Layout;

    public TagBarAdapter(TagBarListener listener) {
        this.items = new ArrayList();
        this.listener = listener;
        this.placeholderMode = false;
        this.nnEnabled = ExploreConfig.instance.isCompact();
        dynamicTagConfig = ModelProvider.getInstance().model;
        dynamicTagsEnabled = ModelProvider.getInstance().model.prepareTabs();
    }

    @Override
    public final int getItemCount() {
        if (placeholderMode) {
            return 10;
        } else {
            return this.items.size();
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Type precedence: 1 for a placeholder, then 3 for a network tab in compact mode (the size
        // check keeps get in bounds), then 4 for every row once dynamic tags are ready, else 2.
        if (placeholderMode) {
            return 1;
        } else if (nnEnabled && this.items.size() > position && ((ExploreTab) this.items.get(position)).isNetworkTab()) {
            return 3;
        } else if (dynamicTagConfig != null && dynamicTagConfig.prepareTabs() && dynamicTagsEnabled) {
            return 4;
        } else {
            return 2;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Placeholder rows get no data; every other holder is expected to be a FeedItemViewHolder.
        if (this.getItemViewType(i) != 1) {
            ((FeedItemViewHolder) viewHolder).bind((ExploreTab) this.items.get(i),
                    this.selectedTag != null &&
                            this.selectedTag.equals(this.items.get(i)), i);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (getItemViewType(viewType) == 1) {
            return new EmptyViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.explore_tag_bar_item_placeholder, parent, false));
        } else if (nnEnabled && viewType == 3) {
            view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.explore_tag_bar_nn_item, parent, false);
            return new TagViewHolder(view, listener);
        } else if (dynamicTagConfig != null && dynamicTagConfig.prepareTabs() && viewType == 4 && dynamicTagsEnabled) {
            view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.explore_dynamic_tag_bar_item, parent, false);
            boolean isFullWidth = false;
            // With exactly two tags, each dynamic item takes half the screen width less
            // FormatUtils.dpToPx of 8. On a 1080-pixel screen where that gives 24, the width is
            // 540 - 24 = 516, and the holder is told it is full width.
            if (getItemCount() == 2) {
                int width = (int) ((FormatUtils.getScreenWidth() / 2) - FormatUtils.dpToPx(parent.getContext(), 8.0F));
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(params);
                isFullWidth = true;
            }
            return new DynamicTagViewHolder(view, listener, isFullWidth);
        } else if (useV2Layout){

            // The v2 layout is inflated through data binding, so its holder gets the binding
            // instead of a plain view.
            TabItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.explore_tag_bar_item_v2, parent, false);
            return new SelectableTextViewHolder(binding,listener);

        } else {
            view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.explore_tag_bar_item, parent, false);
            return new TabViewHolder(view, listener);
        }

    }

    /**
     * Shows the given tabs in place of the current ones; a null list shows none.
     */
    public final void present(List tabs) {
        // The list is copied, so later changes to the caller's list don't show until present is
        // called again; notifyDataSetChanged then rebinds every row.
        items = tabs != null ? new ArrayList(tabs) : new ArrayList();
        notifyDataSetChanged();
    }

    /**
     * Passed to every non-placeholder holder built here; both callbacks carry a position.
     */
    public interface TagBarListener {

        void onTagClicked(ExploreTab tag, int position);

        void onTagSelected(int position);
    }
}
