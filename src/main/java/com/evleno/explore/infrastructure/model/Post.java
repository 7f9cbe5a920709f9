/*
 * Gson-mapped explore post: text, media URLs, thumbnails, size, reaction counts, the viewer's
 * reaction, influencer, type and detail links. Identity is the id: equals and hashCode use only
 * it. The viewer's reaction is created lazily so the like and bookmark setters always have a
 * target. Counts read as 0 while reactionCounts is absent. transform lets a caller merge updates:
 * a Post with the same id replaces this one by copy, and an updated Influencer is attached to a
 * copy of this post. copy clones through Gson. The share link is built once from the configured
 * host and cached.
 */
package com.evleno.explore.infrastructure.model;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evleno.explore.ConfigLiveData;
import com.evleno.explore.ExploreCallbacks;
import com.evleno.explore.ExploreConfig;
import com.evleno.explore.infrastructure.model.gson.GsonFactory;
import com.evleno.explore.viewmodel.model.Identifiable;
import com.evleno.explore.viewmodel.model.Transformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

@SuppressWarnings({"unused", "CanBeFinal"})
public final class Post implements Serializable, Identifiable, Transformer {

    @SerializedName("id")
    @Expose
    private String id;

    // Several fields accept alternate JSON keys, such as "caption" for description, "products",
    // "posted_by" and "type".
    @SerializedName(value = "description", alternate = "caption")
    @Expose
    private String description;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("reaction_count")
    @Expose
    private ReactionCounts reactionCounts;

    @SerializedName("thumbnail_url")
    @Expose
    private String thumbnailUrl;

    @SerializedName("thumbnail_url_default")
    @Expose
    private String thumbnailUrlDefault;

    @SerializedName("urls")
    @Expose
    private ArrayList<String> urls;

    @SerializedName("urls_default")
    @Expose
    private ArrayList<String> urlsDefault;

    // Lazily built share link
    public String cachedShareUrl;

    @SerializedName(value = "product_ids", alternate = "products")
    @Expose
    private ArrayList<String> productIds;

    @SerializedName("media_height")
    @Expose
    private Integer mediaHeight;

    @SerializedName("media_width")
    @Expose
    private Integer mediaWidth;

    @SerializedName(value = "influencer", alternate = "posted_by")
    @Expose
    private Influencer influencer;

    @SerializedName("user_reaction")
    @Expose
    private UserReaction userReaction;

    @SerializedName("created_at")
    @Expose
    private Date createdAt;

    @SerializedName(value = "video_duration")
    @Expose
    private String videoDuration;

    @SerializedName("details_url")
    @Expose
    private String detailsUrl;

    @SerializedName("details_action_title")
    @Expose
    private String detailsActionTitle;

    @SerializedName(value = "post_type", alternate = "type")
    @Expose
    private String postType;

    public PageRequest tracker;

    @SerializedName("video_length")
    @Expose
    private String videoLength;

    @SerializedName("frontend_callout")
    @Expose
    private String frontendCallout;

    @SerializedName("ad_id")
    @Expose
    private String adId;



    // Objects.hash(id, flag) yields 31*(31+id.hashCode()) plus 1231 for true or 1237 for false.
    // One post therefore gets two keys six apart, for example 2192 and 2198 when id is null.
    public final long hashWithFlag(boolean isBanner) {
        return Objects.hash(id, isBanner);
    }

    // Returns 0 when the JSON had no reaction_count.
    public final long getViewCount() {
        return reactionCounts != null ? reactionCounts.getViewCount() : 0;
    }

    // Creates an empty reaction on first access so the setters below can write into it. isLiked
    // and isBookmarked read the field directly and never create one.
    public final UserReaction getUserReaction() {
        if (userReaction == null) {
            userReaction = new UserReaction();
        }
        return userReaction;
    }

    // Only the value 1 counts as liked; any other stored number reads as false.
    public final boolean isLiked(){
        return userReaction!=null && userReaction.liked == 1;
    }

    public final boolean isBookmarked() {
        return userReaction!=null && userReaction.bookmarked == 1;
    }

    public final void setLiked(boolean value){
        getUserReaction().liked = value?1:0;
    }

    public final void setBookmarked(boolean value){
        getUserReaction().bookmarked = value?1:0;
    }

    // This and setBookmarkCount do nothing when reactionCounts is null, because no counts object
    // is created. getLikeCount then keeps returning 0.
    public final void setLikeCount(long likeCount) {
        if (reactionCounts != null) {
            reactionCounts.setLikeCount(likeCount);
        }
    }

    public final void setBookmarkCount(long bookmarkCount) {
        if (reactionCounts != null) {
            reactionCounts.setBookmarkCount(bookmarkCount);
        }
    }

