/*
 * Clickable span that opens the privacy policy page from the login identifier screen. It builds a
 * URL route intent tagged with the EnterMobile page type and starts it from the owning fragment.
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

public final class PrivacyPolicySpan extends ClickableSpan {

    public final GetUserIdentifierContent fragment;

    public PrivacyPolicySpan(GetUserIdentifierContent fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(@NonNull View widget) {
        Environment2 env = ApiConfig.environment;
        // The URL comes straight from a string resource, unlike the terms link, which is built
        // from the API environment.
        Intent intent = ScreenRouter.createUrlRouteIntent(fragment.getActivity(), EventTracker.PageType.EnterMobile, fragment.getContext().getString(R.string.india_policy_url));
        fragment.startActivity(intent);
    }
}
