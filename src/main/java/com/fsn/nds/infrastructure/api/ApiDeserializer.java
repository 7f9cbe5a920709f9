/*
 * Turns a JSON object into a cart error by reading four fixed fields, and returns null for any
 * element that is not an object.
 */
package com.fsn.nds.infrastructure.api;

import com.fsn.nds.app.modules.cart.v3.object.CartResponse2;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public final class ApiDeserializer implements JsonDeserializer<CartResponse2.CartError> {
  @Override public final CartResponse2.CartError deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    CartResponse2.CartError cartError = null;

    if (json instanceof JsonObject) {
      JsonObject jsonObject = json.getAsJsonObject();
      // Each of the four keys must be present. get returns null for an absent key, so the chained
      // getAs call then throws, and a JSON null value makes the getAs call fail too.
      String errorTitle = jsonObject.get("errorTitle").getAsString();
      String errorMessage = jsonObject.get("errorMessage").getAsString();
      String errorCode = jsonObject.get("errorCode").getAsString();
      // getAsBoolean returns a primitive, which is boxed into the Boolean the constructor
      // receives.
      Boolean notifyAllowed = jsonObject.get("notifyAllowed").getAsBoolean();
      cartError = new CartResponse2.CartError(errorTitle, errorMessage, errorCode, notifyAllowed);
    }
    return cartError;
  }
}
