/*
 * Backs a RecyclerView of saved posts. Each post becomes an article row showing a thumbnail, a
 * title, the influencer name and either a video duration or an image count, followed by one footer
 * row whose look follows footerState. Callers fill items and set footerState, then notify the
 * adapter; binding reads both directly. Each content holder receives the action listener given at
 * construction, and its cell and more views get ExploreItemClickListener instances tied to that
 * holder.
 */
package com.evleno.explore.view.adapter;

import com.evleno.explore.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evleno.explore.ExploreConfig;
import com.evleno.explore.infrastructure.imageloader.ImageLoader;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.utils.FormatUtils;
import com.evleno.explore.utils.recyclerview.adapter.HeaderFooterAdapter;
import com.evleno.explore.view.holder.ArticleViewHolder;
import com.evleno.explore.view.holder.ExploreItemClickListener;
import com.evleno.explore.view.holder.LoadingFooterViewHolder;

import java.util.ArrayList;

public final class SavedPostsAdapter
        extends HeaderFooterAdapter<ArticleViewHolder, RecyclerView.ViewHolder, LoadingFooterViewHolder> {
    /**
     * Passed to every ArticleViewHolder built in onCreateContentViewHolder.
     */
    public final OnSavedPostActionListener listener;
    /**
     * Elements are cast to Post when bound, so anything else fails at bind time; its size is the
     * content count.
     */
    public final ArrayList items;
    /**
     * Drives the single footer row: None hides it, NoItems shows the no-more-items text without a
     * spinner, and Loading shows the loading text with a spinner.
     */
    public FooterState footerState;

    public SavedPostsAdapter(OnSavedPostActionListener listener) {
        this.listener = listener;
        this.items = new ArrayList();
        this.footerState = FooterState.None;
    }

    @Override
    public final void onBindFooterViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        // The footer row always exists because the footer count is fixed at 1, so the None state
        // hides its layout instead of removing the row.
        if (this.footerState == FooterState.None) {
            ((LoadingFooterViewHolder) viewHolder).footerLayout.setVisibility(View.GONE);
        } else {
            LoadingFooterViewHolder loadingFooterViewHolder = (LoadingFooterViewHolder) viewHolder;
            loadingFooterViewHolder.footerLayout.setVisibility(View.VISIBLE);
            // Only NoItems and Loading set the text and spinner; any other non-None state leaves
            // them as the recycled holder last had them.
            if (this.footerState == FooterState.NoItems) {
                loadingFooterViewHolder.progressBar.setVisibility(View.GONE);
                loadingFooterViewHolder.loadingText.setText(R.string.explore_no_more_items);
            } else if (footerState == FooterState.Loading) {
                loadingFooterViewHolder.loadingText.setText(R.string.explore_default_loading_message);
                loadingFooterViewHolder.progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        ArticleViewHolder articleViewHolder = (ArticleViewHolder) viewHolder;
        Post post = (Post) this.items.get(index);
        // The post stored here is what the duration step below reads back through the holder.
        articleViewHolder.position = index;
        articleViewHolder.post = post;

        // The URL is chosen in two steps. With the visible flag on, the default thumbnail is
        // resized to the holder's imageSize in place of getThumbnailUrl. Then, with the spotlight
        // flag on, whichever URL was chosen is converted to WebP, so both flags together give a
        // resized WebP URL.
        String url = post.getThumbnailUrl();
        if (ExploreConfig.instance.getVisibleFlag()) {
            url = articleViewHolder.transformer.resize(post.getThumbnailUrlDefault(), articleViewHolder.imageSize);
        }
        if (ExploreConfig.instance.isSpotlightRedDotDDLEnabled()) {
            url = articleViewHolder.transformer.toWebp(url);
        }
        ExploreConfig.instance.imageLoader
                .loadScaled(articleViewHolder.imageView, url, ImageLoader.ScaleType.CenterCrop, null);

        String title = post.getTitle();
        // With pinning on and a non-empty description, the description replaces the title and is
        // cut with an ellipsis at the end; a null or empty description keeps the title.
        if (ExploreConfig.instance.isPinned() && !TextUtils.isEmpty(post.getDescription())) {
            title = post.getDescription();
            articleViewHolder.titleView.setEllipsize(TextUtils.TruncateAt.END);
        }
        articleViewHolder.titleView.setText(title);

        String influencerName = post.getInfluencer().getName();
        articleViewHolder.categoryView.setText(influencerName);

        //-- video duration, or image count for other posts
        TextView timeView = articleViewHolder.timeView;
        Context context = timeView.getContext();
        String durationString;
        if (articleViewHolder.post.getType() == Post.PostType.Video) {
            durationString = FormatUtils.formatSeconds(articleViewHolder.post.getVideoDuration());
        } else {
            // A count of 1 picks the singular plural form and every other count passes 2, while
            // the real count is still the format argument: 1 image gives quantity 1, and 0 or 3
            // images give quantity 2 with 0 or 3 in the text.
            int images = articleViewHolder.post.getUrlsDefault().size();
            durationString = context.getResources().getQuantityString(R.plurals.explore_post_images_text,
                    images == 1 ? 1 : 2, images);
        }
        timeView.setText(durationString);

        // The cell and the more button share one listener class, told apart by action ids 0 and 1.
        articleViewHolder.cellView.setOnClickListener(new ExploreItemClickListener(articleViewHolder, 0));
        articleViewHolder.moreView.setOnClickListener(new ExploreItemClickListener(articleViewHolder, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerIndex) {
        // No header holder is built; the header count is fixed at 0 below.
        return null;
    }

    @Override
    public final void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int headerIndex) {
    }

    @Override
    public final RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerIndex) {
        return new LoadingFooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_progress_bar, parent, false));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.explore_saved_post_item, parent, false), listener);
    }

    /**
     * Sum of the header, content and footer counts.
     */
    @Override
    public final int getItemCount() {
        // With 5 saved posts this is 0 + 5 + 1 = 6 rows, and with none it is still 1, for the
        // footer.
        return getHeaderCount() + getContentCount() + getFooterCount();
    }

    @Override
    public final int getFooterCount() {
        return 1;
    }

    @Override
    public final int getContentCount() {
        return this.items.size();
    }

    @Override
    public final int getHeaderCount() {
        return 0;
    }

    /**
     * Callback contract for list actions: a tap carries the row position and the post, while a
     * removal carries only the post.
     */
    public interface OnSavedPostActionListener {

        void onPostClick(int position, Post post);

        void onPostRemoved(Post post);
    }
}
