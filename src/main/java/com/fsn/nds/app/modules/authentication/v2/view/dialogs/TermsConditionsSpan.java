/*
 * Clickable span that opens the terms and conditions page, using the same URL route intent and
 * page type as the privacy link.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.fsn.nds.R;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.routes.ScreenRouter;
import com.fsn.nds.infrastructure.api.ApiConfig;
import com.fsn.nds.infrastructure.api.Environment2;

public final class TermsConditionsSpan extends ClickableSpan {

    public final GetUserIdentifierContent fragment;

    public TermsConditionsSpan(GetUserIdentifierContent fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(@NonNull View widget) {
        Environment2 env = ApiConfig.environment;
        // The resource is a format string filled with the current API environment's scheme and
        // host, so the link follows whichever environment ApiConfig holds.
        String url = fragment.getString(R.string.terms_url, env.getScheme(), env.getHost());
        Intent intent = ScreenRouter.createUrlRouteIntent(fragment.getActivity(), EventTracker.PageType.EnterMobile, url);
        fragment.startActivity(intent);
    }
}
