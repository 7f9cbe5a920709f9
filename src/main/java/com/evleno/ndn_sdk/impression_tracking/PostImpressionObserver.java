package com.evleno.ndn_sdk.impression_tracking;

import com.google.gson.v;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * Only the subscription is handed to the service. Responses, errors and completion are ignored.
 */
public final class PostImpressionObserver implements Observer<v> {

    final PostImpressionDataService service;

    public PostImpressionObserver(PostImpressionDataService service) {
        this.service = service;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        service.disposable.b(d);
    }

    @Override
    public void onNext(@NonNull v postResponse) {

    }

    @Override
    public void onError(@NonNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
