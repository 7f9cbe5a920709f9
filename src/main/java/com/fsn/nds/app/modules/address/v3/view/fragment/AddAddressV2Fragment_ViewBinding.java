/*
 * Adds the save button on top of the base address bindings for AddAddressV2Fragment. Clicks on
 * btn_save go through a FragmentClickDispatcher with action 0, which calls onSaveAddress.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.fsn.nds.R;

public final class AddAddressV2Fragment_ViewBinding extends BaseAddressFragment_ViewBinding {
  public AddAddressV2Fragment fragment;

  public View saveButton;

  @UiThread
  public AddAddressV2Fragment_ViewBinding(final AddAddressV2Fragment target, View source) {
    super(target, source);
    this.fragment = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveAddress'");
    saveButton = view;
    // This binding is passed as the unbinder, and the fragment is the target that action 0 casts
    // to AddAddressV2Fragment.
    view.setOnClickListener(new FragmentClickDispatcher(this, target, 0));
  }

  @Override
  public void unbind() {
    // fragment is null after the first unbind, so a second call throws; this class clears its own
    // listener before super.unbind() clears the base views.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    fragment = null;
    saveButton.setOnClickListener(null);
    saveButton = null;
    super.unbind();
  }
}
