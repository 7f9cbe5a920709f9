/*
 * Collects analytics events in memory, sends them in batches over HTTP that are limited by size
 * and count, and stores anything that could not be sent in a local database for later retries.
 * Incoming events are filtered by remote exclusion rules, stamped with session data and buffered
 * on a single-thread coroutine scope. A size or count limit, or a periodic timer, hands each batch
 * to an RxJava subject. The subscribed pipeline tops each batch up with stored rows, posts it,
 * deletes delivered rows and saves or marks failed ones, while a second timer and an optional
 * WorkManager job drain the database on their own. Callers pair didAppResume, which subscribes the
 * pipeline and starts the timers, with didAppPause, which stops them and writes the pending buffer
 * to the database.
 */
package com.evleno.tracker.retina.analytics

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.evleno.tracker.retina.Retina
import com.evleno.tracker.retina.api.RetinaApiCallInterface
import com.evleno.tracker.retina.api.RetinaEnvironment
import com.evleno.tracker.retina.api.RetinaRetrofitApiClient
import com.evleno.tracker.retina.config.RetinaClientAppConfig
import com.evleno.tracker.retina.config.RetinaCommonConfig
import com.evleno.tracker.retina.config.RetinaConfigExcludeEventPojo
import com.evleno.tracker.retina.config.RetinaExcludeEventVersionCondition
import com.evleno.tracker.retina.config.RetinaRemoteConfig
import com.evleno.tracker.retina.retina_db.RetinaDbWrapper
import com.evleno.tracker.retina.retina_db.RetinaSdkEntity
import com.evleno.tracker.retina.utils.RetinaApiCallFailure
import com.evleno.tracker.retina.utils.RetinaApiFailureUtil
import com.evleno.tracker.retina.utils.RetinaEventTimeBatcher
import com.evleno.tracker.retina.utils.RetinaUtil
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * One instance owns the in-memory batch, the session counters and every timer and subscription
 * below. The appContext it starts with is the one handed to RetinaDbWrapper and, on first use, to
 * the lazily built time batcher, so setAppContext later changes neither of them.
 */
