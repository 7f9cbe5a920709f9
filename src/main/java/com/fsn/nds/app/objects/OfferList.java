/*
 * Holds a titled group of offers with a background color and position strings, all read from JSON.
 */
package com.fsn.nds.app.objects;

import android.text.TextUtils;

import androidx.annotation.ColorInt;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferList {

    @SerializedName("title")
    String title;

    @SerializedName("bg_color")
    String bgColor;

    /**
     * Filled from the JSON key "data", not from a key named after the field.
     */
    @SerializedName("data")
    List<Offer> offers;

    /**
     * Filled from the singular JSON key "position".
     */
    @SerializedName("position")
    String[] positions;

    @ColorInt
    public int getBackgroundColor(){
        if(!TextUtils.isEmpty(bgColor)){
            try {
                // Accepts color strings such as "#FF0000" and returns the packed ARGB int.
                return android.graphics.Color.parseColor(bgColor);
            } catch (IllegalArgumentException e){
                // A string that cannot be parsed is logged here and the method goes on to return
                // 0.
                e.printStackTrace();
            }
        }
        // Reached for a null, empty or unparseable color, and 0 is an ARGB value with zero alpha.
        return 0;
    }

    public List<Offer> getOffers() {
        return offers;
    }

    public String[] getPositions() {
        return positions;
    }

    public String getTitle() {
        return title;
    }
}
