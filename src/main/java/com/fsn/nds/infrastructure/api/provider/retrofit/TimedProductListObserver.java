/*
 * Extends ApiObserver under the name "getProducts" and records, on each product list response, the
 * milliseconds since startedAt before handing the response to the parent observer. The inner
 * response must be a ProductListResponse, or the cast throws.
 */
package com.fsn.nds.infrastructure.api.provider.retrofit;

import android.content.Context;

import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.fsn.nds.infrastructure.api.response.ApiResponse;
import com.fsn.nds.infrastructure.api.response.ProductListResponse;

public final class TimedProductListObserver extends ApiObserver {
    public final RetrofitApiProvider owner;
    /**
     * Must come from System.currentTimeMillis, because onNext subtracts it from that clock.
     */
    public final long startedAt;


    public TimedProductListObserver(RetrofitApiProvider retrofitApiProvider, Context context, ApiCallback apiCallback, long startedAt, int kind) {
        super(context, "getProducts", apiCallback);
        this.kind = kind;
        this.owner = retrofitApiProvider;
        this.startedAt = startedAt;
    }
    /**
     * Picks a switch branch in onNext, but both branches run the same steps.
     */
    public final int kind;

    // Stores the elapsed request time on the product list before passing it on.
    @Override
    public final void onNext(ApiResponse apiResponse) {
        int kind = this.kind;
        long startedAt = this.startedAt;
        switch (kind){
            case 0:

                // For example, startedAt 1000 and a current time of 1350 give 350 ms of elapsed
                // time.
                long timestamp = System.currentTimeMillis() - startedAt;
                // Skips the timestamp on a null response or a null inner response, but still
                // forwards the response below.
                if (apiResponse != null && apiResponse.getResponse() != null) {
                    ((ProductListResponse)apiResponse.getResponse()).timestamp = timestamp;
                }

                // Forwards the response after the timestamp is set, so the parent handling sees
                // the elapsed time.
                super.onNext(apiResponse);
                return;

            default:
                long timestamp2 = System.currentTimeMillis() - startedAt;
                if (apiResponse != null && apiResponse.getResponse() != null) {
                    ((ProductListResponse)apiResponse.getResponse()).timestamp = timestamp2;
                }
                super.onNext(apiResponse);
                return;

        }

    }
}
