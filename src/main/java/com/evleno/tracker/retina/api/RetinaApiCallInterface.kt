package com.evleno.tracker.retina.api

import com.google.gson.JsonElement
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface RetinaApiCallInterface {

    /**
     * Posts one batch: a JSON body of common_fields and events, to the store's event URL.
     */
    @POST
    fun postSpImpression(@Url url: String, @Body body: String): Flowable<JsonElement>
}
