/*
 * Shows a coachmark popup below the wishlist action, refreshes wishlist data and clears the static
 * first-visit flag. Nothing happens when the activity is unavailable or has no wishlist action
 * view.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import android.view.View;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.modules.plp.follow.view.CoachmarkPopupVariant2;

public final class WishlistPopupRunnable implements Runnable {
    public final ProductDescriptionFragment fragment;
    public final CoachmarkPopupVariant2 popupWindow;

    @Override
    public final void run() {
        ProductDescriptionFragment productDescriptionFragment = this.fragment;
        if (!AppUtils.isActivityUnavailable(productDescriptionFragment.getActivity())) {
            View findViewById = productDescriptionFragment.getActivity().findViewById(R.id.action_wishlist);
            if (findViewById != null) {
                // These offsets shift the popup 240dp to the left and 8dp up from the anchor.
                int xOffset = -AppUtils.dpToPx(240);
                int yOffset = AppUtils.dpToPx(-8);
                CoachmarkPopupVariant2 coachmarkPopup = this.popupWindow;
                // 8388613 is Gravity.END, so the popup is aligned to the anchor's end edge before
                // the offsets are applied.
                coachmarkPopup.showAsDropDown(findViewById, xOffset, yOffset, 8388613);
                productDescriptionFragment.getWishlistViewModel().refreshWishlistData();
                // The flag is static, so clearing it affects every fragment instance, and it is
                // cleared only after the popup has actually been shown.
                ProductDescriptionFragment.isFirstVisit = false;
            }
        }
    }

    public WishlistPopupRunnable(ProductDescriptionFragment productDescriptionFragment, CoachmarkPopupVariant2 coachmarkPopup) {
        this.fragment = productDescriptionFragment;
        this.popupWindow = coachmarkPopup;
    }
}
