/*
 * Captures List<InventoryItem> as a runtime type for Gson, the same type
 * HomeApiResponseDeserializer$1 captures.
 */
package com.evleno.ndn_sdk.server_response;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class HomeApiResponseDeserializer$3 extends TypeToken<List<InventoryItem>> {
    public HomeApiResponseDeserializer$3() {
    }
}
