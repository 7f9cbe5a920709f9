/*
 * Rewrites each outgoing OkHttp request: it copies the request, asks for JSON through an Accept
 * header, and adds client-reference-id from the NdnSdk singleton's store id. The config is read on
 * every request, so a changed store id applies from the next call on.
 */
package com.evleno.ndn_sdk.server_connection;

import com.evleno.ndn_sdk.NdnSdk;
import com.evleno.ndn_sdk.config.NdnConfig;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // addHeader appends rather than replaces, so a request that already has an Accept header
        // goes out carrying both values.
        builder.addHeader("Accept", "application/json");
        // The client reference header is only sent when a non-empty store id is configured
        NdnConfig sdkConfig = NdnSdk.getInstance().config;
        if ((sdkConfig != null ? sdkConfig.storeId : null) != null) {
            NdnConfig sdkConfig2 = NdnSdk.getInstance().config;
            if (!(sdkConfig2 != null ? sdkConfig2.storeId : null).isEmpty()) {
                NdnConfig sdkConfig3 = NdnSdk.getInstance().config;
                builder.addHeader("client-reference-id", sdkConfig3 != null ? sdkConfig3.storeId : null);
            }
        }
        return chain.proceed(builder.build());
    }
}
