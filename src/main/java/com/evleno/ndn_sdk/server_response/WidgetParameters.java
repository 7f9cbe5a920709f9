/*
 * Gson model of a widget's configuration: mostly raw strings and booleans with plain getters, plus
 * a few derived getters that supply defaults or parse text into numbers and colours. The derived
 * getters treat null, empty and whitespace-only strings alike as unset, and fall back to fixed
 * values such as "no", "tertiary" or "". getBkgColorValue also rewrites bkgColor in place, so
 * getBkgColor returns a different string after it has run on an unprefixed value. Public fields
 * (metadata, expiryTime, pinned, dismissed) hold runtime state beside the parsed data.
 */
package com.evleno.ndn_sdk.server_response;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evleno.ndn_sdk.utility.NdnUtils;

final public class WidgetParameters {



    /**
     * The test is "set and not blank". "  " gives "no", while " yes " is returned untrimmed as "
     * yes ".
     */
    public String getRandomizeOrNo() {
        return !TextUtils.isEmpty(randomize) && !"".equalsIgnoreCase(randomize.trim()) ? randomize : "no";
    }

    /**
     * title wins over titlePlain. With title "  " and titlePlain "Sale" the result is "Sale"; with
     * both blank it is "".
     */
    public String getDisplayTitle(){
        if(!TextUtils.isEmpty(title) && !"".equalsIgnoreCase(title.trim())){
            return title;
        }else if(!TextUtils.isEmpty(titlePlain) && !"".equalsIgnoreCase(titlePlain.trim())){
            return titlePlain;
        }else {
            return "";
        }
    }
    /**
     * Double.parseDouble trims, so " 0.6 " gives 0.6. A null or text like "abc" throws, and the
     * catch returns NdnUtils.zeroValue instead.
     */
    public double getUnitAlphaValue(){
        double result = 0;
        try {

            result = Double.parseDouble(unitAlpha);

        }catch (Exception e){
            result = NdnUtils.zeroValue;
        }
        return result;
    }
    /**
     * -1 stands for unset or unparseable. Color.parseColor("#FFFFFF") also returns -1, so the two
     * cannot be told apart from the result.
     */
    public int getBkgColorValue(){
        int color = -1;
        if(!TextUtils.isEmpty(bkgColor) && !"".equalsIgnoreCase(bkgColor.trim())){
            // Prefixing writes back to the field: "ff0000" becomes "#ff0000" and parses to
            // 0xFFFF0000. Only a leading "#" is checked, so " ff0000" becomes "# ff0000", fails to
            // parse, and leaves -1.
            if(!bkgColor.startsWith("#")){
                bkgColor = "#"+bkgColor;
            }
            try {
                color = Color.parseColor(bkgColor);
            }catch (Exception e){}
        }
        return color;
    }

    /**
     * A blank or absent section becomes "tertiary", so callers never get null or a whitespace-only
     * value.
     */
    public String getSectionOrDefault(){
        return !TextUtils.isEmpty(section) && !"".equalsIgnoreCase(section.trim()) ? section : "tertiary";
    }
    /**
     * Integer.parseInt rejects whitespace and decimals, so the float pass handles those. "120"
     * gives 120, " 120.7 " gives 120 by truncation, and "12px" gives 0. "9999999999" overflows
     * parseInt, then casts from float to Integer.MAX_VALUE.
     */
    public int getChildWidthValue(){
        int _width = 0;
        if (!TextUtils.isEmpty(childWidth) && !"".equalsIgnoreCase(childWidth.trim())) {
            try {
                _width = Integer.parseInt(childWidth);
            } catch (NumberFormatException e){
                try{
                    _width = (int)Float.parseFloat(childWidth);
                } catch (NumberFormatException e2){
                    _width = 0;
                }
            }
        }
        return _width;
    }


    /**
     * Arrives as a string on the wire; getChildWidthValue gives its numeric form.
     */
    @Expose
    @SerializedName("child_width")
    private String childWidth;

    @Expose
    @SerializedName("border_color")
    private String borderColor;

    @Expose
    @SerializedName("image_1")
    private String image1;

    @Expose
    @SerializedName("tab_title")
    private String tabTitle;

    @Expose
    @SerializedName("tile_id")
    private String tileId;

    @Expose
    @SerializedName("highlighted_description")
    private String highlightedDescription;

    @Expose
    @SerializedName("text_coverage_style")
    private String textCoverageStyle;

    @Expose
    @SerializedName("button_type")
    private String buttonType;

    @Expose
    @SerializedName("text_coverage_gravity")
    private String textCoverageGravity;
    @Expose
    @SerializedName("sound_control")
    private String soundControl;
    @Expose
    @SerializedName("secondary_cta_label")
    private String secondaryCtaLabel;
    @Expose
    @SerializedName("primary_cta_text")
    private String primaryCtaText;

