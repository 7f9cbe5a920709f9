/*
 * Adapts several unrelated callbacks to Kotlin's one-argument function type. The constructor
 * stores a target and a kind, and invoke casts both the target and the input by that kind before
 * calling into the target. Kinds 0 to 5 cover cart gamification, a product card, a banner click, a
 * home tab, the default store and image search. Any other kind handles a wallet OTP result. A
 * target or input of the wrong type throws ClassCastException.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter;

import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.CartSectionType;
import com.fsn.nds.app.modules.cart.v3.view.widget.productcard.view.ProductCardView;
import com.fsn.nds.app.modules.home.AbstractHomeFragment;
import com.fsn.nds.app.modules.home.HomeActivity;
import com.fsn.nds.app.modules.home.viewmodels.AccountPageViewModel;
import com.fsn.nds.app.modules.search.view.v2.activities.SearchActivity;
import com.fsn.nds.app.utils.AppPreferences;
import com.fsn.nds.app.widgets.bannerview.view.AbstractBannerView;
import com.fsn.nds.app.widgets.gamification.GamificationEvent;
import com.fsn.payments.infrastructure.eventbus.EventBus;
import com.fsn.payments.infrastructure.eventbus.events.SCWalletOTPChanged;
import com.fsn.payments.main.fragment.PaymentMethodsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One Function1 that runs one of six actions on target, chosen by kind; input must be the argument
 * type that kind casts to.
 */
public final class CartActionHandler implements Function1 {
    /**
     * Values outside 0 to 5 fall to the default OTP branch.
     */
    public final int kind;
    public final Object target;

    public CartActionHandler(Object boundTarget, int i) {
        this.kind = i;
        this.target = boundTarget;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        int i = this.kind;
        Object boundTarget = this.target;
        switch (i) {
            case 0:
                CartItemAdapter cartItemAdapter = (CartItemAdapter) boundTarget;
                GamificationEvent gamificationEvent = (GamificationEvent) input;
                // getClass() does nothing here except throw NullPointerException when the target
                // is null.
                cartItemAdapter.getClass();
                // Accepted returns the current dismissed flag unchanged. LoginCallback opens the
                // welcome-rewards section, and Dismissed sets the flag; these and any other event
                // return false.
                if (gamificationEvent instanceof GamificationEvent.Accepted) {
                    return cartItemAdapter.gamificationDismissed;
                }
                if (gamificationEvent instanceof GamificationEvent.LoginCallback) {
                    cartItemAdapter.sectionActionListener.onSectionClick(CartSectionType.WELCOME_REWARDS);
                } else if (gamificationEvent instanceof GamificationEvent.Dismissed) {
                    cartItemAdapter.gamificationDismissed = true;
                }
                return Boolean.FALSE;
            case 1:
                ProductCardView productCardView = (ProductCardView) boundTarget;
                // The item is checked first, so the Long is unboxed only when an item exists. An
                // input of 0 or less does nothing; an input of 3 calls onProductAction with action
                // 11.
                if (productCardView.item != null && ((Long) input).longValue() > 0) {
                    productCardView.onProductAction(productCardView.item, 11, null, null);
                }
                return null;
            case 2:
                AbstractBannerView.BannerAdapter bannerAdapter = (AbstractBannerView.BannerAdapter) boundTarget;
                bannerAdapter.notifyItemClicked((Integer) input);
                return Unit.INSTANCE;
            case 3:
                ((AbstractHomeFragment) boundTarget).onTabSelected((String) input);
                return Unit.INSTANCE;
            case 4:
                Boolean permissionGranted = HomeActivity.notificationPermissionGranted;
                HomeActivity homeActivity = (HomeActivity) boundTarget;
                // Only true acts. The store preference is reset first, then the nudge shows, and
                // last the orders index is set to whatever indexOfType reports for DEFAULT_STORE.
                if (((Boolean) input).booleanValue()) {
                    AppPreferences.setDefaultStore(homeActivity, "DEFAULT_STORE_NONE");
                    homeActivity.showAccountTabNudge();
                    AccountPageViewModel accountPageViewModel = homeActivity.homeTabsViewModel;
                    int index = accountPageViewModel.indexOfType("DEFAULT_STORE");
                    accountPageViewModel.getOrdersIndex().setValue(Integer.valueOf(index));
                }
                return null;
            case 5:
                boolean firstSearchLoad = SearchActivity.isFirstSearchLoad;
                SearchActivity searchActivity = (SearchActivity) boundTarget;
                searchActivity.getClass();
                String cameraAction = (String) input;
                cameraAction.getClass();
                // Only these two strings open image search: false for the direct camera flow and
                // true for the education-modal action. Other strings return Unit without acting,
                // and a null string throws at getClass() above.
                switch (cameraAction) {
                    case "open_camera_flow":
                        searchActivity.openImageSearch(false);
                        break;
                    case "camera_education_modal_action":
                        searchActivity.openImageSearch(true);
                        break;
                }
                return Unit.INSTANCE;
            default:
                Boolean otpVerified = (Boolean) input;
                int i3 = PaymentMethodsFragment.constantZero;
                PaymentMethodsFragment paymentMethodsFragment = (PaymentMethodsFragment) boundTarget;
                paymentMethodsFragment.getClass();
                // On success the verification-required flag is cleared and the event sent before
                // payNow runs. On failure the event carries the failure message from the vault
                // params instead of null.
                if (otpVerified.booleanValue()) {
                    paymentMethodsFragment.vaultParamsResponse.getUserDetailsDTO().setVerificationRequired(false);
                    EventBus.getInstance().send(new SCWalletOTPChanged(otpVerified.booleanValue(), null));
                    paymentMethodsFragment.payNow();
                } else {
                    EventBus.getInstance().send(new SCWalletOTPChanged(otpVerified.booleanValue(), paymentMethodsFragment.vaultParamsResponse.getVaultExtraParamsMap().getMessages().getScOtpFailMsg()));
                }
                return null;
        }
    }
}
