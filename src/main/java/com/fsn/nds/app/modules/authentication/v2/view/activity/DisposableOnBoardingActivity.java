/*
 * Onboarding screen that guest users may leave. For guests it shows a cross icon in place of the
 * skip text and hides the secondary button. Skip then acts as a back press, and back is reported
 * as not handled; other users keep the base behavior. Moving on sets RESULT_OK and finishes
 * instead of routing further. Opening the auth screen starts the login flow for a result, and
 * initializing observers tracks the welcome screen.
 */
package com.fsn.nds.app.modules.authentication.v2.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fsn.nds.R;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.routes.ScreenRouter;

/**
 * Similar to {@link OnBoardingActivity} with an additional feature of skipability
 */

public class DisposableOnBoardingActivity extends OnBoardingActivity
{
    public static final int DEFAULT_MODE = 0;

    @Override
    public final void initViews()
    {
        String appPath = null;
        Bundle state = getIntent().getExtras();
        if (state != null)
        {
            appPath = state.getString("DisposableOnBoardingActivity.loginPath");
        }


    }

    @Override
    public final void onSkipClicked(int noOfScrolls)
    {
        // for guest users, we allow user to skip
        User user = User.getInstance(this);
        if (user.isGuestUser())
        {
            // Guests leave through the normal back path rather than the base skip handling, which
            // non-guests still get.
            onBackPressed();
        }
        else
        {
            super.onSkipClicked(noOfScrolls);
        }
    }

    @Override
    public final void navigateToNext()
    {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        User user = User.getInstance(this);
        if (user.isGuestUser())
        {
            // The text is cleared so that only the end-side cross drawable shows on the button.
            binding.skipButton.setText(null);
            binding.skipButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cross_white_24dp, 0);
            binding.skipButton.setVisibility(View.VISIBLE);
            binding.secondaryButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean isBackHandled()
    {
        // This is false for guests and true for everyone else, and it matches onSkipClicked
        // turning skip into a back press for guests.
        return !User.getInstance(this).isGuestUser();
    }

    @Override
    public final void initObservers()
    {
        EventTracker.trackWelcomeScreen();
    }

    @Override
    public final void openAuthScreen()
    {
        Intent intent = ScreenRouter.createLoginIntent(this, true);
        // Request code 200 tags the login result when it returns to this activity.
        startActivityForResult(intent, 200);
    }
}
