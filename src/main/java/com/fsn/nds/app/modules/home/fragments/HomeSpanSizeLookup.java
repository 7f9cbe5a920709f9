/*
 * Turns the value that the fragment's homeAdapter gives for each position into a grid span width:
 * 2 gives 6, 3 gives 4, 4 gives 3, and any other value gives 12.
 */
package com.fsn.nds.app.modules.home.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

public final class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  public final DynamicHomeFragment fragment;

  public HomeSpanSizeLookup(DynamicHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public int getSpanSize(int i) {
    switch (fragment.homeAdapter.getSpanSize2(i)) {
      case 2: {
        return 6;
      }
      case 3: {
        return 4;
      }
      case 4: {
        return 3;
      }
      default: {
        return 12;
      }
    }
  }
}
