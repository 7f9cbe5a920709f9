/*
 * Maps a Throwable to an ApiResponse so an RxJava stream can emit an error as a normal value.
 * SearchRequestMapper passes it to onErrorReturn for this. The error is first wrapped in an
 * ApiError, logged through the owning ApiObserver when one exists, and its title, message and code
 * are then copied into a new ApiResponse.
 */
package com.fsn.nds.infrastructure.api.provider.retrofit;

import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.infrastructure.CrashlyticsLog;
import com.fsn.nds.infrastructure.api.response.ApiResponse;

import io.reactivex.functions.Function;

public final class ErrorToResponseMapper implements Function {
    /**
     * May be null. In that case the error is still converted but not logged.
     */
    public final ApiObserver callback;
    /**
     * Chooses a switch branch, but both branches run identical steps.
     */
    public final int kind;

    public ErrorToResponseMapper(ApiObserver callback, int kind) {

        this.kind = kind;
        this.callback = callback;
    }

    // Turns a failed request into an error response so the stream continues.
    @Override
    public final Object apply(Object x) {
        int kind = this.kind;
        ApiError error;
        switch (kind) {
            case 0:
                Throwable throwable = (Throwable)x;
                // ApiError derives the id, title, message and code from the throwable, and those
                // values fill the response below.
                error = new ApiError(throwable);
                ApiObserver observer = this.callback;

                if (observer != null) {
                    // Sets the reference id before logging so the logged error carries the same id
                    // as this ApiError.
                    CrashlyticsLog.setRefId(error.getId());
                    observer.logApiError(null, throwable);
                }

                // Creates a fresh response with only title, message and status code set, so
                // downstream code can tell a failure by its status code.
                ApiResponse response = new ApiResponse();
                response.setTitle(error.getTitle());
                response.setMessage(error.getMessage());
                response.setStatusCode(error.getCode());


                return response;
            default:
                Throwable throwable2 = (Throwable) x;
                error = new ApiError(throwable2);
                ApiObserver observer2 = this.callback;

                if (observer2 != null) {
                    CrashlyticsLog.setRefId(error.getId());
                    observer2.logApiError(null, throwable2);
                }

                response = new ApiResponse();
                response.setTitle(error.getTitle());
                response.setMessage(error.getMessage());
                response.setStatusCode(error.getCode());


                return response;
        }

    }
}
