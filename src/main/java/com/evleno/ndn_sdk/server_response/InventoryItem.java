/*
 * Gson model of one inventory slot on a page: identifiers, page placement strings, language and a
 * nested Widget. It also has two public fields, jsonData and displayOrder, that carry no
 * serialized name. Position arrives as a string and is turned into a non-negative index on demand.
 */
package com.evleno.ndn_sdk.server_response;

import java.io.Serializable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.evleno.ndn_sdk.utility.NdnUtils;

public final class InventoryItem implements Serializable {
    @SerializedName("inventory_id")
    String inventoryId;

    @SerializedName("inventory_name")
    String inventoryName;
    @SerializedName("inventory_page_type")
    String inventoryPageType;
    @SerializedName("inventory_page_section")
    String inventoryPageSection;
    @SerializedName("inventory_page_data")
    String inventoryPageData;
    @SerializedName("personalization")
    String personalization;

    @SerializedName("visibility")
    String visibility;

    @SerializedName("position")
    String position;

    @SerializedName("inventory_lang")
    String inventoryLang;

    public JsonObject jsonData;

    @SerializedName("widget_data")
    Widget widgetData;

    public int displayOrder;

    public String getInventoryId(){
        return inventoryId;
    }

    public String getInventoryName(){
        return inventoryName;
    }

    public String getInventoryPageType(){
        return inventoryPageType;
    }

    public String getInventoryPageSection(){
        return inventoryPageSection;
    }


    public String getInventoryPageData(){

        return inventoryPageData;
    }

    public String getPersonalization(){
        return personalization;
    }

    /**
     * Parsing goes through NdnUtils.parseIntSafe, and any result at or below zero is clamped to 0.
     * So "5" gives 5, and a parsed -3 becomes 0.
     */
    public int getPositionIndex(){
        int positionIdx = NdnUtils.parseIntSafe(position);
        return positionIdx > 0 ? positionIdx : 0;
    }

    public Widget getWidgetData(){
        return widgetData;
    }

    public JsonObject getJsonData(){
        return jsonData;
    }

    /**
     * Stores the raw string form; getPositionIndex parses it again on each call.
     */
    public void setPosition(String _positionIndex){
        this.position = _positionIndex;
    }

    public String getInventoryLang(){
        return inventoryLang;
    }


}
