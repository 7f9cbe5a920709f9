/*
 * Renders one post card in the explore feed: a thumbnail, a title, an influencer subtitle, a
 * callout, a post-type indicator and a reaction line. The constructor resolves ImageSettings,
 * finds the views, hides the optional ones and calls applyLayout to size the card. bind then fills
 * the views from a Post, and the settings' string fields choose where the type indicator goes and
 * which reaction is shown. While blur is off, the details stay hidden until PostImageLoadCallback
 * reveals them when the image load ends.
 */
package com.evleno.explore.view.holder;

import com.evleno.explore.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.main.viewholder.DispatchClickListener;
import com.evleno.explore.ExploreConfig;
import com.evleno.explore.infrastructure.imageloader.ImageLoader;
import com.evleno.explore.infrastructure.imagetransformer.QueryImageUrlTransformer;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.view.adapter.FeedAdapter;
import com.evleno.explore.view.model.ImageSettings;
import com.evleno.explore.view.widget.ExplorePostTypeView;
import com.evleno.explore.view.widget.ExploreTextView;
import com.evleno.explore.utils.FormatUtils;

public class ExplorePostViewHolder extends BaseExploreViewHolder {

    public final AppCompatImageView imageView;
    public final FeedAdapter.ItemBinder listener;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView calloutView;
    public final AppCompatImageView viewIcon;
    public Post post;
    public final View reactionLayout;
    public final View tagHolderLayout;
    public final AppCompatImageView likeIcon;
    public final ExploreTextView reactionCount;
    public int position;
    /**
     * Not null once the constructor has run, because a missing value is replaced by settings built
     * from remote config.
     */
    public ImageSettings config;
    public final View detailsLayout;
    public final QueryImageUrlTransformer transformer;
    /**
     * Half the screen width, used as the target width when thumbnails are resized.
     */
    public float imageWidth;
    public final AppCompatTextView videoDuration;
    public final ExplorePostTypeView postTypeView;
    public final AppCompatImageView postTypeIcon;

    public ExplorePostViewHolder(View view, FeedAdapter.ItemBinder listener, ImageSettings config) {
        super(view);
        this.listener = listener;
        this.config = config;
        if (config == null) {
            ImageSettings.Builder builder = new ImageSettings.Builder();
            builder.fromRemoteConfig();
            this.config = builder.build();
        }
        CardView cardLayout = view.findViewById(R.id.cardView);
        imageView = view.findViewById(R.id.postImageView);
        titleView = view.findViewById(R.id.postTitleView);
        subtitleView = view.findViewById(R.id.postSubtitleView);
        detailsLayout = view.findViewById(R.id.postDetailsLayout);
        // With blur off, the details stay hidden until PostImageLoadCallback reports that the
        // image load has ended.
        if (!this.config.blur) {
            detailsLayout.setVisibility(View.INVISIBLE);
        }
        calloutView = view.findViewById(R.id.postCalloutView);
        tagHolderLayout = view.findViewById(R.id.tagHolderLayout);
        // The tag holder and callout start hidden, and bind shows them only when the post has a
        // callout.
        tagHolderLayout.setVisibility(View.GONE);
        calloutView.setVisibility(View.GONE);
        cardLayout.setOnClickListener(new DispatchClickListener(this, 20));
        imageWidth = FormatUtils.getScreenWidth() / 2;
        transformer = new QueryImageUrlTransformer();
        videoDuration = view.findViewById(R.id.postVideoDuration);
        postTypeView = view.findViewById(R.id.explorePostViewType);
        postTypeIcon = view.findViewById(R.id.postTypeCenterIcon);
        videoDuration.setVisibility(View.GONE);
        postTypeView.setVisibility(View.GONE);
        postTypeIcon.setVisibility(View.GONE);

        reactionLayout = view.findViewById(R.id.postReactionLayout);
        likeIcon = view.findViewById(R.id.likeReactionIcon);
        viewIcon = view.findViewById(R.id.ViewReactionIcon);
        reactionCount = view.findViewById(R.id.reactionTextCount);
        videoDuration.setVisibility(View.GONE);
        postTypeView.setVisibility(View.GONE);
        postTypeIcon.setVisibility(View.GONE);
        // Runs last because applyLayout reads imageView, reactionLayout and config, all of which
        // are set above.
        applyLayout(view);
    }


