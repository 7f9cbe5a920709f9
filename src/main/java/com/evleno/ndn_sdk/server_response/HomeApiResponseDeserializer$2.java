/*
 * Subclasses Gson's TypeToken to keep List<String> as a runtime generic type.
 */
package com.evleno.ndn_sdk.server_response;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class HomeApiResponseDeserializer$2 extends TypeToken<List<String>> {
    public HomeApiResponseDeserializer$2() {
    }
}
