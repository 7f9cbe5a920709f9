/*
 * Clickable text span that opens the policy page. The URL comes from a string resource read
 * through the application context, and ScreenRouter wraps it in a route intent tagged with the
 * welcome screen page. The stored onboarding activity then starts that intent.
 */
package com.fsn.nds.app.modules.authentication.v2.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fsn.nds.R;
import com.fsn.nds.app.NDSApplication;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.routes.ScreenRouter;

/**
 * Privacy policy text click listener
 */

public final class PrivacyPolicySpan extends ClickableSpan
{
    public final OnBoardingActivity activity;

    public PrivacyPolicySpan(OnBoardingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget)
    {
        // The application context is used only to resolve the string; the activity is still needed
        // to start the intent.
        Context context = NDSApplication.getAppContext();
        String url = context.getString(R.string.india_policy_url);
        Intent intent = ScreenRouter.createUrlRouteIntent(activity, EventTracker.PageType.WelcomeScreenPage, url);
        activity.startActivity(intent);
    }
}
