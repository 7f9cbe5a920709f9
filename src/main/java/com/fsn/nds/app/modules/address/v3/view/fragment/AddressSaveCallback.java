/*
 * Handles the result of saving an address from a BaseAddressFragment. On success it sends an
 * add-address-success analytics event tagged with the current page, passes the returned
 * ShippingAddress to the fragment, then finishes the host activity; on error it defers to the
 * LoadingCallback base.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment;

import androidx.fragment.app.FragmentActivity;

import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.analytics.GoogleAnalyticsEvents;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.ShippingAddress;
import com.fsn.nds.infrastructure.api.callbacks.LoadingCallback;

public final class AddressSaveCallback extends LoadingCallback {

    public final BaseAddressFragment fragment;

    public AddressSaveCallback(BaseAddressFragment owner, FragmentActivity fragmentActivity) {
        super(fragmentActivity, "");
        this.fragment = owner;
    }

    @Override
    public final void onError(ApiError apiError) {
        super.onError(apiError);
        apiError.getMessage();
        EventTracker.PageType currentPage = (EventTracker.PageType) fragment.getCurrentPage();
    }

    @Override
    public final void onSuccess(Object data) {
        ShippingAddress result = (ShippingAddress) data;
        BaseAddressFragment baseAddressFragment = fragment;
        EventTracker.PageType currentPage = (EventTracker.PageType) baseAddressFragment.getCurrentPage();
        // The analytics event is skipped when the fragment reports no current page, but the
        // address is still passed on and the activity still finished.
        if (currentPage != null) {
            GoogleAnalyticsEvents.sendEvent(GoogleAnalyticsEvents.GaCategory.SignInOrSignUp.getCategoryName(), GoogleAnalyticsEvents.GaAction.AddAddressSuccess.getEventName(), currentPage.getPageName());
        }
        // onAddressSaved runs before finish, while the activity is still alive; the getActivity
        // null check skips finishing when the fragment is detached.
        baseAddressFragment.onAddressSaved(result);
        if (baseAddressFragment.getActivity() != null) {
            baseAddressFragment.getActivity().finish();
        }
    }

}
