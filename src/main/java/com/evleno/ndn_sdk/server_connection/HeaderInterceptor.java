package com.evleno.ndn_sdk.server_connection;

import com.evleno.ndn_sdk.NdnSdk;
import com.evleno.ndn_sdk.config.SdkConfig;

import okhttp3.i0;
import okhttp3.s0;
import okhttp3.x0;

/**
 * Config is reread from the singleton on every request, so a changed store id applies from the
 * next call.
 */
public final class HeaderInterceptor implements i0 {
    @Override // okhttp3.i0
    public final x0 a(okhttp3.internal.http.g chain) {
        s0 request = chain.e;
        s0.a_2 builder = new s0.a_2(request);
        builder.a("Accept", "application/json");
        // The client reference header is only sent when a non-empty store id is configured
        SdkConfig sdkConfig = NdnSdk.getInstance().config;
        // A null config or a null store id skips the header. Either being null leaves only the
        // Accept value added.
        if ((sdkConfig != null ? sdkConfig.storeId : null) != null) {
            SdkConfig sdkConfig2 = NdnSdk.getInstance().config;
            // An empty id also skips it. Whitespace-only ids are not trimmed and are still sent.
            if (!(sdkConfig2 != null ? sdkConfig2.storeId : null).isEmpty()) {
                SdkConfig sdkConfig3 = NdnSdk.getInstance().config;
                builder.a("client-reference-id", sdkConfig3 != null ? sdkConfig3.storeId : null);
            }
        }
        return chain.c(builder.b());
    }
}
