/*
 * Holds one widget's display and behaviour settings as Gson fills them from a server response,
 * plus public fields that callers can assign afterwards. Most server values arrive as strings, and
 * most getters return the raw field, which may be null. A few getters turn missing or blank values
 * into defaults such as "none", "" or "no", or parse numbers with fallbacks. Boolean fields read
 * false when their key is absent, because Gson leaves primitives at their Java defaults. The
 * public JSON objects, maps and style tables have no SerializedName key and hold whatever code
 * writes into them.
 */
package com.evleno.ndn_sdk.server_response;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evleno.ndn_sdk.utility.NdnUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Widget configuration values deserialized by Gson from the server response.
 */
public final class WidgetConfig {

    // region meta info
    @SerializedName("algo") @Expose private String algo;
    @SerializedName("filters_select_type") private String filtersSelectType;
    @SerializedName("transaction_id") @Expose private String transactionId;
    /**
     * The delay and start time are kept as raw strings; nothing in this class parses them, so
     * their format is up to the callers that read them.
     */
    @SerializedName("delay_timer") private String delayTimer;
    @SerializedName("start_time") @Expose private String startTime;
    @SerializedName("timer_title") @Expose private String timerTitle;
    //endregion

    //region theme or title style
    @SerializedName("no_of_cols") private String noOfCols;
    /**
     * This value is only turned into a number by getInverseAspectRatio, which returns its
     * reciprocal rather than the value itself.
     */
    @SerializedName("aspect_ratio") @Expose private String aspectRatio;
    @SerializedName("image_aspect_ratio") @Expose private String imageAspectRatio;
    @SerializedName("image_horizontal_percentage") @Expose private String imageHorizontalPercentage;
    @SerializedName("image_vertical_repeat") @Expose private String imageVerticalRepeat;
    @SerializedName("bkg_color") @Expose private String bkgColor;
    @SerializedName("widget_bkg_color") @Expose private String widgetBkgColor;
    @SerializedName("spacing_style") private String spacingStyle;
    @SerializedName("border_color") @Expose private String borderColor;
    @SerializedName("theme") private String theme;
    @SerializedName("shadow") private String shadow;
    @SerializedName("content_align") private String contentAlign;
    @SerializedName("position_indicator") private String positionIndicator;
    @SerializedName("position_indicator_style") private String positionIndicatorStyle;
    @SerializedName("carousel_type") private String carouselType;
    @SerializedName("recommendation_type") @Expose private String recommendationType;
    @SerializedName("collection_child_width") @Expose private String collectionChildWidth;
    @SerializedName("title_align") private String titleAlign;
    @SerializedName("scrollbar") private String scrollbar;
    @SerializedName("fill_limit") private String fillLimit;
    @SerializedName("fill_type") private String fillType;
    @SerializedName("randomize") @Expose private String randomize;
    /**
     * As a primitive, this reads false when "auto_scroll" is missing from the response.
     */
    @SerializedName("auto_scroll") private boolean autoScroll;
    /**
     * The scale factor defaults to 0.0, but the boxed Integer fields below it default to null, so
     * readers must null-check them before unboxing.
     */
    public double scaleFactor;
    public Integer minItems;
    public Integer maxItems;
    public Integer gridColumns;

    /**
     * This is a primitive, so it reads 0 until someone assigns it.
     */
    public int visibleCount;

    public Integer pageIndex;

    //endregion

    //region widget modification type
    @SerializedName("widget_modification_type") @Expose private String widgetModificationType;
    /**
     * This is boxed, so it is null until assigned rather than 0.
     */
    public Integer sortOrder;
    //endregion

    //region campaign_id
    @SerializedName("url") @Expose private String url;
    @SerializedName("source") @Expose private String source;
    @SerializedName("campaign_id") @Expose private String campaignId;
    //endregion



    //region popup params
    @SerializedName("popup_show_count") @Expose private String popupShowCount;
    @SerializedName("description_style") private String descriptionStyle;
    @SerializedName("title_style") private String titleStyle;

    //endregion

    //region product widget style

    @SerializedName("product_widget_type") private String productWidgetType;

