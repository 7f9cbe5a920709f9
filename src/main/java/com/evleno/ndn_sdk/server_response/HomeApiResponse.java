/*
 * Gson model of the home endpoint's reply. The status fields (code, msg, status) and the
 * ListResponse body are read through getters. The three public lists are filled by Gson, and the
 * inventory lists can be replaced afterwards by HomeApiResponseDeserializer.
 */
package com.evleno.ndn_sdk.server_response;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

final public class HomeApiResponse implements  Serializable {

    /**
     * Raw list. When "result" holds inventory data, the deserializer replaces it with
     * InventoryItem objects, overwriting whatever the reflective pass put here.
     */
    public List inventoryData;

    public List remainingInventoriesIds;

    @SerializedName("plp_data")
    public List plpData;

    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private String status;
    @SerializedName("response")
    private ListResponse response;

    @SerializedName("meta")
    ResponseMarker meta;

    @SerializedName("state")
    private StyleVersion state;

    @SerializedName("error")
    private String error;
    @SerializedName("message")
    private String message;
    @SerializedName("type")
    private String type;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("title")
    private String title;

    @SerializedName("webUrl")
    String webUrl;

    public int getCode(){
        return code;
    }

    public String getMsg(){
        return msg;
    }

    public String getStatus(){
        return status;
    }


    public ListResponse getResponse(){
        return response;
    }
}
