/*
 * Declares the Retrofit endpoints the SDK calls, each returning an RxJava Single that emits one
 * parsed body or an error. Relative paths resolve against the Retrofit base URL, while fetchUrl
 * takes a full URL through @Url. The two POSTs to the inventory path differ only in whether query
 * parameters are added.
 */
package com.evleno.ndn_sdk.server_connection;

import com.google.gson.JsonElement;
import com.evleno.ndn_sdk.server_response.HomeApiResponse;
import com.evleno.ndn_sdk.server_response.PersonalizationApiResponse;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface InventoryService {
    @GET("inventory/data/json/")
    Single<HomeApiResponse> fetchInventory(@QueryMap Map<String, String> queryParameters);


    @POST("inventory/data/json/")
    Single<PersonalizationApiResponse> postInventoryBody(@HeaderMap Map<String, String> headers, @Body String body);

    @POST("inventory/data/json/")
    Single<PersonalizationApiResponse> postInventoryQuery(@QueryMap Map<String, String> queryParameters, @HeaderMap Map<String, String> headers, @Body String body);

    @GET
    Single<JsonElement> fetchUrl(@Url String url);

    @POST("log_data/log")
    Single<JsonElement> postLog(@Body String body);
}
