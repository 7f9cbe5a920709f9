/*
 * Maps one parsed home API response to a Single as a step in an RxJava chain. A response the
 * server marks as failed becomes an error Single, and any other response becomes a Single that
 * defers processing to FetchCallable. When mode is 1, it also stops the GET loading and request
 * traces as the response passes through.
 */
package com.evleno.ndn_sdk.repository;

import com.evleno.ndn_sdk.config.AppConfig3;
import com.evleno.ndn_sdk.server_connection.VPException;
import com.evleno.ndn_sdk.server_response.HomeApiResponse;
import com.evleno.ndn_sdk.utility.NdnPageRenderingTrace;
import com.evleno.ndn_sdk.utility.TraceMethod;

import io.reactivex.functions.Function;

import org.json.JSONObject;

public final class ResponseToSingleMapper implements Function<Object, io.reactivex.Single<Object>> {
    public final Repository repository;
    public final int mode;
    public final AppConfig3 config;
    public final int pageNumber;
    public ResponseToSingleMapper(Repository repository, int mode, AppConfig3 config, int pageNumber) {
        this.repository = repository;
        this.mode = mode;
        this.config = config;
        this.pageNumber = pageNumber;
    }

    @Override
    public final io.reactivex.Single<Object> apply(Object o) throws Exception {
        // Input that is not a HomeApiResponse throws ClassCastException, which the enclosing
        // RxJava operator signals as an error.
        HomeApiResponse pojoResponse = (HomeApiResponse) o;
        if (this.mode == 1){
            NdnPageRenderingTrace.INSTANCE.stopTrace(TraceMethod.GetApiRequestLoading);
            NdnPageRenderingTrace.INSTANCE.stopTrace(TraceMethod.GetApiRequest);
        }
        io.reactivex.Single<Object> data;
        // The code is checked before the status, so a response with code -100 and status "-1"
        // becomes a VPException.
        if (-100 == pojoResponse.getCode()) {
            // Code -100: the whole response is passed on as a VPException.
            data = io.reactivex.Single.error(
                    new VPException(new JSONObject(this.repository.gson.toJson(pojoResponse))));
        } else if ("-1".equalsIgnoreCase(pojoResponse.getStatus())){
            // Status "-1": fail with the response's message, or a generic one.
            String code;
            // When a nested response exists, its message is used even if blank, and msg is then
            // ignored; a blank message falls through to the generic text.
            if(pojoResponse.getResponse() != null){
                code = pojoResponse.getResponse().getMessage();
            }else{
                code = pojoResponse.getMsg();
            }
            if(code == null || code.trim().isEmpty()){
                code = "Something went wrong.";
            }
            data = io.reactivex.Single.error(new Exception(code));
        } else {
            // fromCallable runs the processing only at subscription, so an exception thrown there
            // becomes this Single's error.
            data = io.reactivex.Single.fromCallable(new FetchCallable(this.pageNumber, this.mode, this.config, this.repository, pojoResponse));
        }

        return data;
    }
}
