/*
 * Turns a list of image URLs into slideshow pages. Each page inflates the slideshow item layout
 * into a SlideViewHolder, then loads its URL into the holder's image view, resized to screen width
 * and converted to WebP when two config flags allow it. Load results flow back to the player
 * through SlideImageLoadListener, tagged with the page position.
 */
package com.evleno.explore.view.widget;

import com.evleno.explore.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evleno.explore.ExploreConfig;
import com.evleno.explore.infrastructure.imageloader.ImageLoader;
import com.evleno.explore.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Responsible for creating cards for images
 */
public final class SlideShowAdapter extends RecyclerView.Adapter {
    /**
     * Raw list; each element is cast to String when a page is bound.
     */
    public final List urls;
    public final ExploreSlideShowPlayer player;

    public SlideShowAdapter(ExploreSlideShowPlayer player, ArrayList urls) {
        super();
        this.player = player;
        this.urls = urls;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SlideViewHolder slideViewHolder = (SlideViewHolder) holder;
        String url = (String) urls.get(position);
        ExploreSlideShowPlayer slidePlayer = slideViewHolder.player;
        // Resizing comes first, and the WebP step works on the resized URL; each step can be off
        // on its own, while the listener always gets the untouched URL.
        String resizedUrl = ExploreConfig.instance.getVisibleFlag()
                ? slidePlayer.imageTransformer.resize(url, FormatUtils.getScreenWidth())
                : url;
        String finalUrl = ExploreConfig.instance.isSpotlightRedDotDDLEnabled()
                ? slidePlayer.imageTransformer.toWebp(resizedUrl)
                : resizedUrl;
        ExploreConfig.instance.imageLoader.loadScaled(
                slideViewHolder.imageView,
                finalUrl,
                ImageLoader.ScaleType.CenterInside,
                new SlideImageLoadListener(slideViewHolder, position, url));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_player_slideshow_item, parent, false);
        // Each holder carries this adapter's player, whose image transformer binding uses.
        return new SlideViewHolder(player, view);
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }
}
