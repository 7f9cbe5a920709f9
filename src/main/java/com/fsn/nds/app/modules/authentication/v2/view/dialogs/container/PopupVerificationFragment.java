/*
 * An onboarding container that runs the popup verification navigation graph, starting at the OTP
 * screen when otpFlow is set and at the identifier screen otherwise. readArguments fills the
 * fields, and getStartDestinationId and buildNavArguments then use them. Navigation changes set
 * the toolbar title and step label, and the step label is left unchanged throughout the OTP flow.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.container;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.authentication.MobileModule.OtpVerificationFragment;

public class PopupVerificationFragment extends OnboardingBottomSheetContainerFragment {
    public boolean otpFlow;
    public String identifier;
    public String path;
    public int idType;

    /**
     * The OTP branch passes the path, or "" when it is null; the last argument is 3 when idType is
     * 2 and 4 otherwise. With idType 2 and no path this gives createArguments(identifier, 2, "",
     * true, true, 3). Otherwise the bundle carries idType and path under the identifier screen's
     * keys.
     */
    @Override
    public final Bundle buildNavArguments() {
        if (otpFlow) {
            Bundle createArguments;
            String verificationPath = path;
            if (verificationPath == null) {
                String userIdentifier = identifier;
                int identifierType = idType;
                createArguments = OtpVerificationFragment.OtpArgsFactory.createArguments(userIdentifier, identifierType, "", true, true, identifierType == 2 ? 3 : 4);
            } else {
                String userIdentifier = identifier;
                int identifierType = idType;
                createArguments = OtpVerificationFragment.OtpArgsFactory.createArguments(userIdentifier, identifierType, verificationPath, true, true, identifierType == 2 ? 3 : 4);
            }
            return createArguments;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("user-identifier", idType);
        bundle.putString("user-path", path);
        return bundle;
    }

    @Override
    public final void readArguments() {
        super.readArguments();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys fall back to idType 1, otpFlow false and an empty identifier; path
            // stays null, which buildNavArguments handles.
            idType = arguments.getInt("UserIdentityVerificationActivity.idType", 1);
            path = arguments.getString("UserIdentityVerificationActivity.path");
            otpFlow = arguments.getBoolean("UserIdentityVerificationActivity.otpFlow", false);
            identifier = arguments.getString("UserIdentityVerificationActivity.identifier", "");
            arguments.getString("UserIdentityVerificationActivity.otpId", "");
        }
    }

    @Override
    public final void updateStepLabel(int step) {
        // In the OTP flow the step label is never updated, including the calls from onViewCreated
        // and onDestinationChanged.
        if (!otpFlow) {
            super.updateStepLabel(step);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set after super.onCreate so the container's own setup runs first.
        this.imageDisabled = true;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        int id = navDestination.getId();
        // The success screen sets only a title, the OTP screen step 2, and the identifier screen
        // step 1 with a title chosen by idType: 2 gives "Verify email" and any other value "Verify
        // mobile number". Other destinations change nothing.
        if (id != R.id.loginSuccessFragment) {
            if (id != R.id.otpVerificationFragment) {
                if (id == R.id.verifyUserIdentifierFragment) {
                    setToolbarTitle(idType != 2 ? "Verify mobile number" : "Verify email");
                    updateStepLabel(1);
                    return;
                }
                return;
            }
            setToolbarTitle("OTP Verification");
            updateStepLabel(2);
            return;
        }
        setToolbarTitle("Verify email");
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        updateStepLabel(1);
    }

    @Override
    public final int getNavGraphId() {
        return R.navigation.popup_verification_nav_graph;
    }

    @Override
    public final int getStartDestinationId() {
        if (otpFlow) {
            return R.id.otpVerificationFragment;
        }
        return R.id.verifyUserIdentifierFragment;
    }
}
