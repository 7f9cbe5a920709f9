package com.evleno.ndn_sdk.view;

import io.reactivex.h0;
import io.reactivex.j0;

public final class ErrorOnSubscribe implements h0 {
    public final LandingFragment fragment;

    public ErrorOnSubscribe(LandingFragment landingFragment) {
        this.fragment = landingFragment;
    }

    /**
     * Filters widgets, then reports a generic load failure to the fragment.
     */
    @Override // io.reactivex.h0
    public final void subscribe(j0 observer) {
        this.fragment.filterWidgets();
        this.fragment.onLoadFailure(new Exception("Something went wrong."));
    }
}