    @SerializedName("child_title_style") private String childTitleStyle;
    @SerializedName("child_description_style") private String childDescriptionStyle;
    /**
     * This is read as a number only through getChildWidthAsInt, which accepts both integer and
     * decimal text.
     */
    @SerializedName("child_width") @Expose private String childWidth;
    @SerializedName("tab_style") private String tabStyle;
    /**
     * The opacity is expected as text in the range 0 to 1. getTextAreaOpacity parses it and falls
     * back to 1 outside that range.
     */
    @SerializedName("text_area_opacity") @Expose private String textAreaOpacity;
    @SerializedName("child_bkg_color") private String childBkgColor;
    @SerializedName("text_area_position") private String textAreaPosition;
    @SerializedName("child_button_style") @Expose private String childButtonStyle;
    @SerializedName("child_banner_style") private String childBannerStyle;
    @SerializedName("child_banner_shade_size") private String childBannerShadeSize;
    @SerializedName("child_banner_highlight") private String childBannerHighlight;
    @SerializedName("child_banner_rating") private String childBannerStarRating;
    @SerializedName("child_banner_message") private String childBannerMessage;
    @SerializedName("child_banner_cta_button") private String childBannerCtaButton;
    @SerializedName("child_banner_brand_name") private String childBannerBrandName;
    @SerializedName("child_banner_price") private String childBannerPrice;
    @SerializedName("child_banner_badge") private String childBannerBadge;
    @SerializedName("child_text_area_style") private String childTextAreaStyle;
    /**
     * These three Java names differ from their JSON keys: "child_logo_style",
     * "child_callout_style" and "child_tag_style" are what Gson reads. Renaming the fields is
     * harmless, but changing the SerializedName strings changes which key is mapped.
     */
    @SerializedName("child_logo_style") private String chd_icon_style;
    @SerializedName("child_callout_style") private String callout_icon_style;
    @SerializedName("child_tag_style") private String collection_child_chip;
    //endregion

    //region custom popup style
    @SerializedName("title") private String title;
    @SerializedName("sub_title") private String subTitle;
    @SerializedName("button_title") private String buttonTitle;
    @SerializedName("description") private String description;

    //endregion

    @SerializedName("app_bkg_type") @Expose private String appBkgType;
    @SerializedName("app_bkg_color") @Expose private String appBkgColor;
    @SerializedName("app_bkg_color_degree") @Expose private String appBkgColorDegree;
    @SerializedName("app_bkg_color_end") @Expose private String appBkgColorEnd;
    @SerializedName("app_title_text_color") @Expose private String appTitleTextColor;
    @SerializedName("app_link_type") @Expose private String appLinkType;
    @SerializedName("app_link_data") @Expose private String appLinkData;
    @SerializedName("app_top_right_label") @Expose private String appTopRightLabel;
    @SerializedName("app_top_right_label_action_type") @Expose private String appTopRightLabelActionType;
    @SerializedName("app_top_right_label_action_data") @Expose private String appTopRightLabelActionData;
    /**
     * The JSON key "add_to_bag_button" fills this field, which is read through isAddToBagButton.
     * It is false when the key is absent.
     */
    @SerializedName("add_to_bag_button") @Expose private boolean wantAddToBagButton;
    @SerializedName("app_layout") @Expose private String appLayout;
    @SerializedName("profile_shape") @Expose private String profileShape;
    @SerializedName("profile_title") @Expose private String profileTitle;
    @SerializedName("profile_description") @Expose private String profileDescription;
    @SerializedName("profile_action_title") @Expose private String profileActionTitle;
    @SerializedName("profile_image") @Expose private String profileImage;
    @SerializedName("profile_image_aspect_ratio") @Expose private String profileImageAspectRatio;
    @SerializedName("profile_size_title") @Expose private String profileSizeTitle;
    @SerializedName("profile_size") @Expose private String profileSize;
    @SerializedName("button_navigation") @Expose private String buttonNavigation;

    /**
     * This stays null when "filter_tags" is absent, and getFilterTags hands out this same list.
     */
    @SerializedName("filter_tags") @Expose private ArrayList<String> filterTags;
    @SerializedName("styles") @Expose private ArrayList<StyleEntry> styles;
    @SerializedName("page_title") private String pageTitle;

