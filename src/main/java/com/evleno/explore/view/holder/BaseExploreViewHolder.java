/*
 * Base for explore feed holders that show a Post: each subclass fills its views in bind from the
 * adapter position and the post.
 */
package com.evleno.explore.view.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evleno.explore.infrastructure.model.Post;

public abstract class BaseExploreViewHolder extends RecyclerView.ViewHolder {

    public BaseExploreViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(int position, Post item);
}
