/*
 * Loading callback for a BaseAddressFragment whose type decides how a successful response is read:
 * type 0 receives PostalDetails, and any other type receives a CartResponse. For a cart, the
 * response becomes the shared CartResponse instance and the fragment updates its email field. The
 * saved-address count then picks the next screen, the same way AddressResponseCallback does for
 * its type 1.
 */
package com.fsn.nds.app.modules.address.fragments;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.objects.PostalDetails;
import com.fsn.nds.app.routes.AppScreen;
import com.fsn.nds.app.routes.ScreenRouter;
import com.fsn.nds.app.utils.activities.NdsBaseActivity;
import com.fsn.nds.infrastructure.api.callbacks.LoadingCallback;
import com.fsn.nds.infrastructure.api.response.CartResponse;

public final class CartAddressCallback extends LoadingCallback {

    public final int type;
    public final BaseAddressFragment fragment;

    public CartAddressCallback(
        @NonNull BaseAddressFragment fragment,
        FragmentActivity activity,
        String action,
        final int type) {
        super(activity, action);
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object response) {
        switch (type) {
            case 0:
                final PostalDetails details = (PostalDetails) response;
                break;
            default:
                final CartResponse cartResponse = (CartResponse) response;
                CartResponse.setInstance(cartResponse);
                fragment.updateEmailField();
                // A count of 0 stays on the form, and a count of 1 presses back. Any other count,
                // such as 3 or even a negative value, opens the address list with request code
                // 345.
                switch (cartResponse.getAddressCount()) {
                    case 0:
                        break;
                    case 1:
                        // Back is pressed only while the activity is attached and not already
                        // finishing, which avoids closing it twice.
                        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                            fragment.getActivity().onBackPressed();
                        }
                        break;
                    default:
                        // The current page is cast to EventTracker.PageType to become the list
                        // screen's previous page, so getCurrentPage must return that type.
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
        }
    }
}
