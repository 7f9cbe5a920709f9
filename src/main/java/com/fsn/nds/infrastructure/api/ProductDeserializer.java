/*
 * Reshapes raw product JSON before binding it to Product with the shared Gson. A sizeOptions field
 * given as an object is flattened into top-level fields. normalizeTags then renames tag arrays to
 * tags on the product and, recursively, on each size option. The edited tree is written out as a
 * string and parsed again.
 */
package com.fsn.nds.infrastructure.api;

import com.fsn.nds.app.objects.Product;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Iterator;

public final class ProductDeserializer implements JsonDeserializer<Product> {


  /**
   * Mutates the object in place. The rename applies only when tag is an array, so a string tag
   * stays as it is, and a tags key that already exists is overwritten by add.
   */
  public static void normalizeTags(JsonObject jsonObject) {
    boolean hasSizeOptionsArray = jsonObject.has("sizeOptions")
        && jsonObject.get("sizeOptions").isJsonArray();
    if(jsonObject.has("tag") && jsonObject.get("tag").isJsonArray()){
      jsonObject.add("tags",jsonObject.getAsJsonArray("tag"));
      jsonObject.remove("tag");
    } if(hasSizeOptionsArray){
      JsonArray sizeOptions = jsonObject.get("sizeOptions").getAsJsonArray();
      Iterator iterator = sizeOptions.iterator();
      while (iterator.hasNext()){
        final JsonElement nextVariant = (JsonElement) iterator.next();
        // Each size option must be a JSON object; getAsJsonObject throws IllegalStateException for
        // any other element.
        normalizeTags(nextVariant.getAsJsonObject());
      }
    }

  }

  @Override public final Product deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    if (json instanceof JsonObject) {
      JsonObject jsonObject = json.getAsJsonObject();

      JsonElement prop = jsonObject.get("sizeOptions");
      // For example, {sizeOptions:{options:[...], meta:{title, columns, units}}} becomes
      // sizeOptions set to the options array, plus sizeOptionsTitle, measurementColumns and
      // measurementUnits. If sizeOptions is already an array, this branch is skipped.
      if (prop != null && prop instanceof JsonObject) {
        JsonObject sizeOptions = prop.getAsJsonObject();
        // A missing options key makes get return null, which add stores as JsonNull, so
        // sizeOptions stays present but holds null.
        jsonObject.add("sizeOptions", sizeOptions.get("options"));
        // getAsJsonObject casts the member, so a meta value that is not an object throws
        // ClassCastException.
        JsonObject sizeTitle = sizeOptions.getAsJsonObject("meta");
        if (sizeTitle != null) {
          jsonObject.add("sizeOptionsTitle", sizeTitle.get("title"));
          jsonObject.add("measurementColumns", sizeTitle.get("columns"));
          jsonObject.add("measurementUnits", sizeTitle.get("units"));
        }
      }

      // This runs after the flattening so that the unwrapped options array is already in place for
      // the recursive tag rename.
      normalizeTags(jsonObject);
      return (Product) GsonHelper.getInstance().fromJson(Product.class, jsonObject.toString());
    }
    // Arrays and primitives produce a null Product.
    return null;
  }
}
