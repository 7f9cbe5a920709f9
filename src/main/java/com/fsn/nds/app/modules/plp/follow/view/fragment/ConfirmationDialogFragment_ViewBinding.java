/*
 * Binds the confirmation dialog's four views to the fragment's fields and attaches debounced click
 * listeners to the two buttons, mode 0 for primary and mode 1 for secondary. unbind reverses all
 * of this. It can succeed only once, because clearing target marks the binding as spent.
 */
package com.fsn.nds.app.modules.plp.follow.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;

public class ConfirmationDialogFragment_ViewBinding implements Unbinder {

  public ConfirmationDialogFragment target;

  public View primaryView;
  public View secondaryView;

  @UiThread
  public ConfirmationDialogFragment_ViewBinding(final ConfirmationDialogFragment target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws if the id is missing from source, and the description string goes
    // into that error, so the layout must contain all four ids.
    target.txtTitle = Utils.castView(
      Utils.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtMessage = Utils.castView(
      Utils.findRequiredView(source, R.id.txtMessage, "field 'txtMessage'"), R.id.txtMessage, "field 'txtMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPrimaryAction, "field 'btnPrimaryAction' and method 'onPrimaryAction'");
    target.btnPrimaryAction = Utils.castView(view, R.id.btnPrimaryAction, "field 'btnPrimaryAction'", TextView.class);
    // The button view is kept so that unbind can detach its listener later.
    primaryView = view;
    view.setOnClickListener(new ConfirmationClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.btnSecondaryAction, "field 'btnSecondaryAction' and method 'onSecondaryAction'");
    target.btnSecondaryAction = Utils.castView(view, R.id.btnSecondaryAction, "field 'btnSecondaryAction'", TextView.class);
    secondaryView = view;
    view.setOnClickListener(new ConfirmationClickListener(target, 1));
  }

  @Override
  public void unbind() {
    ConfirmationDialogFragment target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.txtTitle = null;
    target.txtMessage = null;
    target.btnPrimaryAction = null;
    target.btnSecondaryAction = null;

    // Detaching the listeners drops the fragment references that the ConfirmationClickListener
    // instances hold.
    primaryView.setOnClickListener(null);
    primaryView = null;
    secondaryView.setOnClickListener(null);
    secondaryView = null;
  }
}
