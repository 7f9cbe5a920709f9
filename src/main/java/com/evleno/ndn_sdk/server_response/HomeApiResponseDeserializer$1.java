/*
 * Subclasses Gson's TypeToken to keep List<InventoryItem> as a runtime generic type.
 */
package com.evleno.ndn_sdk.server_response;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class HomeApiResponseDeserializer$1 extends TypeToken<List<InventoryItem>> {
    public HomeApiResponseDeserializer$1() {
    }
}