    @SerializedName("filters_enabled") @Expose private boolean filtersEnabled;
    /**
     * These parsed JSON holders start null and are not filled by Gson through any named key.
     */
    public JSONObject cartJson = null;
    public JSONObject wishlistJson = null;
    public JSONObject filterJson = null;
    public JSONObject sortJson = null;
    public JSONObject tabJson = null;
    public JSONObject indicatorJson = null;
    /**
     * The list starts empty, but setFilterSelections replaces the reference with any list it is
     * given, including null. As a raw List, its elements are not type-checked.
     */
    public List filterSelections = new ArrayList<>();

    @SerializedName("hp_bkg_type") @Expose private String hpBkgType;
    @SerializedName("hp_bkg_color") @Expose private String hpBkgColor;
    @SerializedName("hp_bkg_color_degree") @Expose private String hpBkgColorDegree;
    @SerializedName("hp_bkg_color_end") @Expose private String hpBkgColorEnd;
    @SerializedName("hp_bkg_image_url") @Expose private String hpBkgImageUrl;
    @SerializedName("page_ui_theme") @Expose private String pageUiTheme;

    //region gson element
    public com.google.gson.JsonObject gsonElement;
    // endregion

    public JSONObject metaJson = null;

    /**
     * These are raw Maps, so neither keys nor values are type-checked when they are stored or
     * read.
     */
    public Map extraInfo;
    public Map extraParams;
    /**
     * The eight raw JSON slots are null until some caller assigns them.
     */
    public JSONObject rawJson;
    public JSONObject rawJson2;
    public JSONObject rawJson3;
    public JSONObject rawJson4;
    public JSONObject rawJson5;
    public JSONObject rawJson6;
    public JSONObject rawJson7;
    public JSONObject rawJson8;

    @SerializedName("display_type") private String displayType;
    @SerializedName("orientation") private String orientation;
    @SerializedName("scroll_direction") private String scrollDirection;
    /**
     * As a raw List, Gson fills this with its default element types. For example, JSON strings
     * become String and JSON numbers become Double.
     */
    @SerializedName("tab_names") private List tabNames;
    @SerializedName("header_visible") private boolean headerVisible;
    /**
     * This is null until setTabs stores a list.
     */
    public ArrayList<Selection> tabSelections;

    // Filled by Repository.applyStyles from the "styles" array.
    public HashMap<String, WidgetStyle> styleMap;
    /**
     * The visibility map and the spacing and padding Integers are null until assigned. Callers
     * must check them before unboxing.
     */
    public HashMap<String, Object> visibilityMap;
    public Integer itemSpacing;
    public Integer paddingTop;
    public Integer paddingRight;
    public Integer paddingBottom;
    public Integer paddingLeft;
    /**
     * The image size and ratio are primitives that read 0 and 0.0 until assigned.
     */
    public int productImageSize;
    public double productImageRatio;
    /**
     * These JSON style slots are null until assigned.
     */
    public JSONObject swSpacingStyle;
    public JSONObject swTitleStyle;
    public JSONObject swButtonStyle;
    public JSONObject categoryFiltersStyle;
    public JSONObject swDescriptionStyle;
    public JSONObject bannerTextAreaStyle;
    public JSONObject bannerDescriptionStyle;
    public JSONObject bannerCalloutStyle;
    public JSONObject bannerTagStyle;
    public JSONObject bannerStyle;
    public JSONObject bannerTitleStyle;
    public JSONObject bannerLogoStyle;
    public JSONObject clPositionStyle;
    public JSONObject tabsStyle;

    public WidgetConfig() {

    }

    public String getAppBkgColor() {
        return appBkgColor;
    }

    public String getAppBkgColorDegree() {
        return appBkgColorDegree;
    }

    public String getAppBkgColorEnd() {
        return appBkgColorEnd;
    }

    /**
     * Blank input counts as missing here, so null, "" or "   " all return "none". Any other text
     * is returned as received, untrimmed.
     */
    public String getAppBkgType() {
        if(appBkgType == null || "".equalsIgnoreCase(appBkgType.trim())) {
            return "none";
        }
        return appBkgType;
    }

