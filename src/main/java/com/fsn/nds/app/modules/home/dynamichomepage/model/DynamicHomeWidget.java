/*
 * Adapts one Gson-parsed home-page inventory entry to the HomeComponent contract, so the home
 * screen can render it without reading the server JSON itself. Top-level inventory fields are
 * returned directly. Most display properties come from the nested WidgetData2 and its WidgetStyle
 * parameters, and most getters fall back to a fixed default when either is null. Layout and style
 * are chosen by mapping the widget type, sub type and theme strings to HomeComponent enums. The
 * product list is shared state: setItems replaces it inside WidgetData2, and getChildren reads it
 * back.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.model;

import android.text.TextUtils;

import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class DynamicHomeWidget extends HomeComponent {
    @Expose 
    @SerializedName("inventory_id")
    private String inventoryId;
    @Expose 
    @SerializedName("inventory_name")
    private String inventoryName;
    /**
     * Serves as both header text and page section, and a case-insensitive "best-seller" value
     * makes the widget full width.
     */
    @Expose 
    @SerializedName("inventory_page_section")
    private String inventoryPageSection;
    @Expose 
    @SerializedName("inventory_page_data")
    private String inventoryPageData;
    /**
     * Nested payload, left null when the JSON has no widget_data key, which is why almost every
     * getter checks it first.
     */
    @Expose 
    @SerializedName("widget_data")
    private WidgetData2 widgetData;
    @Expose 
    @SerializedName("position")
    private String position;
    /**
     * Returned by both getBadgeText and getSourcePageType.
     */
    @Expose 
    @SerializedName("inventory_page_type")
    private String inventoryPageType ;

    @Override
    public final String getId() {
        return inventoryId;
    }

    @Override
    public final float getAspectRatio() {
        // Reads the package-private source field directly, and falls back to a ratio of 1 when the
        // widget data or image is missing.
        if (widgetData != null) {
            ResponsiveImage image = widgetData.source;
            if (image != null) {
                return image.getAspectRatio();
            }
        }

        return 1;
    }

    @Override
    public final int getCategoryId() {
        // The category id is parsed from the max product limit parameter string. A null or empty
        // string gives 0 and "12" gives 12, while a non-numeric value throws NumberFormatException
        // out of this method.
        int categoryId = 0;
        if (widgetData != null) {
            com.fsn.nds.app.modules.home.dynamichomepage.model.WidgetStyle parameters = widgetData.parameters;
            if (parameters != null && parameters.getMaxProductLimit() != null && widgetData.parameters.getMaxProductLimit().length() > 0) {
                categoryId = Integer.parseInt(widgetData.parameters.getMaxProductLimit());
            }
        }
        return categoryId;
    }

    @Override
    public final int getIndex() {
        // The index is the parameters' child background colour, or -1 when there is no widget data
        // or no parameters.
        return widgetData != null && widgetData.getParameters() != null ? widgetData.getParameters().getChildBackgroundColor() : -1 ;
    }

    @Override
    public final String getImageUrl() {
        if (widgetData != null) {
            ResponsiveImage image = widgetData.source;
            if (image != null) {
                return image.getImageUrl();
            }
        }

        return "";
    }

    @Override
    public final String getBadgeText() {
        return inventoryPageType ;
    }

    @Override
    public final String getHeaderText() {
        return this.inventoryPageSection ;
    }

    @Override
    public final String getTitle() {
        // Returns an empty string rather than null when the title is null or empty.
        return widgetData != null && widgetData.getParameters() != null && !TextUtils.isEmpty(widgetData.getParameters().getTitle()) ? widgetData.getParameters().getTitle() : "";
    }

    @Override
    public final String getSubtitle() {
        // Unlike getTitle, this passes a null label through unchanged, as do getLabel and
        // getCtaText.
        return widgetData != null && widgetData.getParameters() != null ? widgetData.getParameters().getAppTopRightLabel() : "";
    }

    @Override
    public final int getSubtitleColor() {
        // The top-right label (the subtitle) takes the widget's title text colour.
        return widgetData != null && widgetData.getParameters() != null ? widgetData.getParameters().getAppTitleTextColor() : 0;
    }

    @Override
    public final HomeComponent.WidgetStyle getStyle() {
        // Theme strings are matched exactly and case-sensitively. An unknown, null or empty theme,
        // or missing parameters, gives Default; for example "top_banner" maps to TopBanner, but
        // "Top_Banner" falls to Default.
        if (widgetData != null && widgetData.getParameters() != null && !TextUtils.isEmpty(widgetData.getParameters().getTheme())) {
            String theme = widgetData.getParameters().getTheme();
            switch (theme) {
                case "curated_collection":
                    return HomeComponent.WidgetStyle.CuratedCollection;
                case "top_categories":
                    return HomeComponent.WidgetStyle.TopCategories;
                case "top_banner":
                    return HomeComponent.WidgetStyle.TopBanner;
                case "transparent_bkg":
                    return HomeComponent.WidgetStyle.TransparentBackground;
                case "new_abroad_widget":
                    return HomeComponent.WidgetStyle.NewAbroadWidget;
                case "content_widget":
                    return HomeComponent.WidgetStyle.ContentWidget;
                case "fancy_widget":
                    return HomeComponent.WidgetStyle.FancyWidget;
                case "button_outline":
                    return HomeComponent.WidgetStyle.ButtonOutline;
                case "brands_we_love":
                    return HomeComponent.WidgetStyle.BrandsWeLove;
                default:
                    return HomeComponent.WidgetStyle.Default;
            }
        }

        return HomeComponent.WidgetStyle.Default;
    }

    @Override
    public final HomeComponent.LayoutType getLayoutType() {
        if (widgetData == null) {
            return null;
        } else {
            // getType never returns null because unknown keys parse as Grid, so this switch always
            // receives a value.
            WidgetData2.WidgetType widgetType = widgetData.getType();
            switch(widgetType) {
                case Banner:
                    return HomeComponent.LayoutType.Banner;
                case Slider:
                    return HomeComponent.LayoutType.Slider;
                case Grid:
                case TextGrid:
                    return HomeComponent.LayoutType.Grid;
                case InFocus:
                    return HomeComponent.LayoutType.InFocus;
                case SplitBanner:
                    return HomeComponent.LayoutType.SplitBanner;
                case FullWidthImage:
                    return HomeComponent.LayoutType.FullWidthImage;
                case DataWidget:
                    // A data widget takes its layout from the sub type. Horizontal,
                    // RotatingHorizontalProductList and WidgetLocator all reach the
                    // HorizontalProductList default, so a "rotating" key gives a rotating list
                    // only under RECOMMENDATION_WIDGET below.
                    WidgetData2.WidgetSubType subType = widgetData.getSubType();
                    switch(subType) {
                        case StyleSteals:
                            return HomeComponent.LayoutType.StyleSteals;
                        case EmptyView:
                            return HomeComponent.LayoutType.EmptyView;
                        case Vertical:
                            return HomeComponent.LayoutType.VerticalProductList;
                        case EmptyState:
                            return HomeComponent.LayoutType.EmptyStateWidget;
                        case RecentSearches:
                            return HomeComponent.LayoutType.RecentSearchesWidget;
                        default:
                            return HomeComponent.LayoutType.HorizontalProductList;
                    }
                case RecentlyViewed:
                    return HomeComponent.LayoutType.RecentlyViewed;
                case RecommendationWidget:
                    return widgetData.getSubType() == WidgetData2.WidgetSubType.RotatingHorizontalProductList ? HomeComponent.LayoutType.RotatingHorizontalProductList : HomeComponent.LayoutType.HorizontalProductList;
                case EXPLORE:
                    return HomeComponent.LayoutType.ExploreWidget;
                // TaggedSlidingWidget reaches this default and gets a null layout, the same result
                // as missing widget data.
                default:
                    return null;
            }
        }
    }

    @Override
    public final List getChildren() {
        // Goes through getProducts, which creates an empty list when none was parsed, so the
        // result is never null. This is the same list that setItems replaces.
        return widgetData != null ? widgetData.getProducts() : new ArrayList<>();
    }

    @Override
    public final int count() {
        // Counts getItems, which follows the widget type (children, products or style steals), so
        // it can differ from the size of getChildren.
        return widgetData != null && widgetData.getItems() != null ? widgetData.getItems().size() : 0;
    }

    @Override
    public final HomeItem getItem(final int index) {
        // Indexes the same type-dependent list as count, so the index must stay below count();
        // each element is cast to HomeItem.
        return (HomeItem) widgetData.getItems().get(index);
    }

    @Override
    public final com.fsn.nds.app.modules.home.dynamichomepage.model.WidgetStyle.LayoutType getOrientation() {
        return widgetData != null && widgetData.getParameters() != null ? widgetData.getParameters().getLayoutType() : com.fsn.nds.app.modules.home.dynamichomepage.model.WidgetStyle.LayoutType.Horizontal;
    }

    @Override
    public final boolean isHidden() {
        // Only a TEXT_GRID widget is hidden, although getLayoutType still maps it to Grid.
        return widgetData == null ? false : widgetData.getType() == WidgetData2.WidgetType.TextGrid;
    }

    @Override
    public final boolean isFullWidth() {
        // equalsIgnoreCase returns false for a null argument, so a missing section means not full
        // width.
        return "best-seller".equalsIgnoreCase(this.inventoryPageSection);
    }

    @Override
    public final void onAttached() {
    }

    @Override
    public final void onDetached() {
    }

    @Override
    public final int getColumnCount() {
        if (widgetData != null && widgetData.getParameters() != null) {
            // The theme decides first: "button_outline" gives 2 and "content_widget" gives 1,
            // whatever the column setting says.
            HomeComponent.WidgetStyle style = getStyle();
            switch(style) {
                case NewAbroadWidget:
                case ButtonOutline:
                    return 2;
                case ContentWidget:
                    return 1;
                default:
                    // Any other theme parses the column count string, and a null or non-numeric
                    // value throws NumberFormatException here.
                    return Integer.parseInt(widgetData.getParameters().getNoOfCols());
            }
        } else {
            return 1;
        }
    }

    @Override
    public final int getColumns() {
        if (widgetData != null) {
            com.fsn.nds.app.modules.home.dynamichomepage.model.WidgetStyle parameters = widgetData.parameters;
            // Clamps the parsed minimum product limit to at least 1. A null or empty limit gives 0
            // and then 1, "0" or "-2" also give 1, and "3" gives 3.
            return Math.max(parameters != null && parameters.getMinProductLimit() != null && widgetData.parameters.getMinProductLimit().length() > 0 ? Integer.parseInt(widgetData.parameters.getMinProductLimit()) : 0, 1);
        }
        return 1;
    }

    @Override
    public final String getLabel() {
        return widgetData != null && widgetData.getParameters() != null ? widgetData.getParameters().getTextAreaPosition() : "";
    }

    @Override
    public final float getScale() {
        // The scale is the text area opacity, defaulting to 1.0 when there are no parameters.
        return widgetData != null && widgetData.getParameters() != null ? widgetData.getParameters().getTextAreaOpacity() : 1.0F;
    }

    @Override
    public final int getAutoScrollInterval() {
        if (widgetData != null && widgetData.getParameters() != null) {
            // A non-numeric delay is caught and logged, then falls through to the 5000 default, as
            // missing widget data or parameters do; for example "3000" gives 3000 and "abc" gives
            // 5000.
            try {
                return Integer.parseInt(widgetData.getParameters().getDelayTimer());
            } catch (NumberFormatException exp) {
                exp.printStackTrace();
            }
        }

        return 5000;
    }

    @Override
    public final int getBackgroundColor() {
        // Shares the title text colour with getSubtitleColor. When parameters are missing it
        // returns the fixed fallback -16777216 rather than the 0 used there.
        return widgetData != null && widgetData.getParameters() != null ? widgetData.getParameters().getAppTitleTextColor() : -16777216;
    }

    @Override
    public final void setItems(final List items) {
        // Without widget data the new list is dropped, and getChildren keeps returning a fresh
        // empty list.
        if (this.widgetData != null) {
            widgetData.setProducts(items);
        }

    }

    @Override
    public final String getCtaText() {
        // The call-to-action text is the top-right label's action data, paired with getActionType,
        // which defaults to None.
        return widgetData != null && widgetData.getParameters() != null ? widgetData.getParameters().getAppTopRightLabelActionData() : "";
    }

    @Override
    public final HomeItem.ActionType getActionType() {
        return widgetData != null && widgetData.getParameters() != null ? widgetData.getParameters().getAppTopRightLabelActionType() : HomeItem.ActionType.None;
    }

    @Override
    public final String getSourcePageType() {
        return inventoryPageType;
    }

    @Override
    public final String getPageSection() {
        return inventoryPageSection;
    }

    /**
     * Exposes the nested payload as is, so the result may be null.
     */
    public final WidgetData2 getWidgetData() {
        return this.widgetData;
    }

    public final String getPosition() {
        return this.position;
    }
}
