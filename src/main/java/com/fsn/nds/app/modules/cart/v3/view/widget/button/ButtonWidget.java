/*
 * Marker interface: an ActionWidget that adds no members of its own.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.button;

import com.fsn.nds.app.modules.cart.v3.view.widget.ActionWidget;

public interface ButtonWidget extends ActionWidget {
}