    @Expose
    @SerializedName("full_video_url")
    private String fullVideoUrl;

    @Expose
    @SerializedName("show_video_icon")
    private boolean showVideoIcon;


    @Expose
    @SerializedName("show_video_controls")
    private boolean showVideoControls;

    @Expose
    @SerializedName("show_full_screen_icon")
    private boolean showFullScreenIcon;

    @Expose
    @SerializedName("show_timer_label")
    private boolean showTimerLabel;

    @Expose
    @SerializedName("tap_to_click_through")
    private boolean tapToClickThrough;

    @Expose
    @SerializedName("video_auto_play")
    private boolean videoAutoPlay;
    @Expose
    @SerializedName("show_play_control")
    private boolean showPlayControl;
    @Expose
    @SerializedName("video_loop")
    private boolean videoLoop;

    /**
     * Can be changed by getBkgColorValue, which may prepend "#".
     */
    @Expose
    @SerializedName("bkg_color")
    private String bkgColor;

    @Expose
    @SerializedName("image_2")
    private String image2;

    @Expose
    @SerializedName("image_3")
    private String image3;

    /**
     * Arrives as a string; getUnitAlphaValue gives its double form.
     */
    @Expose
    @SerializedName("unit_alpha")
    private String unitAlpha;

    @Expose
    @SerializedName("unit_color")
    private String unitColor;

    @SerializedName("tag_type")
    private String tagType;

    @SerializedName("tag_text")
    private String tagText;

    @SerializedName("tag_timer_end")
    private String tagTimerEnd;

    @SerializedName("callout")
    private String callout;

    @Expose
    @SerializedName("description")
    private String description;
    @SerializedName("callout_2")
    private String callout2;

    @Expose
    @SerializedName("label")
    private String label;
    @SerializedName("callout_3")
    private String callout3;

    @Expose
    @SerializedName("sub_description")
    private String subDescription;

    @Expose
    @SerializedName("recommendation_type")
    private String recommendationType;
    @Expose
    @SerializedName("filter_data")
    private String filterData;

    @Expose
    @SerializedName("offer_data")
    private String offerData;

    @Expose
    @SerializedName("categories")
    private String categories;
    @SerializedName("brands")
    private String brands;

    @SerializedName("image_alignment")
    private String imageAlignment;

    @SerializedName("tabbed_tag")
    private String tabbedTag;

    @SerializedName("text_area_position")
    private String textAreaPosition;

    @Expose
    @SerializedName("source")
    private String source;

    @Expose
    @SerializedName("theme")
    private String theme;

    @Expose
    @SerializedName("title_color")
    private String titleColor;

    @Expose
    @SerializedName("data_url")
    private String dataUrl;

    @Expose
    @SerializedName("section")
    private String section;

    @Expose
    @SerializedName("enable_seek_drag")
    private String enableSeekDrag;

    @Expose
    @SerializedName("video_url")
    private String videoUrl;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("title_plain")
    private String titlePlain;

    @Expose
    @SerializedName("app_link_type")
    private String appLinkType;

    @Expose
    @SerializedName("app_link_data")
    private String appLinkData;

    @Expose
    @SerializedName("title_order")
    private String titleOrder;

    @Expose
    @SerializedName("video_ad_type")
    private String videoAdType;

    @SerializedName("banner_type")
    private String bannerType;


    @Expose
    @SerializedName("add_to_bag_button")
    private boolean addToBagButton;

    @Expose
    @SerializedName("tracking_parameters")
    private String trackingParameters;

    @Expose
    @SerializedName("ad_type")
    private String adType;

    @Expose
    @SerializedName("title_discount")
    private String titleDiscount;

    @Expose
    @SerializedName("randomize")
    private String randomize;

    // meta
    public JsonObject metadata;
    public long expiryTime;
    public boolean pinned;
    public boolean dismissed;

    @Expose
    @SerializedName("mobile_image_1")
    private String mobileImage1;

    @Expose
    @SerializedName("mobile_image_2")
    private String mobileImage2;

    @Expose
    @SerializedName("sub_title")
    private String subTitle;
    @Expose
    @SerializedName("mobile_image_3")
    private String mobileImage3;

    public String getSubTitle() {
        return subTitle;
    }

    public String getTileId() {
        return tileId;
    }

    public String getAppLinkType() {
        return appLinkType;
    }

    public String getTitleOrder() {
        return titleOrder;
    }

    /**
     * Overwrites whatever app_link_type came from the JSON with the fixed value "product_id".
     * appLinkData is set separately through setAppLinkData.
     */
    public void setAppLinkTypeToProduct(){
        this.appLinkType = "product_id";
    }

    public String getAppLinkData() {
        return appLinkData;
    }

    public void setAppLinkData(String appLinkData) {
        this.appLinkData = appLinkData;
    }

