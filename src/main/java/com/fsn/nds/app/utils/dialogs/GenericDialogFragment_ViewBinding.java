/*
 * Binds GenericDialogFragment's title, message and two action buttons to its layout, and attaches
 * click listeners to the buttons, built with 0 for the primary and 1 for the secondary.
 * ButterKnife.bind creates it. unbind can run once; it nulls the four fields and detaches both
 * listeners.
 */
package com.fsn.nds.app.utils.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;

public class GenericDialogFragment_ViewBinding implements Unbinder {
  public GenericDialogFragment target;

  /**
   * Kept so unbind can detach the listeners after the fragment's fields are nulled.
   */
  public View primaryActionView;
  public View secondaryActionView;

  @UiThread
  public GenericDialogFragment_ViewBinding(
      final GenericDialogFragment target, View source) {
    this.target = target;

    View view;
    target.txtTitle =
        Utils.castView(Utils.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"),
            R.id.txtTitle,
            "field 'txtTitle'",
            TextView.class);

    target.txtMessage =
        Utils.castView(Utils.findRequiredView(source, R.id.txtMessage, "field 'txtMessage'"),
            R.id.txtMessage,
            "field 'txtMessage'",
            TextView.class);

    // One lookup serves both uses: the view is cast into the field and also given the click
    // listener.
    view =
        Utils.findRequiredView(source, R.id.btnPrimaryAction, "field 'btnPrimaryAction' and method 'onPrimaryAction'");
    target.btnPrimaryAction =
        Utils.castView(view, R.id.btnPrimaryAction, "field 'btnPrimaryAction'", TextView.class);
    primaryActionView = view;
    view.setOnClickListener(
        new GenericDialogClickListener(target, 0));

    view =
        Utils.findRequiredView(source, R.id.btnSecondaryAction, "field 'btnSecondaryAction' and method 'onSecondaryAction'");
    target.btnSecondaryAction =
        Utils.castView(view, R.id.btnSecondaryAction, "field 'btnSecondaryAction'", TextView.class);
    secondaryActionView = view;
    view.setOnClickListener(
        new GenericDialogClickListener(target, 1));
  }

  @Override
  public final void unbind() {
    GenericDialogFragment target = this.target;
    // Throws on a second unbind, since the first one cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.txtTitle = null;
    target.txtMessage = null;
    target.btnPrimaryAction = null;
    target.btnSecondaryAction = null;

    // Both listeners are removed, so the buttons no longer refer to the fragment.
    primaryActionView.setOnClickListener(null);
    primaryActionView = null;
    secondaryActionView.setOnClickListener(null);
    secondaryActionView = null;
  }
}
