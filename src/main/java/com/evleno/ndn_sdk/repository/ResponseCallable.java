/*
 * Wraps Repository.processPersonalizationResponse for one personalization response and page in a
 * Callable, so the processing runs only when call is invoked, on the calling thread.
 */
package com.evleno.ndn_sdk.repository;

import com.evleno.ndn_sdk.server_response.PersonalizationApiResponse;

import java.util.concurrent.Callable;

public final class ResponseCallable implements Callable<Object> {
    public final Repository repository;
    public final PersonalizationApiResponse response;
    public final int page;
    public ResponseCallable(int page, Repository repository, PersonalizationApiResponse response) {
        this.repository = repository;
        this.response = response;
        this.page = page;
    }
    @Override
    public final Object call() {
        return this.repository.processPersonalizationResponse(this.response, this.page);
    }
}
