/*
 * Handles the reply to an OTP request for one identifier and type. A success message and most
 * errors are shown through the fragment's showError, while error code 1030 sends the OTP again
 * through the fragment's verify view model.
 */
package com.fsn.nds.app.modules.authentication.v2.view.fragments;

import androidx.fragment.app.FragmentActivity;

import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.infrastructure.api.callbacks.LoadingCallback;
import com.fsn.nds.infrastructure.api.response.UserMessageResponse;

public final class OtpRequestCallback extends LoadingCallback {
    public final String identifier;
    public final int idType;
    public final VerifyUserIdentifierFragment fragment;

    public OtpRequestCallback(VerifyUserIdentifierFragment fragment, FragmentActivity activity, String identifier, int idType) {
        super(activity, null);

        this.fragment = fragment;
        this.identifier = identifier;
        this.idType = idType;
    }

    @Override
    public void onError(ApiError error) {
        dismissLoading();
        // For 1030 the message is not shown; sendOtp runs with the same idType and identifier, and
        // passes null for the switch option when it is not on screen.
        if (error.getCode() == 1030) {
            fragment.verifyViewModel.sendOtp(idType, identifier, fragment.switchWhatsAppOption.isShown() ? fragment.switchWhatsAppOption.isChecked() : null);
        } else {
            fragment.showError(error.getMessage());
        }
    }

    @Override
    public void onSuccess(Object response) {
        // The success message also goes through showError, so the same text area shows both
        // outcomes.
        fragment.showError(((UserMessageResponse) response).getMessage());
    }
}
