/*
 * Butter Knife view binding for VerifyUserIdentifierFragment: the constructor finds each required
 * view in the source view by id, casts it to the field's type, stores it on the fragment and
 * attaches a click dispatcher to the submit button. unbind reverses this by clearing every bound
 * field and the submit listener, and it may run only once per binding.
 */
package com.fsn.nds.app.modules.authentication.v2.view.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.address.v3.view.fragment.FragmentClickDispatcher;

public class VerifyUserIdentifierFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected and
   * rejected.
   */
  public VerifyUserIdentifierFragment target;

  /**
   * Kept so unbind can detach the click listener from the submit button.
   */
  public View submitView;

  @UiThread
  public VerifyUserIdentifierFragment_ViewBinding(final VerifyUserIdentifierFragment target,
      View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException when the id is absent from the layout, and
    // castView throws when the view is not of the given class, so a layout mismatch fails here at
    // bind time.
    target.txtTitle = Utils.castView(Utils.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'", TextView.class);
    View view;
    // One lookup serves both the btnAction field and the click handler.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnAction' and method 'onSubmitClick'");
    target.btnAction = Utils.castView(view, R.id.btnSubmit, "field 'btnAction'", TextView.class);
    submitView = view;
    // Clicks go through FragmentClickDispatcher with this binding, the fragment and code 3.
    view.setOnClickListener(new FragmentClickDispatcher(this, target, 3));
    target.txtMessage = Utils.castView(Utils.findRequiredView(source, R.id.txtMessage, "field 'txtMessage'"), R.id.txtMessage, "field 'txtMessage'", TextView.class);
    // layoutEt and whatsAppOptionContainer take the found View directly, so no cast is done.
    target.layoutEt = Utils.findRequiredView(source, R.id.layoutEt, "field 'layoutEt'");
    target.txtPrefix = Utils.castView(Utils.findRequiredView(source, R.id.txtPrefix, "field 'txtPrefix'"), R.id.txtPrefix, "field 'txtPrefix'", TextView.class);
    target.txtHint = Utils.castView(Utils.findRequiredView(source, R.id.txtHint, "field 'txtHint'"), R.id.txtHint, "field 'txtHint'", TextView.class);
    target.etIdentifier = Utils.castView(Utils.findRequiredView(source, R.id.etMobileNumber, "field 'etIdentifier'"), R.id.etMobileNumber, "field 'etIdentifier'", EditText.class);
    target.txtErrorMessage = Utils.castView(Utils.findRequiredView(source, R.id.txtErrorMessage, "field 'txtErrorMessage'"), R.id.txtErrorMessage, "field 'txtErrorMessage'", TextView.class);
    target.rIdentifiers = Utils.castView(Utils.findRequiredView(source, R.id.rIdentifiers, "field 'rIdentifiers'"), R.id.rIdentifiers, "field 'rIdentifiers'", RecyclerView.class);
    target.scrollView = Utils.castView(Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.whatsAppOptionContainer = Utils.findRequiredView(source, R.id.whatsAppOptionContainer, "field 'whatsAppOptionContainer'");
    target.switchWhatsAppOption = Utils.castView(Utils.findRequiredView(source, R.id.switchWhatsAppOption, "field 'switchWhatsAppOption'"), R.id.switchWhatsAppOption, "field 'switchWhatsAppOption'", SwitchCompat.class);
  }

  @Override
  public final void unbind() {
    VerifyUserIdentifierFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.btnAction = null;
    target.txtMessage = null;
    target.layoutEt = null;
    target.txtPrefix = null;
    target.txtHint = null;
    target.etIdentifier = null;
    target.txtErrorMessage = null;
    target.rIdentifiers = null;
    target.scrollView = null;
    target.whatsAppOptionContainer = null;
    target.switchWhatsAppOption = null;

    // Removing the listener stops later clicks reaching the fragment after its fields are cleared.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
