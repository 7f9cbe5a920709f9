/*
 * Turns each RxJava API result into calls on an ApiCallback, and also broadcasts failures
 * app-wide. onStart and onComplete pass straight through to the callback. onNext shows any update
 * dialog carried in the response meta. It then sends a blocked-app status, a successful payload or
 * an error envelope to the matching path. onError builds an ApiError from the throwable, reading
 * the JSON error body for 4xx replies, and logs the failure to Crashlytics with sensitive data
 * removed. Every failure goes through handleError, which notifies the callback, logs the user out
 * on most 401s and posts to the static errorEvents shared by all observers.
 */
package com.fsn.nds.infrastructure.api.provider.retrofit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.app.NDSApplication;
import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.Meta;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.utils.DialogToastUtils;
import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.fsn.nds.infrastructure.ApiPrioritisationManager;
import com.fsn.nds.infrastructure.CrashlyticsLog;
import com.fsn.nds.infrastructure.api.GsonHelper;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.fsn.nds.infrastructure.api.response.ApiResponse;
import com.fsn.nds.infrastructure.api.response.ResponsePayload;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.DisposableObserver;

import okhttp3.HttpUrl;
import okhttp3.Request;

import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

public class ApiObserver<T, A extends ResponsePayload<T>> extends DisposableObserver<ApiResponse<A>> {
    /**
     * Static, so one stream is shared by every observer. It is written with setValue, so onNext
     * must be delivered on the main thread when a blocked status arrives.
     */
    public static volatile MutableLiveData blockEvents = new MutableLiveData<Event<ApiResponse<ResponsePayload<Object>>>>();
    public static volatile MutableLiveData errorEvents = new MutableLiveData<Event<ApiError>>();

    public final ApiCallback callback;
    /**
     * Held weakly so a pending request does not keep the context alive. Once it is collected,
     * dialogs are skipped and handleError falls back to the application context.
     */
    public final WeakReference contextRef;
    public final String apiName;

