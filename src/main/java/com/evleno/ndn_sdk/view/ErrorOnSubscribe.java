/*
 * Acts as the fallback source for onErrorResumeNext: on subscribe it filters the fragment's
 * widgets and reports a generic failure. It emits nothing to the observer.
 */
package com.evleno.ndn_sdk.view;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;

public final class ErrorOnSubscribe implements ObservableSource {
    public final LandingFragment fragment;

    public ErrorOnSubscribe(LandingFragment landingFragment) {
        this.fragment = landingFragment;
    }

    @Override
    public final void subscribe(Observer observer) {
        this.fragment.filterWidgets();
        this.fragment.onPersonalizationFailure(new Exception("Something went wrong."));
    }
}
