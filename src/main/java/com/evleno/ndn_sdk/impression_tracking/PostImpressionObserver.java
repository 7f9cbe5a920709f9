/*
 * Observes the JsonElement response of an impression post and hands each subscription's Disposable
 * to the service's disposable container; the response, errors and completion are ignored, so a
 * failed post leaves no trace here.
 */
package com.evleno.ndn_sdk.impression_tracking;

import com.google.gson.JsonElement;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public final class PostImpressionObserver implements Observer<JsonElement> {

    final PostImpressionDataService service;

    public PostImpressionObserver(PostImpressionDataService service) {
        this.service = service;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        service.disposable.add(d);
    }

    @Override
    public void onNext(@NonNull JsonElement postResponse) {

    }

    @Override
    public void onError(@NonNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
