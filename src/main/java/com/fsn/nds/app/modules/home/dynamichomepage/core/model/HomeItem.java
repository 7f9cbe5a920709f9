/*
 * Declares the data a single home-page item exposes to the widgets, on top of the library's
 * WidgetItem. The first group of getters is required. The rest are defaults returning null, an
 * empty string, 0 or -1, so implementations override only the optional fields they hold.
 * ActionType lists the click actions an item can carry and turns server action keys into them.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.model;

import com.google.gson.JsonObject;

import in.pellalor.dynamicwidgets.model.WidgetItem;

public interface HomeItem extends WidgetItem {
    String getImageUrl();

    String getTitle();

    String getSubtitle();

    /**
     * Image URL for a given pixel size; MyBannerView passes the width of one column and a height
     * scaled from it.
     */
    String getImageUrlForSize(int width, int height);


    String getLink();

    String getProductImage();

    ActionType getActionType();

    String getActionData();

    String getSectionName();

    String getColorHex();

    String getDescription();

    String getCtaLabel();

    String getFilterData();

    /**
     * Defaults to an empty string, whereas getBadgeLabel defaults to null, so callers must test
     * the two differently.
     */
    default String getBadgeText() {
        return "";
    };

    default JsonObject getJsonObject() {
        return null;
    };

    default String getAnalyticsLabel() {
        return null;
    }
    default String getBadgeLabel() {
        return null;
    }

    /** Transaction id reported with widget clicks; null for items without one (HomeWidget has it). */
    default String getTransactionId() {
        return null;
    }
    /** Title of the tab the item opens; null for items without tabs. */
    default String getTabTitle() {
        return null;
    }
    /*
     * Defaults for the optional fields some items carry (HomeWidget has them all); null, 0 or an
     * empty value for items without them.
     */
    default String getImageUrl2() {
        return null;
    }
    default String getTileId() {
        return null;
    }
    default String getSubDescription() {
        return null;
    }
    default String getTileIdOrTitle() {
        return null;
    }
    default String getBrandIds() {
        return null;
    }
    default String getHighlightedDescription() {
        return null;
    }
    default String getAdType() {
        return null;
    }
    /** Tracking metadata sent with banner clicks; null for items without any. */
    default JsonObject getTrackingMetaData() {
        return null;
    }
    /**
     * 0 means the item carries no ratio of its own.
     */
    default double getAspectRatio() {
        return 0;
    }
    default String getThumbnailUrl() {
        return null;
    }
    default String getFocusProducts() {
        return null;
    }
    default JsonObject getExtras() {
        return null;
    }
    default String getChildImageUrl() {
        return null;
    }
    /** Product pinned to the top of the listing the item opens; null when none is pinned. */
    default String getPinnedProductId() {
        return null;
    }
    /**
     * -1 by default, and setPosition does nothing by default, so the position stays -1 unless an
     * implementation overrides both.
     */
    default int getPosition() {
        return -1;
    };

    default void setPosition(int position) {
    };

    // Supported CTAs
    enum ActionType {
        Product("product_id"),
        Offer("offer_id"),
        Brand("brand"),
        Category("category"),
        None("non_clickable"),
        LandingPage("landing_page"),
        NativeOfferPage("open_native_page"),
        NativeLandingPage("native_landing_page"),
        Deeplink("deeplink"),
        FitCode("fitcode"),
        TopRight(""),
        ReloadPage("reload_page"),
        OpenAsHomepage("open_as_homepage"),
        NykaaCommunity("community"),
        Glugamiifcation("glugamiifcation"),
        Store("store"),
        AddToCalendar("add_to_calendar"),
        OpenInBrowser("open_in_browser"),
        Query("query"),
        AddProductIntoWishList("addToWishList"),
        RemoveProductFromWishList("removeFromWishList"),
        NotifyMe("notifyMe"),
        AddToBag("addToBag"),
        SelectSize("selectSize");

        private String serverKey;
        ActionType(String key) {
            this.serverKey = key;
        }

        public String getServerKey() { return serverKey; };
        /**
         * Null or unrecognised keys give None. Two pairs of aliases exist: "product" and
         * "product_id" both give Product, and "reload_page" and "reload_page_as" both give
         * ReloadPage. Keys of constants not listed in the switch, such as "community",
         * "addToWishList" or "addToBag", also give None.
         */
        public static ActionType parseServerKey(String value) {
            if (value == null) {
               return None;
            }
            switch(value) {
                case "product":
                case "product_id":
                    return Product;
                case "category":
                    return Category;
                case "brand":
                    return Brand;
                case "store":
                    return Store;
                case "offer_id":
                    return Offer;
                case "landing_page":
                    return LandingPage;
                case "open_native_page":
                    return NativeOfferPage;
                case "native_landing_page":
                    return NativeLandingPage;
                case "deeplink":
                    return Deeplink;
                case "fitcode":
                    return FitCode;
                case "reload_page":
                case "reload_page_as":
                    return ReloadPage;
                case "open_as_homepage":
                    return OpenAsHomepage;
                case "glugamiifcation":
                    return Glugamiifcation;

                case "add_to_calendar":
                    return AddToCalendar;
                case "open_in_browser":
                    return OpenInBrowser;
                case "query":
                    return Query;

            }
            return None;
        }

    }
}
