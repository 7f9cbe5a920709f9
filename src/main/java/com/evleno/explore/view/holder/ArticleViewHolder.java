/*
 * Holds the views of one saved-post row, looked up once by id, with the listener that handles its
 * clicks and a URL transformer for its image. The fields are public so ExploreItemClickListener
 * can read post, position and listener; post and position are set outside this class.
 */
package com.evleno.explore.view.holder;

import com.evleno.explore.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evleno.explore.infrastructure.imagetransformer.QueryImageUrlTransformer;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.view.adapter.SavedPostsAdapter;
import com.evleno.explore.utils.FormatUtils;

public final class ArticleViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView categoryView;
    public final TextView timeView;
    public final ImageView moreView;
    public final View cellView;
    public final SavedPostsAdapter.OnSavedPostActionListener listener;
    /**
     * Assigned by the code that binds the row; ExploreItemClickListener passes it, with position,
     * to the listener on a click.
     */
    public Post post;
    public int position;
    public final float imageSize;
    public final QueryImageUrlTransformer transformer;

    public ArticleViewHolder(View itemView, SavedPostsAdapter.OnSavedPostActionListener listener) {
        super(itemView);
        this.listener = listener;
        imageView = itemView.findViewById(R.id.postImageView);
        titleView = itemView.findViewById(R.id.postTitleTextView);
        categoryView = itemView.findViewById(R.id.categoryTextView);
        timeView = itemView.findViewById(R.id.timeTextView);
        moreView = itemView.findViewById(R.id.moreImageView);
        cellView = itemView.findViewById(R.id.itemCellView);

        // A quarter of the screen width from FormatUtils, for example 270 on a 1080-pixel screen.
        imageSize = FormatUtils.getScreenWidth() / 4;
        transformer = new QueryImageUrlTransformer();

    }


}
