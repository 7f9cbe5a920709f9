/*
 * Declares an empty interface that has no methods for implementers to provide.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.swipereveallayout;

public interface SwipeListener
{
}
