package com.fsn.nds.app.modules.cart.v3.view.activity;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Keeps the collapsed app bar from being dragged open by touch.
 */
public final class CartAppBarBehavior extends AppBarLayout.Behavior.DragCallback {
    @Override
    public final boolean canDrag(@NonNull AppBarLayout appBarLayout) {
        return false;
    }
}