    // For a Post with the same id, returns a copy of value, not of this, so the incoming data
    // wins.
    @Override
    public final Object transform(final Object value) {
        if (this.equals(value)) {
            // donor post.
            return ((Post) value).copy();
        } else {
            // A non-null result from Influencer.transform means the ids matched. Only then is this
            // post copied and given the new influencer. Every other case falls through to null.
            if (value instanceof Influencer && this.influencer != null) {
                // Attach the transformed influencer to a copy of this post
                Object withInfluencer = this.influencer.transform(value);
                if (withInfluencer != null) {
                    Post c = copy();
                    if (c != null) {
                        c.influencer = (Influencer) withInfluencer;
                        return c;
                    }
                }
            }
        }

        return null;
    }

    // Serializes this post to JSON and parses it back, giving new nested objects. Fields Gson
    // leaves out of the JSON are not carried over. A ClassCastException yields null.
    public final Post copy() {
        // In-memory clone through a JSON round trip
        try {
            String postJson = GsonFactory.getGson()
                    .toJson(this);
            return GsonFactory.getGson()
                    .fromJson(postJson, Post.class);
        } catch (ClassCastException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Two posts are equal only when both ids are non-null and equal. Two distinct posts with null
    // ids are not equal.
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Post)) return false;
        final String otherId = ((Post) o).id;
        return otherId != null && id != null && otherId.equals(id);
    }

    // Uses only id, matching equals. A null id hashes to 31.
    @Override
    public final int hashCode() {
        return Objects.hash(id);
    }

    public final long getLikeCount() {
        return reactionCounts != null ? reactionCounts.getLikeCount() : 0;
    }

    public final long getBookmarkCount() {
        return reactionCounts != null ? reactionCounts.getBookmarkCount() : 0;
    }

    public final long getShareCount() {
        return reactionCounts != null ? reactionCounts.getShareCount() : 0;
    }

    // Built once and then served from cachedShareUrl, so a later change to the configured host
    // does not alter a link already built.
    public final String getShareUrl() {
        if (cachedShareUrl == null) {
            final String postId = id;
            final Uri.Builder uriBuilder = new Uri.Builder();

            uriBuilder.scheme("https");

            // Set the base url.
            ConfigLiveData configReader = ExploreConfig.instance.configReader;
            // The configured value becomes the host. When there is no config reader or no value,
            // the authority is left empty.
            uriBuilder.authority(configReader != null && configReader.getValue() != null ? (String) configReader.getValue() : "");

            // Link to the post
            uriBuilder.appendPath("explore")
                    .appendQueryParameter("object_id", postId)
                    .appendQueryParameter("explore_type", "post");

            final String intCmd = "share";
            // Add the campaign tag if present
            if (!TextUtils.isEmpty(intCmd)) {
                uriBuilder.appendQueryParameter("intcmp", intCmd);
            }

            // For id 42 the result has path /explore and query
            // object_id=42&explore_type=post&intcmp=share, with values encoded by Uri.Builder.
            cachedShareUrl = uriBuilder.build().toString();
        }

        return cachedShareUrl;
    }

    public final String getRawTitle() {
        return title;
    }

    // The mapping is done on every call from the raw postType string.
    public final PostType getType() {
        return PostType.fromServerValue(postType);
    }

    public enum PostType {

        Video("video"),
        Image("image"),
        SlideShow("slide_show");

        String serverValue;

        PostType(String serverValue) {
            this.serverValue = serverValue;
        }

        /**
         * Only "video" and "slide_show" match exactly. Null, "image" and any unknown or
         * differently cased value all become Image.
         */
        public static PostType fromServerValue(String valueFromServer) {
            if (Video.serverValue.equals(valueFromServer)) {
                return Video;
            } else if (SlideShow.serverValue.equals(valueFromServer)) {
                return SlideShow;
            }
            return Image;
        }

        public String getServerValue() {
            return serverValue;
        }
    }

    public final ArrayList getUrls() {
        return urls;
    }

    public final String getVideoDuration() {
        return videoDuration;
    }

    public final boolean hasDetailsUrl() {
        return !TextUtils.isEmpty(detailsUrl);
    }

    @Override
    public final boolean isSameContent(Identifiable o) {
        return o == this;
    }

    public final String getAdId() {
        return adId;
    }

    // Never null: a missing description reads as "".
    public final String getDescription() {
        return (description != null ? description : "");
    }

    @Override
    public String getId() {
        return id;
    }

    // Falls back to the description when the title is missing, so the result is never null.
    // getRawTitle returns the possibly null title itself.
    public final String getTitle() {
        return (title != null ? title : getDescription());
    }

    public final Date getCreatedAt() {
        return createdAt;
    }

    public final String getThumbnailUrlDefault() {
        return thumbnailUrlDefault;
    }

    public final ArrayList getUrlsDefault() {
        return urlsDefault;
    }

    public final String getDetailsActionTitle() {
        return detailsActionTitle;
    }

    public final String getDetailsUrl() {
        return detailsUrl;
    }

    public final String getFrontendCallout() {
        return frontendCallout;
    }

    public final Influencer getInfluencer() {
        return influencer;
    }

    public final Integer getMediaHeight() {
        return mediaHeight;
    }

    public final Integer getMediaWidth() {
        return mediaWidth;
    }

    public final ArrayList getProductIds() {
        return productIds;
    }

    public final String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
