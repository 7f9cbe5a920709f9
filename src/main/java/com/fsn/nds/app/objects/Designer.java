/*
 * Holds a product's designer as Gson parses it from JSON; the four fields are private, and setName
 * is the only setter.
 */
package com.fsn.nds.app.objects;

import com.google.gson.annotations.SerializedName;

/**
 * The designer (brand) of a product, shown in the about-the-brand section.
 */
public class Designer {

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("imageUrl")
    private String imageUrl;

    /**
     * A primitive, so it stays 0.0 when the JSON has no aspectRatio.
     */
    @SerializedName("aspectRatio")
    private double aspectRatio;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getAspectRatio() {
        return aspectRatio;
    }
}
