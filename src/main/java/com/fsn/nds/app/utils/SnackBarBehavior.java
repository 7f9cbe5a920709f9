/*
 * CoordinatorLayout behavior that pins any Snackbar to the top of the view it is attached to.
 * During dependency checks it re-anchors the snackbar layout to that child with top gravity.
 */
package com.fsn.nds.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public class SnackBarBehavior extends CoordinatorLayout.Behavior<View> {


  public SnackBarBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final boolean layoutDependsOn(
      CoordinatorLayout parent, View child, View dependency) {
    if (dependency instanceof Snackbar.SnackbarLayout) {

      Snackbar.SnackbarLayout snackLayout = (Snackbar.SnackbarLayout) dependency;
      if (snackLayout.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {

        CoordinatorLayout.LayoutParams params =
            (CoordinatorLayout.LayoutParams) snackLayout.getLayoutParams();
        // Rewriting only when the anchor differs keeps repeated dependency checks from resetting
        // the layout params on every pass.
        if (params.getAnchorId() != child.getId()) {
          params.setAnchorId(child.getId());
          params.anchorGravity = Gravity.TOP;
          params.gravity = Gravity.TOP;
          snackLayout.setLayoutParams(params);
        }
      }
    }
    // The base result, false, is returned instead of true, so the child does not depend on the
    // snackbar. The re-anchoring happens only as a side effect of the check.
    return super.layoutDependsOn(parent, child, dependency);
  }
}
