/*
 * Switches the cart app bar between two looks as it scrolls. At full collapse it takes a drawable
 * background and shows titleText in place of the toolbar title; otherwise it restores the
 * shopping-bag toolbar title on a transparent background. Views are touched only when the
 * collapsed state changes, but every offset is passed on to the activity's onPageSelected2.
 */
package com.fsn.nds.app.modules.cart.v3.view.activity;

import android.view.View;

import com.fsn.nds.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The expanded field starts true and afterwards stores the computed state isCollapsed.
 */
public final class CartAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final CartActivity activity;
    public boolean expanded;

    public CartAppBarOffsetListener(CartActivity cartActivity) {
        this.activity = cartActivity;
        this.expanded = true;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        boolean isCollapsed;
        // isCollapsed is true only at full collapse. For example, with a range of 200, an offset of -200
        // gives true.
        if (appBarLayout.getTotalScrollRange() + verticalOffset == 0) {
            isCollapsed = true;
        } else {
            isCollapsed = false;
        }
        boolean previousState = this.expanded;
        CartActivity cartActivity = this.activity;
        // Because expanded starts true, the first callback at any offset short of full collapse
        // takes the else branch and sets the toolbar title.
        if (previousState != isCollapsed) {
            if (isCollapsed) {
                cartActivity.binding.appBarLayout.setBackgroundResource(R.drawable.auth_popup_toolbar_background);
                cartActivity.binding.toolbar.setTitle((CharSequence) null);
                cartActivity.binding.titleText.setVisibility(View.VISIBLE);
            } else {
                cartActivity.binding.titleText.setVisibility(View.GONE);
                cartActivity.binding.toolbar.setTitle(cartActivity.getString(R.string.title_shopping_bag));
                cartActivity.binding.appBarLayout.setBackgroundColor(0);
            }
        }
        this.expanded = isCollapsed;
        cartActivity.onPageSelected2(verticalOffset);
    }
}
