/*
 * Loading callback shared by two address screens, where type decides how a successful response is
 * read. Type 0 treats the response as the saved ShippingAddress and hands it to an
 * EditAddressFragment owner. Type 1 treats it as a CartResponse for a v3 BaseAddressFragment
 * owner: it stores the cart as the shared instance, refreshes the email field, and lets the
 * saved-address count pick the next screen. The owner must be the class its type expects, or the
 * cast throws ClassCastException.
 */
package com.fsn.nds.app.modules.address.fragments;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.objects.ShippingAddress;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.routes.AppScreen;
import com.fsn.nds.app.routes.ScreenRouter;
import com.fsn.nds.app.utils.activities.NdsBaseActivity;
import com.fsn.nds.infrastructure.api.callbacks.LoadingCallback;
import com.fsn.nds.infrastructure.api.response.CartResponse;

public final class AddressResponseCallback extends LoadingCallback {

    public final int type;
    /**
     * Held as Object because its real class depends on type.
     */
    public final Object owner;

    public AddressResponseCallback(
        @NonNull Object owner,
        @NonNull FragmentActivity activity,
        final String message,
        final int type
    ) {
        super(activity, message);
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onSuccess(@NonNull Object response) {
        switch (type) {
            case 0:
                final ShippingAddress address = (ShippingAddress) response;
                ((EditAddressFragment) owner).finishWithAddress(address);
                break;
            case 1:
                final CartResponse cartResponse = (CartResponse) response;
                // The response replaces the shared cart instance before the email field is
                // refreshed and before the address count is read.
                CartResponse.setInstance(cartResponse);
                final com.fsn.nds.app.modules.address.v3.view.fragment.BaseAddressFragment fragment =
                        (com.fsn.nds.app.modules.address.v3.view.fragment.BaseAddressFragment) owner;
                com.fsn.nds.app.modules.address.v3.view.fragment.BaseAddressFragment.refreshEmailField(fragment);
                // With zero addresses the user stays on the form. With exactly one, back is
                // pressed to leave the screen. With two or more, or any other count, the address
                // list opens with request code 345, the current page as its previous page and the
                // step-tracker bundle.
                switch (cartResponse.getAddressCount()) {
                    case 0:
                        break;
                    case 1:
                        // Back is pressed only while the activity is attached and not already
                        // finishing.
                        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                            fragment.getActivity().onBackPressed();
                        }
                        break;
                    default:
                        fragment.startActivityForResult(
                                AppScreen.AddressListScreen.getIntent(fragment.getActivity())
                                        .putExtras(NdsBaseActivity.addPreviousPage(
                                                (EventTracker.PageType) fragment.getCurrentPage()))
                                        .putExtras(ScreenRouter.createStepTrackerBundle()),
                                345
                        );
                        break;
                }
                break;
            case 2:
                final User user = (User) response;
                break;
            case 3:
                final User user2 = (User) response;
                break;
        }
    }
}
