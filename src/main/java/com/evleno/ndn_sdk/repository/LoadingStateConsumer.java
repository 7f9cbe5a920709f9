/*
 * Posts a LOADING state to a LiveData when a request starts, and opens a rendering trace when
 * method is 1. Kind 0 posts a FetchResult and traces the GET loading step, and any other kind
 * posts a MapFetchResult and traces the POST loading step.
 */
package com.evleno.ndn_sdk.repository;

import androidx.lifecycle.MutableLiveData;

import com.evleno.ndn_sdk.server_connection.FetchResult;
import com.evleno.ndn_sdk.server_connection.MapFetchResult;
import com.evleno.ndn_sdk.utility.LoadState;
import com.evleno.ndn_sdk.utility.NdnPageRenderingTrace;
import com.evleno.ndn_sdk.utility.TraceMethod;
import com.evleno.ndn_sdk.viewmodel.ObservableLiveData;

import io.reactivex.functions.Consumer;

public final class LoadingStateConsumer implements Consumer<Object> {
    public final int kind;
    public final MutableLiveData liveData;
    public final int method;
    public LoadingStateConsumer(ObservableLiveData liveData, int method, int kind) {
        this.kind = kind;
        this.liveData = liveData;
        this.method = method;
    }

    @Override
    public final void accept(Object disposable) {
        switch(this.kind){
            case 0:
                this.liveData.setValue(new FetchResult(LoadState.LOADING, null, null));
                // With method 1, ResponseToSingleMapper stops this GET loading trace once a
                // response arrives.
                if (method == 1){
                    NdnPageRenderingTrace.INSTANCE.startTrace(TraceMethod.GetApiRequestLoading);
                }
                break;
            default:
                this.liveData.setValue(new MapFetchResult(LoadState.LOADING, null, null));
                if (method == 1){
                    // PostErrorConsumer stops this POST loading trace when the request fails.
                    NdnPageRenderingTrace.INSTANCE.startTrace(TraceMethod.PostApiRequestLoading);
                }
        }

    }
}
