/*
 * Handles a failed POST request: it stops the POST traces when kind is 1, then reports to the
 * repository's error handler, if one is set. The Throwable is first turned by
 * DisplayUtils.toErrorInfo into a NetworkCallFailure built from the method name, headers, body
 * text, params and config URL. When that yields null, the raw Throwable goes to onError instead.
 */
package com.evleno.ndn_sdk.repository;

import com.evleno.ndn_sdk.config.AppConfig3;
import com.evleno.ndn_sdk.ng.model.NetworkCallFailure;
import com.evleno.ndn_sdk.ng.utility.DisplayUtils;
import com.evleno.ndn_sdk.utility.NdnPageRenderingTrace;
import com.evleno.ndn_sdk.utility.TraceMethod;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class PostErrorConsumer implements Consumer<Object> {
    public final JSONObject body;
    public final int kind;
    public final Repository repository;
    public final Map headers;
    public final Map params;
    public final AppConfig3 config;
    public PostErrorConsumer(Repository repo, int method, HashMap headers, JSONObject body, HashMap params, AppConfig3 config) {
        this.repository = repo;
        this.kind = method;
        this.headers = headers;
        this.body = body;
        this.params = params;
        this.config = config;
    }

    @Override
    public final void accept(Object error) {
        // The cast throws ClassCastException if the stream passes anything other than a Throwable.
        Throwable err = (Throwable) error;
        if (this.kind == 1){
            // Stops the loading trace that LoadingStateConsumer opens for POST, as well as the
            // overall request trace.
            NdnPageRenderingTrace.INSTANCE.stopTrace(TraceMethod.PostApiRequestLoading);
            NdnPageRenderingTrace.INSTANCE.stopTrace(TraceMethod.PostApiRequest);
        }
        // With no handler set, the error is dropped after the traces stop.
        if (this.repository.errorHandler != null){
            String jsonData = this.body.toString();
            NetworkCallFailure failure = DisplayUtils.INSTANCE.toErrorInfo(err, "POST", this.headers, jsonData, this.params, this.config.url);
            if (failure != null){
                this.repository.errorHandler.onNetworkFailure(failure);
            } else {
                this.repository.errorHandler.onError(err);
            }
        }
    }
}
