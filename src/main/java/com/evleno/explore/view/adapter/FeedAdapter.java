/*
 * Feeds a RecyclerView with an optional banner carousel header, the post list and one loading
 * footer, using HeaderFooterAdapter's section scheme. toViewType turns a content position into one
 * of three extra view types based on spanConfig and gridConfig. onCreateContentViewHolder picks
 * the layout and holder for that type, and toSectionType maps those types back to the Content
 * section. Banners, posts and footer state live in the adapter's fields. Footer updates are posted
 * to the main thread and refresh only the last row.
 */
package com.evleno.explore.view.adapter;

import com.evleno.explore.R;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evleno.explore.ExploreConfig;
import com.evleno.explore.infrastructure.model.Influencer;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.utils.recyclerview.adapter.HeaderFooterAdapter;
import com.evleno.explore.view.holder.BaseExploreViewHolder;
import com.evleno.explore.view.holder.ExplorePostViewHolder;
import com.evleno.explore.view.holder.ExploreCarouselViewHolder;
import com.evleno.explore.view.holder.LoadingFooterViewHolder;
import com.evleno.explore.view.holder.PostGridViewHolder;
import com.evleno.explore.view.holder.PostViewHolder;
import com.evleno.explore.view.model.ImageSettings;
import com.evleno.explore.view.model.PostStatus;
import com.evleno.explore.view.model.VisibleRange;
import com.evleno.explore.view.widget.feedcarousel.ExploreCarouselView;

import java.util.ArrayList;
import java.util.List;

public final class FeedAdapter extends HeaderFooterAdapter<BaseExploreViewHolder, ExploreCarouselViewHolder, LoadingFooterViewHolder> {

    // content view types beyond the plain content section
    private static final int TYPE_HALF_ROW = 100;
    /**
     * These must not clash with Section ids. toSectionType folds them back into Content and
     * passes every other value to Section.valueOf.
     */
    private static final int TYPE_FULL_ROW = 101;
    /**
     * Picked when spanConfig is not valid and gridConfig.liked is set. This type gets the
     * single-column layout and a PostViewHolder.
     */
    private static final int TYPE_SINGLE_COLUMN = 102;

    /**
     * Written on the main thread by setFooterLoading and FeedFooterStateTask, and read when the
     * footer row is bound.
     */
    public FeedFooterState footerState;

    public final ArrayList<Post> contentItems;
    /**
     * Passed as it is to the carousel. The header row exists only while this list is non-empty.
     */
    public final ArrayList headerBanners;
    /**
     * Setting this to false hides the header even when banners exist.
     */
    public boolean showHeader;

    /**
     * Passed to every content view holder the adapter creates.
     */
    public final ItemBinder itemListener;
    public final PostClickListener postListener;
    public final ExploreCarouselView.CarouselListener carouselListener;

    public final FragmentManager fragmentManager;
    public final LifecycleOwner lifecycleOwner;

    public ImageSettings config;
    public PostStatus gridConfig;
    public VisibleRange spanConfig;

    /**
     * Swaps the posts without notifying the RecyclerView, so the caller must send a change
     * notification afterwards. The elements are copied into contentItems, so later changes to the
     * posts list itself do not reach the adapter.
     */
    public void replaceContent(List<Post> posts){
        contentItems.clear();
        contentItems.addAll(posts);
    }

    public FeedAdapter(ItemBinder itemListener, ExploreCarouselView.CarouselListener carouselListener, FragmentManager fragmentManager, LifecycleOwner owner, PostClickListener postListener, ImageSettings config, PostStatus gridConfig, VisibleRange spanConfig) {

        this.itemListener = itemListener;

        // The footer starts hidden until a loading or no-items state is set.
        this.footerState = FeedFooterState.None;

        contentItems = new ArrayList<>();
        showHeader = true;
        headerBanners = new ArrayList<>();

        this.fragmentManager = fragmentManager;
        this.lifecycleOwner = owner;
        this.carouselListener = carouselListener;
        this.postListener = postListener;
        this.config = config;
        this.gridConfig = gridConfig;
        this.spanConfig = spanConfig;
    }

    @Override
    public final int getContentCount() {
        return contentItems.size();
    }

    @Override
    public final int getHeaderCount() {
        // Gives 0 or 1. The carousel row exists only when there are banners, showHeader is true
        // and the config's isHighlighted flag is on.
        return !headerBanners.isEmpty() && showHeader && ExploreConfig.instance.isHighlighted() ? 1 : 0;
    }

    @Override
    public final int getFooterCount() {
        // There is always exactly one footer row, so the footer sits at getItemCount() - 1. The
        // footer update methods rely on this.
        return 1;
    }

    @Override
    public final void onBindContentViewHolder(RecyclerView.ViewHolder rvh, int i) {
        // i is the content index, so it indexes contentItems directly.
        Post model = contentItems.get(i);
        ((BaseExploreViewHolder) rvh).bind(i, model);
    }

