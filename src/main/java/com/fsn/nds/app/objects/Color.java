/*
 * Holds one color variant read from JSON, with its code, image, stock flag, name, SKU and URL, and
 * turns the code text into an Android color int on demand.
 */
package com.fsn.nds.app.objects;

import android.text.TextUtils;

import androidx.annotation.ColorInt;

import com.google.gson.annotations.SerializedName;

public class Color {
    @SerializedName("colorCode")
    private String colorCode;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("in_stock")
    private boolean inStock;
    @SerializedName("name")
    private String name;
    @SerializedName("sku")
    private String sku;
    @SerializedName("url")
    private String url;

    public Color() {
    }

    public String getColorCode() {
        return colorCode;
    }

    /**
     * Parses colorCode with Color.parseColor on every call. A blank or unparsable code yields 0,
     * which is fully transparent.
     */
    @ColorInt
    public int getColor() {
        if (!TextUtils.isEmpty(colorCode)) {
            try {
                return android.graphics.Color.parseColor(colorCode);
            } catch (IllegalArgumentException e) {
                return 0;
            }
        }

        return 0;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean getInStock() {
        return inStock;
    }

    public String getName() {
        return name;
    }

    public String getSku() {
        return sku;
    }

    public String getUrl() {
        return url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInStock(boolean inStock) {
        this.inStock = inStock;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the name, so string conversion shows it, and yields null when no name is set.
     */
    @Override
    public String toString() {
        return name;
    }
}
