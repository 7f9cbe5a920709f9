/*
 * Callback that receives the adapter position of a clicked list item.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget;

public interface ActionPositionListener {
  void onItemClicked(int position);
}
