/*
 * Implements an RxJava Action that, when run, reports an EDD cancellation error built from the
 * stored message to the stored callback. Callback and message are fixed at construction, so each
 * run sends the same error again.
 */
package com.fsn.nds.infrastructure.api.provider.retrofit;

import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;

import io.reactivex.functions.Action;

public final class EddCancelAction implements Action {
    /**
     * Selects the switch branch in run, but both branches do the same thing.
     */
    public final int kind;
    public final ApiCallback callback;
    public final String message;

    public EddCancelAction(ApiCallback callback, String message, int kind) {

        this.kind = kind;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        ApiCallback callback1;
        // Each branch wraps the message with ApiError.eddCancellationError and returns, so callers
        // see the same error whatever kind they passed.
        switch (kind) {
            case 0:
                callback1 = this.callback;
                callback1.onError(ApiError.eddCancellationError(this.message));
                return;
            default:
                callback1 = this.callback;
                callback1.onError(ApiError.eddCancellationError(this.message));
                return;
        }

    }
}
