/*
 * Gson deserializer that accepts a "data" field holding either one object or an array, then parses
 * the whole tree as a DeserializerApiBaseResponse holding a list of GiftCardPurchasedInfo.
 */
package com.fsn.payments.infrastructure.api.deserializer;

import com.fsn.networking.gsonprovider.GsonProvider;
import com.fsn.payments.infrastructure.api.response.DeserializerApiBaseResponse;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.JsonTreeReader;

import java.lang.reflect.Type;
import java.util.HashSet;

public final class ApiBaseResponseDeserializer implements JsonDeserializer<DeserializerApiBaseResponse> {
    @Override
    public final DeserializerApiBaseResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A root that is not a JSON object makes getAsJsonObject throw IllegalStateException.
        JsonObject root = json.getAsJsonObject();
        JsonElement data = root.get("data");
        // A single object under "data" is wrapped into an array
        if (data != null && data instanceof JsonObject) {
            JsonArray array = new JsonArray();
            array.add(data);
            // This changes the caller's tree itself, so {"data":{...}} becomes {"data":[{...}]}.
            // An existing array, a primitive or a missing key is left as it is.
            root.add("data", array);
        }
        // The target type comes from this token, so typeOfT is ignored and every input is read as
        // the gift-card list response.
        Type type = new MultipleGiftCardPurchaseDeserializer$1().getType();
        Gson gson = GsonProvider.gson;
        HashSet set = new HashSet<>();
        set.add(DeserializerApiBaseResponse.class);
        Object response = GsonProvider.getGsonBuilder(set).create().fromJson(new JsonTreeReader(root), type);
        return (DeserializerApiBaseResponse)response;
    }
}
