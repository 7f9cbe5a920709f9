/*
 * Defines a generic banner widget that shows a list of items, each with an aspect ratio and image
 * URL, forwards item clicks, takes RecyclerView decorations and exposes its root view.
 */
package com.fsn.nds.app.widgets.bannerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.utils.ItemEventListener;

import java.util.List;

public interface BannerView2<T extends com.fsn.nds.app.widgets.bannerview.BannerView2.BannerItem> {
    View getView();

    void setItems(List<T> items);

    void setOnItemClickListener(ItemEventListener<T> listener);

    void reset();

    void addItemDecoration(RecyclerView.ItemDecoration itemDecorator);

    void setViewPortWidth(int width);

    public interface BannerItem {
        double getAspectRatio();

        String getImageUrl();

        /**
         * By default the thumbnail is the full image URL, whatever width is requested.
         */
        default String getThumbnailUrl(int width) {
            return getImageUrl();
        }

        default String getTitle() {
            return null;
        }
    }
}
