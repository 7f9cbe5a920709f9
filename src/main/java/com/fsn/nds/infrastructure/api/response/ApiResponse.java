/*
 * Holds the common envelope that an API reply is read into from JSON by Gson, with the typed
 * payload under "response" and status, message, retry and display fields around it. Callers read
 * the payload through getResponse and check the outcome through isSuccess, which weighs the
 * boolean "success" flag over the "status" text. The setters and markSuccess let code change the
 * envelope after parsing.
 */
package com.fsn.nds.infrastructure.api.response;

import com.fsn.nds.app.objects.Meta;
import com.google.gson.annotations.SerializedName;

public final class ApiResponse<T> {
    @SerializedName("title")
    String title;

    @SerializedName("imageUrl")
    String imageUrl;

    /**
     * Gson fills this from either "code" or "statusCode"; if both keys are present, the one read
     * last wins.
     */
    @SerializedName(value = "code", alternate = {"statusCode"})
    int statusCode;
    @SerializedName("message")
    String message;
    /**
     * The payload may arrive under "response", "data" or "result"; all three fill this one field.
     */
    @SerializedName(value = "response", alternate = {"data", "result"})
    T response;
    @SerializedName("status")
    String status;

    /**
     * This is a Boolean wrapper so that a missing key stays null and isSuccess can fall back to
     * the status text.
     */
    @SerializedName("success")
    Boolean success;

    @SerializedName("webUrl")
    String webUrl;
    @SerializedName("retryLeft")
    int retryLeft;
    @SerializedName("meta")
    Meta meta;
    @SerializedName("source")
    String source;

    /**
     * An explicit "success" flag decides the result whatever status says; only when it is null
     * does a status of "success", in any case such as "SUCCESS", give true, and a null status
     * gives false.
     */
    public boolean isSuccess() {
        if (success == null) {
            return "success".equalsIgnoreCase(status);
        }
        return success;
    }

    /**
     * A false argument leaves status as it was; a true one sets only the status text, so an
     * explicit success of false still makes isSuccess return false.
     */
    public void markSuccess(boolean edeal) {
        if (edeal) {
            status = "success";
        }
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMessage() {
        return message;
    }

    public Meta getMeta() {
        return meta;
    }

    public T getResponse() {
        return response;
    }

    public int getRetryLeft() {
        return retryLeft;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRetryLeft(int retryLeft) {
        this.retryLeft = retryLeft;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setResponse(T response) {
        this.response = response;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
