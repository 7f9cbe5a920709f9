/*
 * Dialog show listener that expands the given bottom sheet behaviour fully when the dialog
 * appears. All three branches of the size switch make the same STATE_EXPANDED call, so every size
 * value gives the same result.
 */
package com.fsn.nds.app.modules.personalization.fragments;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetShowListener implements DialogInterface.OnShowListener {
  public final int size;
  @NonNull
  public final BottomSheetBehavior behavior;

    public SheetShowListener(BottomSheetBehavior behavior, int size) {
      this.size = size;
      this.behavior = behavior;
  }

  @Override
  public void onShow(DialogInterface dialogInterface) {
    switch (size) {
      case 0:
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        break;
      case 1:
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        break;
      default:
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
  }
}
