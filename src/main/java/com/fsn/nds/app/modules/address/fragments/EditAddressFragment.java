/*
 * Form for editing an existing shipping address. onCreateContent fills every field from the
 * address passed in the arguments. onSaveAddress copies the current field text onto
 * shippingAddress.copy() and sends the result through RetrofitApiProvider.editAddress. The request
 * is added to disposables.
 */
package com.fsn.nds.app.modules.address.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.objects.ShippingAddress;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider;

public class EditAddressFragment extends BaseAddressFragment {
  public static final int DEFAULT_POSITION = 0;

  public ShippingAddress shippingAddress;

  @Override
  public final void onCreateContent(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // If there are no arguments, shippingAddress keeps its current value. It must already be
    // non-null, because the next statements dereference it.
    if (getArguments() != null) {
      shippingAddress = getArguments().getParcelable("SHIPPING_ADDRESS");
    }
    // The pincode is filled and marked valid before the base class's onCreateContent runs. The
    // other fields are filled after it.
    afPinCode.setText(shippingAddress.getPincode());
    afPinCode.setValid(true);
    super.onCreateContent(inflater, container, savedInstanceState);
    String country = shippingAddress.getCountry();
    // The loaded country is marked valid and the state is marked invalid before their text is set.
    afCountry.setValid(true);
    afState.setValid(false);
    afCountry.setText(country);
    afUserName.setText(shippingAddress.getFullName());
    afAddressLine1.setText(shippingAddress.getAddressLineOne());
    afAddressLine2.setText(shippingAddress.getAddressLineTwo());
    afState.setText(shippingAddress.getState());
    afCity.setText(shippingAddress.getCity());
    afMobileNumber.setText(shippingAddress.getMobileNumber());
    chkDefaultAddress.setChecked(shippingAddress.isDefaultAddress());
  }

  /**
   * Sends the address with the form's fields to customer/addresses/edit; the saved one comes back to
   * finishWithAddress (AddressResponseCallback type 0).
   */
  @Override
  public final void onSaveAddress() {
    AppUtils.hideSoftInput(getActivity());
    ShippingAddress address = shippingAddress.copy();
    address.setFullName(afUserName.getText());
    address.setCountry(afCountry.getText());
    address.setAddressLineOne(afAddressLine1.getText());
    address.setAddressLineTwo(afAddressLine2.getText());
    address.setPincode(afPinCode.getText());
    address.setState(afState.getText());
    address.setCity(afCity.getText());
    address.setMobileNumber(afMobileNumber.getText());
    address.setIsDefault(chkDefaultAddress.isChecked());
    // Registering the request in disposables lets it be disposed together with the fragment's
    // other subscriptions.
    disposables.add(new RetrofitApiProvider(getContext()).editAddress(
        new AddressResponseCallback(this, getActivity(), "Saving address", 0), address));
  }

  @Override
  public final int getTitleResId() {
    return R.string.edit_address;
  }

  @Override
  public final String getSelectedCountry() {
    // This returns the country of the loaded address, not the country field's current text. An
    // edit made in the form does not change it.
    return shippingAddress.getCountry();
  }

  @Override
  public final Object getCurrentPage() {
    return EventTracker.PageType.EditAddress;
  }

  @Override
  public final void resetFields() {}
}
