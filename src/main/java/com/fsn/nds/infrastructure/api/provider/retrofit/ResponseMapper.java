/*
 * Implements an RxJava Function that maps each ApiResponse through
 * RetrofitApiProvider.copyResponse with its owning provider. The switch has only a default branch,
 * so kind does not change the result.
 */
package com.fsn.nds.infrastructure.api.provider.retrofit;

import com.fsn.nds.infrastructure.api.response.ApiResponse;

import io.reactivex.functions.Function;

public final class ResponseMapper implements Function {
    public final int kind;
    public final RetrofitApiProvider owner;

    @Override
    public final Object apply(Object it) {
        switch (this.kind) {
            default: {
                // The input must be an ApiResponse, or the cast throws.
                return RetrofitApiProvider.copyResponse(this.owner, (ApiResponse)it);
            }
        }
    }

    public ResponseMapper(RetrofitApiProvider owner, int n) {
        this.kind = n;
        this.owner = owner;
    }
}
