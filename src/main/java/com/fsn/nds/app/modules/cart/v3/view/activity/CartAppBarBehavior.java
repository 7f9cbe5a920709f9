package com.fsn.nds.app.modules.cart.v3.view.activity;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The empty override leaves this app bar callback with no action.
 */
public final class CartAppBarBehavior extends AppBarLayout.Behavior.a_2 {
    @Override
    public final void a(AppBarLayout appBarLayout) {
    }
}
