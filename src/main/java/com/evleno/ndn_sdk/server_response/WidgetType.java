/*
 * Lists the widget layouts the SDK knows, each paired with a string type key. parseWidgetTypeKey
 * turns a key back into a constant by exact, case-sensitive match, giving EMPTY for a null or
 * empty key and UNKNOWN for any other unmatched key. Constant names and keys differ for several
 * entries, such as Banner with CAROUSEL, so valueOf and parseWidgetTypeKey are not
 * interchangeable.
 */
package com.evleno.ndn_sdk.server_response;

import java.io.Serializable;

/**
 * Enums are already serializable, and Java serialization writes only the constant name, so
 * widgetTypeName is restored from the constant itself.
 */
public enum WidgetType implements Serializable {
    Grid("COLUMN_GRID"),
    Grid_V2("COLUMN_GRID_V2"),
    Tabbed_Grid_V2("Tabbed_Grid_V2"),
    CAROUSEL_V2("CAROUSEL_V2"),
    TextGrid("TEXT_GRID"),
    Banner("CAROUSEL"),
    Slider("SLIDING_WIDGET"),
    InFocus("IN_FOCUS"),
    InFocusFullWidthImage("IN_FOCUS_FULL_IMAGE"),
    FullWidthImage("IMAGE"),
    CustomHeader("CUSTOM_HEADER"),
    CustomHeaderV2("CUSTOM_HEADER_V2"),
    /**
     * Partial has no case in parseWidgetTypeKey, so parsing its key "Partial" returns UNKNOWN;
     * likewise the literal key "EMPTY" parses to UNKNOWN.
     */
    Partial("Partial"),
    SplitBanner("SPLIT_BANNERS"),
    APP_CONFIG("APP_CONFIG"),
    RECOMMENDATION_WIDGET("RECOMMENDATION_WIDGET"),
    PRODUCT_WIDGET_V2("PRODUCT_WIDGET_V2"),
    PRODUCT_WIDGET_V3("PRODUCT_WIDGET_V3"),
    WEB_VIEW("WEB_VIEW"),
    FITCODE_PROFILE("FITCODE_PROFILE"),
    BUTTON_GRID("BUTTON_GRID"),
    UNKNOWN("UNKNOWN"),
    EMPTY("EMPTY"),
    TAGGED_SLIDING_WIDGET("TAGGED_SLIDING_WIDGET"),
    GROUP_WIDGET("GROUP_WIDGET"),
    ENTRY_CONFIG("ENTRY_CONFIG"),
    TAGGED_PRODUCT_LIST("TAGGED_PRODUCT_LIST"),
    SLIDING_WIDGET_V2("SLIDING_WIDGET_V2"),
    /**
     * The constant is named TIMER_WIDGET, but its key is TIMER.
     */
    TIMER_WIDGET("TIMER"),
    TABBED_WIDGET("TABBED_WIDGET"),
    RecentlyViewed("RECENTLY_VIEWED"),
    PushHint("PUSH_OPT"),
    Reward("GUEST_REWARD_LOGIN"),
    FetchProductList("FETCH_PRODUCT_LIST"),
    CustomGrid("CUSTOM_GRID"),

    CustomInFocus("CUSTOM_IN_FOCUS"),
    CustomInfocusGrid("CUSTOM_INFOCUS_GRID"),
    LIST_VIEW_WIDGET("LIST_VIEW_WIDGET"),
    ;

    private String widgetTypeName;

    /**
     * Each constant stores its key when it is created; no method here changes it afterwards.
     */
    WidgetType(String widgetTypeName) {
        this.widgetTypeName = widgetTypeName;
    }


