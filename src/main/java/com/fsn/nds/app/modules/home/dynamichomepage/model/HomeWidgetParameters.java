/*
 * Gson-bound parameter block nested in a home widget, holding the text, link, tracking and filter
 * values that HomeWidget's getters delegate to. Most getters return the raw field, which may be
 * null. Focus products and thumbnail URL are normalised to empty strings, the title falls back to
 * title_plain, and the filter query is assembled from filter_data and sort.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class HomeWidgetParameters {

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("text_coverage_gravity")
    @Expose
    private String textCoverageGravity;

    @SerializedName("randomize")
    @Expose
    private String randomize;

    @SerializedName("title_order")
    @Expose
    private String titleOrder;

    @SerializedName("text_coverage_style")
    @Expose
    private String textCoverageStyle;

    @SerializedName("section")
    @Expose
    private String section;

    @SerializedName("app_top_right_label_action_type")
    @Expose
    private String appTopRightLabelActionType;

    @SerializedName("title_discount")
    @Expose
    private String titleDiscount;

    @SerializedName("title_plain")
    @Expose
    private String titlePlain;

    @SerializedName("filter_data")
    @Expose
    private String filterData;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("highlighted_description")
    @Expose
    private String highlightedDescription;

    @SerializedName("app_top_right_label_action_data")
    @Expose
    private String appTopRightLabelActionData;

    @SerializedName("sub_description")
    @Expose
    private String subDescription;

    @SerializedName("sort")
    @Expose
    private String sort;

    @SerializedName("tracking_parameters")
    @Expose
    private String trackingParameters;

    @SerializedName("ad_type")
    @Expose
    private String adType;

    @SerializedName("tile_id")
    @Expose
    private String tileId;

    @SerializedName("app_link_data")
    @Expose
    private String appLinkData;

    @SerializedName("app_link_type")
    @Expose
    private String appLinkType;

    @SerializedName("thumbnail_url")
    @Expose
    private String thumbnailUrl;

    @SerializedName("focus_products")
    @Expose
    private String focusProducts;

    @SerializedName("brands")
    private String brands;

    public String getBrands() {
        return brands;
    }

    public HomeWidgetParameters() {
    }

    public String getSection() {
        return section;
    }

    public String getDescription() {
        return description;
    }

    public String getAdType() {
        return adType;
    }

    public String getFocusProducts() {
        // Null and empty both become an empty string, so callers can test its length without a
        // null check; getThumbnailUrl below does the same.
        return TextUtils.isEmpty(focusProducts) ? "" : focusProducts;
    }

    public String getHighlightedDescription() {
        return highlightedDescription;
    }

    public String getAppLinkData() {
        return appLinkData;
    }

    public String getSubDescription() {
        return subDescription;
    }

    public String getThumbnailUrl() {
        return TextUtils.isEmpty(thumbnailUrl) ? "" : thumbnailUrl;
    }

    public String getLinkType() {
        return appLinkType;
    }

    public String getTileId() {
        return tileId;
    }

    public String getTitle() {
        // An empty or null title falls back to title_plain, which may itself be null; e.g. title
        // "" and title_plain "New" gives "New".
        return TextUtils.isEmpty(title) ? titlePlain : title;
    }

    public String getFilterQuery() {
        // Joins filter_data and sort as a query string with filter_data first: filter_data
        // "brand=5" and sort "price" give "brand=5&sort=price", sort alone gives "sort=price",
        // filter_data alone is returned as is, and neither gives null. No URL encoding is applied
        // here.
        String sortFilter = null;
        if (sort != null && sort.length() > 0) {
            sortFilter = "sort=" + sort;
        }
        if (filterData != null && filterData.length() > 0) {
            if (sortFilter == null) {
                sortFilter = filterData;
            } else {
                sortFilter = filterData + "&" + sortFilter;
            }
        }
        return sortFilter;
    }

    public String getAppTopRightLabelActionData() {
        return appTopRightLabelActionData;
    }

    public String getAppTopRightLabelActionType() {
        return appTopRightLabelActionType;
    }
}
