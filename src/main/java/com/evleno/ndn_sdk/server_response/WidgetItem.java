/*
 * Gson binds one widget entry's fields, all of them strings except the nested ImageSet source.
 * Getters return the strings unchanged, turn the discount and prices into ints through
 * NdnUtils.parseIntSafe, and turn the tag color strings into Android color ints with fixed
 * fallbacks.
 */
package com.evleno.ndn_sdk.server_response;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evleno.ndn_sdk.utility.NdnUtils;

import org.json.JSONObject;

public final class WidgetItem {

    @SerializedName("action_url")
    @Expose
    private String actionUrl;

    @SerializedName("brand_ids")
    @Expose
    private String brandIds;

    @SerializedName("discount")
    @Expose
    private String discount;

    @SerializedName("discountedPrice")
    @Expose
    private String discountedPrice;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    @SerializedName("isOutOfStock")
    @Expose
    private String outOfStock;

    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("sku")
    @Expose
    private String sku;

    @SerializedName("subTitle")
    @Expose
    private String subTitle;

    @SerializedName("tag_bg_color")
    @Expose
    private String tagBgColor;

    @SerializedName("tag_text")
    @Expose
    private String tagText;

    @SerializedName("tag_text_color")
    @Expose
    private String tagTextColor;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("transaction_id")
    @Expose
    private String transactionId;

    @SerializedName("wid")
    @Expose
    private String wid;

    @SerializedName("wtype")
    @Expose
    private String wtype;

    @SerializedName("source")
    @Expose
    private ImageSet source;

    @SerializedName("tile_id")
    @Expose
    private String tileId;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("positionInParent")
    @Expose
    private String positionInParent;
    /**
     * These two public fields carry no Expose annotation, so a Gson instance built to require
     * Expose skips them; otherwise Gson binds them by field name.
     */
    public JSONObject jsonObject;
    public com.google.gson.JsonObject jsonElement;

    public final int getDiscount() {
        // The string-to-int conversion is left to NdnUtils.parseIntSafe; getDiscountedPrice and
        // getPrice take the same path.
        return NdnUtils.parseIntSafe(this.discount);
    }

    public final int getDiscountedPrice() {
        return NdnUtils.parseIntSafe(this.discountedPrice);
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final int getPrice() {
        return NdnUtils.parseIntSafe(this.price);
    }

    public final String getId() {
        return this.id;
    }

    public final String getSku() {
        return this.sku;
    }

    public final ImageSet getSource() {
        return this.source;
    }

    public final String getSubTitle() {
        return this.subTitle;
    }

    public final String getTagText() {
        return this.tagText;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTransactionId() {
        return this.transactionId;
    }

    public final String getWid() {
        return this.wid;
    }

    public final String getWtype() {
        return this.wtype;
    }

    /**
     * Returns Color.BLUE when the value is null, empty or only whitespace, e.g. "  " trims to ""
     * and takes the blue branch.
     */
    public final int getTagBgColor() {
        if (TextUtils.isEmpty(this.tagBgColor) || "".equalsIgnoreCase(this.tagBgColor.trim())) {
            return Color.BLUE;
        }
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException otherwise; any exception here also yields blue. For example
        // "#FF0000" gives 0xFFFF0000.
        try {
            return Color.parseColor(this.tagBgColor);
        } catch (Exception e) {
            return Color.BLUE;
        }
    }

    /**
     * Follows the same rules as getTagBgColor but falls back to -1, which as an ARGB int is
     * 0xFFFFFFFF, opaque white.
     */
    public final int getTagTextColor() {
        if (TextUtils.isEmpty(this.tagTextColor) || "".equalsIgnoreCase(this.tagTextColor.trim())) {
            return -1;
        }
        try {
            return Color.parseColor(this.tagTextColor);
        } catch (Exception e) {
            return -1;
        }
    }
}
