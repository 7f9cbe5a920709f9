/*
 * Defers Repository.processIncomingResponse for one parsed home response until call is invoked, so
 * the work runs on whichever thread calls it rather than where the response was parsed.
 */
package com.evleno.ndn_sdk.repository;

import com.evleno.ndn_sdk.config.AppConfig3;
import com.evleno.ndn_sdk.server_response.HomeApiResponse;

import java.util.concurrent.Callable;

public final class FetchCallable implements Callable<Object> {
    public final int page;
    public final int size;
    public final AppConfig3 config;
    public final Repository repository;
    public final HomeApiResponse response;
    public FetchCallable(int page, int size, AppConfig3 config, Repository repository, HomeApiResponse response) {
        this.repository = repository;
        this.config = config;
        this.response = response;
        this.page = page;
        this.size = size;
    }
    @Override
    public final Object call() {
        // The second argument is the size field, which ResponseToSingleMapper fills with its mode
        // value.
        return repository.processIncomingResponse(
                this.page, this.size, this.config, this.response);
    }
}
