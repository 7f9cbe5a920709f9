/*
 * Result contract: onSuccess receives an untyped result, and onError receives an ApiErrorInfo.
 */
package com.evleno.explore.utils;

import com.evleno.explore.infrastructure.api.model.ApiErrorInfo;

public abstract class ResultCallback<T> {
    public abstract void onSuccess(Object object);

    public abstract void onError(ApiErrorInfo apiErrorInfo);
}
