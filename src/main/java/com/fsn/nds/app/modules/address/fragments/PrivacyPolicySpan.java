/*
 * Clickable text span that opens the privacy policy for a BaseAddressFragment. On each click it
 * takes the URL from the fragment's privacy config when that config has a non-empty privacyInd
 * entry, and otherwise from a string resource. It then starts the URL route screen with the
 * fragment's current page as the source.
 */
package com.fsn.nds.app.modules.address.fragments;

import android.content.Context;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.fsn.nds.R;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.objects.RemoteConfig.PrivacyConfig;
import com.fsn.nds.app.routes.ScreenRouter;

public final class PrivacyPolicySpan extends ClickableSpan {

    public final BaseAddressFragment fragment;

    public PrivacyPolicySpan(@NonNull final BaseAddressFragment target) {
        fragment = target;
    }

    @Override
    public final void onClick(@NonNull View widget) {
        FragmentActivity activity = fragment.getActivity();
        Context context = fragment.getContext();
        PrivacyConfig config = fragment.getPrivacyConfig();
        PrivacyConfig.PrivacyUrl privacyUrl;
        String privacyInd;
        // Remote config URL when set, bundled policy URL otherwise
        if (config != null && (privacyUrl = config.privacyUrl) != null && !TextUtils.isEmpty(privacyUrl.privacyInd)) {
            // Assigning privacyUrl inside the condition lets it be checked for null before its
            // privacyInd field is read.
            privacyInd = config.privacyUrl.privacyInd;
        } else {
            // The fallback reads the string through getContext, which is null once the fragment is
            // detached.
            privacyInd = context.getString(R.string.india_policy_url);
        }
        // getCurrentPage must return an EventTracker.PageType for this cast to succeed.
        fragment.startActivity(
                ScreenRouter.createUrlRouteIntent(
                        activity,
                        (EventTracker.PageType) fragment.getCurrentPage(),
                        privacyInd));
    }
}
