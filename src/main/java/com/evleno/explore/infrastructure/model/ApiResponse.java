package com.evleno.explore.infrastructure.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model for a response where only {@param status} and {@param message} is expected.
 */
public final class ApiResponse implements Serializable {
    /**
     * This field is set only by deserialization and stays false when status is absent.
     */
    @Expose
    @SerializedName("status")
    private boolean status;

    @Expose
    @SerializedName("message")
    private String message;

}
