/*
 * Adapts an Rx stream of response envelopes to a ResultCallback. onNext passes the envelope's data
 * to onSuccess when it is present. Otherwise it builds an ApiErrorInfo from the envelope's title
 * and message, and a null envelope becomes a generic Unknown Error. Stream failures are first
 * logged through the configured MessageResolver, then mapped by ApiErrorInfo's Throwable
 * constructor. Each callback call is skipped when the callback is null.
 */
package com.evleno.explore.infrastructure.api.observer;

import com.evleno.explore.ExploreCallbacks;
import com.evleno.explore.ExploreConfig;
import com.evleno.explore.infrastructure.api.model.ApiErrorInfo;
import com.evleno.explore.infrastructure.api.model.EmptyResponse;
import com.evleno.explore.utils.ResultCallback;

import io.reactivex.observers.DisposableObserver;

public final class ApiResponseObserver<T, A extends ApiResponseObserver.ApiResponse<T>>
        extends DisposableObserver<A> {

    public final ResultCallback callback;

    public ApiResponseObserver(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onStart() {
        // Nothing to prepare before the first item arrives.
    }

    @Override
    public final void onNext(A item) {
        ApiResponse<T> response = item;
        if (response != null) {
            // Success depends on data alone: an envelope with non-null data counts as success even
            // if it also carries an error code or message.
            if (response.getData() != null) {
                if (callback != null) {
                    callback.onSuccess(response.getData());
                }
            } else {
                // This error gets a null cause and the DEFAULT type. The envelope's code has no
                // effect on it, unlike the Throwable path.
                ApiErrorInfo errorInfo = new ApiErrorInfo();
                response.getCode();
                errorInfo.title = response.getTitle();
                errorInfo.message = response.getMessage();
                if (callback != null) {
                    callback.onError(errorInfo);
                }
            }
            if (response.getMeta() != null) {
                EmptyResponse meta = response.getMeta();
            }
        } else {
            // A null item puts the same generic text into all three fields.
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
    public final void onError(Throwable throwable) {
        // ExploreConfig.instance must already be set, because only its helper is null-checked.
        // Logging happens before the error is mapped and delivered.
        ExploreCallbacks.MessageResolver helper = ExploreConfig.instance.helper;
        if (helper != null) {
            helper.logApiError(throwable);
        }

        // Mapping by failure kind happens in ApiErrorInfo, so HTTP error bodies, connectivity
        // failures and timeouts each get their own texts.
        ApiErrorInfo errorInfo = new ApiErrorInfo(throwable);
        if (callback != null) {
            callback.onError(errorInfo);
        }
    }

    @Override
    public final void onComplete() {
        // Completion needs no extra handling.
    }

    /**
     * Envelope contract that each observed response type must implement. Whether getData returns
     * null decides between onSuccess and onError.
     */
    public interface ApiResponse<T> {
        String getTitle();

        int getCode();

        String getMessage();

        Object getData();

        EmptyResponse getMeta();
    }
}
