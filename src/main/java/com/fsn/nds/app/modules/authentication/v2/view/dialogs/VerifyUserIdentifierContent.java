/*
 * Verify-identifier screen for the bottom sheet. It applies the parent's state binding, then sets
 * the message text by identifier type and sets the button label.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs;

import android.annotation.SuppressLint;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.authentication.v2.model.AuthState;
import com.fsn.nds.app.modules.authentication.v2.view.fragments.VerifyUserIdentifierFragment;

public class VerifyUserIdentifierContent extends VerifyUserIdentifierFragment {
    @SuppressLint("SetTextI18n")
    @Override
    public final void bindUiState(final AuthState state) {
        // Runs first so the texts set below overwrite the parent's.
        super.bindUiState(state);
        // Type 2 gets the email wording; every other value gets the mobile wording.
        txtMessage.setText(identifierType != 2
                ? "Kindly enter your 10-digit mobile number. For verification purpose, we will send an OTP to your mobile number."
                : "Kindly enter a valid email id to verify. For verification purpose, we will send an OTP to your email id.");
        btnAction.setText("Verify Now");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.auth_fragment_verify_user_identifier;
    }

}
