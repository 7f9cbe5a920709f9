/*
 * Shows posts in a plain RecyclerView grid with no header or footer, one ExplorePostViewHolder per
 * post. The layout depends on feedConfig.text, and feedConfig is built from remote config when
 * none was given. Callers fill items and the listener field, and the adapter never sends its own
 * change notifications.
 */
package com.evleno.explore.view.adapter;

import com.evleno.explore.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evleno.explore.ExploreConfig;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.view.holder.BaseExploreViewHolder;
import com.evleno.explore.view.holder.ExplorePostViewHolder;
import com.evleno.explore.view.listener.FeedAdapterClickListener;
import com.evleno.explore.view.model.ImageSettings;

import java.util.ArrayList;

public final class PostGridAdapter extends RecyclerView.Adapter<BaseExploreViewHolder> {

    public ImageSettings feedConfig;
    /**
     * Read only when each holder is created, so it must be set before the first layout for the
     * holders to receive it.
     */
    public FeedAdapterClickListener listener;
    public final ArrayList<Post> items = new ArrayList<>();

    public PostGridAdapter(ImageSettings config){
        this.feedConfig = config;
    }

    @Override
    public final void onBindViewHolder(BaseExploreViewHolder vh, int i) {
        vh.bind(i, items.get(i));
    }

    @Override
    public final BaseExploreViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Built once on the first holder creation and kept for all later holders.
        if(feedConfig == null){
            feedConfig = new ImageSettings.Builder().fromRemoteConfig().build();
        }

        View parentView;
        // Uses ExploreConfig's themed inflater instead of inflating from the parent's context
        // directly.
        LayoutInflater inflater = ExploreConfig.instance.createThemedInflater(viewGroup.getContext());
        if(feedConfig.text.equals("text out")){
            parentView = inflater.inflate(R.layout.explore_post_text_out_grid, viewGroup, false);
        } else {
            parentView = inflater.inflate(R.layout.explore_post_text_in_grid_item, viewGroup, false);
        }
        return new ExplorePostViewHolder(parentView, listener, feedConfig);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
