/*
 * Forwards a single PlaceholderModel result to a ResultCallback; ExploreRetrofitApi uses it for
 * the reaction and follow calls. A non-null model goes to onSuccess and a null one becomes a
 * generic Unknown Error. Stream failures are mapped through ApiErrorInfo's Throwable constructor.
 * Unlike ApiResponseObserver, it unwraps no envelope and does not log errors through
 * ExploreConfig.
 */
package com.evleno.explore.infrastructure.api.observer;

import com.evleno.explore.infrastructure.api.model.ApiErrorInfo;
import com.evleno.explore.infrastructure.model.PlaceholderModel;
import com.evleno.explore.utils.ResultCallback;

import io.reactivex.observers.DisposableObserver;

public final class ModelObserver extends DisposableObserver<PlaceholderModel> {
    public final ResultCallback callback;

    public ModelObserver(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onStart() {
        // Nothing to prepare before the first item arrives.
    }

    @Override
    public final void onNext(PlaceholderModel placeholderModel) {
        // Any non-null model counts as success, and its contents are not inspected.
        if (placeholderModel != null) {
            if (callback != null) {
                callback.onSuccess(placeholderModel);
            }
        } else {
            // A null model gets the same generic text in title, message and cause.
            ApiErrorInfo errorInfo = new ApiErrorInfo();
            errorInfo.title = "Unknown Error";
            errorInfo.message = "Unknown Error";
            errorInfo.cause = "Unknown Error";
            if (callback != null) {
                callback.onError(errorInfo);
            }
        }
    }

    @Override
    public final void onComplete() {
        // Completion needs no extra handling.
    }

    @Override
    public final void onError(Throwable throwable) {
        // The type comes out API_BLOCKED only for HTTP failures whose status or body code is 6001
        // or 6002.
        ApiErrorInfo errorInfo = new ApiErrorInfo(throwable);
        if (this.callback != null) {
            callback.onError(errorInfo);
        }
    }
}
