/*
 * Callback for a BaseAddressFragment that works both as an RxJava Consumer of pin-code strings and
 * as a LocationHelper failure callback.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment;

import com.fsn.nds.app.modules.address.v3.view.widget.AddressField;
import com.fsn.nds.app.utils.LocationHelper;

import io.reactivex.functions.Consumer;

public class AddressValidationCallback implements LocationHelper.FailureCallback, Consumer {

    public final BaseAddressFragment fragment;

    public AddressValidationCallback(BaseAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        // The pin code is valid only when it has exactly 6 characters and postal details are
        // already loaded; "12345" fails on length alone.
        String code = (String) o;
        fragment.afPinCode.setValid(code.length() == 6 && fragment.postalDetails != null);
    }

    @Override
    public void onFailure(String s) {
        AddressField afAddressLine2 = fragment.afAddressLine2;
        if (afAddressLine2 != null)
            afAddressLine2.getNFEdittext().setProgressVisible(false);
    }

}