    /**
     * Sizes the card from config.maxSize and shows or hides the reaction row. The view must
     * already carry RecyclerView.LayoutParams, because the cast below depends on them.
     */
    public void applyLayout(View view) {
        int maxSize = config.maxSize;

        // Integer.MAX_VALUE leaves both the inflated width and the image height unchanged.
        if (maxSize != Integer.MAX_VALUE) {
            // Examples for a 1080-pixel screen at 3 pixels per dp: maxSize 0 gives (1080 - 120) /
            // 2 = 480, and maxSize 45 gives 1080 * 45 / 100 = 486.
            int widthPx;
            // 0 means half of the screen minus 40dp, otherwise a percentage of the screen width
            if (maxSize == 0)
                widthPx = (int) (((FormatUtils.getScreenWidth() - FormatUtils.dpToPx(view.getContext(), 40)) * 1) / 2);
            else
                widthPx = (FormatUtils.getScreenWidth() * maxSize) / 100;

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            layoutParams.width = widthPx;
            view.setLayoutParams(layoutParams);

            // The image height is set only with the "text in" placeholder and a positive quality,
            // as width * 100 / quality. Quality 75 and width 480 give 640. Requiring a positive
            // quality also rules out dividing by zero.
            if (ExploreConfig.instance.getPlaceholder().equals("text in") && config.quality > 0) {
                int height = (widthPx * 100) / config.quality;
                imageView.getLayoutParams().height = height;
            }
        }

        // emptyText must be non-null. The value "empty" hides the reaction row; any other value
        // shows it and leaves bind to fill it.
        if (config.emptyText.equals("empty")) {
            reactionLayout.setVisibility(View.GONE);
        } else {
            reactionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refills every view of a holder that may be recycled: each optional view is reset first, then
     * shown only if this post and config call for it. Stores position and post in public fields.
     */
    @Override
    public final void bind(int position, Post post) {
        this.position = position;
        this.post = post;
        // Hidden again so details from the previous post do not show before the new image finishes
        // loading.
        if (!config.blur) {
            detailsLayout.setVisibility(View.INVISIBLE);
        }
        String thumbnailUrl;
        // With the visible flag set, the default thumbnail resized to imageWidth is used;
        // otherwise the plain thumbnail URL is used. WebP conversion then applies to whichever URL
        // was chosen.
        if (ExploreConfig.instance.getVisibleFlag()) {
            thumbnailUrl = post.getThumbnailUrlDefault();
        } else {
            thumbnailUrl = post.getThumbnailUrl();
        }
        if(ExploreConfig.instance.getVisibleFlag()){
            thumbnailUrl = transformer.resize(post.getThumbnailUrlDefault(), this.imageWidth);
        }
        if(ExploreConfig.instance.isSpotlightRedDotDDLEnabled()){
            thumbnailUrl = transformer.toWebp(thumbnailUrl);
        }
        ExploreConfig.instance.imageLoader.loadScaled(imageView,
                thumbnailUrl, ImageLoader.ScaleType.CenterCrop
                , new PostImageLoadCallback(this));

        CharSequence title = post.getTitle();
        // When roundCorners is set, a non-empty description replaces the title and is cut at the
        // end with an ellipsis.
        if (config.roundCorners && !TextUtils.isEmpty(post.getDescription())) {
            title = post.getDescription();
            titleView.setEllipsize(TextUtils.TruncateAt.END);
        }
        titleView.setText(title);

        // autoPlay controls only whether the subtitle is visible; its text is set either way, to
        // the influencer name or to an empty string.
        if (config.autoPlay) {
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }


        if (post.getInfluencer() != null && post.getInfluencer().getName() != null)
            subtitleView.setText(post.getInfluencer().getName());
        else
            subtitleView.setText("");

        Post.PostType postType = post.getType();

        // Reset first so a recycled holder does not keep an earlier post's callout; both views
        // reappear only when cacheEnabled is set and the callout is non-empty.
        tagHolderLayout.setVisibility(View.GONE);
        calloutView.setVisibility(View.GONE);
        if (config.cacheEnabled && !TextUtils.isEmpty(post.getFrontendCallout())) {
            calloutView.setText(post.getFrontendCallout());
            calloutView.setVisibility(View.VISIBLE);
            tagHolderLayout.setVisibility(View.VISIBLE);
        }

        // All three type indicators are cleared before config.icon, which must be non-null, picks
        // one of them.
        videoDuration.setVisibility(View.GONE);
        postTypeView.setVisibility(View.GONE);
        postTypeIcon.setVisibility(View.GONE);

        String icon = config.icon;

        // top right shows a type badge, with the formatted duration for a video and the post
        // subtitle for any other type.
        if (icon.equals("top right")) {
            if (postType == Post.PostType.Video) {
                postTypeView.setPostType(ExplorePostTypeView.PostType.Video, FormatUtils.formatSeconds(post.getVideoDuration()));
            } else if (postType == Post.PostType.SlideShow) {
                postTypeView.setPostType(ExplorePostTypeView.PostType.SlideShow, FormatUtils.getSubtitle(post));
            } else {
                postTypeView.setPostType(ExplorePostTypeView.PostType.Image, FormatUtils.getSubtitle(post));
            }
            postTypeView.setVisibility(View.VISIBLE);
        } else if (icon.equals("center")) {
            if (postType == Post.PostType.Video) {
                postTypeIcon.setImageResource(R.drawable.ic_explore_video_play_large);
                postTypeIcon.setVisibility(View.VISIBLE);
            }
        } else {
            // Any other icon value shows a text label: the duration for a video, or the image
            // count for any other type.
            String durationText;
            Context context = videoDuration.getContext();
            if (post.getType() == Post.PostType.Video)
                durationText = FormatUtils.formatSeconds(post.getVideoDuration());
            else {
                int size = post.getUrlsDefault().size();
                // The count is at least 1, so a post with zero URLs or one URL reads as one image.
                if (size <= 1)
                    size = 1;
                durationText = context.getResources().getString(R.string.explore_post_images_count, size);
            }
            videoDuration.setText(durationText);
            videoDuration.setVisibility(View.VISIBLE);
        }

        // All reaction parts are hidden first, and config.emptyText then picks which ones to show.
        likeIcon.setVisibility(View.GONE);
        viewIcon.setVisibility(View.GONE);
        reactionCount.setVisibility(View.GONE);

        String emptyText = config.emptyText;
        if (emptyText.equals("likes")) {
            String likeCount = FormatUtils.formatCount(post.getLikeCount());
            // The like icon shows for every post, but the count shows only when it formats to
            // something other than empty or "0".
            if (!TextUtils.isEmpty(likeCount) && !likeCount.equals("0")) {
                reactionCount.setText(likeCount);
                reactionCount.setVisibility(View.VISIBLE);
            }
            likeIcon.setVisibility(View.VISIBLE);
        } else if (emptyText.equals("views")) {
            String viewCount = FormatUtils.formatCount(post.getViewCount());
            long timeoutInMillis = config.timeoutMillis;
            // timeoutMillis acts as a minimum view count. With 100, a post with 250 views shows
            // its count, and one with 50 views shows only the icon. A value of 0 or less never
            // shows the count.
            if (timeoutInMillis > 0 && (post.getViewCount() >= timeoutInMillis)
                    && !TextUtils.isEmpty(viewCount)) {
                reactionCount.setText(viewCount);
                reactionCount.setVisibility(View.VISIBLE);
            }
            viewIcon.setVisibility(View.VISIBLE);
        } else if (emptyText.equals("upload date")) {
            // upload date shows the time elapsed since createdAt and no icon; any other value
            // shows nothing here.
            String timeAgo = FormatUtils.timeAgo(post.getCreatedAt());
            reactionCount.setText(timeAgo);
            reactionCount.setVisibility(View.VISIBLE);
        }
    }

}
