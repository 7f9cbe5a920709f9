/*
 * Groups the holder classes as static nested types of a class that cannot be instantiated.
 * MultiComponentViewHolder carries the header fields; each subclass adds one view, and
 * InFocusViewHolder extends the RecyclerView holder, so it has the header, the inner list and a
 * main image. None of the fields is assigned here.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.home.dynamichomepage.core.widget.MyBannerView;
import com.fsn.nds.app.widgets.DynamicHeightImageView;
import com.fsn.nds.app.widgets.TitleHeader;

/**
 * Row holders of the first multi-component home list (V2MultiComponentRecyclerViewAdapter builds the
 * rows now). Every holder has the component header; its views are bound by the matching
 * MultiComponentRecyclerViewAdapter$..._ViewBinding when BaseViewHolder runs ButterKnife.
 */
public final class MultiComponentRecyclerViewAdapter {
    /**
     * Private so the outer class is only a namespace for the holders.
     */
    private MultiComponentRecyclerViewAdapter() {
    }

    public static class MultiComponentViewHolder extends BaseViewHolder {
        /**
         * Left non-private because ButterKnife's generated binding classes assign these fields
         * directly.
         */
        View componentHeader;
        TitleHeader titleHeader;

        public MultiComponentViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class BannerViewComponentViewHolder extends MultiComponentViewHolder {
        MyBannerView bannerView;

        public BannerViewComponentViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class RecyclerViewComponentViewHolder extends MultiComponentViewHolder {
        RecyclerView recyclerView;

        public RecyclerViewComponentViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Inherits recyclerView and the header fields, so this row binds a list and a main image
     * together.
     */
    public static class InFocusViewHolder extends RecyclerViewComponentViewHolder {
        DynamicHeightImageView imageViewMainItem;

        public InFocusViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FullWidthImageComponentViewHolder extends MultiComponentViewHolder {
        DynamicHeightImageView componentImageView;

        public FullWidthImageComponentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
