/*
 * Debounced click listener that routes a click to one of three DisposableLoginOptionSelector
 * callbacks by the code given at construction: 0 goes to the primary action, 1 to the secondary
 * action and any other code to sign-up.
 */
package com.fsn.nds.app.modules.authentication.v2.view.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OptionClickListener extends DebouncingOnClickListener {
  public final int action;
  public final DisposableLoginOptionSelector selector;

  public OptionClickListener(DisposableLoginOptionSelector disposableLoginOptionSelector, int action) {
    this.action = action;
    this.selector = disposableLoginOptionSelector;
  }

  /**
   * DebouncingOnClickListener calls this from onClick and suppresses repeated clicks that come in
   * quick succession.
   */
  @Override
  public final void doClick(View view) {
    int action = this.action;
    DisposableLoginOptionSelector disposableLoginOptionSelector = this.selector;
    switch (action) {
      case 0:
        disposableLoginOptionSelector.onPrimaryAction();
        return;
      case 1:
        disposableLoginOptionSelector.onSecondaryAction();
        return;
      default:
        disposableLoginOptionSelector.onSignUpClick();
        return;
    }
  }
}
