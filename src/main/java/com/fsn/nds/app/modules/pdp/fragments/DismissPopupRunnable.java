/*
 * Dismisses a coachmark popup when run. Nothing happens if the popup is null, is no longer
 * showing, or the fragment's activity is unavailable.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import android.widget.PopupWindow;

import com.fsn.nds.AppUtils;
import com.fsn.nds.app.modules.plp.follow.view.CoachmarkPopupVariant2;

public final class DismissPopupRunnable implements Runnable {
    public final ProductDescriptionFragment fragment;
    public final CoachmarkPopupVariant2 popupWindow;

    public DismissPopupRunnable(ProductDescriptionFragment productDescriptionFragment, CoachmarkPopupVariant2 coachmarkPopup) {
        this.fragment = productDescriptionFragment;
        this.popupWindow = coachmarkPopup;
    }

    @Override
    public final void run() {
        PopupWindow popup = this.popupWindow;
        // All three conditions must hold, so a popup already dismissed elsewhere is left alone.
        if (popup != null && popup.isShowing() && !AppUtils.isActivityUnavailable(this.fragment.getActivity())) {
            popup.dismiss();
        }
    }
}
