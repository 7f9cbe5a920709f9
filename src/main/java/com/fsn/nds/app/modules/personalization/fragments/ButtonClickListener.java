/*
 * Debounced click listener for the nudge sheet whose size field picks the action: 0 dismisses the
 * sheet, and any other value calls onProceed, which opens the opt-in options screen and then
 * dismisses.
 */
package com.fsn.nds.app.modules.personalization.fragments;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.internal.DebouncingOnClickListener;

public final class ButtonClickListener extends DebouncingOnClickListener {
  public final int size;
  @NonNull
  public final OptInNudgeBottomSheetFragment fragment;

    public ButtonClickListener(OptInNudgeBottomSheetFragment fragment, int size) {
      super();
      this.size = size;
      this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    switch (size) {
      case 0:
        fragment.dismiss();
        break;
      default:
        fragment.onProceed();
    }
  }
}
