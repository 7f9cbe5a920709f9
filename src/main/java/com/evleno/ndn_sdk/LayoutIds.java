/*
 * Maps each layout tag string to its layout resource id, filled once when the class loads.
 * DataBinderMapperImpl.getLayoutId looks tags up here and returns 0 for any tag not listed. The
 * keys are the same strings that getDataBinder compares against each view's tag, so the two tables
 * must list matching tags.
 */
package com.evleno.ndn_sdk;

import java.util.HashMap;

public abstract class LayoutIds {
  /**
   * Holds eight entries, matching the initial capacity; each key ends in _0 and maps to a boxed
   * resource id.
   */
  public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

  static {
    sKeys.put("layout/ndn_banner_v2_fashion_product_widget_vertical_layout_0", Integer.valueOf(com.evleno.ndn_sdk.NdnResources.LayoutIds.ndn_banner_v2_fashion_product_widget_vertical_layout));
    sKeys.put("layout/ndn_banner_v2_product_widget_vertical_layout_0", Integer.valueOf(com.evleno.ndn_sdk.NdnResources.LayoutIds.ndn_banner_v2_product_widget_vertical_layout));
    sKeys.put("layout/ndn_list_filter_item_0", Integer.valueOf(com.evleno.ndn_sdk.NdnResources.LayoutIds.ndn_list_filter_item));
    sKeys.put("layout/ndn_list_widget_0", Integer.valueOf(com.evleno.ndn_sdk.NdnResources.LayoutIds.ndn_list_widget));
    sKeys.put("layout/ndn_list_widget_item_layout_0", Integer.valueOf(com.evleno.ndn_sdk.NdnResources.LayoutIds.ndn_list_widget_item_layout));
    sKeys.put("layout/ndn_list_widget_layout_0", Integer.valueOf(com.evleno.ndn_sdk.NdnResources.LayoutIds.ndn_list_widget_layout));
    sKeys.put("layout/ndn_product_widget_v3_vertical_layout_0", Integer.valueOf(com.evleno.ndn_sdk.NdnResources.LayoutIds.ndn_product_widget_v3_vertical_layout));
    sKeys.put("layout/ndn_takeover_layout_0", Integer.valueOf(com.evleno.ndn_sdk.NdnResources.LayoutIds.ndn_takeover_layout));
  }
}
