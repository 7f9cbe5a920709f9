/*
 * Turns a home reply into a HomeApiResponse in two passes: a reflective Gson pass over the whole
 * element, then a pass over "result" that fills the typed inventory lists. The cached Gson uses
 * underscore field naming and sends each InventoryItem through GsonResponseDeserializer. The
 * element is reserialised and reparsed with org.json only to test whether "result" is an object or
 * an array.
 */
package com.evleno.ndn_sdk.server_response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonDeserializer;
import com.evleno.ndn_sdk.di.GsonResponseDeserializer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HomeApiResponseDeserializer implements JsonDeserializer<HomeApiResponse> {

    /**
     * Built lazily on the first call and reused afterwards. A Gson assigned here beforehand is
     * used as is, without the naming policy or the InventoryItem adapter added below.
     */
    public Gson gson;


    @Override
    public final HomeApiResponse deserialize(JsonElement jsonElement, Type typeOfT, com.google.gson.JsonDeserializationContext context) {
        if(gson == null){
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
            gsonBuilder.registerTypeAdapter(InventoryItem.class, new GsonResponseDeserializer());
            gsonBuilder.serializeSpecialFloatingPointValues();
            gson = gsonBuilder.create();

        }

        HomeApiResponse response = gson.fromJson(jsonElement, HomeApiResponse.class);

        if(jsonElement instanceof JsonObject){

                String jsonString = gson.toJson(jsonElement);
                JSONObject jsonObject = null;

                try {
                    jsonObject = new JSONObject(jsonString);
                    // get throws JSONException when "result" is absent, and the catch then returns
                    // the first-pass response unchanged.
                    Object resultsObj = jsonObject.get("result");

                    // The object form carries "inventory_data" and "remaining_inventories_ids".
                    // Each list is replaced only when its key holds an array, so an absent key
                    // keeps the first-pass value.
                    if(resultsObj instanceof JSONObject){
                        JSONObject resultObj = jsonObject.getJSONObject("result");
                        JSONArray inventoryDataJsonArray = resultObj.optJSONArray("inventory_data");
                        if(inventoryDataJsonArray!= null) {
                            Type listType = new com.google.gson.reflect.TypeToken<ArrayList<InventoryItem>>() {
                            }.getType();
                            List<InventoryItem> inventoryItems = gson.fromJson(inventoryDataJsonArray.toString(), listType);

                            response.inventoryData = inventoryItems;
                        }



                        JSONArray remainincIdsjson = resultObj.optJSONArray("remaining_inventories_ids");
                        if(remainincIdsjson!= null) {
                            Type listType = new com.google.gson.reflect.TypeToken<ArrayList<Integer>>() {
                            }.getType();
                            // For [3, 7] this yields the Integers 3 and 7. A non-integer such as
                            // 2.5 makes Gson throw, and that exception leaves this method because
                            // only JSONException is caught.
                            List<Integer> idsList = gson.fromJson(remainincIdsjson.toString(), listType);

                            response.remainingInventoriesIds = idsList;
                        }

                    } else if(resultsObj instanceof JSONArray){
                        JSONArray inventoryDataJsonArray = jsonObject.getJSONArray("result");
                        Type listType = new com.google.gson.reflect.TypeToken<ArrayList<InventoryItem>>() {
                        }.getType();
                        List<InventoryItem> inventoryItems = gson.fromJson(inventoryDataJsonArray.toString(), listType);

                        response.inventoryData = inventoryItems;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


        return response;
    }
}