class RetinaEventPusherV2(
    private var appContext: Context,
    retinaClientAppConfig: RetinaClientAppConfig,
    private val resourceProvides: Retina.RetinaResourceProviders
) {

    /**
     * Supplies getStoreType(), the final path segment of completeUrl and of the endPoint passed to
     * the background job.
     */
    private val store = retinaClientAppConfig.store
    /**
     * Chosen once in init from the client's environment type, falling back to
     * RetinaEnvironment.BASE_URL_IMPRESSION; it is also handed to the background job.
     */
    private var baseUrl: String?
    private val dbWrapper: RetinaDbWrapper?
    private var appVersion: String = ""
    /**
     * The config last applied through initConfigValues; didReceiveRetinaConfig compares each newly
     * parsed config against it with equals and re-applies only on a difference.
     */
    private var retinaDefaultRemoteConfig: RetinaRemoteConfig
    private val retinaCommonConfig: RetinaCommonConfig?

    private val completeUrl: String

    private val retinaApiCallInterface: RetinaApiCallInterface
    /**
     * Holds the single subscription of the real-time pipeline built by processEventHandling; while
     * it is cleared, batches pushed to publisher have no subscriber and PublishSubject drops them.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Holds only the one-shot error-log timer from init; nothing adds to it again after
     * didAppPause clears it.
     */
    private val timerDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Holds the batch interval from startTimerForRealTimeEventProcessing; it is cleared before the
     * timer restarts with a new period and before an early publish, so a restart does not leave
     * the old interval running.
     */
    internal val batchTimeDisposables: CompositeDisposable = CompositeDisposable()
    /**
     * Holds the interval that drains stored rows on its own timer; it is cleared and refilled when
     * the configured interval changes.
     */
    private val dbProcessIntervalDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Holds the background calls that ask for A/B data when a new session starts; cleared on
     * pause.
     */
    private val abConfigDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Holds the send pipelines for batches made only of stored rows, one for each timer tick that
     * found rows.
     */
    private val dataBaseDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Carries each ready batch as (size in bytes, events) from didReceiveEvent and the batch timer
     * to processEventHandling; the size is the running sum kept by
     * calculateSizeAndCheckIfExceedsToBatchSizeLimitInBytes, so it leaves out the common fields.
     */
    internal val publisher = PublishSubject.create<Pair<Int, List<JSONObject>>>()
    /**
     * Exclusion rules keyed by event name, one per name; when a config lists a name twice, the
     * later entry wins.
     */
    private val eventExclusionMap = mutableMapOf<String, RetinaConfigExcludeEventPojo>()

    /**
     * May be null. In that case responses cannot be parsed, every call takes the failure branch
     * with a null response JSON, and didReceiveRetinaConfig ignores configs.
     */
    private val gson: Gson? = RetinaRetrofitApiClient.provideGson()
    /**
     * Built on first access with whatever appContext holds at that moment; it supplies the last
     * saved event time that decides session expiry.
     */
    private val retinaEventTimeBatcher: RetinaEventTimeBatcher by lazy { RetinaEventTimeBatcher(appContext) }

    /**
     * Single thread for handling network results, database writes and timer callbacks, so those
     * steps run one after another.
     */
    private val retinaGeneralExecutor = Executors.newSingleThreadExecutor()
    /**
     * Single thread behind retinaScope. didReceiveEvent, the batch timer flush and didAppPause all
     * change eventJsonLocalList and totalBatchSizeInBytes inside launches on it, which puts those
     * changes in sequence.
     */
    private val retinaEventProcessExecutor = Executors.newSingleThreadExecutor()
    private val retinaScope by lazy { CoroutineScope(retinaEventProcessExecutor.asCoroutineDispatcher()) }

    /**
     * Null until the first event loads it from shared preferences under retina_sdk_session_id;
     * replaced when a session expires.
     */
    private var sessionId: String? = null

    /**
     * Counts events in the current session and starts again from 0 for a new session. It is
     * written to preferences only in didAppPause, while sessionPageId is saved on every page_load.
     */
    @Volatile
    private var sessionEventId: Long = 0L

    @Volatile
    private var sessionPageId: Long = 0L
    /**
     * Start of the current session in milliseconds since the epoch, compared with the clock to
     * enforce sessionMaxDurationInHours.
     */
    private var lastSessionStartTime: Long = 0L

    @Volatile
    private var appResumeCount: Int = 0

    /**
     * Computed on the first exclusion check that has a blocking percentage, then reused for the
     * life of the instance.
     */
    private var deviceHashValue: Double? = null

    /**
     * When false, didReceiveEvent drops every event before any other step.
     */
    internal var isTrackingEnable: Boolean = true
    /**
     * Defaults that initConfigValues replaces only with positive config values.
     */
    private var sessionExpireInMinutes: Int = 30
    private var sessionMaxDurationInHours: Int = 12
    internal var isFirebaseNonFatalLoggingEnabled: Boolean = true
    /**
     * Makes the database event-count report run at most once per instance.
     */
    private var isDbEventCountLoggedInFirebaseOnAppLaunch: Boolean = false
    /**
     * Set once the periodic job is scheduled and never reset, so
     * scheduleBackGroundJobForDbProcessing runs at most once per instance, even after the job is
     * cancelled.
     */
    private var isWorkManagerInitiated: Boolean = false
    /**
     * The current batch timer period. initConfigValues seeds it with appLaunchBatchTime, and it
     * then steps toward eventProcessingBatchTime after each tick or early publish.
     */
    private var bufferTimeInSecond: Int = 0 // 0 as initial.
    /**
     * The event count that triggers an early publish; it starts at appLaunchBatchCount and
     * switches to eventProcessingBatchCount after the first tick or publish.
     */
    internal var bufferCountForEvent: Int = 0 // 0 as initial.
    /**
     * Running byte size of eventJsonLocalList, reset to 0 whenever the list is emptied.
     */
    internal var totalBatchSizeInBytes = 0

    /**
     * Events waiting for the next publish; the timer, an early publish or didAppPause copies the
     * list and then clears it.
     */
    internal val eventJsonLocalList = ArrayList<JSONObject>()
    /**
     * Page size for each read of stored rows.
     */
    private var dataFetchLimitFromDb = 100
    /**
     * Paging cursor over stored rows: the id of the last row handed out, or 0 to read from the
     * beginning. The size checks set it back to a row's id minus 1 when that row must be read
     * again.
     */
    private var dbDataProcessedLastIndex = 0
    private var maxDayToHoldAndProcessDbData = 0
    /**
     * Cutoff in seconds, with a millisecond fraction, computed from maxDayToHoldAndProcessDbData;
     * a failed stored row recorded before it is deleted instead of retried.
     */
    private var maxTimeInMillisToHoldAndProcessDbData = 0.0
    /**
     * Byte size of the common-fields block, measured from the first block built and then kept; the
     * batch limits subtract it.
     */
    private var commonFieldSizeInBytes = 0

    /**
     * Steady-state batch period and count, followed by the shorter app-launch values used before
     * the first tick or publish.
     */
    private var eventProcessingBatchTime = 20
    private var eventProcessingBatchCount = 100
    private var appLaunchBatchTime = 5
    private var appLaunchBatchCount = 20
    /**
     * Upper bound for the event bytes of one batch; initConfigValues sets it from the config minus
     * the common-field size.
     */
    private var batchSizeLimitInBytes = RetinaUtil.maxPayloadSizeLimitInBytes
    /**
     * When false, the stored-row timers skip their ticks and insertIntoTable writes nothing.
     */
    private var isDatabaseEnable = true
    /**
     * Passed to every row query and to the background job as retryCount.
     */
    private var databaseMaxRetryCount: Int = 5
    /**
     * Age in days after which rows are deleted at startup.
     */
    private var databaseClearDays = 30
    private var isDbProcessEnableViaSeparateTimer = true
    /**
     * Selects doubling of the batch period from the app-launch value to the steady-state value (5,
     * 10, 20 seconds with the defaults) instead of a single jump.
     */
    private var isAppLaunchTimeLinearIncrementEnable = true
    /**
     * Seconds between runs of the separate stored-row timer.
     */
    private var dbEventProcessTimeInSecond = 10
    private var backgroundJobDurationInHr = 6
    /**
     * When true, each batch sent is topped up with stored rows until the byte limit is reached.
     */
    private var isExtraDbProcessEnabledWithApiCall = true

    init {
        baseUrl = if (retinaClientAppConfig.environmentType != null) {
            retinaClientAppConfig.environmentType.baseUrlForImpression
        } else {
            RetinaEnvironment.BASE_URL_IMPRESSION
        }
        dbWrapper = RetinaDbWrapper(appContext)
        retinaDefaultRemoteConfig = RetinaRemoteConfig()
        // initConfigValues runs before getCommonField has been called anywhere, so
        // commonFieldSizeInBytes is still 0 here and a positive configured batch size has the
        // fixed 1000 bytes deducted instead.
        initConfigValues(retinaDefaultRemoteConfig)
        retinaCommonConfig = retinaClientAppConfig.retinaCommonConfig
        appVersion = retinaCommonConfig?.appVersion ?: ""
        // Nothing is inserted between baseUrl and the path, so the base must end with a slash for
        // the endpoint to join correctly.
        completeUrl = baseUrl + "v1/events/" + store.getStoreType()

        // The client is built from baseUrl and the app's interceptors, while each call passes
        // completeUrl itself.
        retinaApiCallInterface = RetinaRetrofitApiClient.getApiCallInterface(RetinaRetrofitApiClient.getRetrofit(baseUrl,resourceProvides.clientInterceptorsProvider))

        // The context argument moves this block onto the general executor instead of the scope's
        // own thread. Building the common fields first sets commonFieldSizeInBytes before old rows
        // are cleaned up half a second later.
        retinaScope.launch(retinaGeneralExecutor.asCoroutineDispatcher()) {
            getCommonField() // For initialization purpose
            delay(500)
            resetRetryCountAndDeleteOldDbEventOnAppLaunch()
        }

        // Pushes the api failures stored in db to the failure logger and removes them
        timerDisposable.add(
            Flowable.timer(5, TimeUnit.SECONDS)
                .filter { isDatabaseEnable }
                .subscribe {
                    // Runs once, 5 seconds after construction, and only if the database is enabled
                    // at that moment.
                    val allErrorLogRowFromDb = dbWrapper?.getAllErrorLogRowFromDb()
                    if (!allErrorLogRowFromDb.isNullOrEmpty()) {
                        allErrorLogRowFromDb.forEach { errorLogRow ->
                            if (errorLogRow.errorLogData != null) {
                                val failure = gson?.fromJson(errorLogRow.errorLogData, RetinaApiCallFailure::class.java)
                                if (failure != null) {
                                    failure.errorRecordTime = errorLogRow.errorRecordedAt
                                    RetinaUtil.retinaApiFailureLogger(failure)
                                }
                                dbWrapper.deleteRetinaErrorLogFromDb(errorLogRow)
                            }
                        }
                    }
                }
        )

        // An existing global handler is kept. Without any handler, RxJava 2 passes undeliverable
        // errors to the thread's uncaught-exception handler, which usually crashes the app; this
        // one logs UndeliverableException and ignores every other error.
        if (RxJavaPlugins.getErrorHandler() == null) {
            RxJavaPlugins.setErrorHandler { e ->
                if (e is UndeliverableException) {
                    retinaNonFatalLogger("Undeliverable exception received, ${e.localizedMessage}")
                }
            }
        }
    }

    /**
     * Turns "maxDay days ago" into seconds with three decimals, rounded down: a moment 1234567 ms
     * after the epoch becomes 1234.567. The result is compared directly with stored hitRecordedAt
     * values.
     */
    private fun calculateMaxTimeInMillisToHoldAndProcessDbData(maxDay: Int) {
        val calender = Calendar.getInstance()
        calender.time = Date()
        calender.add(Calendar.DAY_OF_MONTH, -maxDay)
        maxTimeInMillisToHoldAndProcessDbData = calender.timeInMillis.toBigDecimal()
            .divide(1000.toBigDecimal(), 3, BigDecimal.ROUND_DOWN).toString().toDouble()
    }

    /**
     * Adds the event's size to the running total and reports whether the batch has reached the
     * limit. The event that crosses the limit is kept: with a 1000-byte limit, 900 bytes held and
     * a 150-byte event, the total becomes 1050, the method returns true and all 1050 bytes are
     * published together.
     */
    internal fun calculateSizeAndCheckIfExceedsToBatchSizeLimitInBytes(eventObject: JSONObject): Boolean {
        totalBatchSizeInBytes += RetinaUtil.calculateJsonSizeInBytes(eventObject)
        return totalBatchSizeInBytes >= batchSizeLimitInBytes
    }

    /**
     * Attaches session_id, session_page_id and session_event_id to the event. It first restores
     * the three values from shared preferences when no session id is held, then opens a new
     * session if the last event is too old or the session too long. Each stage catches its own
     * exceptions, so a failure in one still lets the fields be written.
     */
    internal fun checkAndAddSessionDataInPojo(eventObj: JSONObject) {
        try {
            // Runs on the first event after construction, or whenever the held id is empty.
            if (RetinaUtil.isEmpty(sessionId)) {
                sessionPageId = 0L
                sessionEventId = 0L
                sessionId = RetinaUtil.getRetinaDataFromSharedPref(appContext, "retina_sdk_session_id")
                lastSessionStartTime = try {
                    RetinaUtil.getRetinaLongDataFromSharedPref(
                        appContext,
                        "retina_sdk_session_start_time"
                    ).toLong()
                } catch (ex: Exception) {
                    retinaNonFatalLogger("Session logic exception when sessionId was empty and processed lastSessionStartTimeInStr, msg- ${ex.localizedMessage}")
                    // When the long value cannot be read, the fallback reads a second preference
                    // key as a string.
                    RetinaUtil.getLongFromString(RetinaUtil.getRetinaDataFromSharedPref(appContext, "retina_sdk_session_start_time_v2"))
                }

                sessionPageId = try {
                    RetinaUtil.getRetinaLongDataFromSharedPref(
                        appContext,
                        "retina_sdk_session_page_id"
                    ).toLong()
                } catch (ex: Exception) {
                    retinaNonFatalLogger("Session logic exception when sessionPageId was empty , msg- ${ex.localizedMessage}")
                    0
                }

                sessionEventId = try {
                    RetinaUtil.getRetinaLongDataFromSharedPref(
                        appContext,
                        "retina_sdk_session_event_id"
                    ).toLong()
                } catch (ex: Exception) {
                    retinaNonFatalLogger("Session logic exception when sessionEventId was empty , msg- ${ex.localizedMessage}")
                    0
                }
            }
        } catch (ex: Exception) {
            retinaNonFatalLogger("Session logic exception when sessionId was empty, msg- ${ex.localizedMessage}")
        }

        //increment the sessionEventId and sessionPageId
        try {
            val eventName = eventObj.optString("event_name")

            //check for last session time and max duration of session is expired or not, if expired create new session
            try {
                val currentTime = System.currentTimeMillis()
                // Integer division truncates: a gap of 30 minutes 59 seconds counts as 30, which
                // does not exceed the default 30, while 31 minutes does.
                val lastEventTimeDiffInMinutes: Int = (currentTime - retinaEventTimeBatcher.getLastSavedEventTime()).div(60 * 1000).toInt()
                // Hours since the session started, also truncated: with the default 12, a session
                // 11 h 59 min old continues and one 12 h old is replaced. If no start time was
                // restored and the value stays 0, the difference is huge and the first event opens
                // a new session.
                val sessionTimeDiffInHours: Int = (currentTime - lastSessionStartTime).div(60 * 1000 * 60).toInt()
                if (lastEventTimeDiffInMinutes > sessionExpireInMinutes || sessionTimeDiffInHours >= sessionMaxDurationInHours) {
                    // New session data goes to shared preferences first. The fresh id is then read
                    // back from there, and both counters restart at 0, so this event becomes event
                    // 1.
                    RetinaUtil.createRetinaSessionData(
                        appContext,
                        currentTime
                    )
                    sessionPageId = 0L
                    sessionEventId = 0L
                    lastSessionStartTime = currentTime
                    sessionId = RetinaUtil.getRetinaDataFromSharedPref(appContext, "retina_sdk_session_id")

                    abConfigDisposable.add(Flowable.fromCallable {
                        // The A/B request runs on the io scheduler and is skipped when the event
                        // opening the session is itself a_b_config.
                        if (!eventName.equals(RetinaSDKEventName.a_b_config.name,true)){
                            resourceProvides.userDataProviders.triggerAbEventForANewRetinaSession()
                        }
                        return@fromCallable true
                    }.subscribeOn(Schedulers.io()).subscribe())
                }
                // Records this event's time, so the next call measures its gap from now.
                retinaEventTimeBatcher.addEventTime(currentTime)
            } catch (ex: Exception) {
                retinaNonFatalLogger("Session logic exception for sessionId:$sessionId ,msg:${ex.localizedMessage},cause:${ex.cause}")
            }

            // Page loads advance the page counter, and the value is saved at once with apply.
            if (RetinaSDKEventName.page_load.name.equals(eventName, true)) {
                sessionPageId += 1
                //save the sessionPageId in shared pref
                try {
                    RetinaUtil.saveWithApplyRetinaDataInPref(appContext, "retina_sdk_session_page_id", sessionPageId)
                }catch (ex: Exception) {
                    retinaNonFatalLogger("Session logic exception when sessionPageId was saved, msg- ${ex.localizedMessage}")
                }
            }

            // Every event, whether a page load or not, advances the event counter.
            sessionEventId += 1

        } catch (ex: Exception) {
            retinaNonFatalLogger("Session, sessionEventId/sessionPageId increment Failed, sessionEventId:$sessionEventId, sessionPageId:$sessionPageId ,msg:${ex.localizedMessage},cause:${ex.cause}")
        }

        try {
            // JSONObject.put with a null value removes the key, so session_id is absent if no id
            // was found.
            eventObj.put("session_id", sessionId)
            eventObj.put("session_page_id", sessionPageId)
            eventObj.put("session_event_id", sessionEventId)
        } catch (e: JSONException) {
            retinaNonFatalLogger(e)
        }
    }

    /**
     * Decides whether an exclusion rule applies to this app version. It returns true when there is
     * no condition or no version, checks membership when specificVersions is non-empty, and
     * otherwise checks the range bounds; any exception also yields true. With version 10.2.1, lte
     * 10.3 and gte 10.2 both hold and the rule applies, while lte 10.1 returns false.
     */
    private fun checkAppVersionConditions(currentAppVersion: String?, versionCondition: RetinaExcludeEventVersionCondition?): Boolean {
        try {
            if (versionCondition != null && currentAppVersion != null) {
                val specificVersion = versionCondition.specificVersions
                // A non-empty specificVersions list overrides the bounds entirely.
                if (specificVersion?.isNotEmpty() == true) {
                    return specificVersion.contains(currentAppVersion)
                } else {
                    val gte = versionCondition.greaterThanEqualTo
                    val lte = versionCondition.lessThanEqualTo

                    if (!RetinaUtil.isEmpty(lte) || !RetinaUtil.isEmpty(gte)) {
                        val currentAppVersionArr = currentAppVersion.split(".").toTypedArray()
                        // When both bounds are set, both must hold. Versions are split on dots,
                        // "10.2.1" into "10", "2", "1", and compared component by component.
                        if (!RetinaUtil.isEmpty(lte) && RetinaUtil.compareVersionComponents(currentAppVersionArr, lte?.split(".")?.toTypedArray()) > 0) return false
                        // With only lte set and satisfied, control falls through to return true.
                        if (!RetinaUtil.isEmpty(gte)) return RetinaUtil.compareVersionComponents(currentAppVersionArr, gte?.split(".")?.toTypedArray()) >= 0
                    }
                }
            }
        } catch (ex: Exception) {
            retinaNonFatalLogger("Blacklisting version v2 check exception, ${ex.localizedMessage}")
        }
        return true
    }

    /**
     * The rule applies only if both the version check and the attribute check pass.
     */
    private fun checkAttributeAndAppVersionCondition(excludeEventPojo: RetinaConfigExcludeEventPojo, eventJson: JSONObject): Boolean {
        return if (checkAppVersionConditions(appVersion, excludeEventPojo.excludeEventVersionCondition)) {
            isAttributeConditionsValid(excludeEventPojo, eventJson)
        } else false
    }

    /**
     * Used for batches made only of stored rows, with free room equal to batchSizeLimitInBytes
     * minus commonFieldSizeInBytes. Below the free room it appends as much of the next page as
     * fits, above it it halves the list, and exactly at the room it returns the rows unchanged.
     */
    private fun checkDbPayloadSizeAndAddOrRemoveDbEventAsRequired(retinaSdkEvents: List<RetinaSdkEntity>): List<RetinaSdkEntity> {
        var tempDbEvents = retinaSdkEvents
        if (!isExtraDbProcessEnabledWithApiCall){
            return tempDbEvents
        }

        val tempBatchSizeInBytes = RetinaUtil.calculateDbBatchSizeInBytes(tempDbEvents)
        val maxAllowedEventsSizeInBytes = this.batchSizeLimitInBytes - commonFieldSizeInBytes

        when {
            tempBatchSizeInBytes < maxAllowedEventsSizeInBytes -> {
                // fetchDbEvents moves the cursor past this page, so the branches below either keep
                // those rows or move the cursor back.
                val dbFirstLimitedRow = fetchDbEvents(dataFetchLimitFromDb)
                val batchSize = RetinaUtil.calculateDbBatchSizeInBytes(dbFirstLimitedRow)
                val totalSizeInBytes = tempBatchSizeInBytes + batchSize
                // Example: room 5000, 3000 bytes held, and a next page of four 800-byte rows. The
                // first row gives 3800, which fits, so the page goes to trimming with a total of
                // 6200.
                if (dbFirstLimitedRow.isNotEmpty() &&
                    tempBatchSizeInBytes + RetinaUtil.calculateDbBatchSizeInBytes(dbFirstLimitedRow.take(1)) > maxAllowedEventsSizeInBytes) {
                    // The next page's first row does not fit beside the current rows, so that page
                    // is left for a later batch.
                    dbDataProcessedLastIndex = dbFirstLimitedRow[0].id - 1
                } else {
                    // Continuing the example, trimming halves the page from 4 rows to 2 and
                    // removes 1600 bytes to reach 4600. The cursor moves to the second kept row's
                    // id, so the other two rows are read next time.
                    val dbLimitedRowAfterRemoveExtra = removeDbEventsIfPayloadSizeInBytesExceeds(
                        totalSizeInBytes,
                        maxAllowedEventsSizeInBytes,
                        dbFirstLimitedRow
                    )
                    if (dbLimitedRowAfterRemoveExtra.isNotEmpty()) {
                        tempDbEvents = tempDbEvents + dbLimitedRowAfterRemoveExtra
                    }
                }
            }

            // The batch is too large already: halving drops rows from the end, and the cursor
            // marks where the next read resumes.
            tempBatchSizeInBytes > maxAllowedEventsSizeInBytes -> {
                return removeDbEventsIfPayloadSizeInBytesExceeds(
                    tempBatchSizeInBytes,
                    maxAllowedEventsSizeInBytes,
                    tempDbEvents
                )
            }
        }
        return tempDbEvents
    }
    /**
     * Returns true when the event must be dropped: its name has a rule and, if the rule carries a
     * blocking percentage, this device's hash is at or below it; the version and attribute checks
     * then decide. For a 25.0 percentage, a device hash of 12.3 falls inside and the rule is
     * applied, while 40.0 leaves the event alone.
     */
    internal fun checkIfEventIsExcludedV2(eventName: String, eventJson: JSONObject): Boolean {
        if (eventExclusionMap.isNotEmpty()) {
            val pojo = eventExclusionMap[eventName] ?: return false
            val blockingPercentage = pojo.blockingPercentage
            // A missing or NaN percentage applies the rule on every device.
            if (blockingPercentage == null || blockingPercentage.isNaN()) {
                return checkAttributeAndAppVersionCondition(pojo, eventJson)
            }

            if (deviceHashValue == null) {
                deviceHashValue = RetinaUtil.generateDeterministicDeviceHash(appContext)
            }

            deviceHashValue?.let {
                if (it <= blockingPercentage) {
                    return checkAttributeAndAppVersionCondition(pojo, eventJson)
                } else return false
            } ?: return false
        }
        return false
    }

    /**
     * Fills the room left in a real-time batch with stored rows, page by page. It returns the
     * combined event JSON list together with the rows it used, which the caller deletes on success
     * or marks on failure.
     */
    private fun checkRealTimePayloadSizeAndAddDbEvent(realTimeBatchSizeInBytes: Int, realTimeEventList: List<JSONObject>): Pair<List<JSONObject>, List<RetinaSdkEntity>> {
        var tempBatchSizeInBytes = realTimeBatchSizeInBytes
        if (!isExtraDbProcessEnabledWithApiCall){
            return Pair(realTimeEventList, arrayListOf())
        }

        val tempRealTimeEventList = ArrayList<JSONObject>()
        tempRealTimeEventList.addAll(realTimeEventList)
        val tempDbEvents = ArrayList<RetinaSdkEntity>()
        val maxAllowedEventsSizeInBytes = this.batchSizeLimitInBytes - commonFieldSizeInBytes
        // Each pass reads one page; the loop ends when rows run out, a row does not fit, parsing
        // fails, or the room is used up.
        while (tempBatchSizeInBytes < maxAllowedEventsSizeInBytes) {
            val tempRealTimePayloadList = ArrayList<JSONObject>()
            var dbFirstLimitedRow = fetchDbEvents(dataFetchLimitFromDb)
            if (dbFirstLimitedRow.isNullOrEmpty()){
                break
            }
            try {
                for((index, rowItem) in dbFirstLimitedRow.withIndex()){
                    // Rows with empty JSON are left out of the payload but stay in the page's row
                    // list, so a successful call also deletes them.
                    if (RetinaUtil.isEmpty(rowItem.retinaEventJson)){
                        continue
                    }
                    // The stored size is used when it is positive; otherwise the JSON string is
                    // measured.
                    val eventSize = rowItem.eventSizeInBytes.takeIf { it > 0 } ?: RetinaUtil.calculateBatchSizeInBytes(rowItem.retinaEventJson)
                    if (eventSize <=0){
                        continue
                    }
                    tempBatchSizeInBytes += eventSize
                    // The row that overflows is read again next time, because the cursor goes back
                    // to its id minus 1.
                    if (tempBatchSizeInBytes > maxAllowedEventsSizeInBytes){
                        dbDataProcessedLastIndex = rowItem.id - 1
                        // Only rows before the overflowing one are kept; for example, index 3
                        // keeps rows 0 to 2.
                        if (index>0){
                            dbFirstLimitedRow = dbFirstLimitedRow.subList(0,index).toList()
                        } else {
                            // A first row too large for an empty batch can never be sent, so it is
                            // deleted and logged. When other events are present, it waits for a
                            // later batch instead.
                            if (tempRealTimeEventList.isEmpty() && tempDbEvents.isEmpty()) {
                                dbWrapper?.deleteRowFromDbById(rowItem.id)
                                RetinaUtil.retinaLogForEventDropped(
                                    isFirebaseNonFatalLoggingEnabled,
                                    "db event drop/deleted as there is no real time event and first single db event breaching maxAllowedEventsSizeInBytes: $maxAllowedEventsSizeInBytes , event size: ${rowItem.eventSizeInBytes}",
                                    rowItem.toString()
                                )
                            }
                            dbFirstLimitedRow = emptyList()
                        }
                        break
                    }
                    tempRealTimePayloadList.add(JSONObject(rowItem.retinaEventJson))
                }
            }catch (ex: Exception){
                break
            }
            if (dbFirstLimitedRow.isNullOrEmpty() || tempRealTimePayloadList.isEmpty()){
                break
            }

            tempRealTimeEventList.addAll(tempRealTimePayloadList)
            tempDbEvents.addAll(dbFirstLimitedRow)
            if (tempBatchSizeInBytes>= maxAllowedEventsSizeInBytes){
                break
            }
        }

        return Pair(tempRealTimeEventList, tempDbEvents)
    }

    /**
     * Reads up to dataFetchLimit rows below the retry limit, passing the cursor once it is
     * non-zero. It then moves the cursor to the last returned id, or back to 0 when nothing came
     * back, so the next read starts over.
     */
    private fun fetchDbEvents(dataFetchLimit: Int): List<RetinaSdkEntity> {
        val dbFirstLimitedRow: List<RetinaSdkEntity> = when {
            dbWrapper != null -> {
                if (dbDataProcessedLastIndex == 0) {
                    dbWrapper.getRowNotTriedUpToMaxRetry(
                        dataFetchLimit,
                        databaseMaxRetryCount
                    )
                } else {
                    dbWrapper.getRowNotTriedUpToMaxRetry(
                        dataFetchLimit,
                        databaseMaxRetryCount,
                        dbDataProcessedLastIndex
                    )
                }
            }
            else -> arrayListOf()
        }
        if (dbWrapper != null) {
            dbDataProcessedLastIndex =
                if (dbFirstLimitedRow.isNotEmpty()) {
                    dbFirstLimitedRow[dbFirstLimitedRow.size - 1].id
                } else {
                    0
                }
        }
        return dbFirstLimitedRow
    }

    /**
     * Builds {common_fields, events}. It returns null for a null or empty list or when building
     * fails, and the caller handles that by storing the real-time events.
     */
    private fun generateRequestBody(jsonObjectList: List<JSONObject>?): String? {
        if (jsonObjectList.isNullOrEmpty()) return null

        val jsonObjNewEvent = JSONObject()
        return try {
            // Common fields are rebuilt for each request, with the current appVersion, retry count
            // 0 and appResumeCount.
            jsonObjNewEvent.put("common_fields", getCommonField())
            jsonObjNewEvent.put("events", JSONArray(jsonObjectList))
            jsonObjNewEvent.toString()
        } catch (error: OutOfMemoryError) {
            retinaNonFatalLogger(
                "OutOfMemoryError in generateRequestBody, ${error.message}, " +
                        "event: ${jsonObjectList.size}"
            )
            null
        } catch (ex: Exception) {
            retinaNonFatalLogger(
                "GenerateRequestBody exception- ${ex.localizedMessage}," +
                        "cause${ex.cause}"
            )
            null
        }
    }

    /**
     * Builds the body for stored rows. Rows whose JSON cannot be parsed are skipped, and null
     * comes back when none parse. The common fields take their app version and retry count from
     * the last row in the list.
     */
    private fun generateRequestBodyFromDbEventList(retinaEntities: List<RetinaSdkEntity>): String? {
        if (retinaEntities.isEmpty()) {
            retinaNonFatalLogger("generateRequestBody for db event- retinaEntities is empty ")
            return null
        }

        val jsonObjectList = ArrayList<JSONObject>()
        val jsonObjNewEvent = JSONObject()

        return try {
            retinaEntities.forEach {
                try {
                    jsonObjectList.add(JSONObject(it.retinaEventJson))
                } catch (error: OutOfMemoryError) {
                    retinaNonFatalLogger(
                        "OutOfMemoryError in generateRequestBodyFromDbEventList, ${error.message}, " +
                                "event: ${it.retinaEventJson}"
                    )
                } catch (ex: Exception) {
                    // Invalid event json is skipped
                }
            }
            if (jsonObjectList.isEmpty()) {
                retinaNonFatalLogger("generateRequestBody for db event- jsonObjectList is empty $retinaEntities")
                return null
            }
            val eventJsonArray = JSONArray(jsonObjectList)
            var eventExtraParamAppVersion = ""

            val lastRetinaEvent = retinaEntities[retinaEntities.size - 1]
            val substr = lastRetinaEvent.extraParams
            var isEventExtraParamAvailableInJson = false
            // This loop trims characters with code 32 or lower from both ends, as String.trim
            // does. A value padded with spaces keeps its content, while a value of only spaces
            // becomes empty, so no app version is read.
            if (substr != null) {
                var startPosition = 0
                var endPosition = substr.length - 1
                var isBlankOrEmptySequenceEncountered = false
                while (startPosition <= endPosition) {
                    val isBlankOrEmptySequence =
                        if (!isBlankOrEmptySequenceEncountered) substr[startPosition].code <= 32 else substr[endPosition].code <= 32
                    if (!isBlankOrEmptySequenceEncountered) {
                        if (!isBlankOrEmptySequence) {
                            isBlankOrEmptySequenceEncountered = true
                        } else {
                            ++startPosition
                        }
                    } else {
                        if (!isBlankOrEmptySequence) {
                            break
                        }
                        --endPosition
                    }
                }
                isEventExtraParamAvailableInJson = substr.subSequence(startPosition, endPosition + 1).toString().isNotEmpty()
                if (isEventExtraParamAvailableInJson) {
                    eventExtraParamAppVersion = JSONObject(lastRetinaEvent.extraParams).optString("app_version")
                }
            }

            // The retryCount of the last row stands for the whole batch.
            val failCount = lastRetinaEvent.retryCount
            val retinaVisitorId = RetinaUtil.getRetinaVisitorId(appContext)
            val jsonObjectCommonFieldsV =
                RetinaUtil.getCommonFields(true, eventExtraParamAppVersion, failCount, appResumeCount, retinaVisitorId)
            if (commonFieldSizeInBytes == 0){
                commonFieldSizeInBytes = RetinaUtil.calculateJsonSizeInBytes(jsonObjectCommonFieldsV)
            }
            jsonObjNewEvent.put("common_fields", jsonObjectCommonFieldsV)
            jsonObjNewEvent.put("events", eventJsonArray)
            jsonObjNewEvent.toString()
        } catch (ex: Exception) {
            retinaNonFatalLogger("exception in generateRequestBody for db event- ${ex.localizedMessage},cause-${ex.cause}")
            null
        }
    }

    /**
     * Builds the common fields for real-time requests and, on its first call, fixes
     * commonFieldSizeInBytes, which is why init calls it early.
     */
    private fun getCommonField(): JSONObject {
        val retinaVisitorId = RetinaUtil.getRetinaVisitorId(appContext).orEmpty()
        val jsonObjectMetaData = RetinaUtil.getCommonFields(false, appVersion, 0, appResumeCount, retinaVisitorId)
        if (commonFieldSizeInBytes == 0){
            commonFieldSizeInBytes = RetinaUtil.calculateJsonSizeInBytes(jsonObjectMetaData)
        }
        return jsonObjectMetaData
    }

    /**
     * Rows recorded before the cutoff are deleted, and the rest have their retry data and status
     * code updated. A row with no hitRecordedAt counts as 0.0, so with any positive cutoff it is
     * deleted.
     */
    private fun handlingForFailedDbEventInApiCall(retinaEntities: List<RetinaSdkEntity>, apiFailStatusCode: Int) {
        retinaEntities.forEach { rowItem ->
            if ((rowItem.hitRecordedAt ?: 0.0) < maxTimeInMillisToHoldAndProcessDbData) { // Delete row if it cross 'maxTimeInMillisToHoldAndProcessDbData' time limit
                dbWrapper?.deleteRowFromDbById(rowItem.id)
                RetinaUtil.retinaLogForEventDropped(
                    isFirebaseNonFatalLoggingEnabled,
                    "db event drop/deleted as it cross maxTimeInMillisToHoldAndProcessDbData: $maxTimeInMillisToHoldAndProcessDbData",
                    rowItem
                )
            } else {
                dbWrapper?.updateRetryCountAndStatusCode(rowItem.id, rowItem.retryCount, apiFailStatusCode)
            }
        }
    }
    /**
     * Applies a remote config to the fields above. Each numeric value replaces the current one
     * only when positive; invalid values are logged and the previous or default value stays. It
     * also rebuilds the exclusion map and schedules or cancels the background job, so a new config
     * has effects beyond field updates.
     */
    private fun initConfigValues(retinaConfig: RetinaRemoteConfig) {
        isTrackingEnable = retinaConfig.isRetinaEnable
        isFirebaseNonFatalLoggingEnabled = retinaConfig.isFirebaseNonFatalLoggingEnabled
        // The database wrapper gets the same logging switch.
        dbWrapper?.setIsFirebaseLoggingFlagEnable(isFirebaseNonFatalLoggingEnabled)

        if (retinaConfig.sessionExpireInMinutes > 0){
            if (sessionExpireInMinutes != retinaConfig.sessionExpireInMinutes){
                sessionExpireInMinutes = retinaConfig.sessionExpireInMinutes
            }
        }else {
            retinaNonFatalLogger("Invalid Config value, sessionExpireInMinutes is set as- ${retinaConfig.sessionExpireInMinutes}")
        }

        if (retinaConfig.sessionMaxDurationInHours > 0){
            if (sessionMaxDurationInHours != retinaConfig.sessionMaxDurationInHours){
                sessionMaxDurationInHours = retinaConfig.sessionMaxDurationInHours
            }
        }else {
            retinaNonFatalLogger("Invalid Config value, sessionMaxDurationInHours is set as- ${retinaConfig.sessionMaxDurationInHours}")
        }

        val blacklistEventPojoList = retinaConfig.blacklistEvents
        // The rules are rebuilt from each config, so names absent from a newer config lose their
        // earlier rule.
        eventExclusionMap.clear()
        if (!blacklistEventPojoList.isNullOrEmpty()) {
            blacklistEventPojoList.forEach { pojo ->
                eventExclusionMap[pojo.eventName] = pojo
            }
        }

        // The database event-count report is requested only on the first positive threshold seen;
        // zero is silent and a negative value is logged.
        if (retinaConfig.dbEventSizeFirebaseLogThreshHold > 0) {
            if (dbWrapper != null && isFirebaseNonFatalLoggingEnabled && !isDbEventCountLoggedInFirebaseOnAppLaunch){
                isDbEventCountLoggedInFirebaseOnAppLaunch = true
                dbWrapper.getTotalEventCountSavedInDbAndPushInFirebase(retinaConfig.dbEventSizeFirebaseLogThreshHold)
            }
        } else if (retinaConfig.dbEventSizeFirebaseLogThreshHold < 0){
            retinaNonFatalLogger("Invalid Config value, dbEventSizeFirebaseLogThreshHold is set as- ${retinaConfig.dbEventSizeFirebaseLogThreshHold}")
        }

        if (retinaConfig.batchTimeInSecond > 0) {
            eventProcessingBatchTime = retinaConfig.batchTimeInSecond
        } else {
            retinaNonFatalLogger("Invalid Config value, batchTimeInSecond is set as- ${retinaConfig.batchTimeInSecond}")
        }

        if (retinaConfig.batchCount > 0) {
            eventProcessingBatchCount = retinaConfig.batchCount
        } else {
            retinaNonFatalLogger("Invalid Config value, batchCount is set as- ${retinaConfig.batchCount}")
        }

        // These seed the app-launch batch values only on the first call, while the buffer values
        // are still 0; later calls leave the running values alone.
        if (bufferTimeInSecond == 0){
            bufferTimeInSecond = appLaunchBatchTime
        }

        if (bufferCountForEvent == 0){
            bufferCountForEvent = appLaunchBatchCount
        }

        // Example: 50000 configured with a measured common block of 800 gives 49200; before the
        // block is measured, the result is 49000.
        if (retinaConfig.batchSizeInBytes > 0){
            if (commonFieldSizeInBytes > 0){
                batchSizeLimitInBytes = retinaConfig.batchSizeInBytes - commonFieldSizeInBytes
            } else {
                batchSizeLimitInBytes = retinaConfig.batchSizeInBytes - 1000
            }

        } else {
            retinaNonFatalLogger("Invalid Config value, batchSizeLimitInBytes is set as- ${retinaConfig.batchSizeInBytes}")
        }
        if (isExtraDbProcessEnabledWithApiCall != retinaConfig.isExtraDbProcessEnabledWithApiCall){
            isExtraDbProcessEnabledWithApiCall = retinaConfig.isExtraDbProcessEnabledWithApiCall
        }

        if (isDbProcessEnableViaSeparateTimer != retinaConfig.isDbProcessEnabledViaSeparateTimer){
            isDbProcessEnableViaSeparateTimer = retinaConfig.isDbProcessEnabledViaSeparateTimer
        }

        if (isAppLaunchTimeLinearIncrementEnable != retinaConfig.isAppLaunchTimeLinearIncrementEnable){
            isAppLaunchTimeLinearIncrementEnable = retinaConfig.isAppLaunchTimeLinearIncrementEnable
        }

        if (isDatabaseEnable != retinaConfig.isDbEnable()) {
            isDatabaseEnable = retinaConfig.isDbEnable()
        }

        if (retinaConfig.databaseBatchCount > 0){
            dataFetchLimitFromDb = retinaConfig.databaseBatchCount
        }else {
            retinaNonFatalLogger("Invalid Config value, databaseBatchCount is set as- ${retinaConfig.databaseBatchCount}")
        }

        if (retinaConfig.databaseMaxRetry > 0){
            databaseMaxRetryCount = retinaConfig.databaseMaxRetry
        }else {
            retinaNonFatalLogger("Invalid Config value, databaseMaxRetry is set as- ${retinaConfig.databaseMaxRetry}")
        }

        if (retinaConfig.databaseClearDays > 0) {
            databaseClearDays = retinaConfig.databaseClearDays
        } else {
            retinaNonFatalLogger("Invalid Config value, databaseClearDays is set as- ${retinaConfig.databaseClearDays}")
        }

        // The cutoff is recomputed only when the day count changes, so it stays fixed from that
        // moment rather than moving with the clock. An invalid value falls back to 20 days.
        if (retinaConfig.maxDaysToProcessDbData > 0) {
            if (maxDayToHoldAndProcessDbData != retinaConfig.maxDaysToProcessDbData) {
                maxDayToHoldAndProcessDbData = retinaConfig.maxDaysToProcessDbData
                calculateMaxTimeInMillisToHoldAndProcessDbData(maxDayToHoldAndProcessDbData)
            }
        } else {
            maxDayToHoldAndProcessDbData = 20
            calculateMaxTimeInMillisToHoldAndProcessDbData(20)
            retinaNonFatalLogger("Invalid Config value, maxDaysToProcessDbData is set as- ${retinaConfig.maxDaysToProcessDbData}")
        }

        if (retinaConfig.backgroundJobDurationInHr > 0){
            backgroundJobDurationInHr = retinaConfig.backgroundJobDurationInHr
        }else {
            retinaNonFatalLogger("Invalid Config value, backgroundJobDurationInHr is set as- ${retinaConfig.backgroundJobDurationInHr}")
        }
        // Runs on every config, including the one applied in init.
        setIfBackgroundJobEnable(retinaConfig.isWorkerJobEnable())
    }

    /**
     * Saves events for later retry with the status code of the failed or skipped call. The whole
     * list is dropped with a log when the database is off, no wrapper exists or internal events
     * are blocked; each event is skipped if it is null, empty or has no event_name.
     */
    internal fun insertIntoTable(eventJsonObjects: List<JSONObject?>, apiStatusCode: Int) {
        if (!isDatabaseEnable || dbWrapper == null || !RetinaUtil.isInternalEventsAllowed()) {
            retinaNonFatalLogger("InsertIntoDB, inside else, internal event tracking might be block, isDatabaseEnable- $isDatabaseEnable, isDbWrapperNull- ${dbWrapper == null}, isInternalEventsAllowed-${RetinaUtil.isInternalEventsAllowed()}, events- $eventJsonObjects")
            return
        }

        eventJsonObjects.forEach{ eventJson ->
            val dbEvent = RetinaSdkEntity()
            if (eventJson == null) {
                retinaNonFatalLogger("InsertIntoDB, eventJson is null")
                return@forEach
            }
            if (eventJson.length() == 0) {
                retinaNonFatalLogger("InsertIntoDB, eventJson is Empty")
                return@forEach
            }

            val eventName = eventJson.optString("event_name")

            if(RetinaUtil.isEmpty(eventName)) {
                RetinaUtil.retinaLogForEventDropped(
                    isFirebaseNonFatalLoggingEnabled,
                    "inside insertIntoTable(),eventName empty/null",
                    eventJson
                )

                return@forEach
            }
            try {
                dbEvent.hitRecordedAt = RetinaUtil.getDoubleFromString(eventJson.optString("hit_recorded_at"))
                // This changes the caller's JSONObject, so the flag is also present on the object
                // the caller still holds.
                eventJson.put("device_database", true)
                dbEvent.retinaEventJson = eventJson.toString()
                // Storing the size lets checkRealTimePayloadSizeAndAddDbEvent skip measuring it
                // later.
                dbEvent.eventSizeInBytes = RetinaUtil.calculateBatchSizeInBytes(dbEvent.retinaEventJson)
                dbEvent.apiFailStatusCode = apiStatusCode
                val extraParamsJson = JSONObject()
                // The app version at save time goes into extraParams, so a later request built
                // from this row reports the version it was recorded under.
                extraParamsJson.put("app_version", appVersion)
                dbEvent.extraParams = extraParamsJson.toString()
                dbWrapper.insertRetinaEvent(dbEvent)
            } catch (ex: Exception) {
                RetinaUtil.retinaLogForEventDropped(
                    isFirebaseNonFatalLoggingEnabled,
                    "inside insertIntoTable(), exception- ${ex.localizedMessage},cause${ex.cause}",
                    eventJson
                )
            }
        }
    }

    /**
     * Publishes a full batch, moves the buffer count and time toward the steady-state values, and
     * starts a new batch timer; the caller has already cleared the old one.
     */
    internal fun invokePublisherAndResetBatchValues(tempBatchSizeInBytes: Int, tempRealTimeEventList: ArrayList<JSONObject>) {
        publisher.onNext(Pair(tempBatchSizeInBytes, tempRealTimeEventList))
        resetBufferTimeAndCount()
        startTimerForRealTimeEventProcessing()
    }

    /**
     * No attribute groups means the rule applies to every event with the name. Groups are
     * alternatives, so one fully matching group is enough. Values are compared ignoring case
     * against optString, which yields an empty string for a missing key.
     */
    private fun isAttributeConditionsValid(config: RetinaConfigExcludeEventPojo, eventJson: JSONObject): Boolean {
        val attributeList = config.attributeList
        if (attributeList.isNullOrEmpty()) {
            return true
        }
        // A group is valid when every one of its attributes matches the event
        for ((attributes) in attributeList) {
            // A group with a null map counts as matching.
            val isAttributeCondition = attributes?.all { (key, value) ->
                value.equals(eventJson.optString(key), true)
            } ?: true
            if (isAttributeCondition) return true
        }
        return false
    }

    /**
     * Reads one page of stored rows from the cursor and sends it; skipped while internal events
     * are blocked.
     */
    private fun processDbData() {
        if (RetinaUtil.isInternalEventsAllowed()) {
            val dbFirstLimitedRow = fetchDbEvents(dataFetchLimitFromDb)
            if (dbFirstLimitedRow.isNotEmpty()) {
                sendDbDataFromDbIntoRetinaPipeline(dbFirstLimitedRow)
            }
        }
    }

    /**
     * Subscribes the real-time pipeline to publisher, and each batch is topped up with stored
     * rows, turned into a body and posted. A response whose status reads "200" deletes the stored
     * rows used; any other status or a network error saves the real-time events and updates or
     * deletes the stored rows. flatMap lets several posts be in flight at once.
     */
    private fun processEventHandling() {
        disposables.add(
            getEventFlowable().observeOn(Schedulers.from(retinaGeneralExecutor))
            .filter { pair ->
                if (!RetinaUtil.isInternalEventsAllowed()) {
                    if (pair.second.isNotEmpty()) {
                        RetinaUtil.retinaLogForEventDropped(
                            isFirebaseNonFatalLoggingEnabled,
                            "isInternalEventsAllowed = false, event size in bytes= ${pair.first}",
                            pair.second.toString()
                        )
                    }
                    return@filter false
                }
                true
            }
            .flatMap{
                val realTimeEventList = it.second
                val realTimeBatchSizeInBytes = it.first
                val pair = checkRealTimePayloadSizeAndAddDbEvent(realTimeBatchSizeInBytes = realTimeBatchSizeInBytes,realTimeEventList = realTimeEventList)
                val dbEvents = pair.second
                val payloadEventList = pair.first
                val generatedRequest = generateRequestBody(payloadEventList)
                // Without a body nothing is sent: the real-time events are saved with the
                // empty-payload status code, and the stored rows keep their state.
                if (generatedRequest==null){
                    val statusCode = RetinaUtil.statusCodeForEmptyPayload
                    if (realTimeEventList.isNotEmpty()) {
                        insertIntoTable(realTimeEventList, statusCode)
                    }
                    if (payloadEventList.isNotEmpty()) {
                        retinaNonFatalLogger("Empty payload issue for normal api call, event size- ${payloadEventList.size}, status code - $statusCode, payload- $payloadEventList")
                    }
                    return@flatMap Flowable.just<JsonElement>(JsonNull.INSTANCE)
                }

                return@flatMap retinaApiCallInterface.postSpImpression(completeUrl, generatedRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.from(retinaGeneralExecutor))
                    .doOnNext { response ->
                        val responseJson = gson?.toJson(response)?.let { json -> JSONObject(json) }
                        // optString turns a numeric status of 200 into "200", so both a string and
                        // a number status count as success.
                        if ("200" == responseJson?.optString("status")) {
                            if (dbEvents.isNotEmpty()) {
                                dbWrapper?.deleteGivenRecords(dbEvents)
                            }
                        } else {
                            val statusCode = RetinaUtil.getIntFromString(responseJson?.optString("status"))
                            var failedBatchSizeInBytes = realTimeBatchSizeInBytes
                            // Only the real-time events are inserted; the stored rows already
                            // exist and are updated instead, so they are not duplicated.
                            if (realTimeEventList.isNotEmpty()) {
                                insertIntoTable(realTimeEventList, statusCode)
                            }
                            if (dbEvents.isNotEmpty()) {
                                handlingForFailedDbEventInApiCall(dbEvents, statusCode)
                                failedBatchSizeInBytes += RetinaUtil.calculateDbBatchSizeInBytes(dbEvents)
                            }
                            val failure = if (responseJson != null) {
                                RetinaApiFailureUtil.getNetworkCallFailureCause(
                                    RetinaUtil.toNetworkMessage(appContext, "Normal Api call"),
                                    failedBatchSizeInBytes,
                                    completeUrl,
                                    responseJson,
                                    realTimeEventList.toString()
                                )
                            } else null
                            failure?.let { RetinaUtil.retinaApiFailureLogger(it) }
                        }
                    }
                    .doFinally {
                        retinaScope.launch {
                            // Completion hook of the real-time batch call
                        }
                    }
                    .onErrorReturn { error ->
                        val statusCode = RetinaApiFailureUtil.getStatusCode(error)
                        // Catching the error inside flatMap turns it into JsonNull, so one failed
                        // call does not end the outer stream that serves all later batches.
                        var failedBatchSizeInBytes = realTimeBatchSizeInBytes
                        if (realTimeEventList.isNotEmpty()) {
                            insertIntoTable(realTimeEventList, statusCode)
                        }
                        if (dbEvents.isNotEmpty()) {
                            handlingForFailedDbEventInApiCall(dbEvents, statusCode)
                            failedBatchSizeInBytes += RetinaUtil.calculateDbBatchSizeInBytes(dbEvents)
                        }
                        val networkCallFailureCause = RetinaApiFailureUtil.getNetworkCallFailureCause(
                            RetinaUtil.toNetworkMessage(appContext, "Normal Api call"),
                            failedBatchSizeInBytes,
                            completeUrl,
                            error,
                            realTimeEventList.toString()
                        )
                        networkCallFailureCause?.let { RetinaUtil.retinaApiFailureLogger(it) }
                        // JsonNull marks a handled failure, and the outer filter drops it, so the
                        // empty subscriber sees only real responses.
                        JsonNull.INSTANCE
                    }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { JsonNull.INSTANCE }
            .filter { jsonElement -> jsonElement != JsonNull.INSTANCE }
            .subscribe(
                {},
                {
                    retinaNonFatalLogger("Api Failed OnError:>>msg-${it.localizedMessage},cause${it.cause}")
                })
        )
    }

    /**
     * Halves the list from the end until its size fits or one row is left, moving the cursor to
     * the last kept row so the dropped rows are read again. If even a single row is too large, it
     * is deleted and an empty list is returned. Example: eight 1000-byte rows (8000 bytes) with
     * room 2500 go from 8 rows (8000) to 4 (4000) to 2 (2000), then stop, and the cursor becomes
     * the second row's id.
     */
    private fun removeDbEventsIfPayloadSizeInBytesExceeds(batchSizeInBytes: Int, maxEventListSizeInBytes: Int, retinaSdkEntities: List<RetinaSdkEntity>): List<RetinaSdkEntity> {
        //Temporary batch data
        var tempDbEventList = retinaSdkEntities.toMutableList()

        var tempDbBatchSizeInBytes = batchSizeInBytes

        var halfOfListSize = retinaSdkEntities.size
        while (tempDbBatchSizeInBytes > maxEventListSizeInBytes && halfOfListSize > 0 && halfOfListSize > 1) {
            try {
                val newDbEvents = tempDbEventList.subList(0, halfOfListSize / 2).toMutableList()
                val extraEvents = tempDbEventList.subList(halfOfListSize / 2, halfOfListSize).toList()

                halfOfListSize = newDbEvents.size
                dbDataProcessedLastIndex = newDbEvents[halfOfListSize - 1].id
                tempDbBatchSizeInBytes -= RetinaUtil.calculateDbBatchSizeInBytes(extraEvents)
                tempDbEventList = newDbEvents
            }catch (ex: Exception){
                // On an exception, the list is emptied and the cursor rewinds to its first row.
                dbDataProcessedLastIndex = tempDbEventList[0].id
                tempDbEventList.clear()
                break
            }
        }
        // Example: one 3000-byte row with room 2500 skips the loop and is deleted here; the cursor
        // becomes its id, so reading resumes after it.
        if (tempDbBatchSizeInBytes > maxEventListSizeInBytes){
            if (tempDbEventList.isNotEmpty()){
                dbDataProcessedLastIndex = tempDbEventList[0].id
                dbWrapper?.deleteGivenRecords(tempDbEventList)
                tempDbEventList.clear()
            }
        }

        return tempDbEventList
    }

    /**
     * Same step as the timer's subscriber: the count jumps to the steady value and the time
     * doubles toward it, capped by min, or jumps at once when doubling is off. With the defaults,
     * 5 becomes 10, then 20, and then stays there.
     */
    private fun resetBufferTimeAndCount(){
        if (bufferCountForEvent != eventProcessingBatchCount) {
            bufferCountForEvent = eventProcessingBatchCount
        }
        if (bufferTimeInSecond != eventProcessingBatchTime) {
            bufferTimeInSecond = if (isAppLaunchTimeLinearIncrementEnable){
                min(bufferTimeInSecond * 2,eventProcessingBatchTime)
            } else {
                eventProcessingBatchTime
            }
        }
    }

    /**
     * Deletes rows older than databaseClearDays, using the same seconds-with-fraction cutoff form
     * as calculateMaxTimeInMillisToHoldAndProcessDbData, and then resets retry counts.
     */
    private fun resetRetryCountAndDeleteOldDbEventOnAppLaunch(){
        if (databaseClearDays > 0) {
            val calender = Calendar.getInstance()
            calender.time = Date()
            calender.add(Calendar.DAY_OF_MONTH, -databaseClearDays)
            val timeInMillis =
                calender.timeInMillis.toBigDecimal()
                    .divide(1000.toBigDecimal(), 3, BigDecimal.ROUND_DOWN).toString().toDouble() //convert millisecond to seconds
            dbWrapper?.deleteOldDataFromDb(timeInMillis)
        }
        dbWrapper?.resetRetryCountForAtLeastOneRetryCount(0, 1)
    }
    /**
     * Every non-fatal log in this class goes through this switch, so disabling it in the config
     * silences them all.
     */
    internal fun retinaNonFatalLogger(nonFatalMsg: String) {
        if (isFirebaseNonFatalLoggingEnabled) {
            RetinaUtil.retinaNonFatalLogger(nonFatalMsg)
        }
    }

    /**
     * Schedules the periodic stored-row job: every backgroundJobDurationInHr hours with a
     * 15-minute flex window, only on a connected network, first run after 2 minutes, and linear
     * 2-minute backoff on retry. The input gives the worker the page size, retry limit, base URL
     * and the same endpoint path that completeUrl uses.
     */
    private fun scheduleBackGroundJobForDbProcessing() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val data = Data.Builder()
        data.putInt("dataFetchLimitFromDb",dataFetchLimitFromDb)
        data.putInt("retryCount",databaseMaxRetryCount)
        data.putString("baseUrl",baseUrl)
        data.putBoolean("isFirebaseNonFatalLoggingEnabled",isFirebaseNonFatalLoggingEnabled)
        data.putString("endPoint","v1/events/" + store.getStoreType())
        data.putString("wmInitiatedFrom","Periodic_Work_Manager")

        val request = PeriodicWorkRequest.Builder(
            RetinaSdkWorkerManager::class.java,
            backgroundJobDurationInHr.toLong(), TimeUnit.HOURS,
            15, TimeUnit.MINUTES
        )
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                2, TimeUnit.MINUTES
            )
            .setInitialDelay(2, TimeUnit.MINUTES)
            .setConstraints(constraints)
            .addTag("RetinaSdkWorkManager")
            .setInputData(data.build())
            .build()

        // The unique name is this class's name, and REPLACE swaps out any job already enqueued
        // under it; the tag is what setIfBackgroundJobEnable cancels by.
        WorkManager.getInstance(appContext).enqueueUniquePeriodicWork(
            RetinaEventPusherV2::class.java.name,
            ExistingPeriodicWorkPolicy.REPLACE,
            request
        )
    }

    /**
     * Sends a page of stored rows as its own request after fitting it to the byte limit. Success
     * deletes the rows, and failure updates their retry data or deletes rows past the hold cutoff.
     * As in the real-time pipeline, errors are turned into JsonNull inside flatMap.
     */
    private fun sendDbDataFromDbIntoRetinaPipeline(firstLimitedRow: List<RetinaSdkEntity>){
        dataBaseDisposable.add(
            Flowable.just(firstLimitedRow)
                .filter { it.isNotEmpty() }
                .observeOn(Schedulers.from(retinaGeneralExecutor))
                .map { eventList ->
                    checkDbPayloadSizeAndAddOrRemoveDbEventAsRequired(eventList)
                }
                .flatMap { retinaEntities ->
                    val generatedRequest = generateRequestBodyFromDbEventList(retinaEntities)
                    if (generatedRequest==null){
                        if (retinaEntities.isNotEmpty()){
                            retinaNonFatalLogger("DB empty body payload issue-$retinaEntities")
                        }
                        return@flatMap Flowable.just<JsonElement>(JsonNull.INSTANCE)
                    }
                    return@flatMap retinaApiCallInterface.postSpImpression(completeUrl, generatedRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.from(retinaGeneralExecutor))
                        .doOnNext { response ->
                            val responseJson = gson?.toJson(response)?.let { json -> JSONObject(json) }
                            if ("200" == responseJson?.optString("status")) {
                                dbWrapper?.deleteGivenRecords(retinaEntities)
                            } else {
                                val statusCode = RetinaUtil.getIntFromString(responseJson?.optString("status"))
                                handlingForFailedDbEventInApiCall(retinaEntities, statusCode)
                                try {
                                    val dbBatchSizeInBytes = RetinaUtil.calculateDbBatchSizeInBytes(retinaEntities)
                                    val failure = if (responseJson != null) {
                                        RetinaApiFailureUtil.getNetworkCallFailureCause(
                                            RetinaUtil.toNetworkMessage(appContext, "Db Data Call"),
                                            dbBatchSizeInBytes,
                                            completeUrl,
                                            responseJson,
                                            retinaEntities.toString()
                                        )
                                    } else null
                                    failure?.let { RetinaUtil.retinaApiFailureLogger(it) }
                                } catch (ex: Exception) {
                                    retinaNonFatalLogger("DB Api failure exception, statusCode is $statusCode, msg- ${ex.localizedMessage}")
                                }
                            }
                        }
                        .onErrorReturn { error ->
                            val statusCode = RetinaApiFailureUtil.getStatusCode(error)
                            handlingForFailedDbEventInApiCall(retinaEntities, statusCode)
                            try {
                                val dbBatchSizeInBytes = RetinaUtil.calculateDbBatchSizeInBytes(retinaEntities)
                                val networkCallFailureCause = RetinaApiFailureUtil.getNetworkCallFailureCause(
                                    RetinaUtil.toNetworkMessage(appContext, "Db Data Call"),
                                    dbBatchSizeInBytes,
                                    completeUrl,
                                    error,
                                    retinaEntities.toString()
                                )
                                networkCallFailureCause?.let { RetinaUtil.retinaApiFailureLogger(it) }
                            } catch (ex: Exception) {
                                retinaNonFatalLogger("DB Api failure exception, statusCode is $statusCode, msg- ${ex.localizedMessage}")
                            }
                            JsonNull.INSTANCE
                        }
                    }
                .onErrorReturn { JsonNull.INSTANCE }
                .filter { jsonElement -> jsonElement != JsonNull.INSTANCE }
                .subscribe(
                    {},
                    {
                        retinaNonFatalLogger("Api Failed for db events processing, OnError:>>${it.localizedMessage},cause${it.cause}")
                    })
        )
    }

    /**
     * A disabled flag cancels the job by tag each time, while an enabled flag schedules it only
     * once per instance and only while internal events are allowed.
     */
    private fun setIfBackgroundJobEnable(isBackgroundJobEnable: Boolean) {
        if (!isBackgroundJobEnable) {
            RetinaUtil.cancelWorkManager(appContext, "RetinaSdkWorkManager")
        } else if (!isWorkManagerInitiated && RetinaUtil.isInternalEventsAllowed()){
            scheduleBackGroundJobForDbProcessing()
            isWorkManagerInitiated = true
        }
    }

    /**
     * The first tick comes after one full interval. The isDatabaseEnable filter is checked on
     * every tick, so turning the database off pauses the work without disposing the interval.
     */
    private fun startDbProcessingViaSeparateTimer(dbEventProcessTimer: Int) {
        dbProcessIntervalDisposable.add(
            Flowable.interval(dbEventProcessTimer.toLong(),TimeUnit.SECONDS)
                .filter { isDatabaseEnable }
                .observeOn(Schedulers.from(retinaGeneralExecutor))
                .subscribe {
                    processDbData()
                }
        )
    }

    /**
     * Each tick flushes the buffer on retinaScope, then the subscriber advances the period. While
     * the period differs from eventProcessingBatchTime, the timer clears itself and restarts with
     * the new period; with the default 5 and 20, ticks land after 5 s, then 10 s later, then every
     * 20 s.
     */
    private fun startTimerForRealTimeEventProcessing() {
        batchTimeDisposables.add(
            Flowable.interval(bufferTimeInSecond.toLong(), TimeUnit.SECONDS)
                .observeOn(Schedulers.from(retinaGeneralExecutor))
                .doOnNext {
                    // Publishes the events collected until the batch time elapsed
                    retinaScope.launch {
                        // The list is copied and cleared together with the byte total before
                        // publishing, so events arriving after this point start a new batch.
                        if (eventJsonLocalList.isNotEmpty()) {
                            val eventsToPublish = ArrayList(eventJsonLocalList)
                            val batchSizeInBytes = totalBatchSizeInBytes
                            eventJsonLocalList.clear()
                            totalBatchSizeInBytes = 0
                            publisher.onNext(Pair(batchSizeInBytes, eventsToPublish))
                        }
                    }
                }
                .subscribe {
                    if (bufferCountForEvent != eventProcessingBatchCount) {
                        bufferCountForEvent = eventProcessingBatchCount
                    }
                    if (bufferTimeInSecond != eventProcessingBatchTime) {
                        bufferTimeInSecond = if (isAppLaunchTimeLinearIncrementEnable){
                            min(bufferTimeInSecond * 2,eventProcessingBatchTime)
                        } else {
                            eventProcessingBatchTime
                        }
                        // Clearing disposes this very interval, which is why the restart is
                        // needed.
                        batchTimeDisposables.clear()
                        startTimerForRealTimeEventProcessing() //Recall if required
                    }
                }
        )
    }

    /**
     * Stops the real-time pipeline, the batch timer and the stored-row work first. Because
     * publisher then has no subscriber, pending events are written to the database with status 0
     * instead of being published, and the session event counter is saved afterwards.
     */
    fun didAppPause() {
        disposables.clear()
        batchTimeDisposables.clear()
        if (dataBaseDisposable.size()>0){
            dataBaseDisposable.clear()
        }
        if (dbProcessIntervalDisposable.size()>0){
            dbProcessIntervalDisposable.clear()
        }
        retinaScope.launch {
            totalBatchSizeInBytes = 0
            if (eventJsonLocalList.isNotEmpty()) {
                val eventsCopy = ArrayList(eventJsonLocalList)
                try {
                    eventJsonLocalList.clear()
                } catch (exc: IndexOutOfBoundsException) {
                    retinaNonFatalLogger("IndexOutOfBoundsException while clear the event list, exc- ${exc.localizedMessage}")
                } catch (exc: Exception) {
                    retinaNonFatalLogger("Exception while clear the event list, exc- ${exc.localizedMessage}")
                }
                // The insert runs on the general executor, the thread that handles the other
                // database writes, and the launch waits for it before saving the counter.
                withContext(retinaGeneralExecutor.asCoroutineDispatcher()){
                    insertIntoTable(eventsCopy, 0)
                }
            }
            try {
                RetinaUtil.saveWithApplyRetinaDataInPref(appContext, "retina_sdk_session_event_id", sessionEventId)
            }catch (ex: Exception) {
                retinaNonFatalLogger("Session logic exception when sessionEventId was saved in didAppPause, msg- ${ex.localizedMessage}")
            }
        }
        abConfigDisposable.clear()
        // The error-log timer is created only in init, so after this it does not run again in this
        // instance.
        timerDisposable.clear()
    }

    /**
     * Subscribes the pipeline before starting the batch timer, so the first published batch has a
     * receiver; didAppPause undoes all of this.
     */
    fun didAppResume() {
        processEventHandling()
        startTimerForRealTimeEventProcessing()
        // The separate stored-row timer starts only when the config enables it with a positive
        // interval.
        if (isDbProcessEnableViaSeparateTimer && dbEventProcessTimeInSecond>0) {
            startDbProcessingViaSeparateTimer(dbEventProcessTimeInSecond)
        }
        if (appResumeCount < 2) {
            appResumeCount += 1
        }
    }

    /**
     * A/B payloads are handled as ordinary events once they pass the null and empty checks.
     */
    fun didReceiveAbEvent(abConfigJson: JSONObject?) {
        abConfigJson?.let {
            if (abConfigJson.length() == 0) {
                retinaNonFatalLogger("didReceiveAbEvent- ab event payload is Empty")
                return
            }
            didReceiveEvent(abConfigJson)
        } ?: retinaNonFatalLogger("didReceiveAbEvent- ab event payload is Null")
    }

    /**
     * Parses and applies a new config only when it differs from the current one. It then restarts
     * the stored-row timer if its interval changed, or stops it when the separate timer is turned
     * off; a non-positive interval leaves the running timer as it is.
     */
    fun didReceiveRetinaConfig(retinaRemoteConfigJson: JSONObject?) {
        val gson = this.gson ?: return
        retinaRemoteConfigJson?.let { json ->
            val retinaRemoteConfigObject = gson.fromJson(json.toString(), RetinaRemoteConfig::class.java)
            //Again init the value if config has changed.
            if (retinaDefaultRemoteConfig != retinaRemoteConfigObject) {
                retinaDefaultRemoteConfig = retinaRemoteConfigObject
                initConfigValues(retinaDefaultRemoteConfig)
                try {
                    if (retinaRemoteConfigObject.isDbProcessEnabledViaSeparateTimer) {
                        if (retinaRemoteConfigObject.bufferTimeForDbEventInSecond > 0
                            && dbEventProcessTimeInSecond != retinaRemoteConfigObject.bufferTimeForDbEventInSecond) {
                            dbEventProcessTimeInSecond = retinaRemoteConfigObject.bufferTimeForDbEventInSecond
                            if (dbProcessIntervalDisposable.size() > 0) {
                                dbProcessIntervalDisposable.clear()
                            }
                            startDbProcessingViaSeparateTimer(dbEventProcessTimeInSecond)
                        }
                    } else {
                        if (dbProcessIntervalDisposable.size() > 0) {
                            dbProcessIntervalDisposable.clear()
                        }
                    }
                }catch (ex:Exception){
                    retinaNonFatalLogger(ex)
                }
            }
        }
    }

    /*** Clears the disposables that are no longer in use *** */
    fun onClearRetinaDisposable() {
        // clear disposes the contained subscriptions but keeps each container usable, so
        // didAppResume can add to them again; timerDisposable is not touched here.
        if (!batchTimeDisposables.isDisposed) {
            batchTimeDisposables.clear()
        }
        if (!disposables.isDisposed) {
            disposables.clear()
        }
        if (!dataBaseDisposable.isDisposed) {
            dataBaseDisposable.clear()
        }
        if (!abConfigDisposable.isDisposed) {
            abConfigDisposable.clear()
        }
        if (!dbProcessIntervalDisposable.isDisposed) {
            dbProcessIntervalDisposable.clear()
        }
    }

    /**
     * Later calls use the new context, but the database wrapper and an already built time batcher
     * keep the one they captured.
     */
    fun setAppContext(appContext: Context) {
        this.appContext = appContext
    }

    fun getAppContext() = appContext

    private fun retinaNonFatalLogger(exception: Throwable) {
        if (isFirebaseNonFatalLoggingEnabled) {
            RetinaUtil.retinaNonFatalLogger(exception)
        }
    }

    /**
     * Handles one event on retinaScope: drop it if tracking is off or the event is excluded, stamp
     * session data, append it, and publish early on the byte or count limit. Everything runs on
     * that single thread, so events keep their arrival order in the buffer.
     */
    fun didReceiveEvent(eventJson: JSONObject?) {
        retinaScope.launch {
            if (eventJson == null || !isTrackingEnable) {
                return@launch
            }
            if (checkIfEventIsExcludedV2(eventJson.optString("event_name"), eventJson)) {
                return@launch
            }
            checkAndAddSessionDataInPojo(eventJson)
            eventJsonLocalList.add(eventJson)
            // Publish early once the batch reaches its size or count limit
            if (calculateSizeAndCheckIfExceedsToBatchSizeLimitInBytes(eventJson) || eventJsonLocalList.size >= bufferCountForEvent) {
                // The size check runs first in the condition, so this event's bytes are always
                // added. The timer is cleared before invokePublisherAndResetBatchValues starts a
                // fresh one, so the next timed flush counts from now.
                val eventsToPublish = ArrayList(eventJsonLocalList)
                val batchSizeInBytes = totalBatchSizeInBytes
                eventJsonLocalList.clear()
                totalBatchSizeInBytes = 0
                batchTimeDisposables.clear()
                invokePublisherAndResetBatchValues(batchSizeInBytes, eventsToPublish)
            }
        }
    }

    /**
     * BUFFER keeps every batch queued when the downstream is slower than publishing.
     */
    private fun getEventFlowable(): Flowable<Pair<Int, List<JSONObject>>> {
        return publisher.toFlowable(BackpressureStrategy.BUFFER)
    }

    companion object {
        /**
         * A failed event call stands as an empty answer, logged as non-fatal, so the stream goes
         * on with the next batch.
         */
        @JvmStatic
        fun errorFallback(throwable: Throwable): JsonElement {
            RetinaUtil.retinaNonFatalLogger(throwable)
            return JsonNull.INSTANCE
        }
    }
}
