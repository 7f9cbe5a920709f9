/*
 * Sends clicks from a coachmark popup's action icon and primary button to the popup's listener as
 * a numeric code, then dismisses the popup.
 */
package com.fsn.nds.app.modules.plp.follow.view;

import android.view.View;

public final class CoachmarkClickListener implements View.OnClickListener {
  public final int mode;
  public final CoachmarkPopup popup;

  public CoachmarkClickListener(CoachmarkPopup popup, int mode) {
    this.mode = mode;
    this.popup = popup;
  }

  @Override
  public void onClick(View v) {
    // mode 0 is the action icon, any other mode the primary button
    switch (mode) {
      case 0:
        // The listener is read at click time and is not null-checked, so it must be assigned
        // before any click or the call throws before dismissal.
        popup.listener.onAction(2);
        popup.dismiss();
        return;
      default:
        // The label is matched ignoring case, so a button reading "Done" reports 1 and any other
        // label reports 3.
        popup.listener.onAction(popup.primaryButton.getText().toString().equalsIgnoreCase("done") ? 1 : 3);
        popup.dismiss();
        return;
    }
  }
}
