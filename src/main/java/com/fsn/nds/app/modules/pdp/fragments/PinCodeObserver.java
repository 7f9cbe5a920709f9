/*
 * Reacts to pin-code serviceability results on a ProductDescriptionFragment and does nothing when
 * the result is null. pinCodeMode, fixed at construction, picks which views change. In pin-code
 * mode, a serviceable result fills the pin field, saves the response on the User, hides the
 * keyboard, shows a "Delivering to" line with a tick and calls setPolicyVisibility with GONE and
 * VISIBLE. An unserviceable result instead shows the response message on the field and passes GONE
 * twice. Outside that mode, only a serviceable result updates the delivery-location text and the
 * action label.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import android.view.View;

import androidx.lifecycle.Observer;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.widgets.widget.input.impl2.NFEdittext;
import com.fsn.nds.infrastructure.api.response.ServiceabilityResponse;

public final class PinCodeObserver implements Observer {
    public final ProductDescriptionFragment fragment;
    public final boolean pinCodeMode;

    public PinCodeObserver(ProductDescriptionFragment fragment, final boolean pinCodeMode) {
        this.fragment = fragment;
        this.pinCodeMode = pinCodeMode;
    }

    @Override
    public final void onChanged(final Object src) {
        ServiceabilityResponse response = (ServiceabilityResponse) src;

        boolean similarEnabled = ProductDescriptionFragment.isSimilarWidgetEnabled;
        ProductDescriptionFragment fragment = this.fragment;

        fragment.getClass();
        if (response != null) {
            if (this.pinCodeMode) {
                if (response.isServicable()) {
                    fragment.edPinCode.setText(response.getPinCode());
                    User.getInstance(fragment.getContext()).setPinCodeResponse(fragment.getContext(), response);
                    AppUtils.hideSoftInputForFragment(fragment.getActivity(), fragment.edPinCode);
                    fragment.edPinCode.clearFocus();
                    fragment.edPinCode.setRightEnabled(false);
                    NFEdittext edPinCode = fragment.edPinCode;
                    // A city of Pune gives "Delivering to Pune"; a null city becomes the text
                    // "Delivering to null" through string concatenation.
                    String msg = "Delivering to " + response.getCity();
                    // The description line is shown by setting hasDescription and the field's
                    // description view, text and end-side tick icon directly.
                    edPinCode.hasDescription = true;
                    edPinCode.binding.txtDescription.setVisibility(View.VISIBLE);
                    edPinCode.binding.txtDescription.setText(msg);
                    edPinCode.binding.txtDescription.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tick_green, 0);
                    fragment.setPolicyVisibility(View.GONE, View.VISIBLE);
                } else {
                    fragment.edPinCode.showMessage(response.getMsg());
                    fragment.setPolicyVisibility(View.GONE, View.GONE);
                }
            } else {
                if (response.isServicable()) {
                    fragment.txtDeliveryLoc.setText(fragment.getString(R.string.delivery_to, response.getCity(), response.getPinCode()));
                    fragment.txtAction.setText(fragment.getString(R.string.edit));
                    // Clears any compound drawables left on the action text, so only the label
                    // shows.
                    fragment.txtAction.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        }
    }
}
