/*
 * A plain offer model with an id, a title and a description. Gson fills it from JSON keys of the
 * same names, and setters allow each field to be replaced afterwards.
 */
package com.fsn.nds.app.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Offer {

    /**
     * A boxed Integer, so a missing id stays null rather than 0.
     */
    @SerializedName("offerId")
    @Expose
    private Integer offerId;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("description")
    @Expose
    private String description;

    public Integer getOfferId() {
        return this.offerId;
    }

    public void setOfferId(Integer offerId) {
        this.offerId = offerId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
