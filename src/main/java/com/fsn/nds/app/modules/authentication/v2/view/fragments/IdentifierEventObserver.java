package com.fsn.nds.app.modules.authentication.v2.view.fragments;

import androidx.fragment.app.FragmentActivity;

import com.fsn.nds.AppUtils;
import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.objects.User;
import com.google.android.gms.auth.api.credentials.HintRequest;

/**
 * Observer for Event-based operations
 */
public final class IdentifierEventObserver implements Event.Observer<Event<?>> {
    public final VerifyUserIdentifierFragment fragment;
    public final int kind;

    public IdentifierEventObserver(VerifyUserIdentifierFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * kind picks the reaction: 0 opens the OTP screen, 1 refreshes the identifier views, and any
     * other value shows the event's content as an error.
     */
    @Override
    public void onNewEvent(Event<?> event) {
        switch(kind) {
            case 0:
                fragment.navigateToOtp();
                break;
            case 1:
                // The screen starts with no error shown.
                fragment.showError((String) null);
                // For idType 1 the hint picker is launched only while the fragment is attached to
                // an activity.
                if (fragment.identifierType == 1) {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        try {
                            HintRequest request = new HintRequest.Builder()
                                    .setPhoneNumberIdentifierSupported(true).build();
                            // 198 is the request code of the hint picker result
                            fragment.startIntentSenderForResult(com.google.android.gms.auth.api.credentials.Credentials.getClient(activity)
                                    .getHintPickerIntent(request).getIntentSender(),
                                    198, null, 0, 0, 0, null);
                        } catch (Exception ignored) {
                            // The hint picker is optional, so failures are ignored.
                        }
                    }
                } else if (fragment.identifierType != 2 || User.getInstance(fragment.getContext()).allowLinkAccount()) {
                    // Reached when idType is neither 1 nor 2, or is 2 with account linking
                    // allowed; 200 ms later the field takes focus, the keyboard opens and the caret goes
                    // to the end.
                    fragment.etIdentifier.postDelayed(() -> {
                        fragment.etIdentifier.requestFocus();
                        AppUtils.toggleSoftInput2(fragment.getActivity());
                        fragment.etIdentifier.setSelection(fragment.etIdentifier.getText().length());
                    }, 200L);
                }
                break;
            default:
                // The event is marked handled even when its content is null; a null message leaves
                // the fragment untouched.
                event.handled = true;
                final String message = (String) event.content;
                if (message != null) {
                    fragment.isInitialized = true;
                    fragment.showError(message);
                }
                break;
        }
    }
}
