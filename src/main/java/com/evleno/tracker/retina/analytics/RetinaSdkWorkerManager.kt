package com.evleno.tracker.retina.analytics

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.evleno.tracker.retina.api.RetinaRetrofitApiClient
import com.evleno.tracker.retina.retina_db.RetinaDbWrapper
import com.evleno.tracker.retina.utils.RetinaUtil
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import org.json.JSONArray
import org.json.JSONObject

/**
 * The periodic background job: sends the events still held in the database, one batch of
 * dataFetchLimitFromDb rows at a time, and deletes each batch the API accepts (status "200").
 * Failed rows get their retry count and status raised, as in the pushers.
 */
class RetinaSdkWorkerManager(appContext: Context, params: WorkerParameters) : Worker(appContext, params) {

    override fun doWork(): Result {
        val limit = inputData.getInt("dataFetchLimitFromDb", 50)
        val maxRetry = inputData.getInt("retryCount", 3)
        val baseUrl = inputData.getString("baseUrl") ?: return Result.failure()
        val endPoint = inputData.getString("endPoint") ?: return Result.failure()
        val dbWrapper = RetinaDbWrapper(applicationContext)
        dbWrapper.setIsFirebaseLoggingFlagEnable(inputData.getBoolean("isFirebaseNonFatalLoggingEnabled", true))
        val api = RetinaRetrofitApiClient.getApiCallInterface(RetinaRetrofitApiClient.getRetrofit(baseUrl, null))
        var lastIndex = 0
        while (true) {
            val rows = dbWrapper.getRowNotTriedUpToMaxRetry(limit, maxRetry, lastIndex)
            if (rows.isEmpty()) break
            lastIndex = rows.last().id
            val events = JSONArray()
            rows.forEach { row -> row.retinaEventJson?.let { events.put(JSONObject(it)) } }
            val body = JSONObject()
            body.put("common_fields", RetinaUtil.getCommonFields(true, "", rows.first().retryCount, 0,
                RetinaUtil.getRetinaVisitorId(applicationContext)))
            body.put("events", events)
            val response = try {
                api.postSpImpression(baseUrl + endPoint, body.toString()).blockingFirst()
            } catch (e: Exception) {
                workerErrorFallback(e)
            }
            val status = if (response.isJsonObject) response.asJsonObject.get("status")?.asString else null
            if ("200" == status) {
                dbWrapper.deleteGivenRecords(rows)
            } else {
                val statusCode = RetinaUtil.getIntFromString(status)
                rows.forEach { dbWrapper.updateRetryCountAndStatusCode(it.id, it.retryCount, statusCode) }
            }
            if (rows.size < limit) break
        }
        return Result.success()
    }

    companion object {
        /**
         * A failed call is logged and stands as an empty answer, so the rows stay for the next run.
         */
        @JvmStatic
        fun workerErrorFallback(throwable: Throwable): JsonElement {
            RetinaUtil.retinaNonFatalLogger(throwable)
            return JsonNull.INSTANCE
        }
    }
}
