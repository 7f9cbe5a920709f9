/*
 * Closes an InformationTextView.InformationDialog when the view this listener is attached to is
 * clicked, by calling dismiss on the stored sheet.
 */
package com.fsn.nds.app.widgets;

import android.view.View;

public final class BottomSheetDismissListener implements View.OnClickListener {
  public final int mode;
  public final InformationTextView.InformationDialog sheet;

  @Override
  public final void onClick(View view) {
    // Mode 0 and every other mode run the same dismiss call, so the mode value does not change the
    // result.
    switch(this.mode) {
      case 0:
        InformationTextView.InformationDialog informationDialog = this.sheet;
        int i = InformationTextView.InformationDialog.DEFAULT_STYLE_INDEX;
        informationDialog.dismiss();
        break;
      default:
        InformationTextView.InformationDialog informationDialog2 = this.sheet;
        int i2 = InformationTextView.InformationDialog.DEFAULT_STYLE_INDEX;
        informationDialog2.dismiss();
    }
  }

  public BottomSheetDismissListener(InformationTextView.InformationDialog sheet, int mode) {
    this.mode = mode;
    this.sheet = sheet;
  }
}
