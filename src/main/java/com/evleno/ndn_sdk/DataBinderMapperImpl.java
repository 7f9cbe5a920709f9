/*
 * Turns an inflated view and a layout resource id into the matching binding object, after checking
 * the view's tag against the one tag expected for that layout. A static table first translates
 * resource ids into local ids 1 to 8, and the switch works on those; a layout id not in the table
 * gives null. Tag strings map back to resource ids through LayoutIds, and binding-variable ids map
 * to names through BindingVariables. The base-adapters mapper is reported as this mapper's only
 * dependency.
 */
package com.evleno.ndn_sdk;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean an unknown layout.
   */
  private static final int LAYOUT_NDNBANNERV2FASHIONPRODUCTWIDGETVERTICALLAYOUT = 1;
  private static final int LAYOUT_NDNBANNERV2PRODUCTWIDGETVERTICALLAYOUT = 2;
  private static final int LAYOUT_NDNLISTFILTERITEM = 3;
  private static final int LAYOUT_NDNLISTWIDGET = 4;
  private static final int LAYOUT_NDNLISTWIDGETITEMLAYOUT = 5;
  private static final int LAYOUT_NDNLISTWIDGETLAYOUT = 6;
  private static final int LAYOUT_NDNPRODUCTWIDGETV3VERTICALLAYOUT = 7;
  private static final int LAYOUT_NDNTAKEOVERLAYOUT = 8;

  /**
   * Filled once at class load with eight resource-id to local-id pairs; its capacity of 8 matches
   * them.
   */
  public static final android.util.SparseIntArray layoutIdMap = new android.util.SparseIntArray(8);

  static {
    layoutIdMap.put(com.evleno.ndn_sdk.NdnResources.LayoutIds.ndn_banner_v2_fashion_product_widget_vertical_layout, LAYOUT_NDNBANNERV2FASHIONPRODUCTWIDGETVERTICALLAYOUT);
    layoutIdMap.put(com.evleno.ndn_sdk.NdnResources.LayoutIds.ndn_banner_v2_product_widget_vertical_layout, LAYOUT_NDNBANNERV2PRODUCTWIDGETVERTICALLAYOUT);
    layoutIdMap.put(com.evleno.ndn_sdk.NdnResources.LayoutIds.ndn_list_filter_item, LAYOUT_NDNLISTFILTERITEM);
    layoutIdMap.put(com.evleno.ndn_sdk.NdnResources.LayoutIds.ndn_list_widget, LAYOUT_NDNLISTWIDGET);
    layoutIdMap.put(com.evleno.ndn_sdk.NdnResources.LayoutIds.ndn_list_widget_item_layout, LAYOUT_NDNLISTWIDGETITEMLAYOUT);
    layoutIdMap.put(com.evleno.ndn_sdk.NdnResources.LayoutIds.ndn_list_widget_layout, LAYOUT_NDNLISTWIDGETLAYOUT);
    layoutIdMap.put(com.evleno.ndn_sdk.NdnResources.LayoutIds.ndn_product_widget_v3_vertical_layout, LAYOUT_NDNPRODUCTWIDGETV3VERTICALLAYOUT);
    layoutIdMap.put(com.evleno.ndn_sdk.NdnResources.LayoutIds.ndn_takeover_layout, LAYOUT_NDNTAKEOVERLAYOUT);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, the ndn_list_filter_item resource id becomes 3 here, and a resource id not in
    // the table becomes 0.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // Only known layouts are checked; any other id skips to the null return without reading the
    // tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with no tag is an error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_NDNBANNERV2FASHIONPRODUCTWIDGETVERTICALLAYOUT: {
          // Each case accepts exactly one tag, ending in _0; any other tag value, such as the tag
          // of a different layout, throws with the received tag in the message.
          if("layout/ndn_banner_v2_fashion_product_widget_vertical_layout_0".equals(tag)) {
            return new com.evleno.ndn_sdk.databinding.BannerV2FashionProductWidgetVerticalBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for ndn_banner_v2_fashion_product_widget_vertical_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NDNBANNERV2PRODUCTWIDGETVERTICALLAYOUT: {
          if("layout/ndn_banner_v2_product_widget_vertical_layout_0".equals(tag)) {
            return new com.evleno.ndn_sdk.databinding.BannerV2ProductWidgetVerticalBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for ndn_banner_v2_product_widget_vertical_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NDNLISTFILTERITEM: {
          if("layout/ndn_list_filter_item_0".equals(tag)) {
            return new com.evleno.ndn_sdk.databinding.FilterChipBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for ndn_list_filter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NDNLISTWIDGET: {
          if("layout/ndn_list_widget_0".equals(tag)) {
            return new com.evleno.ndn_sdk.databinding.VideoCardBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for ndn_list_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_NDNLISTWIDGETITEMLAYOUT: {
          if("layout/ndn_list_widget_item_layout_0".equals(tag)) {
            return new com.evleno.ndn_sdk.databinding.ListBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for ndn_list_widget_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NDNLISTWIDGETLAYOUT: {
          if("layout/ndn_list_widget_layout_0".equals(tag)) {
            return new com.evleno.ndn_sdk.databinding.SectionBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for ndn_list_widget_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NDNPRODUCTWIDGETV3VERTICALLAYOUT: {
          if("layout/ndn_product_widget_v3_vertical_layout_0".equals(tag)) {
            return new com.evleno.ndn_sdk.databinding.NdnProductWidgetV3Binding(view, component);
          }
          throw new IllegalArgumentException("The tag for ndn_product_widget_v3_vertical_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NDNTAKEOVERLAYOUT: {
          if("layout/ndn_takeover_layout_0".equals(tag)) {
            return new com.evleno.ndn_sdk.databinding.CancelOverlayBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for ndn_takeover_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from layoutIdMap, because every known local id either
    // returns a binding or throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below cannot go out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // For a known layout this checks only the first view's tag and throws if it is missing. A
    // tagged first view still falls through to null, so no binding is built from several views.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag, and the next line turns that into 0 instead of
    // unboxing null.
    Integer tmpVal = LayoutIds.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in the table, and that null is returned as is.
    String tmpVal = BindingVariables.bindingVariableNames.get(localId);
    return tmpVal;
  }
}