    public String getBgColor() {
        return bkgColor;
    }

    public String getAppLayout() {
        return appLayout;
    }

    public String getAppLinkData() {
        return appLinkData;
    }

    public String getWidgetBkgColor() {
        return widgetBkgColor;
    }

    public String getAppLinkType() {
        return appLinkType;
    }

    public String getAppTopRightLabel() {
        return appTopRightLabel;
    }

    public String getAppTopRightLabelActionData() {
        return appTopRightLabelActionData;
    }

    /**
     * Null or whitespace-only titles become "", so callers never see null. A non-blank title such
     * as " Buy " is returned with its spaces.
     */
    public String getButtonTitle() {
        if(buttonTitle == null || "".equals(buttonTitle.trim())) {
            return "";
        }
        return buttonTitle;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getCarouselType() {
        return carouselType;
    }

    public String getContentAlign() {
        return contentAlign;
    }

    public String getDelayTimer() {
        return delayTimer;
    }

    public ArrayList<String> getFilterTags() {
        return filterTags;
    }

    public String getFiltersSelectType() {
        return filtersSelectType;
    }

    /**
     * The subtitle wins whenever it holds non-whitespace text. Otherwise the description is
     * returned, which may itself be null.
     */
    public String getSubTitleOrDescription() {
        if(null != subTitle && !"".equalsIgnoreCase(subTitle.trim())) {
            return subTitle;
        }
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleAlign() {
        return titleAlign;
    }

    public String getScrollbar() {
        return scrollbar;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTimerTitle() {
        return timerTitle;
    }

    public String getNoOfCols() {
        return noOfCols;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public boolean isAddToBagButton() {
        return wantAddToBagButton;
    }

    /**
     * Gives 1 divided by the aspect ratio, with 1.0 as the fallback for missing, blank or
     * unparsable text.
     */
    public float getInverseAspectRatio() {
        float ratio = 1.0f;
        // TextUtils.isEmpty covers null and ""; the trim check adds whitespace-only text.
        if(TextUtils.isEmpty(aspectRatio) || "".equalsIgnoreCase(aspectRatio.trim())) {
            return ratio;
        }
        try {
            float value = Float.parseFloat(aspectRatio);
            // For example, "2" gives 0.5 and "0.5" gives 2.0. "0" gives positive infinity, because
            // float division by zero does not throw.
            ratio = 1.0f/value;
        } catch (NumberFormatException e) {
            // do nothing, value is already 1.0f
        }
        return ratio;
    }

    /**
     * Reads the width as an int, trying integer parsing first and then float parsing. It returns 0
     * when the text is missing, blank or not a number.
     */
    public int getChildWidthAsInt() {
        if(TextUtils.isEmpty(childWidth) || "".equalsIgnoreCase(childWidth.trim())) {
            return 0;
        }
        try {
            // Integer.parseInt rejects decimals and surrounding spaces, so "120" returns here but
            // "120.7" and " 120" fall through.
            return Integer.parseInt(childWidth);
        } catch (NumberFormatException e) {
            // not an integer, fall back to float parsing
        }
        try {
            // Float.parseFloat trims spaces and accepts decimals, and the cast truncates toward
            // zero. So "120.7" gives 120, " 120" gives 120, "NaN" gives 0, and "1e20" saturates to
            // Integer.MAX_VALUE.
            return (int) Float.parseFloat(childWidth);
        } catch (NumberFormatException e) {
            // not a number either, width is 0
        }
        return 0;
    }

    public boolean isAutoScroll() {
        return autoScroll;
    }

    /**
     * Returns the deserialized list itself, or null when "styles" is absent. Changes made through
     * it alter this config.
     */
    public ArrayList<StyleEntry> getStyles() {
        return styles;
    }

    /**
     * Replaces the public list reference rather than adding to the current list, so the caller's
     * list becomes this config's list.
     */
    public void setFilterSelections(ArrayList filterSelections) {
        this.filterSelections = filterSelections;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Stores the given object reference; the field is also public and can be assigned directly.
     */
    public void setGsonElement(com.google.gson.JsonObject gsonElement) {
        this.gsonElement = gsonElement;
    }

    /**
     * Only null becomes ""; an empty or blank theme string is returned unchanged.
     */
    public String getTheme() {
        if(theme == null) {
            return "";
        }
        return this.theme;
    }

    public boolean isFiltersEnabled() {
        return filtersEnabled;
    }

    /**
     * Parses the opacity and returns 1.0 for empty text, values outside 0 to 1, or a
     * NumberFormatException or NullPointerException during parsing.
     */
    public float getTextAreaOpacity() {
        // Only the exact empty string is caught here. Null and whitespace-only text go on to
        // NdnUtils.parseFloatSafe.
        if("".equalsIgnoreCase(this.textAreaOpacity)) {
            return 1.0F;
        }
        try {
            float alpha= NdnUtils.parseFloatSafe(this.textAreaOpacity);
            //boundary check
            if(alpha < 0.0F || alpha > 1.0F) {
                return 1.0F;
            }
            return alpha;
        } catch (NumberFormatException  | NullPointerException   e) {
            e.printStackTrace();
        }

        return 1.0F;
    }

    /**
     * Works like getInverseAspectRatio on the profile image ratio. For example, "1.5" gives about
     * 0.667, and missing or unparsable text gives 1.0.
     */
    public float getInverseProfileImageAspectRatio() {
        float ratio = 1.0f;
        if(TextUtils.isEmpty(profileImageAspectRatio) || "".equalsIgnoreCase(profileImageAspectRatio.trim())) {
            return ratio;
        }
        try {
            ratio = 1.0F/Float.parseFloat(profileImageAspectRatio);
        } catch (NumberFormatException e) {
            // do nothing, value is already 1.0f
        }
        return ratio;
    }

    public String getPopupShowCount() {
        return popupShowCount;
    }

    public String getProfileShape() {
        return profileShape;
    }

    public String getProfileTitle() {
        return profileTitle;
    }

    public String getProfileDescription() {
        return profileDescription;
    }

    public String getProfileActionTitle() {
        return profileActionTitle;
    }

    public String getProfileSize() {
        return profileSize;
    }

    public String getProfileSizeTitle() {
        return profileSizeTitle;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getPositionIndicator() {
        return positionIndicator;
    }

    public String getAppTopRightLabelActionType() {
        return appTopRightLabelActionType;
    }

    /**
     * Only a null value becomes "no"; an empty string is returned as received.
     */
    public String getRandomize() {
        if(randomize == null) {
            return "no";
        }
        return randomize;
    }

    public String getProductWidgetType() {
        return productWidgetType;
    }

    public String getTextAreaPosition() {
        return textAreaPosition;
    }

    public String getHpBkgType() {
        return hpBkgType;
    }

    public String getHpBkgColor() {
        return hpBkgColor;
    }

    public String getHpBkgColorDegree() {
        return hpBkgColorDegree;
    }

    public String getHpBkgColorEnd() {
        return hpBkgColorEnd;
    }

    public String getHpBkgImageUrl() {
        return hpBkgImageUrl;
    }

    public String getPageUiTheme() {
        return pageUiTheme;
    }

    /**
     * Null and "" both become "", so callers never get null; whitespace-only text is returned
     * unchanged.
     */
    public String getAppTitleTextColor() {
        if(TextUtils.isEmpty(appTitleTextColor)) {
            return "";
        }
        return appTitleTextColor;
    }

    public String getImageAspectRatio() {
        return imageAspectRatio;
    }

    public String getImageHorizontalPercentage() {
        return imageHorizontalPercentage;
    }

    public String getImageVerticalRepeat() {
        return imageVerticalRepeat;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getDisplayType() {
        return displayType;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getScrollDirection() {
        return scrollDirection;
    }

    public List getTabNames() {
        return tabNames;
    }

    public boolean isHeaderVisible() {
        return headerVisible;
    }

    public String getDescription() {
        return description;
    }

    public String getSubTitle() {
        return subTitle;
    }

    /**
     * Stores the given list reference in the public tabSelections field, replacing any earlier
     * one.
     */
    public void setTabs(ArrayList<Selection> tabs) {
        this.tabSelections = tabs;
    }
}
