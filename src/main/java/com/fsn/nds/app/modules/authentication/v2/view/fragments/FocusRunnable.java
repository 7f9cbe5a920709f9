/*
 * Deferred UI step for GetUserIdentifierFragment, chosen by the action code given at construction:
 * 0 focuses the identifier field, toggles the soft keyboard and puts the cursor at the end, while
 * any other code scrolls the scroll view to the bottom. A null view makes either branch do
 * nothing.
 */
package com.fsn.nds.app.modules.authentication.v2.view.fragments;

import android.view.View;
import android.widget.ScrollView;

import com.fsn.nds.AppUtils;

public final class FocusRunnable implements Runnable {
  public final int action;
  public final GetUserIdentifierFragment fragment;

  public FocusRunnable(GetUserIdentifierFragment getUserIdentifierFragment, int action) {
    this.action = action;
    this.fragment = getUserIdentifierFragment;
  }

  @Override
  public final void run() {
    int action = this.action;
    GetUserIdentifierFragment getUserIdentifierFragment = this.fragment;
    switch (action) {
      case 0:
        View view = getUserIdentifierFragment.etIdentifier;
        if (view != null) {
          view.requestFocus();
          AppUtils.toggleSoftInput2(getUserIdentifierFragment.getActivity());
          // A selection at the text length puts the cursor after the last character, for example
          // after the fifth one for "12345".
          getUserIdentifierFragment.etIdentifier.setSelection(getUserIdentifierFragment.etIdentifier.getText().length());
          return;
        }
        return;
      default:
        ScrollView scrollView = getUserIdentifierFragment.scrollView;
        if (scrollView != null) {
          // 130 is View.FOCUS_DOWN.
          scrollView.fullScroll(130);
          return;
        }
        return;
    }
  }
}
