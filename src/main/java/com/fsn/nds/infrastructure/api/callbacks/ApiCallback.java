/*
 * Base callback for one API request: onStart and onComplete default to no-ops, and subclasses must
 * implement onSuccess and onError.
 */
package com.fsn.nds.infrastructure.api.callbacks;

import com.fsn.nds.app.objects.ApiError;

public abstract class ApiCallback<T> {
    public void onStart() {
    }

    public abstract void onSuccess(T t);

    public abstract void onError(ApiError error);

    public void onComplete() {
    }
}
