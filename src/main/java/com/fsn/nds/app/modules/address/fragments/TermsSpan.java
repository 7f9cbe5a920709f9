/*
 * Opens the terms page for a BaseAddressFragment through the URL route screen, using the
 * fragment's current page as the source.
 */
package com.fsn.nds.app.modules.address.fragments;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.fsn.nds.AppUtils;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.routes.ScreenRouter;

/**
 * Clickable span that opens the terms page. The URL is chosen by AppUtils from the privacy config.
 */
public final class TermsSpan extends ClickableSpan {

    public final BaseAddressFragment fragment;

    public TermsSpan(@NonNull final BaseAddressFragment target) {
        fragment = target;
    }

    @Override
    public final void onClick(@NonNull View widget) {
        FragmentActivity activity = fragment.getActivity();
        Context context = fragment.getContext();
        // AppUtils receives both the context and the privacy config, so any fallback when the
        // config has no terms entry is decided there.
        String termsUrl = AppUtils.getTermsUrl(context, fragment.getPrivacyConfig());
        // The current page is cast to EventTracker.PageType, so the fragment must report that
        // type.
        fragment.startActivity(
                ScreenRouter.createUrlRouteIntent(
                        activity,
                        (EventTracker.PageType) fragment.getCurrentPage(),
                        termsUrl));
    }
}
