/*
 * Handles the delivery-estimate row being expanded or collapsed on the address screen: it records
 * the new state on AddressFragment and sends a Mixpanel event carrying it.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment;

import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents;
import com.fsn.nds.app.modules.cart.v3.view.adapter.AddressReviewViewHolder;

import kotlin.Unit;

import org.json.JSONObject;

public final class AddressEddToggleListener implements AddressReviewViewHolder.ToggleListener {
    public final AddressFragment fragment;

    @Override
    public final void onToggle(boolean shouldExpand) {
        try {
            // AddressFragmentObserver reads this flag when the cart rows are rebuilt, both to pass
            // it to the adapter and to decide whether the snackbar gets a "show" action.
            this.fragment.checkoutWidgetNotLast = shouldExpand;
            this.fragment.getContext();
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("edd_detail_opened", shouldExpand);
            Unit unit = Unit.INSTANCE;
            MixpanelEvents.addExploreNavigation(jSONObject);
            MixpanelEvents.sendEvent("edd_dropdown_clicked", jSONObject);
        } catch (Throwable thrown) {
            // JSONObject.put declares a checked JSONException, which leaves here unchecked.
            throw sneakyThrow(thrown);
        }
    }

    public AddressEddToggleListener(AddressFragment addressFragment) {
        this.fragment = addressFragment;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
