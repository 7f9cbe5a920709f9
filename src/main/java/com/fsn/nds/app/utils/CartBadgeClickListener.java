/*
 * Opens the given activity's cart when the wrapped badge button is clicked. The superclass
 * constructor registers this object as that button's click listener, so constructing it is enough.
 */
package com.fsn.nds.app.utils;

import android.view.View;

import com.fsn.nds.app.widgets.ActionBarBadgeButton;

public final class CartBadgeClickListener extends MenuHelperActivity.TooltipBadgeListener {
  public final MenuHelperActivity cartActivity;

  public CartBadgeClickListener(
      MenuHelperActivity cartActivity, ActionBarBadgeButton actionBarBadgeButton) {
    super(actionBarBadgeButton);
    this.cartActivity = cartActivity;
  }

  @Override
  public final void onClick(View view) {
    cartActivity.openCart();
  }
}
