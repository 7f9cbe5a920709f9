/*
 * Gson model of a tile's content: text, link, tracking and colour strings plus video playback
 * flags. All fields are marked @Expose, and the class has no accessors or logic. Absent booleans
 * stay false and absent strings stay null.
 */
package com.evleno.ndn_sdk.server_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

final public class TileContent {

    @Expose
    @SerializedName("add_to_bag_button")
    private boolean addToBagButton;

    @Expose
    @SerializedName("title_discount")
    private String titleDiscount;
    @Expose
    @SerializedName("app_link_type")
    private String appLinkType;
    @Expose
    @SerializedName("title_plain")
    private String titlePlain;
    @Expose
    @SerializedName("ad_type")
    private String adType;
    @Expose
    @SerializedName("tracking_parameters")
    private String trackingParameters;
    @Expose
    @SerializedName("title_order")
    private String titleOrder;
    @Expose
    @SerializedName("app_link_data")
    private String appLinkData;
    @Expose
    @SerializedName("tile_id")
    private String tileId;
    @Expose
    @SerializedName("highlighted_description")
    private String highlightedDescription;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("sub_description")
    private String subDescription;

    @Expose
    @SerializedName("filter_data")
    private String filterData;

    @Expose
    @SerializedName("offer_data")
    private String offerData;

    @Expose
    @SerializedName("section")
    private String section;

    @Expose
    @SerializedName("recommendation_type")
    private String recommendationType;

    @Expose
    @SerializedName("label")
    private String label;

    /**
     * border_color and bkg_color are kept as raw colour strings; no parsing happens in this class.
     */
    @Expose
    @SerializedName("border_color")
    private String borderColor;

    @Expose
    @SerializedName("bkg_color")
    private String bkgColor;

    @Expose
    @SerializedName("algo")
    private String algo;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * randomize is kept as a string, not a boolean.
     */
    @Expose
    @SerializedName("randomize")
    private String randomize;

    @Expose
    @SerializedName("video_url")
    private String videoUrl;

    @Expose
    @SerializedName("full_video_url")
    private String fullVideoUrl;

    /**
     * The video options from show_play_control through tap_to_click_through are booleans. A tile
     * without them therefore gets every control off and no autoplay or looping.
     */
    @Expose
    @SerializedName("show_play_control")
    private boolean showPlayControl;

    @Expose
    @SerializedName("show_video_controls")
    private boolean showVideoControls;

    @Expose
    @SerializedName("show_full_screen_icon")
    private boolean showFullScreenIcon;

    /**
     * sound_control is a string rather than a flag, unlike the neighbouring video options.
     */
    @Expose
    @SerializedName("sound_control")
    private String soundControl;

    @Expose
    @SerializedName("show_video_icon")
    private boolean showVideoIcon;

    @Expose
    @SerializedName("show_timer_label")
    private boolean showTimerLabel;

    @Expose
    @SerializedName("video_auto_play")
    private boolean videoAutoPlay;

    @Expose
    @SerializedName("video_loop")
    private boolean videoLoop;

    @Expose
    @SerializedName("tap_to_click_through")
    private boolean tapToClickThrough;

    @Expose
    @SerializedName("text_coverage_style")
    private String textCoverageStyle;

    /**
     * Mapped from "text_coverage_gravity", the companion of text_coverage_style above.
     */
    @Expose
    @SerializedName("text_coverage_gravity")
    private String getTextCoverageGravity;
    @Expose
    @SerializedName("primary_cta_text")
    private String primaryCtaText;
    @Expose
    @SerializedName("secondary_cta_label")
    private String secondaryCtaLabel;

    /**
     * View and like counts arrive as strings, so any number formatting is left to whoever reads
     * these fields.
     */
    @Expose
    @SerializedName("youtube_video_views")
    private String youtubeVideoViews;

    @Expose
    @SerializedName("youtube_video_likes")
    private String youtubeVideoLikes;

}
