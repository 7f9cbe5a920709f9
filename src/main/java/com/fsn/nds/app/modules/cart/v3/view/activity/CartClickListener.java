/*
 * Handles clicks on the cart's checkout and price views, choosing the action from the caseId given
 * at construction. Case 0 is checkout: it acts only on the address or cart fragment, sends guests
 * to login and may refresh the address before proceeding. The other cases collapse the app bar
 * with animation to reveal price details and log the shown price text. The default case reads
 * priceText only after checking that the activity is not finishing and the text is present.
 */
package com.fsn.nds.app.modules.cart.v3.view.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.fsn.nds.R;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.analytics.pages.LoginLocation;
import com.fsn.nds.app.analytics.pages.LoginLocationStore;
import com.fsn.nds.app.modules.address.v2.object.AddressData;
import com.fsn.nds.app.modules.pdp.edd.viewmodel.EddViewModel;
import com.fsn.nds.app.objects.RemoteConfig.EddConfig;

import java.util.Objects;

public final class CartClickListener implements View.OnClickListener {
    public final int caseId;
    public final CartActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int initialState;
        int i2 = this.caseId;
        CartActivity cartActivity = this.activity;
        switch (i2) {
            case 0:
                initialState = CartActivity.INITIAL_STATE;
                int destinationId = cartActivity.getCurrentDestinationId();
                // On the address fragment the checkout runs directly, with no login check and no
                // click tracking.
                if (destinationId != R.id.addressFragment) {
                    if (destinationId != R.id.cartFragment) {
                        return;
                    }
                    // Guests are sent to login with request code 456; the checkout itself does not
                    // run in this branch.
                    if (cartActivity.shouldForceGuestLogin()) {
                        LoginLocationStore.lastLocation = new LoginLocation("cartPage", "checkout_btn", null);
                        cartActivity.launchLoginForResult(456, "cart");
                        cartActivity.trackCheckoutClick();
                    } else if (EddConfig.Companion.isEddV2Enabled()) {
                        EddViewModel eddViewModel = new ViewModelProvider(cartActivity).get(EddViewModel.class);
                        AddressData address = cartActivity.getCartViewModel().getAddress();
                        String currentPincode = eddViewModel.getCurrentPincode();
                        // The address is refreshed first when its pincode differs from the one used for delivery estimates
                        if (address == null || TextUtils.isEmpty(address.getAddressId()) || TextUtils.isEmpty(address.getPincode()) || (!TextUtils.isEmpty(currentPincode) && Objects.equals(address.getPincode(), currentPincode))) {
                            cartActivity.getCartViewModel().proceedToCheckout();
                            cartActivity.trackCheckoutClick();
                            return;
                        } else {
                            // This branch neither proceeds nor records the checkout click.
                            cartActivity.getCartViewModel().onAddressChanged(address.getAddressId());
                            return;
                        }
                    } else {
                        cartActivity.getCartViewModel().proceedToCheckout();
                        cartActivity.trackCheckoutClick();
                    }
                } else {
                    cartActivity.getCartViewModel().proceedToCheckout();
                }
                return;
            case 1:
                initialState = CartActivity.INITIAL_STATE;
                cartActivity.checkoutViewModel.removeItem(130);
                cartActivity.binding.appBarLayout.setExpanded(false, true);
                EventTracker.trackCartPriceDetailsClick(cartActivity.binding.legacyPriceText.getText().toString());
                return;
            default:
                initialState = CartActivity.INITIAL_STATE;
                // Returning here keeps the code from reading a null binding or logging an empty
                // price once the activity is finishing.
                if (cartActivity.isFinishing() || cartActivity.binding == null || TextUtils.isEmpty(cartActivity.binding.priceText.getText())) {
                    return;
                }
                cartActivity.checkoutViewModel.removeItem(130);
                cartActivity.binding.appBarLayout.setExpanded(false, true);
                EventTracker.trackCartPriceDetailsClick(cartActivity.binding.priceText.getText().toString());
        }
    }

    public CartClickListener(CartActivity cartActivity, int i) {
        this.caseId = i;
        this.activity = cartActivity;
    }
}
