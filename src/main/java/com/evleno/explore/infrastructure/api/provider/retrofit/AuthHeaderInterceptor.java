package com.evleno.explore.infrastructure.api.provider.retrofit;

import android.content.Context;

import com.evleno.explore.ExploreConfig;

import okhttp3.i0;
import okhttp3.internal.http.g;
import okhttp3.s0;
import okhttp3.x0;

/**
 * The token is read on every request, so a login or logout applies to the next call without
 * rebuilding the client.
 */
public final class AuthHeaderInterceptor implements i0  {
    public final Context context;

    public AuthHeaderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public final x0 a(g chain) {
        s0 request = chain.e;

        s0.a_2 requestBuilder = new s0.a_2(request);
        requestBuilder.a("Accept", "application/json");

        // A null token sends the request on without the Auth header. The token is never checked
        // further here.
        String token = ExploreConfig.instance.loginHelper.getAuthToken(context);
        if (token != null) {
            requestBuilder.a("Auth", token);
        }
        s0 authorizedRequest = requestBuilder.b();
        return chain.c(authorizedRequest);
    }
}