    @Override
    public final void onBindFooterViewHolder(RecyclerView.ViewHolder f, int section) {
        LoadingFooterViewHolder fvh = (LoadingFooterViewHolder) f;
        // None hides the whole footer. NoItems shows the end-of-list text without a spinner.
        // Loading shows the spinner with the default loading text.
        if(this.footerState == FeedFooterState.None){
            fvh.footerLayout.setVisibility(View.GONE);
        } else {
            fvh.footerLayout.setVisibility(View.VISIBLE);
            if(this.footerState == FeedFooterState.NoItems){
                fvh.progressBar.setVisibility(View.GONE);
                fvh.loadingText.setText(R.string.explore_no_more_items);
            } else if(this.footerState == FeedFooterState.Loading){
                fvh.loadingText.setText(R.string.explore_default_loading_message);
                fvh.progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onBindHeaderViewHolder(RecyclerView.ViewHolder h, int section) {
        ExploreCarouselViewHolder evh = (ExploreCarouselViewHolder) h;
        evh.carousel.setBanners(this.headerBanners);
        // When spanConfig.start is 2, the carousel spans every column of a staggered grid. Layout
        // params from any other layout manager are left unchanged.
        boolean isFullRow = spanConfig.start == 2;
        if(isFullRow && evh.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams)evh.itemView.getLayoutParams()).setFullSpan(true);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup viewGroup, int type) {
        // Nulls passed to the constructor are filled on first use and kept from then on.
        if(this.config == null){
            this.config = new ImageSettings.Builder().fromRemoteConfig().build();
        }
        if(this.gridConfig == null){
            this.gridConfig = new PostStatus();
        }
        if(this.spanConfig == null){
            this.spanConfig = new VisibleRange();
        }
        View view;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch(type){
            case TYPE_SINGLE_COLUMN:{
                view = inflater.inflate(R.layout.explore_post_single_column_grid_item, viewGroup, false);
                return new PostViewHolder(view, itemListener, postListener, this.gridConfig);
            }
            // Full and half rows share the text-in layout and PostGridViewHolder, which also
            // receives spanConfig.
            case TYPE_FULL_ROW:
            case TYPE_HALF_ROW:{
                view = inflater.inflate(R.layout.explore_post_text_in_grid_item, viewGroup, false);
                return new PostGridViewHolder(view, itemListener, this.config, this.spanConfig);
            }
            default:{
                view = inflater.inflate(R.layout.explore_post_text_in_grid_item, viewGroup, false);

                // Plain content uses the text-out layout only when config.text is exactly "text
                // out"; any other value keeps the text-in layout.
                if (config.text.equals("text out")) {
                    view = inflater.inflate(R.layout.explore_post_text_out_grid, viewGroup, false);
                }

                return new ExplorePostViewHolder(view, itemListener, this.config);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_progress_bar, viewGroup, false);
        return new LoadingFooterViewHolder(v);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.explore_feed_slide_show_layout, viewGroup, false);
        return new ExploreCarouselViewHolder(view, carouselListener, fragmentManager, lifecycleOwner);
    }

    @Override
    public final HeaderFooterAdapter.Section toSectionType(int viewType) {
        switch(viewType){
            case TYPE_SINGLE_COLUMN:
            case TYPE_HALF_ROW:
            case TYPE_FULL_ROW:{
                // Section.valueOf on Content's id yields the Content section, so the base adapter
                // treats all three extra types as content.
                return HeaderFooterAdapter.Section.valueOf(HeaderFooterAdapter.Section.Content.getId());
            }
            default:{
                return HeaderFooterAdapter.Section.valueOf(viewType);
            }
        }
    }

    @Override
    public final int toViewType(HeaderFooterAdapter.Section sectionType, int position){
        // Defaults are needed here because the span and grid rules below read these objects.
        if(this.gridConfig == null){
            this.gridConfig = new PostStatus();
        }
        if(this.spanConfig == null){
            this.spanConfig = new VisibleRange();
        }
        if(sectionType.getId() == HeaderFooterAdapter.Section.Content.getId()) {
            int viewType;
            // The rules are checked in order and apply to content only. With start 1 and count 3,
            // positions 2, 5 and 8 give HALF_ROW, because position + 1 is a multiple of 3. With
            // start 2 and count 4, only position 3 gives FULL_ROW. A count of 0 or less skips both
            // span rules.
            if (spanConfig.start == 1 && spanConfig.count > 0 && ((position + 1) % spanConfig.count) == 0) {
                viewType = TYPE_HALF_ROW;
            } else if (spanConfig.start == 2 && spanConfig.count > 0 && ((position + 1) == spanConfig.count)) {
                viewType = TYPE_FULL_ROW;
            } else if (!spanConfig.isValid() && gridConfig.liked) {
                viewType = TYPE_SINGLE_COLUMN;
            } else {
                viewType = sectionType.getId();
            }
            return viewType;
        } else {
            return sectionType.getId();
        }
    }

    /**
     * Replaces the carousel banners and redraws the list.
     */
    public final void setHeaderBanners(List banners) {
        headerBanners.clear();
        headerBanners.addAll(banners);
        notifyDataSetChanged();
    }

    public interface ItemBinder {
        void bind(int position, Post model);
    }

    /**
     * Passed only to PostViewHolder, which is used for the single-column type.
     */
    public interface PostClickListener {
        void onPostClick(Influencer influencer);
    }

    /**
     * Posts a FeedFooterStateTask to the main thread. Passing true sends type 1 and passing false
     * sends type 0, and the task maps the type to a footer state.
     */
    public final void setFooterNoItems(boolean empty){
        if(!empty){
            new Handler(Looper.getMainLooper()).post(new FeedFooterStateTask(this, 0));
        } else {
            new Handler(Looper.getMainLooper()).post(new FeedFooterStateTask(this, 1));
        }
    }

    public final void setFooterLoading(boolean loading){
        // true shows the spinner and false hides the footer. The write and the footer refresh run
        // later on the main thread, so footerState has not changed yet when this method returns.
        FeedFooterState state = loading?FeedFooterState.Loading:FeedFooterState.None;
        new Handler(Looper.getMainLooper()).post(() -> {
            footerState = state;
            notifyItemChanged(getItemCount() - 1);
        });
    }
}
