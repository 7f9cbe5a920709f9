/*
 * Gson-bound model of one home-page widget that answers the HomeItem interface. Most HomeItem
 * getters delegate to the nested HomeWidgetParameters and return an empty string when it is
 * absent. Image URL and aspect ratio come from the first entry of children. A non-empty sku
 * overrides link handling: the action data and value become the sku, and each of the three
 * action-type getters reports Product. The position and extras fields are public, so other code
 * may assign them directly as well as through setPosition.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.model;

import android.text.TextUtils;

import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

import java.util.List;

public final class HomeWidget implements HomeItem {

    @SerializedName("id")
    @Expose
    private String itemId;
    @SerializedName("sku")
    @Expose
    private String sku;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("subTitle")
    @Expose
    private String subTitle;
    @SerializedName("parameters")
    @Expose
    private HomeWidgetParameters parameters;
    @SerializedName("discount")
    @Expose
    private String discount;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("children")
    @Expose
    private List<HomeWidgetChild> children;
    @SerializedName("wid")
    @Expose
    private String widgetId;
    @SerializedName("wtype")
    @Expose
    private String widgetType;
    @SerializedName("brand_ids")
    @Expose
    private String brandIds;
    @SerializedName("action_url")
    @Expose
    private String actionUrl;
    @SerializedName("positionInParent")
    @Expose
    private String positionInParent;

    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("discountedPrice")
    @Expose
    private String discountedPrice;

    @SerializedName("transaction_id")
    private String transactionId;

    /**
     * Holds -1 until setPosition or a direct assignment stores a slot; getPosition returns it
     * unchanged.
     */
    public int position = -1;

    public JsonObject extras;

    /**
     * Maps the wtype server key to a widget kind; constant names differ from their keys, e.g.
     * DefaultChild stands for "BANNER" and BannerChild for "CAROUSEL_CHILD".
     */
    public enum WidgetType {
        DefaultChild("BANNER"),
        BannerChild("CAROUSEL_CHILD"),
        Text("TEXT_ONLY"),
        Image("IMAGE"),
        ProductWidget("PRODUCT_WIDGET");

        private String serverKey;

        WidgetType(String mKey) {
            this.serverKey = mKey;
        }

        public String getServerKey() {
            return this.serverKey;
        }

        /**
         * Null, and any key outside the five listed (including a differently cased one such as
         * "banner", since the switch is case-sensitive), falls back to DefaultChild, so callers
         * never receive null.
         */
        public static WidgetType parseServerKey(String key) {
            if (key == null) {
                return DefaultChild;
            }
            switch (key) {
                case "BANNER":
                    return DefaultChild;
                case "CAROUSEL_CHILD":
                    return BannerChild;
                case "TEXT_ONLY":
                    return Text;
                case "IMAGE":
                    return Image;
                case "PRODUCT_WIDGET":
                    return ProductWidget;
            }
            return DefaultChild;
        }
    }

    public WidgetType getWidgetType() {
        // Parsed on every call from the raw wtype string; the result is not cached.
        return WidgetType.parseServerKey(widgetType);
    }

    @Override
    public String getTitle() {
        // Null parameters yield an empty string here and in the other delegating getters, but a
        // present parameters object may still return null, e.g. when both title and title_plain
        // are missing.
        if (parameters == null) return "";
        return parameters.getTitle();
    }

    @Override
    public String getTileId() {
        if (parameters == null) return "";
        return parameters.getTileId();
    }

    public String getRawTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        if (parameters == null) return "";
        // Reads sub_description, the same value getSubDescription returns.
        return parameters.getSubDescription();
    }

    @Override
    public String getSubDescription() {
        if (parameters == null) return "";
        return parameters.getSubDescription();
    }

    @Override
    public String getSubtitle() {
        if (parameters == null) return "";
        // Returns the parameters' description, not the top-level subTitle field, which only
        // getSubTitle exposes.
        return parameters.getDescription();
    }

    @Override
    public String getTileIdOrTitle() {
        if (parameters == null) return "";
        String tileId = parameters.getTileId();
        // A null or empty tile_id falls back to the title with its title_plain fallback; otherwise
        // getTileId reads the same tile_id again. For tile_id "T1" the result is "T1"; for tile_id
        // "" and title "Sale" it is "Sale".
        if (TextUtils.isEmpty(tileId)) {
            return parameters.getTitle();
        } else {
            return getTileId();
        }
    }

    @Override
    public String getBrandIds() {
        // The top-level brand_ids wins whenever it is non-null, even if empty; only then are the
        // parameters' brands consulted, and with no parameters the result is null rather than an
        // empty string.
        if (this.brandIds != null) {
            return brandIds;
        }
        if (parameters != null) {
            return parameters.getBrands();
        } else {
            return null;
        }
    }

    @Override
    public String getHighlightedDescription() {
        if (parameters == null) return "";
        return parameters.getHighlightedDescription();
    }

    @Override
    public String getAdType() {
        if (parameters == null) return "";
        return parameters.getAdType();
    }

    @Override
    public String getActionData() {
        // A non-empty sku takes priority over app_link_data, matching getActionType, which then
        // reports Product.
        if (!TextUtils.isEmpty(sku)) {
            return sku;
        }
        if (parameters == null) return "";
        return parameters.getAppLinkData();
    }

    @Override
    public HomeItem.ActionType getActionType() {
        if (!TextUtils.isEmpty(sku)) {
            return HomeItem.ActionType.Product;
        }
        if (parameters == null) return ActionType.None;
        // The raw app_link_type, possibly null, is handed to HomeItem.ActionType.parseServerKey.
        return ActionType.parseServerKey(parameters.getLinkType());
    }

    /**
     * Returns the image URL of the first child; the requested size is not used.
     */
    @Override
    public String getImageUrlForSize(int width, int height) {
        String url = "";
        // A null or empty list, or a first child without a source, leaves the result as an empty
        // string.
        if (children != null && children.size() > 0) {
            ResponsiveImage image = children.get(0).getSource();
            if (image != null) {
                url = image.getImageUrl();
            }
        }

        return url;
    }

    @Override
    public double getAspectRatio() {
        // Stays 1.0 when there is no first child or it has no source image.
        double aspectRatio = 1.0;
        if (children != null && children.size() > 0 && children.get(0).getSource() != null) {
            aspectRatio = children.get(0).getSource().getAspectRatio();
        }
        return aspectRatio;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Differs from getActionType only when app_link_type is null or empty: that case maps to
     * TopRight here instead of going through parseServerKey.
     */
    public HomeItem.ActionType getLinkType() {
        if (!TextUtils.isEmpty(sku)) {
            return HomeItem.ActionType.Product;
        }
        if (parameters == null) {
            return HomeItem.ActionType.None;
        }

        if (TextUtils.isEmpty(parameters.getLinkType())) {
            return HomeItem.ActionType.TopRight;
        } else {
            return HomeItem.ActionType.parseServerKey(parameters.getLinkType());
        }
    }

    @Override
    public String getFilterData() {
        if (parameters == null) return "";
        // Delegates to getFilterQuery, which returns null when neither filter_data nor sort is
        // set, so the result can be null even with parameters present.
        return parameters.getFilterQuery();
    }

    @Override
    public String getThumbnailUrl() {
        if (parameters == null) return "";
        return parameters.getThumbnailUrl();
    }

    @Override
    public String getFocusProducts() {
        if (parameters == null) {
            return "";
        }

        return parameters.getFocusProducts();
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscountedPrice() {
        return discountedPrice;
    }

    @Override
    public JsonObject getExtras() {
        return extras;
    }

    @Override
    public String getTransactionId() {
        if (transactionId == null) return "";
        return transactionId;
    }

    public String getPrice() {
        return price;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getChildImageUrl() {
        // Same first-child lookup as getImageUrlForSize, returning an empty string when no child
        // source exists.
        String url = "";
        if (children != null && children.size() > 0) {
            ResponsiveImage responsiveImage = children.get(0).getSource();
            if (responsiveImage != null) {
                url = responsiveImage.getImageUrl();

            }
        }
        return url;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getActionValue() {
        // Sku first, like getActionData, but the fallback is the top-right label's action data
        // rather than app_link_data.
        if (!TextUtils.isEmpty(sku)) {
            return sku;
        }
        if (parameters == null) return "";
        return parameters.getAppTopRightLabelActionData();
    }

    /** The tile id is the CTA label, as for the other home items. */
    @Override
    public String getCtaLabel() {
        if (parameters == null) return "";
        return parameters.getTileId();
    }

    @Override
    public String getColorHex() {
        // Always empty for this item type, as is getProductImage below.
        return "";
    }

    @Override
    public String getProductImage() {
        return "";
    }

    @Override
    public String getSectionName() {
        if (parameters == null) return "";
        return parameters.getSection();
    }

    @Override
    public String getLink() {
        // Returns the top-level action_url unchanged, possibly null, without consulting
        // parameters.
        return actionUrl;
    }

    /** Adapters label a widget by its image. */
    @Override
    public String getLabel() {
        return getImageUrl();
    }

    @Override
    public double getValue() {
        // Reuses the first child's aspect ratio, so the 1.0 default applies here too.
        return getAspectRatio();
    }

    public ActionType getTopRightActionType() {
        // Pairs with getActionValue: a non-empty sku means Product, otherwise
        // app_top_right_label_action_type decides through parseServerKey.
        if (!TextUtils.isEmpty(sku)) {
            return ActionType.Product;
        }
        if (parameters == null) return ActionType.None;
        return ActionType.parseServerKey(parameters.getAppTopRightLabelActionType());
    }
}
