/*
 * Holds one parsed offer image entry made of an aspect ratio, an image link, a link and a name,
 * each public and also reachable through a getter.
 */
package com.fsn.payments.infrastructure.api.response.getvaultparams;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VaultOfferImage {
    /**
     * This is a primitive double, so it reads 0.0 when aspect_ratio is absent.
     */
    @Expose
    @SerializedName("aspect_ratio")
    public double aspectRatio;

    @Expose
    @SerializedName("image_link")
    public String imageLink;

    @Expose
    @SerializedName("link")
    public String link;

    @Expose
    @SerializedName("name")
    public String name;

    public double getAspectRatio() {
        return aspectRatio;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }
}
