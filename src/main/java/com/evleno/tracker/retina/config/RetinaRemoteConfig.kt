/*
 * Holds the tracker's remote settings, read by Gson through the SerializedName keys, with a Kotlin
 * default for every property. The three gate functions combine the master switch with feature
 * flags, so callers should check them instead of reading single flags. Some JSON keys differ from
 * property names, for example "requestBodySizeInBytes" sets batchSizeInBytes and
 * "batchTimeForDbEventInSecond" sets bufferTimeForDbEventInSecond, so renaming a property keeps
 * the wire format but changing a key breaks it.
 */
package com.evleno.tracker.retina.config

import com.google.gson.annotations.SerializedName
import com.evleno.tracker.retina.utils.RetinaUtil

/**
 * Properties are mutable vars, so a shared instance can change after it is read; equality and copy
 * cover every field.
 */
data class RetinaRemoteConfig (
    @SerializedName("enabled")
    var isRetinaEnable: Boolean = true,
    @SerializedName("batchCount")
    var batchCount: Int = 60,
    @SerializedName("batchTimeInSecond")
    var batchTimeInSecond: Int = 20, // seconds
    @SerializedName("enabledDatabase")
    var enabledDatabase: Boolean = true,
    @SerializedName("databaseMaxRetry")
    var databaseMaxRetry: Int = 5,
    @SerializedName("databaseBatchCount")
    var databaseBatchCount: Int = 60,
    @SerializedName("databaseClearDays")
    var databaseClearDays: Int = 30,
    @SerializedName("maxDaysToProcessDbData")
    var  maxDaysToProcessDbData: Int = 20 ,
    @SerializedName("backgroundJobDurationInHr")
    var backgroundJobDurationInHr: Int = 6,
    @SerializedName("excludeEvents")
    var excludeEvents: List<String>?= mutableListOf() ,
    @SerializedName("requestBodySizeInBytes")
    var batchSizeInBytes :Int= RetinaUtil.maxPayloadSizeLimitInBytes,
    @SerializedName("batchTimeForDbEventInSecond")
    var bufferTimeForDbEventInSecond: Int = 10,
    @SerializedName("isDbProcessEnableViaSeparateTimer")
    var isDbProcessEnabledViaSeparateTimer: Boolean = true,
    @SerializedName("isAppLaunchTimeLinearIncrementEnable")
    var isAppLaunchTimeLinearIncrementEnable: Boolean = true,
    @SerializedName("isExtraDbProcessEnabledWithApiCall")
    var isExtraDbProcessEnabledWithApiCall: Boolean = true,
    @SerializedName("blacklistEvents")
    var blacklistEvents:List<RetinaConfigExcludeEventPojo>? = mutableListOf(),
    @SerializedName("sessionExpireInMinutes")
    var sessionExpireInMinutes: Int = 30,
    @SerializedName("sessionMaxDurationInHours")
    var sessionMaxDurationInHours: Int = 12,
    @SerializedName("isBackgroundJobEnable")
    var isBackgroundJobEnable: Boolean = true,
    @SerializedName("dbEventSizeFirebaseLogThreshHold")
    var dbEventSizeFirebaseLogThreshHold: Int = 0,
    @SerializedName("enabledFirebaseNonFatalLogging")
    var isFirebaseNonFatalLoggingEnabled: Boolean = true,
    @SerializedName("enabledIndividualEventDbProcessing")
    var isIndividualEventDbProcessingEnabled: Boolean = true,
    @SerializedName("dbFetchLimitForIndividualEvent")
    var dbFetchLimitForIndividualEvent: Int = 1


){
    // The database path runs only when both flags are true: enabled=false with
    // enabledDatabase=true still yields false.
    fun isDbEnable() = isRetinaEnable && enabledDatabase

    // Builds on isDbEnable, so per-event processing needs three flags set: enabled,
    // enabledDatabase and enabledIndividualEventDbProcessing.
    fun isIndividualDbProcessingEnable() = isDbEnable() && isIndividualEventDbProcessingEnabled

    // The background job is gated by the master switch too, so setting enabled=false turns off
    // tracking, database use and the worker together.
    fun isWorkerJobEnable() = isRetinaEnable && isBackgroundJobEnable

}
