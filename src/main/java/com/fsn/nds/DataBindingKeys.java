/*
 * Maps integer binding ids to the names of bindable properties. A static initializer fills the map
 * once, when the class loads. Ids run from 0 to 53 without gaps, and the names after id 0 are in
 * alphabetical order, so looking up id 31 returns "model".
 */
package com.fsn.nds;

import android.util.SparseArray;

public abstract class DataBindingKeys {

  /**
   * The initial capacity of 54 matches the 54 entries put below, so filling the array does not
   * make it grow.
   */
  public static final SparseArray<String> keys = new SparseArray<>(54);

  static {
    // Id 0 is "_all", the data binding name that stands for every property. Looking up an id that
    // is not in the map returns null.
    keys.put(0, "_all");
    keys.put(1, "adapter");
    keys.put(2, "address");
    keys.put(3, "amountText");
    keys.put(4, "bannerHeight");
    keys.put(5, "bannerWidth");
    keys.put(6, "bestPriceDetailsAdapter");
    keys.put(7, "buttonTitle");
    keys.put(8, "clearAllValues");
    keys.put(9, "clickAction");
    keys.put(10, "componentsAdapter");
    keys.put(11, "contentAdapter");
    keys.put(12, "couponAdapter");
    keys.put(13, "couponListAdapter");
    keys.put(14, "couponsAdapter");
    keys.put(15, "data");
    keys.put(16, "description");
    keys.put(17, "errorType");
    keys.put(18, "genderAdapter");
    keys.put(19, "gridLayoutManger");
    keys.put(20, "highlight");
    keys.put(21, "isCartRevamp");
    keys.put(22, "isECRevampEnable");
    keys.put(23, "isEnableFreeSample");
    keys.put(24, "isGridItem");
    keys.put(25, "isImageVisible");
    keys.put(26, "isOOS");
    keys.put(27, "isRevampEnabled");
    keys.put(28, "isSavingAmount");
    keys.put(29, "isWishlisted");
    keys.put(30, "leafAdapter");
    keys.put(31, "model");
    keys.put(32, "offersAdapter");
    keys.put(33, "placeholderPosition");
    keys.put(34, "primaryActionListener");
    keys.put(35, "product");
    keys.put(36, "productAdapter");
    keys.put(37, "productItem");
    keys.put(38, "productParameter");
    keys.put(39, "reviewListAdapter");
    keys.put(40, "rootAdapter");
    keys.put(41, "searchBarClickListener");
    keys.put(42, "searchBarVisibility");
    keys.put(43, "secondaryActionListener");
    keys.put(44, "sectionPosition");
    keys.put(45, "sectionsAdapter");
    keys.put(46, "selectedMode");
    keys.put(47, "state");
    keys.put(48, "subTitle");
    keys.put(49, "title");
    keys.put(50, "tncListAdapter");
    keys.put(51, "uiState");
    keys.put(52, "viewModel");
    // This is the last id. A new key would take id 54, and the SparseArray would grow past its
    // initial capacity.
    keys.put(53, "widgetToRender");
  }

}
