/*
 * Clickable text span that opens the terms page. The URL is formatted from a string resource using
 * the current API environment's scheme and host. ScreenRouter turns it into a welcome-screen route
 * intent, which the stored onboarding activity starts.
 */
package com.fsn.nds.app.modules.authentication.v2.view.activity;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fsn.nds.R;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.routes.ScreenRouter;
import com.fsn.nds.infrastructure.api.ApiConfig;
import com.fsn.nds.infrastructure.api.Environment2;

/**
 * Terms of service text click listener
 */

public final class TermsSpan extends ClickableSpan
{
    public final OnBoardingActivity activity;

    public TermsSpan(OnBoardingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget)
    {
        Environment2 env = ApiConfig.environment;
        // The resource takes the scheme and then the host as format arguments, so the link follows
        // whichever environment ApiConfig holds at click time.
        String url = activity.getString(R.string.terms_url, env.getScheme(), env.getHost());
        Intent intent = ScreenRouter.createUrlRouteIntent(activity, EventTracker.PageType.WelcomeScreenPage, url);
        activity.startActivity(intent);
    }
}
