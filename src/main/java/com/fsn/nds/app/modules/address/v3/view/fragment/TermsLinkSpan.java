/*
 * Makes a text span that, when tapped, opens the terms page: AppUtils.getTermsUrl picks the URL
 * from the fragment's context and privacy config, and the fragment starts the ScreenRouter intent
 * tagged with its current page.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fsn.nds.AppUtils;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.routes.ScreenRouter;

public final class TermsLinkSpan extends ClickableSpan {

    public final BaseAddressFragment fragment;

    public TermsLinkSpan(BaseAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        BaseAddressFragment baseAddressFragment = fragment;
        FragmentActivity fragmentActivity = baseAddressFragment.getActivity();
        // The config comes from the same static privacyConfigOf lookup that PrivacyPolicyLinkSpan
        // uses.
        String termsUrl = AppUtils.getTermsUrl(baseAddressFragment.getContext(), BaseAddressFragment.privacyConfigOf(fragment));
        baseAddressFragment.startActivity(ScreenRouter.createUrlRouteIntent(fragmentActivity, (EventTracker.PageType) baseAddressFragment.getCurrentPage(), termsUrl));
    }
}
