/*
 * Holds one slideshow page: the player, which image callbacks report to, and the page's image
 * view, looked up by id.
 */
package com.evleno.explore.view.widget;

import com.evleno.explore.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;


public final class SlideViewHolder extends RecyclerView.ViewHolder {
    public final ExploreSlideShowPlayer player;
    public final AppCompatImageView imageView;

    public SlideViewHolder(ExploreSlideShowPlayer player, View view) {
        super(view);
        this.player = player;
        this.imageView = view.findViewById(R.id.imageView);
    }
}
