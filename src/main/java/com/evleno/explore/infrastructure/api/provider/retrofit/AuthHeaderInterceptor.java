/*
 * Adds an Accept: application/json header to every outgoing OkHttp request, plus an Auth header
 * when a token exists, then passes the request down the chain.
 */
package com.evleno.explore.infrastructure.api.provider.retrofit;

import android.content.Context;

import com.evleno.explore.ExploreConfig;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthHeaderInterceptor implements Interceptor  {
    public final Context context;

    public AuthHeaderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();

        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.addHeader("Accept", "application/json");

        // The token is read on each request rather than cached, so a new or cleared token applies
        // to the next call. ExploreConfig.instance and its loginHelper must be set before any
        // request runs.
        String token = ExploreConfig.instance.loginHelper.getAccessToken(context);
        if (token != null) {
            requestBuilder.addHeader("Auth", token);
        }
        Request authorizedRequest = requestBuilder.build();
        return chain.proceed(authorizedRequest);
    }
}
