package com.fsn.nds.app.modules.cart.v3.view.widget.productcard;

import com.fsn.nds.app.modules.cart.v3.view.widget.ActionWidget;

/**
 * Adds no members to ActionWidget; it only gives product cards their own listener type.
 */
public interface ProductCardListener extends ActionWidget {}
