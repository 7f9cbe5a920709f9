/*
 * Reuses the dynamic home screen to show a single page fetched by path. The path and a display
 * name come from the fragment arguments. loadHomeConfig reads them, requests the page on an io
 * thread and delivers the response on the main thread through an ApiObserver wrapping a
 * FragmentResponseCallback. The name picks the tracking page type. The screen reports that it is
 * not the standard home and shows an up arrow.
 */
package com.fsn.nds.app.modules.home.fragments;

import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.modules.address.fragments.FragmentResponseCallback;
import com.fsn.nds.app.modules.home.dynamichomepage.core.adapter.V2MultiComponentRecyclerViewAdapter;
import com.fsn.nds.infrastructure.api.provider.retrofit.ApiObserver;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SaleOfferFragment extends DynamicHomeFragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * These stay empty when there are no arguments, and the request is then made with an empty
     * path.
     */
    public String offerPath = "";
    public String offerName = "";

    @Override
    public V2MultiComponentRecyclerViewAdapter createAdapter() {
        return new V2MultiComponentRecyclerViewAdapter(getActivity(), new ArrayList<>(), this, DEFAULT_VALUE);
    }

    @Override
    public void loadHomeConfig() {
        if (getArguments() != null) {
            offerPath = getArguments().getString("path", "");
            offerName = getArguments().getString("name", "");
        }
        // The subscription goes into the inherited disposables collection, not into a local
        // variable.
        disposables.add(RetrofitClient.getService(getContext()).getPageByPath(
                offerPath
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                new ApiObserver<>(getContext(), "offerHome", new FragmentResponseCallback(this, this, 3))
        ));
    }

    /**
     * Left empty, so this page does no home-screen tracking of its own.
     */
    @Override
    public void onPageReady() {
    }

    @Override
    public boolean isStandardHome() {
        return false;
    }

    @Override
    public Object getCurrentPage() {
        // The current page reported is the same value as the tracking page type.
        return getPageType();
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public EventTracker.PageType getPageType() {
        // The match ignores case, so "SALE" also gives OfferPage; any other name, including the
        // empty default, gives LandingPage.
        return "Sale".equalsIgnoreCase(offerName) ? EventTracker.PageType.OfferPage : EventTracker.PageType.LandingPage;
    }
}
