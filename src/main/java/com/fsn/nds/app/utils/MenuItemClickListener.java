/*
 * Menu-item click handler that dispatches by index: 0 opens search and every other value opens the
 * wishlist. It always returns true, marking the click as handled.
 */
package com.fsn.nds.app.utils;

import android.view.MenuItem;

public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
  public final int index;
  public final MenuHelperActivity activity;

  public MenuItemClickListener(MenuHelperActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem menuItem) {
    switch (index) {
      case 0 -> {
        activity.openSearch();
      }
      default -> {
        activity.openWishlist();
      }
    }
    return true;
  }
}
