/*
 * Stand-in for Chucker's ChuckerInterceptor (com.github.chuckerteam.chucker:library, not served):
 * Chucker only records HTTP traffic for an in-app inspector, so this stand-in passes each request
 * on unchanged and records nothing.
 */
package com.chuckerteam.chucker.api;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ChuckerInterceptor implements Interceptor {

    public ChuckerInterceptor(Context context) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ChuckerInterceptor build() {
            return new ChuckerInterceptor(context);
        }
    }
}
