/*
 * Serializable Gson model for a scrolling offer strip. Its getters substitute defaults: 5 for a
 * zero scroll interval, a single non-clickable entry for a null offer list, and space padding
 * around the message.
 */
package com.fsn.nds.app.objects.RemoteConfig;

import android.text.TextUtils;

import com.fsn.nds.app.objects.RouteData;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OfferStrip implements Serializable {

    @SerializedName("enable")
    private boolean enable;
    @SerializedName("message")
    private String  message;
    @SerializedName("offers")
    private List<RouteData> offers;
    @SerializedName("autoScrollInterval")
    private int            autoScrollInterval;

    /**
     * Zero, which is also the value when the key is absent, becomes 5; negative values pass
     * through unchanged.
     */
    public int getAutoScrollInterval() {
        return autoScrollInterval == 0 ? 5 : autoScrollInterval;
    }

    public String getMessage() {
        // For example, a 38-character message falls in the "over 35" band and gets 18 spaces on
        // each side.
        if(message != null && !TextUtils.isEmpty(message) && message.trim().length() != 0){

            // Wraps the message in spaces on both sides. Shorter messages get wider padding, with
            // bands at over 45, 40, 35 and 30 characters. The padded result is returned and the
            // field keeps the original message.
            if(message.length() > 45)
                return "        " + message + "        ";
            else if(message.length() > 40)
                return "             " + message + "             ";
            else if(message.length() > 35)
                return "                  " + message + "                  ";
            else if(message.length() > 30)
                return "                       " + message + "                       ";
            else
                return "                            " + message + "                            ";
        }
        else
        {
            // A null, empty or whitespace-only message is overwritten with "", so this getter has
            // a side effect and later calls return "".
            message = "";
        }
        return message;
    }

    public List<RouteData> getOffers() {
        // A null list is replaced by a new single-entry default on every call; nothing is cached
        // back into the field.
        return offers == null ? getDefault() : offers;
    }

    /**
     * Builds a one-item list whose only entry is typed "non_clickable".
     */
    public List<RouteData> getDefault(){
        List<RouteData> defaultOffer = new ArrayList<>();
        RouteData routeData = new RouteData();
        routeData.setTitle("Inspiring women to make fashion choices that best suits them");
        routeData.setType("non_clickable");
        defaultOffer.add(routeData);
        return defaultOffer;
    }


    public boolean isEnable() {
        return enable;
    }
}
