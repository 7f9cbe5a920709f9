/*
 * Turns a failed request into the title, message, cause and ErrorType2 that ErrorModel2 consumers
 * show. The Throwable constructor branches on the kind of failure. An HttpException has its error
 * body read, parsed as an ApiResponse and copied, and its code decides between DEFAULT and
 * API_BLOCKED. IOException and TimeoutException get fixed user-facing texts. Anything else falls
 * back to the exception's own messages. The no-argument constructor leaves the texts null and the
 * type DEFAULT for the caller to fill in.
 */
package com.evleno.explore.infrastructure.api.model;

import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.evleno.explore.infrastructure.api.response.ApiResponse;
import com.evleno.explore.infrastructure.model.gson.GsonFactory;
import com.evleno.explore.utils.model.ErrorModel2;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

public final class ApiErrorInfo implements ErrorModel2
{
    public String title;
    public String message;
    public String cause;

    @Override
    public final String getMessage()
    {
        return this.message;
    }

    @Override
    public final ErrorModel2.ErrorType2 getType() { return this.errorType; }

    @Override
    public final String getCause()
    {
        return this.cause;
    }


    /**
     * Starts as DEFAULT and changes only in the HttpException branch, so connectivity, timeout and
     * unknown errors all report DEFAULT.
     */
    public ErrorModel2.ErrorType2 errorType = ErrorModel2.ErrorType2.DEFAULT;

    public ApiErrorInfo(Throwable throwable)
    {
        // Falls back to an empty string when the body can't be read. Gson parses an empty string
        // to null, which leaves the fields unset.
        String resp = "";
        if (throwable instanceof HttpException) {
            HttpException httpEx = (HttpException)throwable;
            // The HTTP status is only the starting code, because a parsed body's own code replaces
            // it. A 403 whose body carries 6001 ends as API_BLOCKED. A 6001 body that fails to
            // parse keeps 403 and stays DEFAULT.
            int code = httpEx.code();
            if (httpEx.response() != null && httpEx.response().errorBody() != null) {
                try {
                    // string() consumes the body stream. If the read fails, the exception is
                    // printed and parsing goes on with the empty string.
                    resp = httpEx.response().errorBody().string();
                    Log.v("Error: ", " : " + resp);
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }

                ApiResponse response = null;

                try {
                    // Malformed JSON is caught here, so the error still gets a type, just without
                    // server texts.
                    response = GsonFactory.getGson().fromJson(resp, ApiResponse.class);
                } catch (JsonSyntaxException syntaxException) {
                    syntaxException.printStackTrace();
                }

                // Only a parsed body sets the texts. Otherwise title, message and cause stay null
                // for HTTP errors.
                if (response != null) {
                    this.title = response.getTitle();
                    this.message = response.getMessage();
                    this.cause = response.getCause();
                    code = response.getCode();
                }
            }

            // Codes 6001 and 6002 in the error body mark a blocked API
            if (code!= 6001 && code != 6002){
                errorType = ErrorModel2.ErrorType2.DEFAULT;
            } else {
                errorType = ErrorModel2.ErrorType2.API_BLOCKED;
            }
        } else if (throwable instanceof IOException) {
            this.title = "No Connectivity";
            this.message = "Something seems to be wrong with your internet, please check your network/wifi and try again.";
        } else if (throwable instanceof TimeoutException) {
            this.title = "Oops! Timeout";
            this.message = "The server took too long to respond. Please try again.";
        } else {
            this.title = "Unknown Error";
            this.message = throwable.getLocalizedMessage();
            this.cause = throwable.getMessage();
        }
    }

    /**
     * Used by the observers, which set title, message and cause directly on the public fields.
     */
    public ApiErrorInfo() {
    }

    @Override
    public final String getTitle() {
        return this.title;
    }
}
