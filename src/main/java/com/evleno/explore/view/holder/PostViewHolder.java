/*
 * Binds one post to a feed row. The constructor looks up each child view once and attaches click
 * handlers, and bind fills those views from the Post and the holder's PostStatus each time the row
 * is reused. Image URLs pass through an optional resize and an optional WebP conversion, each
 * switched by a flag on the global ExploreConfig, before the config's image loader draws them.
 * Type indicators are reset and then shown by post type, and the reaction area is filled only when
 * the status marks the post as bookmarked.
 */
package com.evleno.explore.view.holder;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.evleno.explore.ExploreConfig;
import com.evleno.explore.R;
import com.evleno.explore.infrastructure.imageloader.ImageLoader;
import com.evleno.explore.infrastructure.imagetransformer.QueryImageUrlTransformer;
import com.evleno.explore.infrastructure.model.Influencer;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.utils.FormatUtils;
import com.evleno.explore.view.adapter.FeedAdapter;
import com.evleno.explore.view.model.PostStatus;
import com.evleno.explore.view.widget.ExploreFeedReactionView;
import com.evleno.explore.view.widget.ExploreTextView;

public final class PostViewHolder extends BaseExploreViewHolder {
    public final AppCompatImageView postImage;
    public final AppCompatTextView postVideoLength;
    public final AppCompatTextView postUploadTime;
    public final AppCompatTextView postTitle;
    public final AppCompatTextView postDescription;
    public final ExploreTextView postCta;
    public final AppCompatImageView influencerImage;
    public final ExploreTextView influencerName;
    public final View postImageContainer;
    public final View postViewType;
    public final View postVideoView;
    public final View postCtaContainer;
    public final AppCompatImageView postSlideShowIcon;
    public final View reactionContainer;
    public final View influencerContainer;
    public final ExploreFeedReactionView likeReactionView;
    public final ExploreFeedReactionView productReactionView;
    public final AppCompatTextView postViewCount;
    public final float screenDensity;
    public final FeedAdapter.PostClickListener actionListener;
    public final FeedAdapter.ItemBinder listener;
    public PostStatus overlayState;
    public int position;
    public Post item;
    public Influencer influencer;
    public final QueryImageUrlTransformer imageTransformer;

    public PostViewHolder(View view,
                   final FeedAdapter.ItemBinder listener,
                   final FeedAdapter.PostClickListener actionListener,
                   PostStatus overlayState) {
        super(view);

        this.listener = listener;
        this.actionListener = actionListener;
        this.overlayState = overlayState;

        // A null overlayState is replaced by a fresh PostStatus, so bind can read status fields
        // without null checks.
        if (overlayState == null) {
            this.overlayState = new PostStatus();
        }

        influencerContainer = view.findViewById(R.id.influencerContainer);
        influencerImage = view.findViewById(R.id.postInfluencerImage);
        influencerName = view.findViewById(R.id.postInfluncerName);
        postImageContainer = view.findViewById(R.id.postImageContainer);
        postImage = view.findViewById(R.id.postImageView);
        postViewType = view.findViewById(R.id.postViewType);
        postVideoView = view.findViewById(R.id.postVideoView);
        AppCompatImageView postVideoIcon = view.findViewById(R.id.postVideoIcon);
        postVideoLength = view.findViewById(R.id.postVideoLength);
        postSlideShowIcon = view.findViewById(R.id.postSlideShowIcon);
        postCtaContainer = view.findViewById(R.id.postCTAContainer);
        postCta = view.findViewById(R.id.postCTA);
        View postDetailsLayout = view.findViewById(R.id.postDetailsLayout);
        postTitle = view.findViewById(R.id.postTitleView);
        postDescription = view.findViewById(R.id.postDescription);
        reactionContainer = view.findViewById(R.id.reactionContainer);
        productReactionView = view.findViewById(R.id.productReactionView);
        postViewCount = view.findViewById(R.id.postViewCount);
        likeReactionView = view.findViewById(R.id.likeReactionView);
        postUploadTime = view.findViewById(R.id.postUploadTime);
        // screenDensity holds the value of FormatUtils.getScreenWidth(), which bind later passes
        // as the target size when it resizes the post thumbnail.
        screenDensity = FormatUtils.getScreenWidth();
        imageTransformer = new QueryImageUrlTransformer();

        // Each tappable area gets its own ExploreActionClickListener, built with this holder and a
        // distinct index: 0 for the image, 1 for the details block and 2 for the influencer block.
        // The handler receives the holder rather than the post, so it can read the item and
        // position stored by the latest bind.
        postImageContainer.setOnClickListener(new ExploreActionClickListener(this, 0));
        postDetailsLayout.setOnClickListener(new ExploreActionClickListener(this, 1));
        influencerContainer.setOnClickListener(new ExploreActionClickListener(this, 2));
    }

