/*
 * One observer for GetUserIdentifierFragment whose branch is fixed by the action code: code 0
 * passes each AuthState to applyIdentifierState, and any other code treats values as LoadingState
 * and turns them into requestHelper start and complete calls, showing the ApiError message on
 * failure.
 */
package com.fsn.nds.app.modules.authentication.v2.view.fragments;

import androidx.lifecycle.Observer;

import com.fsn.nds.app.modules.authentication.v2.model.AuthState;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.ViewModels.LoadingState;

import java.util.regex.Pattern;

public final class LoadingStateObserver implements Observer {
  public final int action;
  public final GetUserIdentifierFragment fragment;

  public LoadingStateObserver(GetUserIdentifierFragment getUserIdentifierFragment, int action) {
    this.action = action;
    this.fragment = getUserIdentifierFragment;
  }

  @Override
  public final void onChanged(Object value) {
    int action = this.action;
    GetUserIdentifierFragment getUserIdentifierFragment = this.fragment;
    switch (action) {
      case 0:
        getUserIdentifierFragment.applyIdentifierState((AuthState) value);
        break;
      default:
        // Values for non-zero codes must be LoadingState or this cast throws ClassCastException; a
        // null value throws NullPointerException at the switch below.
        LoadingState loadingState = (LoadingState) value;
        // A LoadingState constant not listed here is ignored.
        switch (loadingState) {
          case LOADING_FAILED:
            // Both failure and completion call onComplete, matching the onStart. A failure without
            // an ApiError shows no message.
            getUserIdentifierFragment.requestHelper.onComplete();
            ApiError error = loadingState.getError();
            if (error != null) {
              getUserIdentifierFragment.showErrorMessage(error.getMessage());
            }
            break;
          case LOADING_COMPLETE:
            getUserIdentifierFragment.requestHelper.onComplete();
            break;
          case LOADING:
            getUserIdentifierFragment.requestHelper.onStart();
            break;
        }
    }
  }
}