    public String getHighlightedDescription() {
        return highlightedDescription;
    }

    public String getTitleDiscount() {
        return titleDiscount;
    }

    public String getSection() {
        return section;
    }

    public String getTrackingParameters() {
        return trackingParameters;
    }

    /**
     * Returned as the raw string; unlike bkgColor, no parsing or "#" prefixing is applied.
     */
    public String getTitleColor() {
        return titleColor;
    }

    public String getAdType() {
        return adType;
    }

    public boolean isAddToBagButton() {
        return addToBagButton;
    }

    /**
     * Returns the string as currently stored, including any "#" added by an earlier
     * getBkgColorValue call.
     */
    public String getBkgColor() {
        return bkgColor;
    }

    public String getBannerType() {
        return bannerType;
    }

    public String getTimerEndText() {
        return timerEndText;
    }


    public String getCallout3() {
        return callout3;
    }




    /**
     * Unlike most getters here, null is mapped to "", so callers can use the result without a null
     * check.
     */
    public String getCategories() {
        return categories == null ? "" : categories;
    }

    @SerializedName("timer_end_text")
    private String timerEndText;

    /**
     * getLabelText and getLabel return the same field. Likewise, getDescriptionText matches
     * getDescription, and getBorderColor matches getBorderColorText.
     */
    public String getLabelText(){
        return label;
    }

    public String getLabel(){
        return label;
    }

    public String getDescriptionText(){
        return description;
    }

    public String getDescription(){
        return description;
    }

    public String getSubDescription(){
        return subDescription;
    }

    public String getTextAreaPosition(){
        return textAreaPosition;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    /**
     * enable_seek_drag is a string, not a boolean like the other video options.
     */
    public String getEnableSeekDrag() {
        return enableSeekDrag;
    }



    public boolean isShowFullScreenIcon() {
        return showFullScreenIcon;
    }


    public String getSoundControl() {
        return soundControl;
    }

    public String getTagType() {
        return tagType;
    }

    public boolean isShowPlayControl() {
        return showPlayControl;
    }

    public boolean isVideoLoop() {
        return videoLoop;
    }
    public boolean isShowTimerLabel() {
        return showTimerLabel;
    }


    public boolean isShowVideoControls() {
        return showVideoControls;
    }

    public boolean isTapToClickThrough() {
        return tapToClickThrough;
    }

    public boolean isVideoAutoPlay() {
        return videoAutoPlay;
    }

    public String getTabbedTag() {
        return tabbedTag;
    }

    public String getImageAlignment() {
        return imageAlignment;
    }

    public String getBrands() {
        return brands;
    }

    public String getPrimaryCtaText() {
        return primaryCtaText;
    }

    public String getSecondaryCtaLabel() {
        return secondaryCtaLabel;
    }

    public String getTheme() {
        return theme;
    }

    public String getFilterData() {
        return filterData;
    }

    public String getTabTitle(){
        return tabTitle;
    }

    public String getImage1(){
        return image1;
    }
    public String getImage2(){
        return image2;
    }
    public String getImage3(){
        return image3;
    }

    public String getTagText() {
        return tagText;
    }

    public String getTagTimerEnd() {
        return tagTimerEnd;
    }

    public String getUnitColor() {
        return unitColor;
    }

    public String getMobileImage1(){
        return mobileImage1;
    }

    public String getMobileImage2(){
        return mobileImage2;
    }

    public String getMobileImage3(){
        return mobileImage3;
    }

    public String getCallout() {
        return callout;
    }

    public String getCallout2() {
        return callout2;
    }

    /** A tile with a video URL plays a video in place of its image. */
    public boolean hasVideo() {
        // TextUtils.isEmpty checks only null and length. A whitespace-only videoUrl therefore
        // still counts as a video, unlike the blank checks in the derived getters above.
        return !TextUtils.isEmpty(videoUrl);
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getFullVideoUrl() {
        return fullVideoUrl;
    }

    public boolean isShowVideoIcon() {
        return showVideoIcon;
    }

    public String getButtonType() {
        return buttonType;
    }

    public String getVideoAdType() {
        return videoAdType;
    }

    /**
     * The counts stay strings and are not parsed here.
     */
    public String getYoutubeVideoViews() {
        return youtubeVideoViews;
    }

    public String getYoutubeVideoLikes() {
        return youtubeVideoLikes;
    }

    public String getBorderColor(){
        return borderColor;
    }

    public String getBorderColorText(){
        return borderColor;
    }

    @Expose
    @SerializedName("youtube_video_views")
    private String youtubeVideoViews;

    @Expose
    @SerializedName("youtube_video_likes")
    private String youtubeVideoLikes;

    /**
     * The public field and this getter expose the same JsonObject reference.
     */
    public JsonObject getMetadata(){
        return metadata;
    }

}
