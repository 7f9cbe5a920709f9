/*
 * Animator callback that switches the home screen to a chosen store: it hides the category
 * selector container, rebuilds the tabs for the store code, shows the app bar and bottom
 * navigation, and reverses the animation. It then asks the current bottom-nav fragment to retry,
 * hides the selector's items, and, when the rate-review nudge is disabled, may show the store's
 * selection message as a toast.
 */
package com.fsn.nds.app.modules.home;

import android.animation.ObjectAnimator;
import android.view.Gravity;
import android.view.View;

import com.fsn.nds.AppUtils;
import com.fsn.nds.app.LoginNudgeVersions;
import com.fsn.nds.app.modules.home.widgets.CategorySelectorFragment;
import com.fsn.nds.app.utils.AnimatorCallback;
import com.fsn.nds.app.utils.DialogToastUtils;
import com.fsn.nds.app.utils.ViewCallback;
import com.fsn.nds.infrastructure.ApiPrioritisationManager;

import java.util.Map;

public final class CategorySelectedAnimationCallback implements AnimatorCallback {
    public final String storeCode;
    public final HomeActivity activity;

    public CategorySelectedAnimationCallback(final HomeActivity activity, final String storeCode) {
        this.activity = activity;
        this.storeCode = storeCode;
    }

    @Override
    public final void onAnimate(final ObjectAnimator animation) {
        final HomeActivity activity = this.activity;
        final View categorySelectorFragmentView = activity.categorySelectorFragmentView;
        // Without the selector container view nothing happens at all, including the rate-review
        // nudge at the end.
        if (categorySelectorFragmentView != null) {
            categorySelectorFragmentView.setVisibility(View.GONE);
            final String storeCode = this.storeCode;
            activity.initTabs(storeCode);
            AppUtils.setVisibilityForAll(View.VISIBLE, activity.appBarLayout);
            activity.animateBottomNav(activity.bottomNavigationView, true, false);
            animation.reverse();
            if(activity.bottomNavigationHelper.getCurrentFragment() instanceof ViewCallback)
            {
                ((ViewCallback) activity.bottomNavigationHelper.getCurrentFragment()).onRetry2();
                // Only while the debug flag is set are the error callback, the price coachmark and
                // the login nudge also triggered; the flag is cleared afterwards whether or not
                // this branch ran.
                if (AppUtils.debugEnabled) {
                    ((ViewCallback) activity.bottomNavigationHelper.getCurrentFragment()).onError(storeCode);
                    activity.showPriceRevealCoachmark();
                    activity.showStickyLoginNudge(LoginNudgeVersions.NUDGE_VERSION_1);
                }
            }
            AppUtils.debugEnabled = false;
            final CategorySelectorFragment categorySelectorFragment = activity.categorySelectorFragment;
            if (categorySelectorFragment != null) {
                categorySelectorFragment.setCloseVisible(false);
                activity.categorySelectorFragment.hideCategoryItems();
            }
            if(activity.rateReviewNudgeState == ReviewPromptState.Disabled){
                Map page = ApiPrioritisationManager.Companion.findPageByType(storeCode);
                // The message comes from the page found for the store code; a missing page or key
                // gives an empty string, and then no toast is shown.
                String message = (page != null && page.get("storeSelectedMessage") != null) ? (String) page.get("storeSelectedMessage") : "";
                if (!message.isEmpty()) {
                    DialogToastUtils.makeToast(activity, Gravity.CENTER, 0, message);
                }
            }
            activity.showRateReviewNudge();
        }
    }
}
