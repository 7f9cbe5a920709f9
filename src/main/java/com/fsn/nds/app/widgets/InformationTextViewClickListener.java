/*
 * Click listener for an InformationTextView. Mode 0 opens its popup through showPopup, and any
 * other mode opens the expanded popup through showExpandedPopup. The clicked view is not used.
 */
package com.fsn.nds.app.widgets;

import android.view.View;

public final class InformationTextViewClickListener implements View.OnClickListener {
  public final int mode;
  public final InformationTextView informationView;

  public InformationTextViewClickListener(InformationTextView informationView, int mode) {
    this.mode = mode;
    this.informationView = informationView;
  }

  @Override
  public final void onClick(View v) {
    switch(this.mode) {
      case 0:
        InformationTextView.showPopup(this.informationView);
        break;
      default:
        InformationTextView.showExpandedPopup(this.informationView);
    }
  }
}
