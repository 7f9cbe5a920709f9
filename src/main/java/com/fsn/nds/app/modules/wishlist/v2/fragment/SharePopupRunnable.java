package com.fsn.nds.app.modules.wishlist.v2.fragment;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.FragmentActivity;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.modules.plp.follow.view.CoachmarkPopupVariant2;

/**
 * Shows the share coachmark under the toolbar's share action.
 */
public final class SharePopupRunnable implements Runnable {
  public final CoachmarkPopupVariant2 sharePopup;
  public final WishlistV2Fragment fragment;

  @Override
  public final void run() {
    FragmentActivity activity;
    WishlistV2Fragment fragment = this.fragment;
    CoachmarkPopupVariant2 sharePopup = this.sharePopup;
    // The activity or the share menu view may be gone by the time this runs. In either case
    // nothing is shown and isFirstLoad stays unchanged.
    if ((activity = fragment.getActivity()) != null) {
      View view = activity.findViewById(R.id.action_share);
      if (view != null) {
        // End-aligned to the anchor, then moved 240 dp left and 8 dp up.
        int x = -AppUtils.dpToPx(240);
        int y = AppUtils.dpToPx(-8);
        sharePopup.showAsDropDown(view, x, y, GravityCompat.END);
        fragment.getWishlistViewModel().refreshWishlistData();
        // A static flag, so it is cleared for every instance of the fragment.
        WishlistV2Fragment.isFirstLoad = false;
      }
    }
  }

  public SharePopupRunnable(WishlistV2Fragment fragment, CoachmarkPopupVariant2 popup) {
    this.fragment = fragment;
    this.sharePopup = popup;
  }
}
