/*
 * A no-argument callback whose behaviour depends on actionId. Action 0 treats target as the home
 * activity and saves argument as its default store. Any other value treats target as a product
 * description fragment and runs its scroll handling for a compose view. target and argument are
 * cast on invoke, so their runtime types must match the chosen case.
 */
package com.fsn.nds.app.modules.home;

import android.graphics.Rect;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import com.fsn.nds.app.modules.home.viewmodels.AccountPageViewModel;
import com.fsn.nds.app.modules.pdp.fragments.ProductDescriptionFragment;
import com.fsn.nds.app.utils.AppPreferences;

import kotlin.jvm.functions.Function0;

public final class HomeFunction0 implements Function0 {
    public final int actionId;
    public final Object target;
    public final Object argument;

    public HomeFunction0(int actionId, Object target, Object argument) {
        this.actionId = actionId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        int actionId = this.actionId;
        Object argument = this.argument;
        Object target = this.target;
        switch (actionId) {
            case 0: {
                HomeActivity homeActivity = (HomeActivity) target;
                String value = (String) argument;
                Boolean permissionGranted = HomeActivity.notificationPermissionGranted;
                homeActivity.getClass();
                AppPreferences.setDefaultStore(homeActivity, value);
                AccountPageViewModel accountPageViewModel = homeActivity.homeTabsViewModel;
                // After the store is saved, the position of the DEFAULT_STORE entry is written
                // into the account view model's orders index. Only then is the account-tab nudge
                // shown.
                int index = accountPageViewModel.indexOfType("DEFAULT_STORE");
                accountPageViewModel.getOrdersIndex().setValue(Integer.valueOf(index));
                homeActivity.showAccountTabNudge();
                return null;
            }
            default: {
                ProductDescriptionFragment productDescriptionFragment = (ProductDescriptionFragment) target;
                View composeView = (ComposeView) argument;
                boolean similarWidgetEnabled = ProductDescriptionFragment.isSimilarWidgetEnabled;
                productDescriptionFragment.getClass();
                composeView.getGlobalVisibleRect(new Rect());
                Rect rect = new Rect();
                productDescriptionFragment.binding.contentContainer.getGlobalVisibleRect(rect);
                // Returns whatever onScrolled yields, given the fragment's current size index, the
                // compose view and its measured height.
                return productDescriptionFragment.onScrolled(productDescriptionFragment.currentSizeIndex, composeView, composeView.getMeasuredHeight());
            }
        }
    }
}