    public ApiObserver(Context context, String apiName, ApiCallback<T> callback) {
        this.callback = callback;
        this.apiName = apiName;
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    protected final void onStart() {
        if (callback != null) callback.onStart();
    }

    @Override
    public void onNext(ApiResponse<A> apiResponse) {
        if (apiResponse != null) {
            // Any meta triggers a dialog, whatever the status. Processing then carries on below,
            // so a success callback can arrive while the dialog is showing.
            if (apiResponse.getMeta() != null) {
                Meta meta = apiResponse.getMeta();
                if (!meta.isForceUpdate()) {
                    if (contextRef != null && contextRef.get() != null)
                        DialogToastUtils.showTwoButtonDialog((Context) contextRef.get(), meta.getTitle(), meta.getMessage(), "Update", "Cancel", new DialogCloseListener(this));
                } else if (contextRef != null && contextRef.get() != null)
                    // A forced update only opens the store; the dialog stays up.
                    DialogToastUtils.showDialog((Context) contextRef.get(), meta.getTitle(), meta.getMessage(), "Update", alertDialog -> openPlayStore((Context) contextRef.get())).setCancelable(false);
            }

            // 6002: the app is blocked
            if (6002 == apiResponse.getStatusCode()) {
                // The block error is sent to the callback and errorEvents first. After that, the
                // raw response is published on blockEvents.
                handleError(ApiError.appBlockError());
                blockEvents.setValue(new Event<>(apiResponse));
            } else if ("success".equalsIgnoreCase(apiResponse.getStatus()) && apiResponse.getResponse() != null) {
                A data = apiResponse.getResponse();
                // The envelope's message is handed to the payload before its data is read.
                data.unwrapMessage(apiResponse.getMessage());
                if (callback != null) callback.onSuccess(data.getData());
            } else {
                handleError(new ApiError()
                        .setCode(apiResponse.getStatusCode())
                        .setTitle(apiResponse.getTitle())
                        .setMessage(apiResponse.getMessage())
                        .setSource(apiResponse.getSource())
                        .setRetryLeft(apiResponse.getRetryLeft()));
            }
        } else {
            handleError(ApiError.unknownError());
        }
    }

    @Override
    public final void onError(Throwable e) {
        // Read message from server
        ApiResponse<ResponsePayload<Object>> errResponse = null;
        ApiError apiError = null;

        String jsonError = null;
        // Only 4xx HttpExceptions have their body read. A 500 or a network failure goes straight
        // to ApiError(e).
        if (e instanceof HttpException && ((HttpException) e).code() >= 400 &&
                ((HttpException) e).code() < 500) {
            try {
                // Reading the error body uses it up. The text is kept in jsonError and passed to
                // logApiError so it is not read twice. Parse failures are swallowed: a 404 with a
                // non-JSON body gets e.getMessage() as title and the HTTP reason phrase as
                // message.
                jsonError = ((HttpException) e).response().errorBody().string();
                if (!TextUtils.isEmpty(jsonError))
                    errResponse = (ApiResponse<ResponsePayload<Object>>) GsonHelper.getInstance().fromJson(ApiResponse.class, jsonError);
            } catch (Exception ignored) {
            }

            apiError = new ApiError()
                    .setTitle(errResponse != null && !TextUtils.isEmpty(errResponse.getTitle()) ? errResponse.getTitle() : e.getMessage())
                    .setCode(((HttpException) e).code())
                    .setMessage(errResponse != null && !TextUtils.isEmpty(errResponse.getMessage()) ? errResponse.getMessage() : ((HttpException) e).message());
        } else
            apiError = new ApiError(e);

        if (apiError == null)
            apiError = new ApiError(e);

        // Set before logging, so the Crashlytics record carries this error's id.
        CrashlyticsLog.setRefId(apiError.getId());
        logApiError(jsonError, e);
        handleError(apiError);
    }

    @Override
    public final void onComplete() {
        if (callback != null) callback.onComplete();
    }

    /**
     * @param responseBody data returned in failure
     * @param e            Throwable
     */
    public final void logApiError(final String responseBody, final Throwable e) {
        // Network-level IOExceptions are never logged, and all logging is switched by the remote
        // "logAPIError" flag.
        if (e == null || e instanceof IOException) return;
        if (!RemoteConfigManager.getBooleanValue("logAPIError")) return;

        String errorMsg = null;
        String apiName = this.apiName;

        try {
            if (e instanceof HttpException) {
                HttpException exception = (HttpException) e;
                Response response = exception.response();
                Request request = response.raw().request();
                String responseBodyCopy = responseBody;
                // For non-4xx HttpExceptions nothing was read in onError, so the body is read here
                // instead.
                if (null == responseBodyCopy && null != response.errorBody())
                    responseBodyCopy = response.errorBody().string();

                // Remove authorization from request headers for logging
                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.removeHeader("authorization");
                request = requestBuilder.build();

                try {
                    // Header
                    HttpUrl url = request.url();

                    CrashlyticsLog.setCustomKey("method", request.method());
                    CrashlyticsLog.setCustomKey("url", "" + url);
                    CrashlyticsLog.setCustomKey("headers", request.headers() == null ? "" : request.headers().toString());

                    // Body
                    String requestBody = null;
                    if (null != request.body()) {
                        // The request body is serialised into a buffer so its text can be logged.
                        okio.Buffer buffer = new okio.Buffer();
                        request.body().writeTo(buffer);
                        requestBody = buffer.readUtf8();
                    }

                    if (null != requestBody) {
                        // The test is a plain substring match. If "customer" is not a JSON object,
                        // optJSONObject gives null and an empty string is logged. A body that is
                        // not a JSON object throws and is caught below, skipping the remaining
                        // keys.
                        if (requestBody.contains("customer"))
                            CrashlyticsLog.setCustomKey("requestBody", sanitizeJson(new JSONObject(requestBody).optJSONObject("customer")));
                        else
                            CrashlyticsLog.setCustomKey("requestBody", sanitizeJson(new JSONObject(requestBody)));
                    }

                    CrashlyticsLog.setCustomKey("responseBody", responseBodyCopy);

                    CrashlyticsLog.setCustomKey("responseHeaders", response.headers() == null ? "" : response.headers().toString());

                    SharedPreferences prefs = NDSApplication.getAppContext().getSharedPreferences("COM.FSN.NDSDEFAULT_STORE", Context.MODE_PRIVATE);
                    String ip_address = prefs.getString("COM.FSN.NDSIP_ADDRESS", "");
                    if (!TextUtils.isEmpty(ip_address)) CrashlyticsLog.setCustomKey("ip_address", ip_address);

                    // Set only if every step above succeeds. Otherwise the exception class name is
                    // used as the message.
                    errorMsg = "HTTP " + response.code() + " " + response.message();
                    reportEndpoint(url, response.code());
                } catch (Exception x) {
                    CrashlyticsLog.recordException(x);
                }
            }
        } catch (Exception x1) {
            CrashlyticsLog.recordException(x1);
        }

        // The source key is set for every logged error, not only HTTP ones.
        if (apiName != null) CrashlyticsLog.setCustomKey("source", apiName);
        if (errorMsg == null) errorMsg = e.getClass().getName();
        CrashlyticsLog.recordWithLocation(ApiError.class.getName(), errorMsg, e, apiName, false);
    }

    public final void reportEndpoint(HttpUrl url, int responseCode) {
        String mode = apiName;
        try {
            String endpoint;
            // Product calls end in an id segment. It is dropped so all products share one
            // endpoint: /api/product/123 has segments [api, product, 123], which reports
            // "/api/product". A one-segment path reports "".
            if ("getProduct".equals(mode) || "getProductById".equals(mode)) {
                // Drop the last path segment
                List<String> paths = url.pathSegments();
                final StringBuilder pathStringBuilder = new StringBuilder();
                for (int i = 0; i < paths.size() - 1; i++)
                    pathStringBuilder.append('/').append(paths.get(i));
                endpoint = pathStringBuilder.toString();
            } else {
                endpoint = url.encodedPath();
            }
            // Any failure here is ignored, so reporting cannot break error handling.
            ApiPrioritisationManager.Companion.reportErrorStatus(responseCode, endpoint);
        } catch (Exception ignored) {
        }
    }

    /**
     * Removes the listed keys from the given object itself and returns it as text. A null object
     * gives "".
     */
    public static String sanitizeJson(JSONObject json) {
        if (null == json) return "";

        String KEYS[] = {"auth_token", "email", "password", "guestQuoteMaskId", "customerEmail"};
        for (String key : KEYS) {
            // A key is removed only when its string form is non-empty; optString returns "" for a
            // missing key.
            if (!TextUtils.isEmpty(json.optString(key))) json.remove(key);
        }

        return json.toString();
    }

    public final void handleError(ApiError error) {
        // The callback is told first. The logout check and the global broadcast happen after it
        // returns.
        if (callback != null) callback.onError(error);
        // A 401 logs the user out unless the call was "regiterDevice" or "campaignUrl".
        if (error != null && error.getCode() == 401 && apiName != null && !apiName.equals("regiterDevice")) {
            if (!apiName.equals("campaignUrl")) {
                Context context = (Context) contextRef.get();
                if (context == null) {
                    context = NDSApplication.getAppContext();
                }
                if (context != null) {
                    User.getInstance(context).logOut(context, true);
                }
            }
        }

        // postValue is safe from any thread. It runs for every error, including a null one.
        errorEvents.postValue(new Event<>(error));
    }

    public static void openPlayStore(Context context) {
        if (context != null) {
            // Tries the store app's market: link first, then the web page, and finally shows a
            // toast when neither can be opened.
            try {
                context.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=com.fsn.nds")));
            } catch (ActivityNotFoundException e) {
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("http://play.google.com/store/apps/details?id=com.fsn.nds")));
                } catch (ActivityNotFoundException e1) {
                    Toast.makeText(context,
                            "You don't have any app that can open this link",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
