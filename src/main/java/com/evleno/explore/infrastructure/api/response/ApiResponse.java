/*
 * A generic envelope that Gson fills from a JSON reply: the typed payload sits under data, and the
 * other keys carry status, error and display text. It implements the observer's ApiResponse
 * contract, so callers read it through getData, getMessage, getMeta, getCode and getTitle.
 */
package com.evleno.explore.infrastructure.api.response;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evleno.explore.infrastructure.api.model.EmptyResponse;
import com.evleno.explore.infrastructure.api.observer.ApiResponseObserver;

public final class ApiResponse<T> implements ApiResponseObserver.ApiResponse<T> {

    @Expose
    @SerializedName("data")
    private T data;

    @Expose
    @SerializedName("text")
    String text;

    @Expose
    @SerializedName("cause")
    String cause;

    @Expose
    @SerializedName("message")
    String message;

    /**
     * Int fields stay 0 when their key is missing from the JSON.
     */
    @Expose
    @SerializedName("code")
    int code;

    @Expose
    @SerializedName("status")
    String status;

    @Expose
    @SerializedName("meta")
    EmptyResponse meta;

    @Expose
    @SerializedName("httpCode")
    int httpCode;

    @Expose
    @SerializedName("title")
    String title;

    @Override
    public final T getData() {
        return data;
    }

    /**
     * Returns message when it is non-empty and otherwise falls back to text. TextUtils.isEmpty
     * treats null and "" alike, so when both are empty the result is text as-is, which may be null
     * or "".
     */
    @Override
    public final String getMessage() {

        if(!TextUtils.isEmpty(message)) {
            return message;
        }
        else if(!TextUtils.isEmpty(text)) {
            return text;
        }
        return text;
    }

    @Override
    public final EmptyResponse getMeta() {
        return meta;
    }

    public final String getCause() {
        return cause;
    }

    @Override
    public final int getCode() {
        return code;
    }

    @Override
    public final String getTitle() {
        return title;
    }

}
