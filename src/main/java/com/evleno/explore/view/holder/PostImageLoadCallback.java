/*
 * Reveals the post holder's details layout when its thumbnail load ends, whether the load succeeds
 * or fails. This way, details hidden while blur is off still appear.
 */
package com.evleno.explore.view.holder;

import android.view.View;

import com.evleno.explore.infrastructure.imageloader.ImageLoader;

public final class PostImageLoadCallback implements ImageLoader.LoadCallback {

    public final ExplorePostViewHolder holder;

    public PostImageLoadCallback(ExplorePostViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess() {
        holder.detailsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onError(Exception e) {
        holder.detailsLayout.setVisibility(View.VISIBLE);
    }
}
