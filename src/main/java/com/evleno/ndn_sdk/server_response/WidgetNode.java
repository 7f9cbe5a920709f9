/*
 * Represents one node of a server widget tree as Gson fills it: identifiers, display text, image
 * data, prices, a coloured tag and a list of child items. Prices and the discount arrive as
 * strings and are converted to int on every getter call through NdnUtils.parseIntSafe. Tag colours
 * are parsed into Android colour ints, with blue and white as fallbacks. Children and parameters
 * are returned as the deserialized objects themselves.
 */
package com.evleno.ndn_sdk.server_response;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evleno.ndn_sdk.utility.NdnUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * A widget node deserialized by Gson from the server response.
 */
public final class WidgetNode implements Serializable {

    @SerializedName("wid") @Expose private String widgetId;
    @SerializedName("wtype") @Expose private String widgetType;
    @SerializedName("type") @Expose private String type;
    @SerializedName("isOutOfStock") @Expose private String outOfStock;

    @SerializedName("action_url") @Expose private String actionUrl;
    @SerializedName("sku") @Expose private String sku;
    @SerializedName("id") @Expose private String itemId;
    @SerializedName("positionInParent") @Expose private String positionInParent;
    @SerializedName("brand_ids") @Expose private String brandIds;

    //region image type
    @SerializedName("imageUrl") @Expose private String imageUrl;
    //endregion

    //region link type
    @SerializedName("source") @Expose private ImageSet source;
    //endregion

    //region text type
    @SerializedName("title") @Expose private String title;
    @SerializedName("subTitle") @Expose private String subTitle;
    //endregion

    // shopping only fields
    @SerializedName("price") @Expose private String price;
    @SerializedName("discountedPrice") @Expose private String discountedPrice;
    @SerializedName("discount") @Expose private String discount;

    // tag_text
    @SerializedName("tag_text") @Expose private String tagText;
    @SerializedName("tag_bg_color") @Expose private String tagBgColor;
    @SerializedName("tag_text_color") @Expose private String tagTextColor;

    @SerializedName("transaction_id") @Expose private String transactionId;

    @SerializedName("parameters") @Expose private WidgetParameters parameters;

    @SerializedName("children") @Expose private List<WidgetItem> children;

    /**
     * The Gson and org.json copies have no SerializedName key and are null until assigned.
     */
    public com.google.gson.JsonObject gsonElement;

    public JSONObject rawJson;

    public String getWidgetType() {
        return widgetType;
    }

    /**
     * The result for empty or non-numeric text is whatever NdnUtils.parseIntSafe returns.
     */
    public int getDiscountAmount() {
        return NdnUtils.parseIntSafe(discount);
    }

    public int getDiscountedPriceValue() {
        return NdnUtils.parseIntSafe(discountedPrice);
    }

    public int getPriceValue() {
        return NdnUtils.parseIntSafe(price);
    }

    public String getImageUrl() {
        return imageUrl;
    }


    public String getSku() {
        return sku;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Falls back to Color.BLUE for null, blank or unparsable text. Otherwise Color.parseColor
     * decodes "#RRGGBB" or "#AARRGGBB" text or a supported colour name; for example, "#FF0000"
     * gives opaque red.
     */
    public int getTagBgColor() {

        if(TextUtils.isEmpty(tagBgColor) || "".equalsIgnoreCase(tagBgColor.trim())) {
            return Color.BLUE;
        }
        try {
            return Color.parseColor(tagBgColor);
        } catch (Exception e) {
            return Color.BLUE;
        }
    }

    /**
     * Same parsing as getTagBgColor, but the fallback is Color.WHITE.
     */
    public int getTagTextColor() {
        if(TextUtils.isEmpty(tagTextColor) || "".equalsIgnoreCase(tagTextColor.trim())) {
            return Color.WHITE;
        }
        try {
            return Color.parseColor(tagTextColor);
        } catch (Exception e) {
            return Color.WHITE;
        }
    }

    public String getTagText() {
        return tagText;
    }

    public ImageSet getSource() {
        return source;
    }

    public String getItemId() {
        return itemId;
    }

    public WidgetParameters getParameters() {
        return parameters;
    }

    /**
     * Returns the deserialized list as a raw List, or null when "children" is absent. Its elements
     * were filled as WidgetItem.
     */
    public List getChildren() {
        return children;
    }

    public String getBrandIds() {
        return brandIds;
    }

    public String getTransactionId() {
        return transactionId;
    }


}
