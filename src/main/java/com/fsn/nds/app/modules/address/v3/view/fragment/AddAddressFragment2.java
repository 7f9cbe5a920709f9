/*
 * Add-address variant of the edit-address screen. It reports the AddAddress page type as both its
 * edit page and its current page. It shows a fallback error when the arguments carry an ApiError
 * under "API_ERROR". It takes its title resource from the "TITLE_ID" argument.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment;

import com.fsn.nds.R;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.objects.ApiError;

public class AddAddressFragment2 extends EditAddressFragment {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public EventTracker.PageType getEditPage() {
        return EventTracker.PageType.AddAddress;
    }

    @Override
    public void handleBundle() {
        // The parent reads its bundle first, and then the error is shown. A missing key or a null
        // parcelable shows nothing.
        super.handleBundle();
        if (getArguments() != null && getArguments().containsKey("API_ERROR")) {
            ApiError apiError = getArguments().getParcelable("API_ERROR");
            if (apiError != null) {
                showFallbackError(apiError);
            }
        }
    }

    @Override
    public Object getCurrentPage() {
        return EventTracker.PageType.AddAddress;
    }

    @Override
    public int getTitleResId() {
        // If arguments exist but have no "TITLE_ID" key, the add-address title is used.
        return getArguments() != null ? getArguments().getInt("TITLE_ID", R.string.title_add_address) : R.string.title_add_address;
    }
}
