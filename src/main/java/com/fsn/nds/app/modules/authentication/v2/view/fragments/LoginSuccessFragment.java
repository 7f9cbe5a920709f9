/*
 * Reuses the identifier-verification screen after signup to ask for email verification.
 * handleBundle adds a list of associated email ids read from the arguments. Whether that list is
 * null or empty then decides the texts in bindUiState, the OTP flow type and what
 * fetchAssociatedIds shows. navigateToOtp leaves through its own navigation action but builds the
 * same kind of OTP arguments as the base class.
 */
package com.fsn.nds.app.modules.authentication.v2.view.fragments;

import android.os.Bundle;

import androidx.navigation.Navigation;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.authentication.MobileModule.OtpVerificationFragment;
import com.fsn.nds.app.modules.authentication.v2.model.AuthState;

import java.util.ArrayList;

public class LoginSuccessFragment extends VerifyUserIdentifierFragment {

    public ArrayList associatedEmailIds;

    @Override
    public final void bindUiState(AuthState uiState) {
        // Runs first so the texts set below replace the ones taken from uiState.
        super.bindUiState(uiState);
        // Null and empty lists are treated alike, as the case with no linked ids.
        boolean showAssociatedEmailIds = associatedEmailIds != null && !associatedEmailIds.isEmpty();

        if (!showAssociatedEmailIds) {
            txtTitle.setText("Signup successful!");
            txtMessage.setText("To get regular updates on new collections, price drops and order status, kindly verify your email");
            txtHint.setText("Email id");
            btnAction.setText("Verify email id");
        } else {
            txtTitle.setText("Signup successful!");
            // With two ids the message reads "We found 2 email id(s) linked to your mobile number,
            // ...".
            txtMessage.setText("We found " + associatedEmailIds.size() + " email id(s) linked to your mobile number, kindly confirm and verify for a wholesome experience");
            btnAction.setText("Verify email id");
            txtHint.setText("If other email id");
        }
    }

    @Override
    public final void handleBundle() {
        // super reads identifierType and userPath first; this runs from the base onCreate, before
        // any view exists.
        super.handleBundle();

        if (getArguments() != null) {
            associatedEmailIds = (ArrayList) getArguments().getSerializable("LoginSuccessFragment.associatedIds");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final int getOtpFlowType() {
        boolean showAssociatedEmailIds = associatedEmailIds != null && !associatedEmailIds.isEmpty();
        // For example, three linked ids give 1 and none give 3, where the base class would give 3
        // or 4 by identifier type.
        return showAssociatedEmailIds ? 1 : 3;
    }

    @Override
    public final void fetchAssociatedIds() {
        // A null list hides the id list; an empty one shows it with no rows.
        showAssociatedIds(associatedEmailIds);
    }

    @Override
    public final void navigateToOtp() {
        if (getView() != null) {
            Navigation.findNavController(getView()).navigate(
                    R.id.action_to_verify_otp_for_associated_email,
                    OtpVerificationFragment.OtpArgsFactory.createArguments(
                            getEnteredIdentifier(), identifierType, userPath, true, false, getOtpFlowType()));
        }
    }

    @Override
    public final void onSetup() {

    }
}
