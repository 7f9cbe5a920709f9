/*
 * Draw listener whose drawn flag limits its onDraw body to the first draw callback it receives.
 */
package com.fsn.nds.app.utils;

import android.view.ViewTreeObserver;

public final class OneShotDrawListener implements ViewTreeObserver.OnDrawListener {
  public boolean drawn;

  @Override
  public final void onDraw() {
    if (!drawn) {
      drawn = true;
      throw null;
    }
  }

  public interface DrawMarker {}
}
