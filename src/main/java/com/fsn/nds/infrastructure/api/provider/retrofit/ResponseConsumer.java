/*
 * Implements an RxJava Consumer that delivers a stream value to an ApiCallback, with kind fixed at
 * construction deciding how. Some kinds cast the value to a response type and call onSuccess.
 * Others wrap a Throwable in an ApiError and call onError. Kinds 3 and 5 report an HTTP 403 as an
 * ApiError carrying only the code. The value must match the type its kind expects, or the cast
 * throws ClassCastException.
 */
package com.fsn.nds.infrastructure.api.provider.retrofit;

import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.WhatsappOptinResponse;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.fsn.nds.infrastructure.api.response.ApiResponse;
import com.fsn.nds.infrastructure.api.response.PageResponse;
import com.fsn.nds.infrastructure.api.response.v2.StatusCountryResponse;
import com.google.gson.JsonElement;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public final class ResponseConsumer implements Consumer {
    /**
     * Kinds 0 to 10 have their own branches, and any other value falls to default, which unwraps
     * like kind 6.
     */
    public final int kind;
    
    public final ApiCallback callback;

    // Forwards a result or an error to the callback, depending on the kind of this consumer.
    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        ApiCallback callback = this.callback;
        switch (kind) {
            // Kinds 0 and 7 pass a WhatsappOptinResponse through unchanged. Return and break end
            // the switch the same way here.
            case 0:
                callback.onSuccess((WhatsappOptinResponse)value);
                return;
            // Kinds 1, 8 and 10 wrap any Throwable in an ApiError with no special cases.
            case 1:
                callback.onError(new ApiError((Throwable)value));
                break;
            case 2:
                callback.onSuccess((StatusCountryResponse)value);
                break;
            case 3:
                // Non-HTTP failures and HTTP codes other than 403 are wrapped like kind 1.
                if (value instanceof HttpException) {
                    HttpException exception = (HttpException)value;
                    if (exception.code() == 403) {
                        int code = exception.code();
                        // Builds the ApiError without the throwable and sets only the code, so a
                        // 403 reaches the callback as code 403 with no title or message taken from
                        // the exception.
                        ApiError error = new ApiError();
                        callback.onError(error.setCode(code));
                    } else {
                        callback.onError(new ApiError((Throwable)value));
                    }
                } else {
                    callback.onError(new ApiError((Throwable)value));
                }
                break;
            case 4:
                callback.onSuccess((ResponseBody)value);
                return;
            case 5:
                // Applies the same 403 rule as kind 3, written as one chained call.
                if (value instanceof HttpException) {
                    HttpException exception = (HttpException)value;
                    if (exception.code() == 403) {
                        callback.onError(new ApiError().setCode(exception.code()));
                    } else {
                        callback.onError(new ApiError((Throwable)value));
                    }
                } else {
                    callback.onError(new ApiError((Throwable)value));
                }
                break;
            case 6:
                // This unwraps the ApiResponse and passes only its inner response, which must be
                // castable to JsonElement.
                callback.onSuccess((JsonElement) ((ApiResponse)value).getResponse());
                break;
            case 7:
                callback.onSuccess((WhatsappOptinResponse)value);
                break;
            case 8:
                callback.onError(new ApiError((Throwable)value));
                break;
            // Passes a PageResponse through without unwrapping it.
            case 9:
                callback.onSuccess((PageResponse)value);
                break;
            case 10:
                callback.onError(new ApiError((Throwable)value));
                break;
            default:
                // The inner response must be a JsonElement, or the cast throws ClassCastException.
                callback.onSuccess((JsonElement)((ApiResponse)value).getResponse());
                break;
        }


    }

    /**
     * The kind is fixed here, and accept switches on it for every value.
     */
    public ResponseConsumer(int kind, ApiCallback callback) {

        this.kind = kind;
        this.callback = callback;
    }
}
