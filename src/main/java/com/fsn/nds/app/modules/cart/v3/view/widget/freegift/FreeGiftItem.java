/*
 * Marker interface with no members, implemented by FreeGiftItemView.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.freegift;

public interface FreeGiftItem {
}
