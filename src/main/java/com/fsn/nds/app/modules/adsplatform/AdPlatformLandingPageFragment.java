/*
 * Shows an ads-platform landing page by reusing the dynamic home fragment's rendering while
 * fetching its configuration from the ads-platform endpoint. onCreate pulls a serialized
 * search-analytics object from the arguments. loadHomeConfig needs a non-empty "query_params"
 * argument and finishes the host activity, when one is attached, if it is missing. Both page
 * accessors report the landing page type.
 */
package com.fsn.nds.app.modules.adsplatform;

import android.os.Bundle;
import android.text.TextUtils;

import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.analytics.SearchAnalyticsData;
import com.fsn.nds.app.modules.address.fragments.FragmentResponseCallback;
import com.fsn.nds.app.modules.home.fragments.DynamicHomeFragment;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider;

public class AdPlatformLandingPageFragment extends DynamicHomeFragment {
    public SearchAnalyticsData searchTracker;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            searchTracker = (SearchAnalyticsData) getArguments().getSerializable("AdPlatformLandingPageFragment.searchTracker");
        }
    }

    @Override
    public final void loadHomeConfig() {
        if (getActivity() != null && (getArguments() == null || !getArguments().containsKey("query_params") || TextUtils.isEmpty(getArguments().getString("query_params")))) {
            getActivity().finish();
            return;
        }
        // The raw query string goes straight into the ads-platform request, and the returned
        // subscription joins the inherited disposables.
        disposables.add(new RetrofitApiProvider(getContext()).getAdsPlatformData(new FragmentResponseCallback(this, this, 1), getArguments().getString("query_params")));
    }


    @Override
    public final void onPageReady() {

    }


    @Override
    public final Object getCurrentPage() {
        return EventTracker.PageType.LandingPage;
    }

    @Override
    public final EventTracker.PageType getPageType() {
        return EventTracker.PageType.LandingPage;
    }


}