    /**
     * Requires a non-null item and a non-null item.getType(), because a switch on a null enum
     * throws NullPointerException. item, influencer and position are stored first, so click
     * handlers see the current post.
     */
    @Override
    public final void bind(int position, final Post item) {
        this.item = item;
        this.influencer = item.getInfluencer();
        this.position = position;

        String imageUrl = item.getThumbnailUrl();
        // When the visible flag is on, the default thumbnail URL resized to screenDensity replaces
        // getThumbnailUrl entirely. When it is off, the plain thumbnail URL is used without
        // resizing.
        if (ExploreConfig.instance.getVisibleFlag()) {
            imageUrl = imageTransformer.resize(item.getThumbnailUrlDefault(), screenDensity);
        }

        // WebP conversion applies to whichever URL the previous step chose, so the two flags can
        // combine.
        final String finalImgUrl = ExploreConfig.instance.isSpotlightRedDotDDLEnabled() ? imageTransformer.toWebp(imageUrl) : imageUrl;
        ExploreConfig.instance
                .imageLoader
                .loadScaled(
                        postImage,
                        finalImgUrl,
                        ImageLoader.ScaleType.CenterCrop,
                        null
                );

        // Without an influencer, the whole influencer block is hidden and the upload time text is
        // not written.
        if (influencer == null) {
            influencerContainer.setVisibility(View.GONE);
        } else {
            influencerContainer.setVisibility(View.VISIBLE);
            influencerName.setText(influencer.getName());
            String influencerUrl = influencer.getProfilePic();
            if (ExploreConfig.instance.getVisibleFlag()) {
                // The avatar is resized to 24dp, converted to pixels for this device by
                // FormatUtils.dpToPx.
                final float px = FormatUtils.dpToPx(influencerImage.getContext(), 24.0F);
                influencerUrl = imageTransformer.resize(influencerUrl, px);
            }

            final String finalInfluencerUrl = ExploreConfig.instance.isSpotlightRedDotDDLEnabled() ? imageTransformer.toWebp(influencerUrl) : influencerUrl;
            ExploreConfig
                    .instance
                    .imageLoader
                    .loadPlain(influencerImage,
                            finalInfluencerUrl
                    );
            final String uploadTime = FormatUtils.timeAgo(item.getCreatedAt());
            postUploadTime.setText(uploadTime);
        }

        postTitle.setText(item.getRawTitle());
        postDescription.setText(item.getDescription());

        final PostStatus status = overlayState;
        // The CTA container is made visible and labelled only when the status label is non-empty.
        if (!TextUtils.isEmpty(status.label)) {
            postCtaContainer.setVisibility(View.VISIBLE);
            String label = status.label;
            postCta.setText(label);
        }

        final Post.PostType postType = item.getType();
        // The indicators are reset before the switch so a recycled row does not keep the previous
        // post's icons: the type badge is shown, and the slideshow and video icons are hidden.
        postViewType.setVisibility(View.VISIBLE);
        postSlideShowIcon.setVisibility(View.GONE);
        postVideoView.setVisibility(View.GONE);
        // Video shows the video view, and also the duration when formatSeconds returns non-empty
        // text. SlideShow shows its icon. Any other type hides the whole type badge.
        switch (postType) {
            case Video:
                String duration = FormatUtils.formatSeconds(item.getVideoDuration());
                if (!TextUtils.isEmpty(duration)) {
                    postVideoLength.setText(duration);
                    postVideoLength.setVisibility(View.VISIBLE);
                }
                postVideoView.setVisibility(View.VISIBLE);
                break;
            case SlideShow:
                postSlideShowIcon.setVisibility(View.VISIBLE);
                break;
            default:
                postViewType.setVisibility(View.GONE);
        }

        // When the status is not bookmarked, bind returns here, so the view count, product and
        // like views are left as they were.
        if (status.bookmarked) {
            reactionContainer.setVisibility(View.VISIBLE);
        } else {
            return;
        }

        final long viewCount = item.getViewCount();
        // The view count text is written only when status.updatedAt lies between 1 and the view
        // count inclusive. For 120 views, updatedAt 5 sets it, while updatedAt 0 or 200 skips it.
        // The plural form is chosen from the count cast to int.
        if (status.updatedAt >= 1 && status.updatedAt <= viewCount) {
            postViewCount.setText(String.format(
                    postViewCount.getContext()
                            .getResources()
                            .getQuantityString(
                                    R.plurals.no_of_views,
                                    (int) viewCount,
                                    FormatUtils.formatCount(viewCount)
                            )));
        }

        // A null product id list counts as zero tags, so the product reaction is hidden.
        final int productTagsSize = item.getProductIds() != null
                ? item.getProductIds().size()
                : 0;
        // With three product ids the product reaction shows 3; with none it is hidden.
        if (productTagsSize > 0) {
            final String tagCount = String.valueOf(productTagsSize);
            productReactionView.setReactionText(tagCount);
            productReactionView.setVisibility(View.VISIBLE);
        } else {
            productReactionView.setVisibility(View.GONE);
        }

        final String hearts = FormatUtils.formatCount(item.getLikeCount());
        // Likes are shown only when the formatted count is non-empty and is not the literal 0;
        // otherwise the like view is hidden.
        if (!TextUtils.isEmpty(hearts) && !hearts.equals("0")) {
            likeReactionView.setReactionText(hearts);
            likeReactionView.setVisibility(View.VISIBLE);
        } else {
            likeReactionView.setVisibility(View.GONE);
        }
    }


}
