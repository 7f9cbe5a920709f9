/*
 * Reuses the LoginActivity setup for an identity check. It swaps in the verification graph, always
 * starts at the identifier verification fragment and passes idType and path as that fragment's
 * arguments. The direct-to-mobile flag therefore no longer picks the start. Extras are read after
 * the parent's, and destination changes update only the illustration, leaving the up indicator as
 * set in onCreate.
 */
package com.fsn.nds.app.modules.authentication.v2.view.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.fsn.nds.R;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.modules.authentication.v2.view.IdentityVerifiable;

/**
 * An implementation of {@link  LoginActivity} which does only:
 * - Mobile / Email entry
 * - OTP Verification
 */

public class UserIdentityVerificationActivity extends LoginActivity implements IdentityVerifiable
{
    public static final int DEFAULT_ID_TYPE = 0;

    public int idType;
    public String path;

    @Override
    public final int getNavGraphId()
    {
        return R.navigation.verification_nav_graph;
    }

    @Override
    public final int getStartDestinationId()
    {
        return R.id.verifyUserIdentifierFragment;
    }

    @Override
    public final Bundle getNavArguments()
    {
        Bundle bundle = new Bundle();
        bundle.putInt("user-identifier", idType);
        bundle.putString("user-path", path);
        return bundle;
    }

    @Override
    public final void readIntentExtras()
    {
        super.readIntentExtras();
        Bundle state = getIntent().getExtras();
        if (state != null)
        {
            // Without any extras, idType stays 0 and path stays null. With extras present but the
            // key missing, idType becomes 1.
            idType = state.getInt("UserIdentityVerificationActivity.idType", 1);
            path = state.getString("UserIdentityVerificationActivity.path");
        }
    }

    @Override
    public final EventTracker.PageType getCurrentPage()
    {
        return null;
    }

    @Override
    public final void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle arguments)
    {
        // Only loginSuccessFragment is treated as the final step here; signUpSuccessFragment and
        // unlisted destinations keep the current illustration.
        switch (destination.getId())
        {
            case R.id.verifyUserIdentifierFragment:
                illustrationView.setImageResource(R.drawable.ic_otp_illustration_step_one);
                break;
            case R.id.otpVerificationFragment:
                illustrationView.setImageResource(R.drawable.ic_otp_illustration_step_two);
                break;
            case R.id.loginSuccessFragment:
                illustrationView.setImageResource(R.drawable.ic_otp_illustration_step_three);
                break;
        }
    }
}
