/*
 * Builds the Retrofit-backed API provider, passing null as its only constructor argument.
 */
package com.fsn.nds.infrastructure.api;

import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider;

public final class ApiClientFactory {
    public static RetrofitApiProvider createProvider() {
        return new RetrofitApiProvider(null);
    }
}
