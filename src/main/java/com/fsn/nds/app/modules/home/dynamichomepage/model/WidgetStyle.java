/*
 * Gson-bound style settings for a home widget section, turned into layout, timing, column and
 * colour values with fallbacks. Some string settings are returned raw and others defaulted: data
 * and theme to empty, delay to "5000", columns to "1". Opacity is parsed and replaced by 1 when
 * missing, unparsable or outside 0 to 1. Colour strings go through
 * android.graphics.Color.parseColor. Each getter parses on every call and nothing is cached.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class WidgetStyle {

    public enum LayoutType {
        Horizontal,
        Vertical;

        /**
         * Only "horizontal", in any letter case, yields Horizontal; null, empty and any other
         * value give Vertical.
         */
        public static LayoutType getLayoutTypeFromServerValue(String layoutType) {
            if ("horizontal".equalsIgnoreCase(layoutType)) {
                return LayoutType.Horizontal;
            }
            return LayoutType.Vertical;
        }
    }

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("sub_title")
    @Expose
    private String subTitle;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("app_layout")
    @Expose
    private String appLayout;

    @SerializedName("theme")
    @Expose
    private String theme;

    @SerializedName("bkg_color")
    @Expose
    private String backgroundColor;

    @SerializedName("delay_timer")
    @Expose
    private String delayTimer;

    @SerializedName("aspect_ratio")
    @Expose
    private String aspectRatio;

    @SerializedName("no_of_cols")
    @Expose
    private String noOfCols;

    @SerializedName("child_width")
    @Expose
    private String childWidth;

    @SerializedName("app_bkg_color")
    @Expose
    private String appBackgroundColor;

    @SerializedName("app_title_text_color")
    @Expose
    private String appTitleTextColor;

    @SerializedName("max_product_limit")
    @Expose
    private String maxProductLimit;

    @SerializedName("min_product_limit")
    @Expose
    private String minProductLimit;

    @SerializedName("text_area_position")
    @Expose
    private String textAreaPosition;

    @SerializedName("text_area_opacity")
    @Expose
    private String textAreaOpacity;

    @SerializedName("data_")
    @Expose
    private String data;

    @SerializedName("animation_color")
    @Expose
    private String animationColor;

    @SerializedName("app_top_right_label")
    @Expose
    private String appTopRightLabel;

    @SerializedName("app_top_right_label_action_data")
    @Expose
    private String appTopRightLabelActionData;

    @SerializedName("app_top_right_label_action_type")
    @Expose
    private String appTopRightLabelActionType;

    @SerializedName("child_bkg_color")
    @Expose
    private String childBackgroundColor;

    @SerializedName("explore_type")
    @Expose
    private String exploreType;

    @SerializedName("tag_or_post_ids")
    @Expose
    private String tagOrPostIds;

    @SerializedName("post_limit")
    @Expose
    private String postLimit;

    @SerializedName("explore_link")
    @Expose
    private String exploreLink;

    public WidgetStyle() {
    }

    public String getData() {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        return data;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public LayoutType getLayoutType() {
        return LayoutType.getLayoutTypeFromServerValue(appLayout);
    }

    public String getTheme() {
        // Only null is replaced; an empty theme passes through as the same empty string.
        if (theme == null) return "";
        return theme;
    }

    public String getDelayTimer() {
        // The delay stays a string that callers must parse; a null or empty value yields "5000".
        if (TextUtils.isEmpty(delayTimer)) {
            return "5000";
        }
        return delayTimer;
    }

    public String getExploreType() {
        return exploreType;
    }

    public String getNoOfCols() {
        // Null, empty and exactly "0" become "1", so a zero column count is not returned for those
        // inputs; other strings, such as "00", "-2" or "abc", are returned unchecked.
        if (TextUtils.isEmpty(noOfCols) || noOfCols.equals("0")) {
            return "1";
        }
        return noOfCols;
    }

    public String getMaxProductLimit() {
        return maxProductLimit;
    }

    public String getMinProductLimit() {
        return minProductLimit;
    }

    public String getTextAreaPosition() {
        return textAreaPosition;
    }

    public float getTextAreaOpacity() {
        try {
            // Float.valueOf throws NullPointerException for a null value and NumberFormatException
            // for text such as "half"; both are caught below and give 1.
            float textAreaOpacityValue = Float.valueOf(textAreaOpacity);
            // Accepts 0 to 1 inclusive: "0.6" gives 0.6f, while "1.5" or "-0.2" give 1. "NaN"
            // parses but fails both comparisons, so it also gives 1.
            if (textAreaOpacityValue >= 0 && textAreaOpacityValue <= 1.0f) {
                return textAreaOpacityValue;
            } else {
                return 1;
            }
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
            return 1;
        } catch (NullPointerException ex) {
            ex.printStackTrace();
            return 1;
        }
    }

    /* Colours fall back to white, or black for the title text, when missing or unparsable */
    public int getChildBackgroundColor() {
        // Color.parseColor accepts #RRGGBB, #AARRGGBB and a fixed set of colour names, and throws
        // IllegalArgumentException for anything else, which is caught so a bad server value gives
        // the default instead of an exception.
        if (!TextUtils.isEmpty(childBackgroundColor)) {
            try {
                return Color.parseColor(childBackgroundColor);
            } catch (IllegalArgumentException e) {
                return -1;
            }
        }
        return -1;
    }

    public int getAppTitleTextColor() {
        // Same parsing as getChildBackgroundColor; only the fallback value differs.
        if (!TextUtils.isEmpty(appTitleTextColor)) {
            try {
                return Color.parseColor(appTitleTextColor);
            } catch (IllegalArgumentException e) {
                return -16777216;
            }
        }
        return -16777216;
    }

    public int getAppBackgroundColor() {
        if (!TextUtils.isEmpty(appBackgroundColor)) {
            try {
                return Color.parseColor(appBackgroundColor);
            } catch (IllegalArgumentException e) {
                return -1;
            }
        }
        return -1;
    }

    public String getAppTopRightLabel() {
        return appTopRightLabel;
    }

    public String getAppTopRightLabelActionData() {
        return appTopRightLabelActionData;
    }

    public HomeItem.ActionType getAppTopRightLabelActionType() {
        // Passes the raw, possibly null, app_top_right_label_action_type to
        // HomeItem.ActionType.parseServerKey on each call, the same mapping
        // HomeWidget.getTopRightActionType applies to its parameters.
        return HomeItem.ActionType.parseServerKey(appTopRightLabelActionType);
    }
}
