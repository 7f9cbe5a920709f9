package com.fsn.nds.app.modules.cart.v3.view.widget.productcard;

import android.view.View;

import com.fsn.nds.app.modules.cart.v3.view.widget.ActionWidget;

/**
 * A product card: ActionWidget plus the top-right action view that swipe handling moves.
 */
public interface ProductCardListener extends ActionWidget {
    View getTopRightActionView();
}
