/*
 * Gson factory for FilterValueWrapper and its subtypes, using a "type" discriminator.
 * registerSubtype records each subclass under its simple name in two mirrored maps. create
 * snapshots those maps into delegate adapters for a PolymorphicTypeAdapter, so subtypes registered
 * later are absent from adapters already made.
 */
package com.fsn.nds.app.utils;

import com.fsn.nds.app.objects.FilterValueWrapper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class PolymorphicTypeAdapterFactory<T> implements TypeAdapterFactory {
  public final String discriminator;
  public final LinkedHashMap labelToType;
  public final LinkedHashMap typeToLabel;
  public final Class baseType;

  @Override
  public final TypeAdapter create(Gson gson, TypeToken type) {
    // Returning null for unrelated types makes Gson try its next factory, so this factory handles
    // only FilterValueWrapper and its subclasses.
    if (type == null || !baseType.isAssignableFrom(type.getRawType())) return null;
    LinkedHashMap labelToDelegate = new LinkedHashMap();
    LinkedHashMap subtypeToDelegate = new LinkedHashMap();

    Set entrySet = labelToType.entrySet();
    Iterator iterator = entrySet.iterator();

    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry<Object, Class>) iterator.next();

      // getDelegateAdapter skips this factory when resolving each subtype, so each delegate is
      // Gson's ordinary adapter and the lookup does not loop back here.
      TypeAdapter delegate =
          gson.getDelegateAdapter(
              this, TypeToken.get((Class) entry.getValue()));
      labelToDelegate.put(entry.getKey(), delegate);
      subtypeToDelegate.put(entry.getValue(), delegate);
    }

    return new PolymorphicTypeAdapter(this, labelToDelegate, subtypeToDelegate).nullSafe();
  }

  public final void registerSubtype(Class type) {
    String label = type.getSimpleName();

    // Labels come from getSimpleName, so two classes with the same simple name in different
    // packages clash, and the second registration throws.
    if (this.typeToLabel.containsKey(type) || labelToType.containsKey(label)) {
      throw new IllegalArgumentException("types and labels must be unique");
    } else {

      labelToType.put(label, type);
      typeToLabel.put(type, label);
    }
  }

  public PolymorphicTypeAdapterFactory() {
    baseType = FilterValueWrapper.class;
    this.discriminator = "type";
    this.labelToType = new LinkedHashMap();

    typeToLabel = new LinkedHashMap();
  }
}
