/*
 * Describes one offer banner parsed by Gson: an image URL, width and aspect ratio, a name, a label
 * and a terms link, read through plain getters. Absent numbers read as 0.0 and absent strings as
 * null.
 */
package com.fsn.payments.infrastructure.api.response.paymentoffers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferBanner {

    @SerializedName("label")
    public String label;
    @Expose
    @SerializedName("image_width")
    public double imageWidth;
    @Expose
    @SerializedName("image_url")
    public String imageUrl;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("aspect_ratio")
    public double aspectRatio;
    @Expose
    @SerializedName("tnc_link")
    public String tncLink;

    public double getAspectRatio() {
        return aspectRatio;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getImageWidth() {
        return imageWidth;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getTncLink() {
        return tncLink;
    }
}
