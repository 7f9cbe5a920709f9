/*
 * Binds the views of AddressListFragment and wires its three buttons, then undoes all of it in
 * unbind. The constructor fills the fragment's rAddressList and btnAddAddress fields from the
 * layout. It keeps the add, save and cancel views so their click listeners can be removed later.
 * The binding is one-shot: after unbind it holds no fragment, and a second unbind fails.
 */
package com.fsn.nds.app.modules.address.fragments;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;

public class AddressListFragment_ViewBinding implements Unbinder {
  public AddressListFragment target;

  public View viewAddAddress;

  public View viewSave;

  public View viewCancel;

  @UiThread
  public AddressListFragment_ViewBinding(final AddressListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView raises an error quoting the description string if the id is missing.
    // castView checks that the found view has the expected type.
    target.rAddressList = Utils.castView(Utils.findRequiredView(source, R.id.r_address_list, "field 'rAddressList'"), R.id.r_address_list, "field 'rAddressList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_address, "field 'btnAddAddress' and method 'addAddress'");
    target.btnAddAddress = Utils.castView(view, R.id.btn_add_address, "field 'btnAddAddress'", Button.class);
    this.viewAddAddress = view;
    // Each button gets an AddressListClickListener with its own action number: 0 for add, 1 for
    // save and 2 for cancel.
    view.setOnClickListener(new AddressListClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveAddress'");
    this.viewSave = view;
    view.setOnClickListener(new AddressListClickListener(target, 1));
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
    this.viewCancel = view;
    view.setOnClickListener(new AddressListClickListener(target, 2));
  }

  @Override
  public final void unbind() {
    AddressListFragment target = this.target;
    // target is nulled on the first unbind, so a second call reaches this exception.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rAddressList = null;
    target.btnAddAddress = null;

    // Listeners are removed so the views no longer hold click handlers that refer to the fragment.
    this.viewAddAddress.setOnClickListener(null);
    this.viewAddAddress = null;
    this.viewSave.setOnClickListener(null);
    this.viewSave = null;
    this.viewCancel.setOnClickListener(null);
    this.viewCancel = null;
  }
}
