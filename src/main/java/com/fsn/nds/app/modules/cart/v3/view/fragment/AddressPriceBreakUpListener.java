/*
 * Listens to the payment breakup and product callbacks of the checkout screen on behalf of
 * AddressFragment. Opening the breakup may scroll the list and is reported to Mixpanel. A product
 * change with id 2 opens a custom-duty information dialog, and other product changes are ignored.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment;

import android.os.Bundle;

import com.fsn.nds.R;
import com.fsn.nds.app.NDSApplication;
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents;
import com.fsn.nds.app.modules.cart.v3.view.ProductsListener;
import com.fsn.nds.app.modules.cart.v3.view.widget.paymentbreakup.newux.CollapsablePaymentBreakUpView;
import com.fsn.nds.app.objects.RemoteConfig.EddConfig;
import com.fsn.nds.app.widgets.InformationTextView;

import java.util.List;

import kotlin.Unit;

import org.json.JSONObject;

public final class AddressPriceBreakUpListener implements CollapsablePaymentBreakUpView.ExpandListener, ProductsListener {
    public final AddressFragment fragment;

    @Override
    public final void onExpandChanged(int position) {
        try {
            int i2 = AddressFragment.NO_OFFSET;
            AddressFragment addressFragment = this.fragment;
            addressFragment.getClass();
            // A position above 0 means the breakup was opened. The scroll is posted only then, and
            // only when the checkout widget is not configured to sit last.
            if (position > 0 && !EddConfig.Companion.checkoutWidgetAtLast()) {
                addressFragment.binding.recyclerView.post(addressFragment.scrollRunnable);
            }
            boolean priceDetailOpened = position > 0;
            // The Mixpanel event is sent only while an application context exists, with
            // price_detail_opened true for any position above 0.
            if (NDSApplication.getAppContext() != null) {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("price_detail_opened", priceDetailOpened);
                Unit unit = Unit.INSTANCE;
                MixpanelEvents.addExploreNavigation(jSONObject);
                MixpanelEvents.sendEvent("price_details_dropdown_clicked", jSONObject);
            }
        } catch (Throwable thrown) {
            // JSONObject.put declares a checked JSONException, which leaves here unchecked.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onProductsChanged(int changeId, List eventData) {
        int i2 = AddressFragment.NO_OFFSET;
        // Id 2 asks for the custom-duty explanation, and its title and message go in through the
        // dialog's argument keys.
        if (changeId == 2) {
            String title = this.fragment.getString(R.string.custom_duty);
            String message = this.fragment.getString(R.string.custom_duty_text);
            InformationTextView.InformationDialog informationDialog = new InformationTextView.InformationDialog();
            Bundle bundle = new Bundle();
            bundle.putString("InformationDialog.title", title);
            bundle.putString("InformationDialog.message", message);
            informationDialog.setArguments(bundle);
            // Showing through the child fragment manager ties the dialog to this fragment rather
            // than to its parent.
            informationDialog.show(this.fragment.getChildFragmentManager(), (String) null);
            return;
        }
        this.fragment.getClass();
    }

    public AddressPriceBreakUpListener(AddressFragment addressFragment) {
        this.fragment = addressFragment;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
