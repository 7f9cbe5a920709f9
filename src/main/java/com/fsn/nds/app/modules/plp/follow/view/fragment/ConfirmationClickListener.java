/*
 * Forwards a debounced click on the confirmation dialog's buttons to the fragment's primary or
 * secondary handler, according to the mode given at construction.
 */
package com.fsn.nds.app.modules.plp.follow.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ConfirmationClickListener extends DebouncingOnClickListener {

  public final int mode;
  public final ConfirmationDialogFragment fragment;

  public ConfirmationClickListener(ConfirmationDialogFragment fragment, int mode) {
    // The ButterKnife base class filters rapid repeat clicks and calls doClick only for a click it
    // lets through.
    super();
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    // mode 0 is the primary button, any other mode the secondary one
    switch (mode) {
      case 0:
        // onPrimaryAction dismisses the dialog with a positive result.
        this.fragment.onPrimaryAction();
        return;
      default:
        this.fragment.onSecondaryAction();
        return;
    }
  }
}
