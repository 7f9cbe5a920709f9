/*
 * Error callback for a page GET stream. It stops the two GET trace spans when kind is 1, then
 * reports the error to the repository's errorHandler. The Throwable is first turned into a
 * NetworkCallFailure that carries the method name "GET", the request params and the environment's
 * base URL.
 */
package com.evleno.ndn_sdk.repository;

import com.evleno.ndn_sdk.config.AppConfig2;
import com.evleno.ndn_sdk.ng.model.NetworkCallFailure;
import com.evleno.ndn_sdk.ng.utility.DisplayUtils;
import com.evleno.ndn_sdk.utility.NdnPageRenderingTrace;
import com.evleno.ndn_sdk.utility.TraceMethod;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Reports a failed page fetch (GET), as PostErrorConsumer does for personalization posts.
 */
public final class GetErrorConsumer implements Consumer<Object> {
    public final Repository repository;
    /**
     * The method code passed to the constructor; accept tests only for the value 1.
     */
    public final int kind;
    public final Map params;
    public GetErrorConsumer(Repository repository, int method, Map params) {
        this.repository = repository;
        this.kind = method;
        this.params = params;
    }

    @Override
    public final void accept(Object error) {
        Throwable err = (Throwable) error;
        // Only method 1 stops the two loading traces.
        if (this.kind == 1) {
            NdnPageRenderingTrace.INSTANCE.stopTrace(TraceMethod.GetApiRequestLoading);
            NdnPageRenderingTrace.INSTANCE.stopTrace(TraceMethod.GetApiRequest);
        }
        // With no errorHandler, the failure is not reported anywhere.
        if (this.repository.errorHandler != null) {
            NetworkCallFailure failure = DisplayUtils.INSTANCE.toErrorInfo(err, "GET", this.params, null, null, AppConfig2.environment.getBaseUrl());
            // When toErrorInfo returns null, the raw Throwable goes to onError instead, so the
            // error is still reported either way.
            if (failure != null) {
                this.repository.errorHandler.onNetworkFailure(failure);
            } else {
                this.repository.errorHandler.onError(err);
            }
        }
    }
}
