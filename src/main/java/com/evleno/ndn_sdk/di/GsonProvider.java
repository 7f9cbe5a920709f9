/*
 * Builds the app-wide Gson that Retrofit uses, with snake_case field mapping and a custom
 * HomeApiResponse deserializer; DaggerAppComponent caches the result.
 */
package com.evleno.ndn_sdk.di;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evleno.ndn_sdk.server_response.HomeApiResponse;
import com.evleno.ndn_sdk.server_response.HomeApiResponseDeserializer;

import dagger.internal.Factory;

@SuppressWarnings({"unchecked"})

public final class GsonProvider implements Factory<Gson> {
    public final AppModule module;

    public GsonProvider(final AppModule module) {
        this.module = module;
    }

    @Override
    public final Gson get() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Maps Java field names to snake case, so a field named trackingMetadata reads and writes
        // the JSON key tracking_metadata.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonBuilder.registerTypeAdapter(HomeApiResponse.class, new HomeApiResponseDeserializer());
        gsonBuilder.serializeSpecialFloatingPointValues();
        return gsonBuilder.create();
    }
}
