/*
 * Marker interface adding no members to ActionWidget.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.productcard;

import com.fsn.nds.app.modules.cart.v3.view.widget.ActionWidget;

public interface ProductCardSpanListener extends ActionWidget {

}