    /**
     * For every constant other than Partial and EMPTY, passing getWidgetTypeName() back in returns
     * that same constant. Matching is exact: "carousel" or " CAROUSEL" with a leading space gives
     * UNKNOWN, and only null or "" give EMPTY, so a whitespace-only key is UNKNOWN.
     */
    public static WidgetType parseWidgetTypeKey(String key) {
        WidgetType widgetType;
        // The null check must come first, since a switch on a null string throws
        // NullPointerException.
        if (key == null || "".equals(key)) {
            return EMPTY;
        }
        // Cases are sorted by key rather than in declaration order, and they include the
        // mixed-case key Tabbed_Grid_V2, which must match exactly.
        switch (key) {
            case "APP_CONFIG":
                widgetType = APP_CONFIG;
                break;
            case "BUTTON_GRID":
                widgetType = BUTTON_GRID;
                break;
            case "CAROUSEL":
                widgetType = Banner;
                break;
            case "CAROUSEL_V2":
                widgetType = CAROUSEL_V2;
                break;
            case "COLUMN_GRID":
                widgetType = Grid;
                break;
            case "COLUMN_GRID_V2":
                widgetType = Grid_V2;
                break;
            case "CUSTOM_GRID":
                widgetType = CustomGrid;
                break;
            case "CUSTOM_HEADER":
                widgetType = CustomHeader;
                break;
            case "CUSTOM_HEADER_V2":
                widgetType = CustomHeaderV2;
                break;
            case "CUSTOM_INFOCUS_GRID":
                widgetType = CustomInfocusGrid;
                break;
            case "CUSTOM_IN_FOCUS":
                widgetType = CustomInFocus;
                break;
            case "ENTRY_CONFIG":
                widgetType = ENTRY_CONFIG;
                break;
            case "FETCH_PRODUCT_LIST":
                widgetType = FetchProductList;
                break;
            case "FITCODE_PROFILE":
                widgetType = FITCODE_PROFILE;
                break;
            case "GROUP_WIDGET":
                widgetType = GROUP_WIDGET;
                break;
            case "GUEST_REWARD_LOGIN":
                widgetType = Reward;
                break;
            case "IMAGE":
                widgetType = FullWidthImage;
                break;
            case "IN_FOCUS":
                widgetType = InFocus;
                break;
            case "IN_FOCUS_FULL_IMAGE":
                widgetType = InFocusFullWidthImage;
                break;
            case "LIST_VIEW_WIDGET":
                widgetType = LIST_VIEW_WIDGET;
                break;
            case "PRODUCT_WIDGET_V2":
                widgetType = PRODUCT_WIDGET_V2;
                break;
            case "PRODUCT_WIDGET_V3":
                widgetType = PRODUCT_WIDGET_V3;
                break;
            case "PUSH_OPT":
                widgetType = PushHint;
                break;
            case "RECENTLY_VIEWED":
                widgetType = RecentlyViewed;
                break;
            case "RECOMMENDATION_WIDGET":
                widgetType = RECOMMENDATION_WIDGET;
                break;
            case "SLIDING_WIDGET":
                widgetType = Slider;
                break;
            case "SLIDING_WIDGET_V2":
                widgetType = SLIDING_WIDGET_V2;
                break;
            case "SPLIT_BANNERS":
                widgetType = SplitBanner;
                break;
            case "TABBED_WIDGET":
                widgetType = TABBED_WIDGET;
                break;
            case "TAGGED_PRODUCT_LIST":
                widgetType = TAGGED_PRODUCT_LIST;
                break;
            case "TAGGED_SLIDING_WIDGET":
                widgetType = TAGGED_SLIDING_WIDGET;
                break;
            case "TEXT_GRID":
                widgetType = TextGrid;
                break;
            case "TIMER":
                widgetType = TIMER_WIDGET;
                break;
            case "Tabbed_Grid_V2":
                widgetType = Tabbed_Grid_V2;
                break;
            case "WEB_VIEW":
                widgetType = WEB_VIEW;
                break;
            // Any key without a case ends here, including the literal strings "Partial" and
            // "EMPTY".
            default:
                widgetType = UNKNOWN;
                break;
        }
        return widgetType;
    }

    /**
     * Returns the key string, which for Banner is "CAROUSEL" and differs from name().
     */
    public String getWidgetTypeName() {
        return this.widgetTypeName;
    }
}
