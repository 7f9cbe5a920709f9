/*
 * Handles a back press for one of three fragment kinds, picked by mode: the confirmation dialog,
 * the generic dialog, or the single-post screen. Passing true to the superclass creates the
 * callback enabled, so it takes back presses as soon as it is registered. The fragment is cast
 * according to mode, so a mode that doesn't match the fragment's type throws ClassCastException.
 */
package com.fsn.nds.app.modules.plp.follow.view.fragment;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.fsn.nds.app.utils.dialogs.GenericDialogFragment;
import com.evleno.explore.infrastructure.analytics.AnalyticsEvent;
import com.evleno.explore.view.fragment.SinglePostFragment;

public final class FragmentBackPressCallback extends OnBackPressedCallback {
  public final int mode;
  public final Fragment fragment;

  public FragmentBackPressCallback(Fragment fragment, int mode) {
    super(true);
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public void handleOnBackPressed() {
    // mode selects which kind of fragment this callback serves
    switch (mode) {
      case 0:
        ((ConfirmationDialogFragment) fragment).dismissWithResult(Activity.RESULT_CANCELED);
        return;
      case 1:
        ((GenericDialogFragment) fragment).dismissWithResult(Activity.RESULT_CANCELED);
        return;
      default: {
        // Every mode other than 0 and 1 lands here.
        SinglePostFragment postFragment = (SinglePostFragment) fragment;
        // With no activity, nothing runs, not even the exit event.
        if (postFragment.getActivity() != null) {
          // The exit event is tracked before the host activity is finished.
          postFragment.analyticsViewModel.trackEvent(AnalyticsEvent.EventType.PostExitEvent);
          postFragment.getActivity().finish();
        }
        return;
      }
    }
  }
}
