/*
 * Routes toolbar menu clicks for the cart. For caseId 0 the wishlist item opens the wishlist
 * screen. When the user is a guest it instead stores the top-nav wishlist login location and opens
 * login with request code 913.
 */
package com.fsn.nds.app.modules.cart.v3.view.activity;

import android.view.MenuItem;

import com.fsn.nds.R;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.analytics.pages.LoginLocation;
import com.fsn.nds.app.analytics.pages.LoginLocationStore;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.routes.ScreenRouter;

/**
 * The target is the CartActivity for caseId 0. The OTP sheets (BaseOtpSheet, OtpBottomSheet) set
 * their paste listeners themselves, so any other caseId handles nothing.
 */
public final class CartMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final int caseId;
    public final Object target;

    public CartMenuItemListener(Object boundTarget, int i) {
        this.caseId = i;
        this.target = boundTarget;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i = this.caseId;
        Object boundTarget = this.target;
        switch (i) {
            case 0:
                CartActivity cartActivity = (CartActivity) boundTarget;
                cartActivity.getClass();
                if (menuItem.getItemId() != R.id.action_wishlist) {
                    // Any other item is still reported as handled, so no further menu handling
                    // runs for it.
                    return true;
                }
                if (User.getInstance(cartActivity).getUserStatus() == User.UserLoginStatus.LoggedInAsGuest) {
                    LoginLocationStore.lastLocation = new LoginLocation("cartPage", "wishlistIcon_topNav", null);
                    cartActivity.launchLoginForResult(913, "wishlist");
                    return true;
                }
                // Users who are not guests go straight to the wishlist, with the cart as source
                // page.
                cartActivity.startActivity(ScreenRouter.createWishListIntent(cartActivity, EventTracker.PageType.Cart, false));
                return true;
            default:
                // Returning false leaves the click to the menu's normal handling.
                return false;
        }
    }
}
