/*
 * Defines the abstract base for a home-page component fed from the server, which the dynamic
 * widget library reads as a WidgetSource of HomeItem values. Subclasses must supply the layout
 * type, style, id, title, image, auto-scroll interval, column count and aspect ratio. Every other
 * getter returns a fallback such as null, an empty string, 0, 1 or -1, so a subclass overrides
 * only the fields it carries. The nested WidgetStyle enum holds per-style view settings, and
 * LayoutType turns server layout keys into constants.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.model;

import android.content.Context;
import android.content.res.Resources;

import com.fsn.nds.R;

import in.pellalor.dynamicwidgets.model.WidgetSource;

import java.io.Serializable;
import java.util.List;
import android.util.TypedValue;

public abstract class HomeComponent implements Serializable, WidgetSource<HomeItem> {

    /**
     * Category whose stored products HomeComponentViewModel reads from the repository; 0 when the
     * subclass has no category.
     */
    public int getCategoryId() {
        return 0;
    }

    /** The subtitle's text colour; 0 keeps the view's own. */
    public int getSubtitleColor() {
        return 0;
    }

    /** Hooks run when the component's row is attached to or detached from the list. */
    public void onAttached() {
    }

    public void onDetached() {
    }

    /** Contents come with the server response, so load and clear have nothing to do by default. */
    @Override
    public void load() {
    }

    @Override
    public void clear() {
    }

    /**
     * Ignores the items by default and keeps nothing, so getChildren still returns null unless a
     * subclass overrides both.
     */
    public void setItems(List items) {

    }

    public List getChildren() {
        return null;
    }

    public int getColumns() {
        return 1;
    }

    public String getSubtitle() {
        return "";
    }

    public String getDeeplink() {
        return null;
    }

    public float getScale() {
        return 1.0f;
    }

    public int getMaxItems() {
        return 0;
    }

    public String getFooterText() {
        return null;
    }

    public String getHeaderText() {
        return null;
    }

    public String getSectionName() {
        return null;
    }

    /** Page type the component was served for; null unless a subclass (the ndn widget adapter) has one. */
    public String getSourcePageType() {
        return null;
    }

    /** Page section the component sits in; null unless a subclass has one. */
    public String getPageSection() {
        return null;
    }

    /**
     * Opaque black (alpha 0xFF, with red, green and blue all 0) unless a subclass supplies a
     * colour.
     */
    public int getBackgroundColor() {
        return 0xFF000000;
    }

    public String getLabel() {
        return "";
    }

    public String getBadgeText() {
        return null;
    }

    public String getCtaText() {
        return "";
    }

    public HomeItem.ActionType getActionType() {
        return HomeItem.ActionType.None;
    }

    public abstract LayoutType getLayoutType();

    /**
     * Horizontal unless overridden; the type returned here is the WidgetStyle in the other model
     * package, not the nested enum below.
     */
    public com.fsn.nds.app.modules.home.dynamichomepage.model.WidgetStyle.LayoutType getOrientation() {
        return com.fsn.nds.app.modules.home.dynamichomepage.model
                .WidgetStyle.LayoutType.Horizontal;
    }

    /**
     * Widget type reported with banner clicks: the name of the component's layout type, or null
     * when it has none.
     */
    public String getWidgetType() {
        LayoutType layoutType = getLayoutType();
        return layoutType == null ? null : layoutType.name();
    }

    public boolean isHidden() {
        return false;
    }

    public boolean isFullWidth() {
        return false;
    }

    /**
     * -1 marks a component with no known position.
     */
    public int getIndex() {
        return -1;
    }

    public abstract WidgetStyle getStyle();
    public abstract String getId();

    public abstract String getTitle();

    public abstract String getImageUrl();

    public abstract int getAutoScrollInterval();

    public abstract int getColumnCount();

    public abstract float getAspectRatio();

    /**
     * Per-style view settings: whether items show text, how many items fit across the screen
     * width, and the item layout resource, which is 0 for styles that have none.
     */
    public enum WidgetStyle {

        TopBanner(false, 1.2d, R.layout.dnmh_list_item_rounded_image),
        TopCategories(false, 3.5d, R.layout.dnmh_list_item_rounded_image),
        BrandsWeLove(true, 1.8d, R.layout.dnmh_list_item_with_image_text),
        CuratedCollection(true, 2.5d, R.layout.dnmh_list_item_with_image_text),
        FancyWidget(false, 1.2d, R.layout.dnmh_list_item_with_image_text),
        NewAbroadWidget(true, 2.0d, R.layout.dnmh_list_item_with_text_overlay),
        ContentWidget(true, 1.0, R.layout.dnmh_list_item_with_image_text),
        TransparentBackground(true, 3.5d, 0),
        ButtonOutline(false, 2.0d, R.layout.dnmh_list_item_button_outline),
        Default(false, 0.0d, 0);

        boolean text;
        double itemWidthRatio;
        int layoutId;

        WidgetStyle(boolean text, double itemWidthRatio, int layoutId) {
            this.text = text;
            this.itemWidthRatio = itemWidthRatio;
            this.layoutId = layoutId;
        }

        public boolean hasText() {
            return text;
        }

        public boolean hasBackground() {
            return this == FancyWidget;
        }

        public boolean hasShadows() {
            return this == FancyWidget;
        }

        /**
         * Ten density-independent pixels converted to pixels for every style except Default, which
         * gets 0; at density 3.0 this is 30 px, cast down to an int.
         */
        public int getPadding(Context context) {
            return this != Default ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, context.getResources().getDisplayMetrics()) : 0;
        }

        /**
         * Divides the device's full width, taken from the system display metrics rather than a
         * context, by the ratio and truncates. On a 1080 px screen, TopBanner gives 1080 / 1.2 =
         * 900 and TopCategories gives 1080 / 3.5 = 308.57, so 308.
         */
        public int getItemWidth() {
            return (int) (Resources.getSystem().getDisplayMetrics().widthPixels / itemWidthRatio);
        }

        public int getLayoutId() {
            return layoutId;
        }

        public boolean hasCustomTheme() {
            return this != Default;
        }
    }

    /**
     * Layout kinds a component can take; each carries the key the server uses for it, and several
     * constants share an empty key.
     */
    public enum LayoutType {
        Grid("grid"), RecentlyViewed("recently_viewed"), ProductList("product_listing"),
        Banner("banner"), Slider("slider"), FullWidthImage("full-width-image"), GuestRewardLogin(
        "guest_reward_login"), InFocus("in_focus"), SplitBanner("split_banner"), StyleSteals(""),
        VerticalProductList("vertical_product_list"), HorizontalProductList("horizontal_product_list"),
        RotatingHorizontalProductList("rotating_horizontal_product_list"),
        TaggedSlidingWidget(""),
        ExploreWidget("EXPLORE"),
        EmptyStateWidget(""),RecentSearchesWidget(""),
        EmptyView("");


        private String serverKey;
        LayoutType(String key) {
            this.serverKey = key;
        }

        public String getServerKey() { return serverKey; };

        /**
         * Maps a server key to a constant, but only seven keys are recognised. Null or any other
         * key, including keys of other constants such as "product_listing", falls back to Banner.
         */
        public static LayoutType parseServerKey(String value) {
            if (value == null) {
                return Banner;
            }
            switch (value) {
                case "banner":
                    return Banner;
                case "slider":
                    return Slider;
                case "grid":
                    return Grid;
                case "full-width-image":
                    return FullWidthImage;
                case "guest_reward_login":
                    return GuestRewardLogin;
                case "in_focus":
                    return InFocus;
                case "split_banner":
                    return SplitBanner;
            }
            return Banner;
        }

    }
}
