/*
 * Gson adapter that reads and writes objects of a polymorphic base type by tagging each JSON
 * object with a label field. Reading parses the whole object and strips the discriminator field
 * from it. Its label then picks a delegate, which reads what is left. Writing looks up the label
 * and delegate by the value's runtime class, serialises it to a tree, and emits a new object with
 * the label first. The factory supplies the discriminator name, the base type and the
 * class-to-label map.
 */
package com.fsn.nds.app.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

/**
 * The adapter PolymorphicTypeAdapterFactory builds: the discriminator field names the subtype
 * (its label) and the matching delegate reads or writes the rest of the object.
 */
final class PolymorphicTypeAdapter extends TypeAdapter<Object> {
  private final PolymorphicTypeAdapterFactory<?> factory;
  /**
   * Label to delegate, used by read; subtypeToDelegate, keyed by exact class, is used by write.
   */
  private final Map<String, TypeAdapter<?>> labelToDelegate;
  private final Map<Class<?>, TypeAdapter<?>> subtypeToDelegate;

  @SuppressWarnings({"rawtypes", "unchecked"})
  PolymorphicTypeAdapter(PolymorphicTypeAdapterFactory<?> factory, Map labelToDelegate, Map subtypeToDelegate) {
    this.factory = factory;
    this.labelToDelegate = labelToDelegate;
    this.subtypeToDelegate = subtypeToDelegate;
  }

  @Override
  public Object read(JsonReader in) throws IOException {
    JsonElement jsonElement = JsonParser.parseReader(in);
    // Removing the field keeps it from the delegate. For example, with discriminator "type",
    // {"type":"circle","r":2} yields label "circle" and the delegate reads {"r":2}.
    JsonElement labelJsonElement = jsonElement.getAsJsonObject().remove(factory.discriminator);
    if (labelJsonElement == null) {
      throw new JsonParseException("cannot deserialize " + factory.baseType
          + " because it does not define a field named " + factory.discriminator);
    }
    String label = labelJsonElement.getAsString();
    TypeAdapter<?> delegate = labelToDelegate.get(label);
    if (delegate == null) {
      throw new JsonParseException("cannot deserialize " + factory.baseType + " subtype named "
          + label + "; did you forget to register a subtype?");
    }
    return delegate.fromJsonTree(jsonElement);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void write(JsonWriter out, Object value) throws IOException {
    // Lookups use the exact runtime class, so a subclass of a registered subtype finds no delegate
    // and throws.
    Class<?> srcType = value.getClass();
    String label = (String) factory.typeToLabel.get(srcType);
    TypeAdapter<Object> delegate = (TypeAdapter<Object>) subtypeToDelegate.get(srcType);
    if (delegate == null) {
      throw new JsonParseException("cannot serialize " + srcType.getName()
          + "; did you forget to register a subtype?");
    }
    JsonObject jsonObject = delegate.toJsonTree(value).getAsJsonObject();
    // A subtype field with the discriminator's name would collide with the label in the output.
    if (jsonObject.has(factory.discriminator)) {
      throw new JsonParseException("cannot serialize " + srcType.getName()
          + " because it already defines a field named " + factory.discriminator);
    }
    // The discriminator goes first, followed by the subtype's own fields.
    JsonObject clone = new JsonObject();
    clone.addProperty(factory.discriminator, label);
    for (Map.Entry<String, JsonElement> e : jsonObject.entrySet()) {
      clone.add(e.getKey(), e.getValue());
    }
    com.google.gson.internal.Streams.write(clone, out);
  }
}
