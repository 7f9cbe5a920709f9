/*
 * Holds a static table from binding-variable ids to their names, filled once when the class loads.
 * DataBinderMapperImpl.convertBrIdToString reads it, and any id outside 0 to 10 yields null.
 */
package com.evleno.ndn_sdk;

public abstract class BindingVariables {
  public static final android.util.SparseArray<String> bindingVariableNames = new android.util.SparseArray<String>(11);

  static {bindingVariableNames.put(0, "_all");
    bindingVariableNames.put(1, "bannerHeight");
    bindingVariableNames.put(2, "bannerWidth");
    bindingVariableNames.put(3, "clearAllValues");
    bindingVariableNames.put(4, "clickAction");
    bindingVariableNames.put(5, "isWishlisted");
    bindingVariableNames.put(6, "placeholderPosition");
    bindingVariableNames.put(7, "product");
    bindingVariableNames.put(8, "productParameter");
    bindingVariableNames.put(9, "sectionPosition");
    bindingVariableNames.put(10, "widgetToRender");
  }
}
