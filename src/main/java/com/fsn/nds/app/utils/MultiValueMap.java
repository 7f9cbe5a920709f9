/*
 * Maps string keys to lists of distinct values, keeping keys in insertion order. addValue creates
 * a list on first use and skips values already present, so adding "a" twice under "k" leaves
 * ["a"]. getValues returns an unstored empty list for unknown keys.
 */
package com.fsn.nds.app.utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

public final class MultiValueMap<K, V> implements Serializable {

  public final LinkedHashMap map = new LinkedHashMap();


  public final ArrayList getValues(String key) {
    return map.containsKey(key) ? (ArrayList) map.get(key) : new ArrayList<Object>();
  }

  public final void addValue(String key, Object value) {
    if (map.containsKey(key)) {
      if (!((ArrayList) map.get(key)).contains(value)) ((ArrayList) map.get(key)).add(value);
    } else {
      ArrayList list = new ArrayList();
      list.add(value);
      map.put(key, list);
    }
  }

  public final Set keys() {
    return map.keySet();
  }
}
