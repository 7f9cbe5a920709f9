/*
 * Wires the identifier fragment's fields to views found under the given root view, and clears them
 * again on unbind. Every view except the scroll view is required, so a layout missing one fails at
 * bind time. The submit button also gets a FragmentClickDispatcher click listener, kept in
 * actionView so that unbind can detach it.
 */
package com.fsn.nds.app.modules.authentication.v2.view.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.address.v3.view.fragment.FragmentClickDispatcher;

public class GetUserIdentifierFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, where a null value marks the bindings as already released.
   */
  public GetUserIdentifierFragment target;

  public View actionView;

  @UiThread
  public GetUserIdentifierFragment_ViewBinding(final GetUserIdentifierFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and its message names the field and the
    // onSubmitClick method.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnAction' and method 'onSubmitClick'");
    target.btnAction = Utils.castView(view, R.id.btnSubmit, "field 'btnAction'", TextView.class);
    actionView = view;
    // FragmentClickDispatcher receives this binding, the fragment and the value 2.
    view.setOnClickListener(new FragmentClickDispatcher(this, target, 2));
    target.txtMessage = Utils.castView(Utils.findRequiredView(source, R.id.txtMessage, "field 'txtMessage'"), R.id.txtMessage, "field 'txtMessage'", TextView.class);
    target.txtTitle = Utils.castView(Utils.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.layoutEt = Utils.findRequiredView(source, R.id.layoutEt, "field 'layoutEt'");
    target.txtPrefix = Utils.castView(Utils.findRequiredView(source, R.id.txtPrefix, "field 'txtPrefix'"), R.id.txtPrefix, "field 'txtPrefix'", TextView.class);
    target.txtHint = Utils.castView(Utils.findRequiredView(source, R.id.txtHint, "field 'txtHint'"), R.id.txtHint, "field 'txtHint'", TextView.class);
    target.etIdentifier = Utils.castView(Utils.findRequiredView(source, R.id.etMobileNumber, "field 'etIdentifier'"), R.id.etMobileNumber, "field 'etIdentifier'", EditText.class);
    target.txtErrorMessage = Utils.castView(Utils.findRequiredView(source, R.id.txtErrorMessage, "field 'txtErrorMessage'"), R.id.txtErrorMessage, "field 'txtErrorMessage'", TextView.class);
    target.btnSecondaryAction = Utils.castView(Utils.findRequiredView(source, R.id.btnSecondaryAction, "field 'btnSecondaryAction'"), R.id.btnSecondaryAction, "field 'btnSecondaryAction'", TextView.class);
    target.whatsAppOptionContainer = Utils.findRequiredView(source, R.id.whatsAppOptionContainer, "field 'whatsAppOptionContainer'");
    target.switchWhatsAppOption = Utils.castView(Utils.findRequiredView(source, R.id.switchWhatsAppOption, "field 'switchWhatsAppOption'"), R.id.switchWhatsAppOption, "field 'switchWhatsAppOption'", SwitchCompat.class);
    // Uses plain findViewById, so scrollView is null when the layout has no such view; castView
    // passes that null through.
    target.scrollView = Utils.castView(source.findViewById(R.id.scrollViewVerifyMobile), R.id.scrollViewVerifyMobile, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public final void unbind() {
    GetUserIdentifierFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.btnAction = null;
    target.txtMessage = null;
    target.txtTitle = null;
    target.layoutEt = null;
    target.txtPrefix = null;
    target.txtHint = null;
    target.etIdentifier = null;
    target.txtErrorMessage = null;
    target.btnSecondaryAction = null;
    target.whatsAppOptionContainer = null;
    target.switchWhatsAppOption = null;
    target.scrollView = null;

    // Removes the submit listener so the button no longer refers to this binding or the fragment.
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
