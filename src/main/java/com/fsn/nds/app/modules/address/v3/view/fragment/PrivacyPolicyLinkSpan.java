/*
 * Makes a text span that, when tapped, opens the privacy policy page for a BaseAddressFragment. It
 * takes privacyUrl.privacyInd from the fragment's privacy config when present and non-empty, else
 * the india_policy_url string resource. ScreenRouter then builds a route intent for that URL
 * tagged with the fragment's current page, and the fragment starts it.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.objects.RemoteConfig.PrivacyConfig;
import com.fsn.nds.app.routes.ScreenRouter;

public final class PrivacyPolicyLinkSpan extends ClickableSpan {

    public final BaseAddressFragment fragment;

    public PrivacyPolicyLinkSpan(BaseAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        BaseAddressFragment baseAddressFragment = fragment;
        FragmentActivity fragmentActivity = baseAddressFragment.getActivity();
        Context context = baseAddressFragment.getContext();
        PrivacyConfig config = BaseAddressFragment.privacyConfigOf(fragment);
        float density = AppUtils.density;
        PrivacyConfig.PrivacyUrl privacyURL;
        String policyUrl;
        // Remote config URL wins over the bundled default
        if (config != null && (privacyURL = config.privacyUrl) != null && !TextUtils.isEmpty(privacyURL.privacyInd)) {
            policyUrl = config.privacyUrl.privacyInd;
        } else {
            policyUrl = context.getString(R.string.india_policy_url);
        }
        baseAddressFragment.startActivity(ScreenRouter.createUrlRouteIntent(fragmentActivity, (EventTracker.PageType) baseAddressFragment.getCurrentPage(), policyUrl));
    }
}
