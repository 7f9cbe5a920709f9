/*
 * Gson maps a product tile from server JSON into the annotated fields, and the accessors read
 * those fields for display. Most getters return a field as stored. The others derive display
 * values with fixed fallbacks: colours parsed from hex strings, flash-sale labels with "%" or "₹"
 * added, a rating picked from two alternative keys, integers parsed from string prices, and a tier
 * and summary read from the nested parameters block. The public fields index, rank, items,
 * jsonData and rawJson are written directly by callers after parsing, rank also through setRank.
 * The child list can be replaced through setChildren. All state is per instance, and no call order
 * is required.
 */
package com.evleno.ndn_sdk.server_response;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evleno.ndn_sdk.ng.utility.DisplayUtils;
import com.evleno.ndn_sdk.utility.NdnUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ProductTile {

    /**
     * Stays 0 when the key is absent, so a missing position cannot be told apart from a real
     * position 0.
     */
    @Expose
    @SerializedName("positionInParent")
    private int positionInParent;

    public int index;

    public int rank;

    /**
     * Raw List with no element type, so if Gson fills it, objects arrive as Gson's default map
     * types rather than a model class.
     */
    public List items;

    /** Child nodes of this item; null when the key is absent. */
    @Expose
    @SerializedName("children")
    private List<WidgetNode> children;

    /** Parsed JSON of this tile, set outside of deserialization. */
    public com.google.gson.JsonObject jsonData;

    /** Raw {@link org.json.JSONObject} for this tile, set outside of deserialization. */
    public JSONObject rawJson;

    @SerializedName("product_option_type")
    private String productOptionType;

    @Expose
    @SerializedName("wid")
    private String wid;

    @Expose
    @SerializedName("wtype")
    private String wtype;

    @Expose
    @SerializedName("id")
    private String productId;

    @Expose
    @SerializedName("sku")
    private String sku;

    @Expose
    @SerializedName("brand_ids")
    private String brandIds;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("discount")
    private String discount;

    @Expose
    @SerializedName("price")
    private String price;

    @Expose
    @SerializedName("final_price")
    private String finalPrice;

    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;

    /**
     * Declared int, so it stays 0 when absent, while discount and discountedPrice stay strings and
     * are parsed only in their getters.
     */
    @SerializedName("discountPercent")
    private int discountPercent;

    @Expose
    @SerializedName("discountedPrice")
    private String discountedPrice;

    // Flash sale specific fields - nullable.
    // The unit symbols are applied at display time via
    // getFlashSaleDiscountLabel() and getFlashSalePriceLabel() below.
    @Expose
    @SerializedName("flash_sale_price")
    private String flashSalePrice;

    @Expose
    @SerializedName("flash_sale_title")
    private String flashSaleTitle;

    @SerializedName("flash_sale_discount_percentage")
    private String flashSaleDiscountPercentage;

    @SerializedName("top_tags")
    private ArrayList<String> topTags;

    @SerializedName("top_tag_icon")
    private String topTagIcon;

    @SerializedName("filter_tags")
    private ArrayList<String> filterTags;

    @SerializedName("highlights")
    private ArrayList<String> highlights;

    @Expose
    @SerializedName("highlight_image")
    private String highlightImage;

    @SerializedName("bottom_tag")
    private String bottomTag;

    @SerializedName("outside_tag")
    private String outsideTag;

    @SerializedName("inside_tag")
    private String insideTag;

    @Expose
    @SerializedName("dynamic_tags")
    private ArrayList<String> dynamicTags;

    @Expose
    @SerializedName("show_bestseller")
    private boolean showBestseller;

    @Expose
    @SerializedName("badge")
    private String badge;

    @Expose
    @SerializedName("option_count")
    private String optionCount;

    @Expose
    @SerializedName("offer_count")
    private String offerCount;

    @Expose
    @SerializedName("variant_type")
    private String variantType;

    @Expose
    @SerializedName("show_wishlist_button")
    private String showWishlistButton;

    /**
     * Distinct from action_url, which maps to actionTarget below; a payload may carry both keys
     * and they are stored apart.
     */
    @SerializedName("actionUrl")
    private String actionUrl;

    @SerializedName("add_to_cart_url")
    private String addToCartUrl;

    @Expose
    @SerializedName("star_rating_count")
    private String starRatingCount;

    @Expose
    @SerializedName("rating_count")
    private String ratingCount;

    @Expose
    @SerializedName("star_rating")
    private String starRating;

    @Expose
    @SerializedName("rating")
    private String rating;

    @SerializedName("name")
    private String name;

    /**
     * Separate from show_bestseller; both booleans default to false when their keys are absent.
     */
    @Expose
    @SerializedName("is_bestseller")
    private boolean isBestseller;

    @Expose
    @SerializedName("pack_size")
    private String packSize;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("highlight")
    private String highlight;

    @SerializedName("cta_text")
    private String ctaText;

    @SerializedName("cta_type")
    private String ctaType;

    @Expose
    @SerializedName("action_url")
    private String actionTarget;

    @SerializedName("sticker_url")
    private String stickerUrl;

    @SerializedName("product_option")
    private String productOption;

    /**
     * Nested block read by getParameterSummary and getParameterTier, which return fixed defaults
     * when it is null.
     */
    @SerializedName("parameters")
    private WidgetParameters parameters;

    @SerializedName("message_type")
    private String messageType;

    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("button_text")
    private String buttonText;

    @Expose
    @SerializedName("tag_text")
    private String tagText;

    @Expose
    @SerializedName("tag_bg_color")
    private String tagBgColor;

    @Expose
    @SerializedName("tag_text_color")
    private String tagTextColor;

    @SerializedName("brand_name_text")
    private String brandNameText;

    /**
     * Boxed, so it stays null when avg_rating is absent or sent as JSON null.
     */
    @SerializedName("avg_rating")
    private Float avgRating;

    /**
     * Defaults to false when absent, so a tile without the key reads as not saleable.
     */
    @Expose
    @SerializedName("is_saleable")
    private boolean isSaleable;

    @Expose
    @SerializedName("featured")
    private String featured;

    @Expose
    @SerializedName("transaction_id")
    private String transactionId;

    @Expose
    @SerializedName("subTitle")
    private String subTitle;

    @Expose
    @SerializedName("media")
    private ArrayList<MediaItem> media;

    /**
     * Null, empty or whitespace-only values such as "  " give Color.BLUE, and so does any string
     * Color.parseColor rejects by throwing. The value is not trimmed before parsing, so "#FF0000"
     * gives opaque red but " #FF0000" falls back to blue.
     */
    public final int getTagBgColor() {
        if (TextUtils.isEmpty(tagBgColor) || "".equalsIgnoreCase(tagBgColor.trim())) {
            return Color.BLUE;
        }

        try {
            return Color.parseColor(tagBgColor);
        } catch (Exception e) {
            return Color.BLUE;
        }
    }

    /**
     * Same rules as getTagBgColor, but every fallback is Color.WHITE instead of blue.
     */
    public final int getTagTextColor() {
        if (TextUtils.isEmpty(tagTextColor) || "".equalsIgnoreCase(tagTextColor.trim())) {
            return Color.WHITE;
        }

        try {
            return Color.parseColor(tagTextColor);
        } catch (Exception e) {
            return Color.WHITE;
        }
    }

    /**
     * Returns flash sale discount percentage with "%" appended (e.g. "(25%)"), or {@code null}
     * if not set.
     */
    public final String getFlashSaleDiscountLabel() {
        // The value is checked as blank but used untrimmed, so "25" gives "(25%)" and " 25" gives
        // "( 25%)".
        if (!TextUtils.isEmpty(flashSaleDiscountPercentage)
                && !"".equalsIgnoreCase(flashSaleDiscountPercentage.trim())) {
            return "(" + flashSaleDiscountPercentage + "%)";
        }
        return null;
    }

    /**
     * Returns flash sale price with "₹" prefix (e.g. "₹499"), or {@code null} if not set.
     */
    public final String getFlashSalePriceLabel() {
        // "499" gives "₹499", while null, "" or "   " gives null.
        if (!TextUtils.isEmpty(flashSalePrice)
                && !"".equalsIgnoreCase(flashSalePrice.trim())) {
            return "\u20B9" + flashSalePrice;
        }
        return null;
    }

    /**
     * Returns the stored list itself, raw-typed; its elements are MediaItem, and it is null when
     * media was absent.
     */
    public final ArrayList getMedia() { return media; }

    public final String getMessage() { return message; }

    public final String getMessageType() { return messageType; }

    public final String getName() { return name; }

    public final String getOfferCount() { return offerCount; }

    public final String getOptionCount() { return optionCount; }

    public final String getOutsideTag() { return outsideTag; }

    public final String getPackSize() { return packSize; }

    /**
     * Parses the string price on every call through NdnUtils.parseIntSafe, so repeated calls
     * reparse the same text.
     */
    public final int getPriceAsInt() {
        return NdnUtils.parseIntSafe(price);
    }

    public final String getProductOption() { return productOption; }

    public final String getProductOptionType() { return productOptionType; }

    /**
     * Returns the parameters' summary value, or "no" when no parameters block was sent.
     */
    public final String getParameterSummary() {
        // Without a parameters block the result is the literal "no"; otherwise the nested object
        // supplies the value.
        return (parameters != null) ? parameters.getRandomizeOrNo() : "no";
    }

    /**
     * Returns the first non-empty rating value: star_rating takes precedence over rating.
     */
    public final String getRawRatingText() {
        // Uses TextUtils.isEmpty, so a whitespace-only star_rating such as " " still wins over
        // rating; if both are null the result is null.
        return !TextUtils.isEmpty(starRating) ? starRating : rating;
    }

    /**
     * Returns star_rating_count if non-blank, otherwise rating_count.
     */
    public final String getRawRatingCountText() {
        // star_rating_count wins unless NdnUtils.isNullOrBlank reports it, and then rating_count
        // is returned even if it is also null.
        return !NdnUtils.isNullOrBlank(starRatingCount) ? starRatingCount : ratingCount;
    }

    /**
     * Returns the rating count formatted for display.
     */
    public final String getFormattedRatingCount() {
        // Formats whichever count getRawRatingCountText picked, so the choice between the two keys
        // happens before formatting.
        return DisplayUtils.formatCount(getRawRatingCountText());
    }

    public final String getId() { return productId; }

    public final String getSku() { return sku; }

    public final String getStickerUrl() { return stickerUrl; }

    public final String getTitle() { return title; }

    public final String getVariantType() { return variantType; }

    public final String getButtonText() { return buttonText; }

    public final String getTagText() { return tagText; }

    public final String getCtaText() { return ctaText; }

    public final String getCtaType() { return ctaType; }

    public final String getBadge() { return badge; }

    public final String getBottomTag() { return bottomTag; }

    public final String getTopTagIcon() { return topTagIcon; }

    public final ArrayList<String> getTopTags() { return topTags; }

    public final String getTransactionId() { return transactionId; }

    /**
     * May return null, so unboxing the result without a null check throws NullPointerException.
     */
    public final Float getAvgRating() {
        return avgRating;
    }

    public final String getType() { return type; }

    public final boolean isSaleable() { return isSaleable; }

    public final com.google.gson.JsonObject getJsonData() { return jsonData; }

    public final String getBrandIds() { return brandIds; }

    public final WidgetParameters getParameters() { return parameters; }

    public final String getBrandNameText() { return brandNameText; }

    public final String getFeatured() { return featured; }

    public final String getParameterTier() {
        // Defaults to "tertiary" when no parameters block was sent; otherwise the nested object
        // supplies the tier.
        return (parameters != null) ? parameters.getSectionOrDefault() : "tertiary";
    }

    public final String getShowWishlistButton() { return showWishlistButton; }

    public final String getWtype() { return wtype; }

    /**
     * Parses the string discount on each call, independently of the numeric discountPercent field.
     */
    public final int getDiscountValue() { return NdnUtils.parseIntSafe(discount); }

    public final int getDiscountPercent() { return discountPercent; }

    /**
     * Returns the discountedPrice field parsed as an int.
     */
    public final int getDiscountedPriceValue() {
        // Reparses the string on each call through NdnUtils.parseIntSafe; it is separate from both
        // discount and discountPercent.
        return NdnUtils.parseIntSafe(discountedPrice);
    }

    public final ArrayList getDynamicTags() { return dynamicTags; }

    public final ArrayList getFilterTags() { return filterTags; }

    public final String getFlashSaleTitle() {
        // Null and whitespace-only titles both become null, and a non-blank title comes back
        // untrimmed, so " Deal " stays " Deal ".
        return (flashSaleTitle != null && !"".equalsIgnoreCase(flashSaleTitle.trim())) ? flashSaleTitle : null;
    }

    public final String getHighlightImage() { return highlightImage; }

    public final String getHighlight() { return highlight; }

    public final ArrayList getHighlights() { return highlights; }

    public final String getWid() { return wid; }

    public final String getImageUrl() { return imageUrl; }

    public final String getInsideTag() { return insideTag; }

    public final String getSubTitle() { return subTitle; }

    public final int getPositionInParent() { return positionInParent; }

    /**
     * Returns the stored list itself, so a caller's changes alter this tile; null when children
     * was absent and never set.
     */
    public final List<WidgetNode> getChildren() { return children; }

    /**
     * The only setter among the public fields; index, items, jsonData and rawJson are assigned
     * directly.
     */
    public final void setRank(int v) { this.rank = v; }

    /**
     * Declared after the methods but still mapped by Gson like the fields above, since Gson does
     * not depend on field order.
     */
    @SerializedName("priority")
    private String priority;

    @SerializedName("shuffle")
    private String shuffle;

    public final String getPriority() { return priority; }

    public final String getShuffle() { return shuffle; }

    /**
     * Stores the given raw list as-is, without copying or element checks; getChildren then returns
     * this same list.
     */
    public final void setChildren(List v) { this.children = v; }
}
