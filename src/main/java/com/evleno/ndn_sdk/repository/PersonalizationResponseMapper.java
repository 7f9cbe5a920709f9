/*
 * Maps each personalization API reply in an Rx chain to a Single. Three rejected shapes give an
 * error Single; any other reply gives a Single built from ResponseCallable. The checks run in a
 * fixed order: code -100, then status "-1", then an "Unauthorized" message. A reply that matches
 * several checks therefore gets the first error. When mode is 1, the POST trace spans are stopped
 * before any check, so they also end when the reply fails.
 */
package com.evleno.ndn_sdk.repository;

import com.evleno.ndn_sdk.server_connection.VPException;
import com.evleno.ndn_sdk.server_response.PersonalizationApiResponse;
import com.evleno.ndn_sdk.utility.NdnPageRenderingTrace;
import com.evleno.ndn_sdk.utility.TraceMethod;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import org.json.JSONObject;

/**
 * Turns a personalization reply into a Single of rows by position, or into an error Single, as
 * ResponseToSingleMapper does for page fetches.
 */
public final class PersonalizationResponseMapper implements Function<Object, Single<Object>> {
    public final Repository repository;
    public final int mode;
    public PersonalizationResponseMapper(Repository repository, int mode) {
        this.repository = repository;
        this.mode = mode;
    }

    @Override
    public final Single<Object> apply(Object o) throws Exception {
        PersonalizationApiResponse apiResponse = (PersonalizationApiResponse) o;
        if (this.mode == 1) {
            NdnPageRenderingTrace.INSTANCE.stopTrace(TraceMethod.PostApiRequestLoading);
            NdnPageRenderingTrace.INSTANCE.stopTrace(TraceMethod.PostApiRequest);
        }
        if (-100 == apiResponse.getCode()) {
            // The whole reply is serialised with the repository's Gson and wrapped as a JSONObject
            // in the VPException, so the subscriber can read every field.
            return Single.error(new VPException(new JSONObject(this.repository.gson.toJson(apiResponse))));
        } else if ("-1".equalsIgnoreCase(apiResponse.getStatus())) {
            String response = apiResponse.getMsg();
            if (response == null || response.trim().isEmpty()) {
                // A null, empty or whitespace-only msg, for example "  ", is replaced by this
                // fallback text.
                response = "Something went wrong.";
            }
            return Single.error(new Exception(response));
        } else if (apiResponse.getMessage() != null && "Unauthorized".equalsIgnoreCase(apiResponse.getMessage())) {
            return Single.error(new Exception("Unauthorized token."));
        }
        // fromCallable runs ResponseCallable only on subscription, and any exception it throws
        // becomes the Single's error.
        return Single.fromCallable(new ResponseCallable(this.mode, this.repository, apiResponse));
    }
}
