/*
 * Holds the nested widget payload that Gson parses from a home widget's JSON, and works out which
 * of its lists a widget renders. The wtype string is parsed into WidgetType, and the parameters'
 * type string, followed through one widget_locator indirection, into WidgetSubType. getItems uses
 * both to choose between style steals, products and children. A missing key is reported by
 * printing a stack trace rather than by failing, so callers still receive null.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.model;

import com.fsn.nds.app.objects.SearchSuggestion;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class WidgetData2 {
    @Expose 
    @SerializedName("wtype")
    private String widgetType;
    @Expose 
    @SerializedName("wid")
    private String widgetId;
    /**
     * Package-private, like source, so DynamicHomeWidget also reads it directly and skips the
     * stack trace that getParameters prints when it is null.
     */
    @Expose 
    @SerializedName("parameters")
    WidgetStyle parameters;
    @Expose 
    @SerializedName("positionInParent")
    private String positionInParent;
    @SerializedName("recent_searches")
    private List<SearchSuggestion> recentSearches;
    /**
     * Null until parsed, then replaced by setProducts or created empty by getProducts.
     */
    @Expose 
    @SerializedName("products")
    private List<ProductItem> products;
    @Expose
    @SerializedName("source")
    ResponsiveImage source;
    @Expose 
    @SerializedName("children")
    private List<HomeWidget> children;
    @Expose 
    @SerializedName("styleSteals")
    private List<CategoryWidget> styleSteals;
    @SerializedName("explore_data")
    private ExploreData exploreData;

    public final List getItems() {
        // A DATA_WIDGET with the StyleSteals sub type returns styleSteals, and any other
        // DATA_WIDGET returns products. RECENTLY_VIEWED returns the lazily created products, and
        // every other type returns children.
        if (this.getType() == WidgetType.DataWidget) {
            if (this.getSubType() == WidgetSubType.StyleSteals) {
                if (this.styleSteals == null) {
                    try {
                        // The exception is thrown and caught only so a stack trace is logged; the
                        // null list is still returned.
                        throw new Exception("Missing styleSteal items  / invalid type");
                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }
                }
                return this.styleSteals;
            } else {
                if (this.products == null) {
                    try {
                        throw new Exception("Missing product items / invalid type");
                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }
                }
                return this.products;
            }
        } else if(this.getType() == WidgetType.RecentlyViewed) {
            // Goes through getProducts, so a recently viewed widget never yields null, unlike the
            // data widget branch above.
            return this.getProducts();
        }else{
            if (this.children == null) {
                try {
                    throw new Exception("Missing Widget children key");
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }
            return this.children;
        }
    }

    public final WidgetStyle getParameters() {
        if (this.parameters == null) {
            try {
                throw new Exception("Missing Widget parameters key");
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }

        return this.parameters;
    }

    public final List getProducts() {
        // Creates and stores an empty list on first read, so later reads and setProducts work on a
        // stored field.
        if (products == null) {
            this.products = new ArrayList<>();
        }

        return this.products;
    }

    public final WidgetType getType() {
        // The type is parsed again on every call, and an unknown or null wtype gives Grid.
        return WidgetType.parseServerKey(this.widgetType);
    }

    public final WidgetSubType getSubType() {
        // For example, type "widget_locator" with data "vertical" resolves to Vertical. Only one
        // level is followed, so data "widget_locator" stays WidgetLocator.
        WidgetSubType widgetSubType = WidgetSubType.getWidgetSubTypeFromKey(this.getParameters().getType());
        // A widget locator takes its actual sub type from the data parameter
        return WidgetSubType.WidgetLocator == widgetSubType ?
                WidgetSubType.getWidgetSubTypeFromKey(this.getParameters().getData()) :
                widgetSubType;
    }

    public final void setProducts(List p) {
        this.products = p;
    }

    public final ExploreData getExploreData() {
        return this.exploreData;
    }

    public static enum WidgetType {
        Grid("COLUMN_GRID"),
        Banner("CAROUSEL"),
        Slider("SLIDING_WIDGET"),
        FullWidthImage("IMAGE"),
        TextGrid("TEXT_GRID"),
        InFocus("IN_FOCUS"),
        DataWidget("DATA_WIDGET"),
        SplitBanner("SPLIT_BANNERS"),
        RecentlyViewed("RECENTLY_VIEWED"),
        RecommendationWidget("RECOMMENDATION_WIDGET"),
        TaggedSlidingWidget("TAGGED_SLIDING_WIDGET"),
        EXPLORE("EXPLORE");

        /**
         * Read only by getServerKey; parseServerKey uses its own switch rather than this field.
         */
        private String serverKey;


        private WidgetType(String type) {
            this.serverKey = type;
        }

        /**
         * Keys are matched case-sensitively, and null or unrecognised keys give Grid; for example
         * "CAROUSEL" gives Banner but "carousel" gives Grid.
         */
        public static WidgetData2.WidgetType parseServerKey(String key) {
            if(key != null){
                switch(key) {
                    case "CAROUSEL":
                        return Banner;
                    case "SLIDING_WIDGET":
                        return Slider;
                    case "COLUMN_GRID":
                        return Grid;
                    case "IMAGE":
                        return FullWidthImage;
                    case "IN_FOCUS":
                        return InFocus;
                    case "DATA_WIDGET":
                        return DataWidget;
                    case "RECOMMENDATION_WIDGET":
                        return RecommendationWidget;
                    case "SPLIT_BANNERS":
                        return SplitBanner;
                    case "TEXT_GRID":
                        return TextGrid;
                    case "RECENTLY_VIEWED":
                        return RecentlyViewed;
                    case "TAGGED_SLIDING_WIDGET":
                        return TaggedSlidingWidget;
                    case "EXPLORE":
                        return EXPLORE;
                }
            }

            return Grid;
        }

        public String getServerKey() {
            return this.serverKey;
        }
    }


    public static enum WidgetSubType {
        Horizontal,
        Vertical,
        StyleSteals,
        RotatingHorizontalProductList,
        WidgetLocator,
        EmptyState,
        EmptyView,
        RecentSearches;

        private WidgetSubType() {
        }

        /**
         * Any unmatched key maps to StyleSteals, and no key names it directly. Both empty_cart and
         * empty_wishlist give EmptyView. A null key throws NullPointerException from the string
         * switch.
         */
        public static WidgetData2.WidgetSubType getWidgetSubTypeFromKey(String key) {
            switch(key) {
                case "horizontal":
                    return Horizontal;
                case "vertical":
                    return Vertical;
                case "widget_locator":
                    return WidgetLocator;
                case "empty-search":
                    return EmptyState;
                case "recent_searches":
                    return RecentSearches;
                case "empty_cart":
                    return EmptyView;
                case "empty_wishlist":
                    return EmptyView;
                case "rotating":
                    return RotatingHorizontalProductList;
                default:
                    return WidgetData2.WidgetSubType.StyleSteals;
            }
        }
    }
}
