/*
 * Event observer for GetUserIdentifierFragment with three behaviours picked by the code given at
 * construction. Code 0 navigates to OTP verification, passing the typed identifier, its type, the
 * fragment's login token and its disposable flag. Code 1 clears the error text, then either opens
 * the Google phone-number hint picker when the identifier type is 1, or focuses the input after a
 * short delay. Any other code consumes the event and shows its String content as an error.
 */
package com.fsn.nds.app.modules.authentication.v2.view.fragments;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.fsn.nds.R;
import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.authentication.MobileModule.OtpVerificationFragment;
import com.fsn.nds.extensions.GeneralExtensionsKt;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.auth.api.credentials.HintRequest;

import java.util.regex.Pattern;

public final class UserIdentifierEventObserver implements Event.Observer<Event<?>> {
  public final int action;
  public final GetUserIdentifierFragment fragment;

  public UserIdentifierEventObserver(GetUserIdentifierFragment getUserIdentifierFragment, int action) {
    this.action = action;
    this.fragment = getUserIdentifierFragment;
  }

  @Override
  public final void onNewEvent(Event<?> event) {
    int action = this.action;
    GetUserIdentifierFragment getUserIdentifierFragment = this.fragment;
    switch (action) {
      case 0: {
        // getView is null before the view is created or after it is destroyed, and
        // findNavController needs a view, so navigation is skipped then.
        if (getUserIdentifierFragment.getView() != null) {
          NavController navController = Navigation.findNavController(getUserIdentifierFragment.getView());
          String identifier = getUserIdentifierFragment.etIdentifier.getText().toString();
          int identifierType = getUserIdentifierFragment.userIdentifierType;
          boolean disposable = getUserIdentifierFragment.disposableFlag;
          GeneralExtensionsKt.navigateSafely(navController, R.id.action_user_identifier_to_otp_verification, OtpVerificationFragment.OtpArgsFactory.createArguments(identifier, identifierType, getUserIdentifierFragment.getLoginToken(), disposable, false, 2));
        }
        return;
      }
      case 1: {
        // The screen starts with no error shown.
        getUserIdentifierFragment.showErrorMessage(null);
        if (getUserIdentifierFragment.userIdentifierType == 1) {
          FragmentActivity activity = getUserIdentifierFragment.getActivity();
          if (activity != null) {
            try {
              HintRequest hintRequest = new HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build();
              CredentialsClient credentialsClient = Credentials.getClient(activity, CredentialsOptions.DEFAULT);
              // Request code 198 tags the picker result, which comes back through the fragment's
              // onActivityResult.
              getUserIdentifierFragment.startIntentSenderForResult(credentialsClient.getHintPickerIntent(hintRequest).getIntentSender(), 198, null, 0, 0, 0, null);
              return;
            } catch (Exception ignored) {
              // Any failure building or launching the picker leaves the input as
              // the screen set it.
              return;
            }
          }
          // With no activity, neither the picker nor the focus step runs.
          return;
        }
        // FocusRunnable with code 0 runs on the UI thread 200 ms later, focusing the field and
        // showing the keyboard.
        getUserIdentifierFragment.etIdentifier.postDelayed(new FocusRunnable(getUserIdentifierFragment, 0), 200);
        return;
      }
      default: {
        // The event is marked handled before its content is read, so even a null message counts as
        // consumed.
        event.handled = true;
        String errorMessage = (String) event.content;
        if (errorMessage != null) {
          getUserIdentifierFragment.reservedFlag = true;
          getUserIdentifierFragment.showErrorMessage(errorMessage);
          return;
        }
        return;
      }
    }
  }
}
