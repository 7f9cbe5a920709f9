/*
 * Connects a LoginOptionSelector to its layout: the constructor finds the btnActionPrimary and
 * btnActionSecondary views in source and routes their clicks to onPrimaryAction and
 * onSecondaryAction, and unbind detaches those listeners and drops every reference it holds.
 */
package com.fsn.nds.app.modules.authentication.v2.view.fragments;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nds.R;

public class LoginOptionSelector_ViewBinding implements Unbinder {
  public LoginOptionSelector target;

  public View primaryActionView;

  public View secondaryActionView;

  @UiThread
  public LoginOptionSelector_ViewBinding(final LoginOptionSelector target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is missing from source, so the
    // layout must contain both buttons.
    view = Utils.findRequiredView(source, R.id.btnActionPrimary, "method 'onPrimaryAction'");
    primaryActionView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so onPrimaryAction runs once per burst of
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrimaryAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnActionSecondary, "method 'onSecondaryAction'");
    secondaryActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondaryAction();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds target already null and throws, so unbind must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listeners capture target, so clearing them releases the target even if the
    // views stay alive.
    primaryActionView.setOnClickListener(null);
    primaryActionView = null;
    secondaryActionView.setOnClickListener(null);
    secondaryActionView = null;
  }
}
