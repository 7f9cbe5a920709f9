package com.evleno.tracker.retina.analytics;

import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.evleno.tracker.retina.Retina;
import com.evleno.tracker.retina.api.RetinaApiCallInterface;
import com.evleno.tracker.retina.api.RetinaEnvironment;
import com.evleno.tracker.retina.api.RetinaRetrofitApiClient;
import com.evleno.tracker.retina.config.RetinaAttribute;
import com.evleno.tracker.retina.config.RetinaClientAppConfig;
import com.evleno.tracker.retina.config.RetinaCommonConfig;
import com.evleno.tracker.retina.config.RetinaConfigExcludeEventPojo;
import com.evleno.tracker.retina.config.RetinaExcludeEventAttribute;
import com.evleno.tracker.retina.config.RetinaExcludeEventVersionCondition;
import com.evleno.tracker.retina.config.RetinaRemoteConfig;
import com.evleno.tracker.retina.retina_db.RetinaApiErrorLogEntity;
import com.evleno.tracker.retina.retina_db.RetinaDbWrapper;
import com.evleno.tracker.retina.retina_db.RetinaIndividualEventEntity;
import com.evleno.tracker.retina.retina_db.RetinaSdkEntity;
import com.evleno.tracker.retina.utils.RetinaApiCallFailure;
import com.evleno.tracker.retina.utils.RetinaApiFailureUtil;
import com.evleno.tracker.retina.utils.RetinaEventTimeBatcher;
import com.evleno.tracker.retina.utils.RetinaUtil;
import com.evleno.tracker.retina.utils.Store;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Publisher;

/**
 * Sends tracked events to the events endpoint in batches. Events that fail are saved in a DB table
 * and retried on a timer and by a periodic background job. Individual events such as a_b_config
 * skip batching and use their own table. Fetching and handling of DB rows runs on dedicated
 * single-thread executors, so reads and updates of each table happen in order.
 */
public class RetinaEventPusher {

    private int dbDataProcessedLastIndex;
    private int dbDataProcessedLastIndexForStatus413;
    private int dbDataProcessedLastIndexForIndividualStatus413;
    private int dbIndividualDataProcessedLastIndex;
    private int databaseClearDays = 30;
    private int bufferTimeInSecond = 20;
    private int bufferCountForEvent = 60;
    private int dataFetchLimitFromDb = 100;
    private int databaseMaxRetryCount = 5;
    private int dbEventProcessTimeInSecond = 10;
    private int backgroundJobDurationInHr = 6;
    private int sessionExpireInMinutes = 30;
    private int sessionMaxDurationInHours = 12;
    private int dbFetchLimitForIndividualEvent = 1;
    private int maxDayToHoldAndProcessDbData;
    private volatile int appResumeCount;
    private double maxTimeInMillisToHoldAndProcessDbData;
    private long lastSessionStartTime = 0;
    private volatile long sessionPageId = 0;
    private volatile long sessionEventId = 0;
    private String appVersion = "";
    private String sessionId;
    private Double deviceHashValue;
    Context appContext;

    private RetinaRemoteConfig retinaDefaultRemoteConfig;
    private Map<String, RetinaConfigExcludeEventPojo> eventExclusionMap = new HashMap<>();

    private boolean isWorkManagerInitiated;
    private boolean isDatabaseEnable = true;
    private boolean isDbEventCountLoggedInFirebaseOnAppLaunch;
    private boolean isTrackingEnable = true;
    private boolean isFirebaseNonFatalLoggingEnabled = true;
    private boolean isIndividualEventDbProcessingEnabled = true;

    private final RetinaApiCallInterface retinaApiCallInterface;
    private final String baseUrl;
    private final String completeUrl;
    private final RetinaDbWrapper dbWrapper;

    private final Retina.RetinaResourceProviders resourceProvides;
    private final CompositeDisposable abConfigDisposable;
    private final CompositeDisposable timerDisposable;
    private final CompositeDisposable disposables;
    private final CompositeDisposable dataBaseDisposable;
    private final CompositeDisposable rePublishDisposables;
    private final CompositeDisposable dbProcessIntervalDisposable;
    private final PublishSubject<JSONObject> publisher;
    private final Gson gson;
    private final RetinaEventTimeBatcher retinaEventTimeBatcher;

    // Holds received events that are not yet sent in a batch, so they can be republished on resume
    // or saved in the DB on pause.
    private final ArrayList<JSONObject> eventJsonLocalList;

    // Create a thread pool with a single thread to ensure serialization
    private final ExecutorService retinaEventPusherExecutor = Executors.newSingleThreadExecutor();
    private final ExecutorService retinaDbEventPusherExecutor = Executors.newSingleThreadExecutor();
    private final ExecutorService retinaIndividualDbEventPusherExecutor = Executors.newSingleThreadExecutor();
    private final Store store;

    public RetinaEventPusher(Context context, RetinaClientAppConfig retinaClientAppConfig, Retina.RetinaResourceProviders resourceProvides) {
        this.resourceProvides = resourceProvides;
        this.store = retinaClientAppConfig.getStore();
        this.appContext = context;
        retinaEventTimeBatcher = new RetinaEventTimeBatcher(appContext);
        if (retinaClientAppConfig.getEnvironmentType() != null) {
            this.baseUrl = retinaClientAppConfig.getEnvironmentType().getBaseUrlForImpression();
        } else {
            this.baseUrl = RetinaEnvironment.BASE_URL_IMPRESSION;
        }
        retinaDefaultRemoteConfig = new RetinaRemoteConfig();
        dbWrapper = new RetinaDbWrapper(context);

        // This must run after appContext, store, baseUrl and dbWrapper are set. It sets the DB
        // logging flag on dbWrapper and may schedule the background job, which reads store and
        // baseUrl.
        initConfigValues(retinaDefaultRemoteConfig);
        RetinaCommonConfig retinaCommonConfig = retinaClientAppConfig.getRetinaCommonConfig();
        if (retinaCommonConfig != null) {
            appVersion = retinaCommonConfig.getAppVersion();
        }
        this.completeUrl = baseUrl + "v1/events/" + store.getStoreType();
        retinaApiCallInterface = RetinaRetrofitApiClient.getApiCallInterface(RetinaRetrofitApiClient.getRetrofit(baseUrl, resourceProvides.getClientInterceptorsProvider()));
        disposables = new CompositeDisposable();
        timerDisposable = new CompositeDisposable();
        dbProcessIntervalDisposable = new CompositeDisposable();
        abConfigDisposable = new CompositeDisposable();
        dataBaseDisposable = new CompositeDisposable();
        rePublishDisposables = new CompositeDisposable();
        publisher = PublishSubject.create();
        gson = RetinaRetrofitApiClient.provideGson();
        eventJsonLocalList = new ArrayList<>();

        /* Step 1
        At every app launch
        Reset DB retry count and delete old db events
        * */
        resetRetryCountAndDeleteOldDbEventOnAppLaunch();

        /* Step 2
        After a 5 SECONDS delay, report the api failures saved in DB, if DB is enabled.
        * */
        timerDisposable.add(Flowable.timer(5, TimeUnit.SECONDS)
                .filter(tick -> isDatabaseEnable)
                .subscribe(this::logStoredApiErrors));

        /* Step 3
        Undeliverable errors are logged instead of being thrown, if no error handler is set yet
        * */
        if (RxJavaPlugins.getErrorHandler() == null) {
            // The error handler is global to RxJava in this process. It is only installed when
            // none is set, so an existing handler of the host app is kept.
            RxJavaPlugins.setErrorHandler(this::logUndeliverableError);
        }
    }

    /*  Buffers published events by batch time and batch count, and posts each batch.
    * */
    private void processEventHandling() {
        Flowable<JSONObject> eventFlowable = getEventFlowable();

        // A batch is emitted when bufferTimeInSecond passes or bufferCountForEvent events arrive,
        // whichever comes first. With the defaults that is every 20 seconds or at 60 events. A
        // time-driven buffer also emits empty lists, and the filter drops them. The buffer
        // settings are read once, at subscription, so changing the fields needs a new subscription
        // (see didReceiveRetinaConfig).
        Disposable disposableTimer = eventFlowable
                .buffer(bufferTimeInSecond, TimeUnit.SECONDS, Schedulers.computation(), bufferCountForEvent)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(eventList -> eventList.size() > 0 && RetinaUtil.isInternalEventsAllowed())
                .map(this::clearLocalEventList)
                .observeOn(Schedulers.io())
                .flatMap(this::buildEventRequestStream)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(throwable -> JsonNull.INSTANCE)
                .filter(response -> response != JsonNull.INSTANCE)
                .subscribe(response -> {
                }, this::logEventApiError);
        disposables.add(disposableTimer);
    }

    public void didReceiveEvent(JSONObject eventJson) {
        // Events are handled one at a time on a single thread, in order of arrival. This keeps the
        // session counters and the session timer consistent.
        retinaEventPusherExecutor.submit(() -> handleReceivedEvent(eventJson));
    }

    /**
     * Step 1
     * Checks if tracking is enabled and internal events are allowed, drops excluded events,
     * adds session data and pushes the event into the rx pipeline.
     * - If internal events are not allowed, the dropped event is logged.
     */
    private void handleReceivedEvent(JSONObject eventJson) {
        if (eventJson != null) {

            if (eventJson.length() == 0) {
                retinaNonFatalLogger("didReceiveEvent- event payload is Empty");
                return;
            }

            // When tracking is off through remote config, the event is dropped without any log.
            if (isTrackingEnable) {
                if (RetinaUtil.isInternalEventsAllowed()) {

                    String eventName = eventJson.optString("event_name");
                    if (RetinaUtil.isEmpty(eventName)) {
                        RetinaUtil.retinaLogForEventDropped(isFirebaseNonFatalLoggingEnabled, "didReceiveEvent- Event Name was empty in event- ", eventJson);
                        return;
                    }

                    // The exclusion check comes before the session step, so excluded events do not
                    // advance session_event_id, session_page_id or the session timer.
                    if (checkIfEventIsExcludedV2(eventName, eventJson)) {
                        return;
                    }

                    checkAndAddSessionDataInPojo(eventJson);

                    try {
                        if (RetinaUtil.isEmpty(eventJson.optString("hit_recorded_at"))) {
                            eventJson.put("hit_recorded_at", RetinaUtil.getTimeStampInMilliSecond());
                            retinaNonFatalLogger("hit_recorded_at was not added in event- " + eventJson);
                        }
                    } catch (Exception e) {
                        retinaNonFatalLogger("didReceiveEvent hit_recorded_at check exception- " + e);
                    }

                    try {
                        // Push to rx pipeline
                        publisher.onNext(eventJson);
                    } catch (Exception e) {
                        retinaNonFatalLogger("didReceiveEvent exception is- " + e);
                    }

                    try {
                        // Keep a local copy of the event, so it can be republished or saved when the pipeline is paused.
                        Flowable.just(eventJson)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(this::addToLocalEventList, this::logEventError);
                    } catch (Exception e) {
                        retinaNonFatalLogger("didReceiveEvent exception is- " + e);
                    }

                } else {
                    RetinaUtil.retinaLogForEventDropped(isFirebaseNonFatalLoggingEnabled, "didReceiveEvent- tracking might be off, " +
                            "check- isInternalEventsAllowed- " + RetinaUtil.isInternalEventsAllowed(), eventJson);
                }
            }
        } else {
            retinaNonFatalLogger("didReceiveEvent- event payload is Null");
        }
    }

    private void addToLocalEventList(JSONObject eventJson) throws Exception {
        if (eventJsonLocalList != null) {
            eventJsonLocalList.add(eventJson);
        }
    }

    /**
     * Step 2
     * When a batch is delivered for sending, the local storage list is cleared,
     * so that already dispatched events are not saved again in DB on pause.
     */
    private List<JSONObject> clearLocalEventList(List<JSONObject> eventList) throws Exception {
        if (eventJsonLocalList != null) {
            eventJsonLocalList.clear();
        }
        return eventList;
    }

    /**
     * Returns true when the event must be dropped. An event with an exclusion entry is dropped
     * only if the device passes the probability gate, the app version condition matches, and an
     * attribute condition matches.
     */
    private boolean checkIfEventIsExcludedV2(String eventName, JSONObject eventJson) {
        // If there is no exclusion config, return false immediately
        if (eventExclusionMap == null || eventExclusionMap.isEmpty()) {
            return false;
        }

        RetinaConfigExcludeEventPojo eventConfigEntity = eventExclusionMap.get(eventName);

        // If no corresponding entity found in the map, return false
        if (eventConfigEntity == null) {
            return false;
        }

        // check exclusion probability percentage
        Double exclusionProbabilityValue = eventConfigEntity.getBlockingPercentage();

        // If no probability value is specified, only the other conditions are checked
        if (exclusionProbabilityValue == null || exclusionProbabilityValue.isNaN()) {
            // Proceed with additional condition checks
            return checkAttributeAndAppVersionCondition(eventConfigEntity, eventJson);
        }

        // Generate deviceHash value based on the deviceId and store it
        if (deviceHashValue == null) {
            // The hash is computed once and cached, so every event compares against the same
            // value. For a given percentage, a device is then either always or never in the
            // excluded share.
            deviceHashValue = RetinaUtil.generateDeterministicDeviceHash(appContext);
        }

        // Determine if the event should be excluded based on the probability
        if (deviceHashValue <= exclusionProbabilityValue) {
            // Proceed with additional condition checks
            return checkAttributeAndAppVersionCondition(eventConfigEntity, eventJson);
        } else {
            return false;
        }
    }

    private boolean checkAttributeAndAppVersionCondition(RetinaConfigExcludeEventPojo eventIgnoreTimer, JSONObject eventJSONObject) {
        // check app version condition
        RetinaExcludeEventVersionCondition excludeEventVersionCondition = eventIgnoreTimer.getExcludeEventVersionCondition();
        boolean isAppVersionMatchCheckPassed = checkAppVersionConditions(appVersion, excludeEventVersionCondition);
        if (!isAppVersionMatchCheckPassed) {
            return false;
        }

        // check if all the condition for event are satisfy the event filer attribute then return true
        return isAttributeConditionsValid(eventIgnoreTimer, eventJSONObject);
    }

    /** Checks if the app version matches the exclusion version condition */
    private boolean checkAppVersionConditions(String appVersion, RetinaExcludeEventVersionCondition excludeEventVersionCondition) {
        try {
            // Here true means "the version condition matches". With no condition or no app
            // version, matching depends on the attributes alone.
            if (excludeEventVersionCondition == null || appVersion == null) {
                return true; // no need to check specific version condition
            }

            // Retrieve specific version from exclude event pojo
            List<String> specificVersion = excludeEventVersionCondition.getSpecificVersions();
            // Check if specific versions are present
            if (specificVersion != null && !specificVersion.isEmpty()) {
                // A list of specific versions takes precedence over the range bounds, which are
                // then ignored.
                return specificVersion.contains(appVersion); // Check if the event's app version is in the specific versions
            }


            // Retrieve less than and/or greater than app versions from exclude event pojo
            String greaterThanEqualToVersion = excludeEventVersionCondition.getGreaterThanEqualTo();
            String lessThanEqualToVersion = excludeEventVersionCondition.getLessThanEqualTo();

            // If no conditions are specified, exclude the event by default
            if (RetinaUtil.isEmpty(lessThanEqualToVersion) && RetinaUtil.isEmpty(greaterThanEqualToVersion)) {
                return true;
            }

            // Split the appVersion String into an array of numeric version components
            String[] appVersionArray = appVersion.split("\\.");

            // Check if lessThanAppVersion is present
            if (!RetinaUtil.isEmpty(lessThanEqualToVersion)) {
                String[] lessThanVersionComponents = lessThanEqualToVersion.split("\\.");
                if (RetinaUtil.compareVersionComponents(appVersionArray, lessThanVersionComponents) > 0) {
                    return false;
                }
            }

            // Check if greaterThanAppVersion is present
            if (!RetinaUtil.isEmpty(greaterThanEqualToVersion)) {
                String[] greaterThanVersionComponents = greaterThanEqualToVersion.split("\\.");
                return RetinaUtil.compareVersionComponents(appVersionArray, greaterThanVersionComponents) >= 0;
            }

        } catch (Exception e) {
            // After an exception the method falls through and returns true, so the version
            // condition counts as matched.
            retinaNonFatalLogger("Blacklisting version check exception, " + e.getLocalizedMessage());
        }

        return true; // No specific version condition, allow the event
    }

    /**
     * Conditions in the list are ORed, and the attributes inside one condition are ANDed. Values
     * are compared ignoring case with the event field of the same key.
     */
    public boolean isAttributeConditionsValid(RetinaConfigExcludeEventPojo eventIgnoreTimer, JSONObject eventJSONObject) {
        // Retrieve the attribute list from the EventIgnoreTimer entity
        List<RetinaExcludeEventAttribute> attributeList = eventIgnoreTimer.getAttributeList();

        // An exclusion entry without attribute conditions excludes every event of that name that
        // passed the version check.
        if (attributeList == null || attributeList.size() == 0) {
            // if no attribute present then the event is excluded
            return true;
        }

        // Iterate through each condition
        for (RetinaExcludeEventAttribute attribute : attributeList) {

            // Check if each attribute or group of attributes compareResult with the corresponding value in eventJSONObject
            boolean allConditionsMet = true;

            // A condition without attributes matches any event
            List<RetinaAttribute> attributes = attribute.getAttributes();
            if (attributes == null) {
                return true;
            }
            for (RetinaAttribute eachAttribute : attributes) {
                String key = eachAttribute.getKey();
                String value = eachAttribute.getValue();

                // compareResult the value in eventJSONObject with the corresponding value
                String eventValue = eventJSONObject.optString(key);
                if (!value.equalsIgnoreCase(eventValue)) {
                    allConditionsMet = false;
                    break; // If one value doesn't match, this condition fails
                }
            }

            // If all conditions are met, the event is excluded
            if (allConditionsMet) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns null on any JSON error, and callers treat null as an empty payload. Live batches
     * send common_fields with the DB flag false and retry count 0.
     */
    private String generateRequestBody(List<JSONObject> eventJsonList) {
        String postData = null;
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray(eventJsonList);

            String visitorId = RetinaUtil.getRetinaVisitorId(appContext);
            jsonObject.put("common_fields", RetinaUtil.getCommonFields(false, appVersion, 0, appResumeCount, visitorId));
            jsonObject.put("events", jsonArray);
            postData = jsonObject.toString();
        } catch (Exception e) {
            retinaNonFatalLogger("GenerateRequestBody exception- " + e.getLocalizedMessage() + ",cause" + e.getCause());
        }
        return postData;
    }

    /**
     * Each invalid event is skipped on its own. The whole list is only dropped (and logged) when
     * the DB is disabled or internal events are not allowed.
     */
    private void insertIntoTable(List<JSONObject> eventJsonList, int statusCode) {
        if (isDatabaseEnable && dbWrapper != null && RetinaUtil.isInternalEventsAllowed()) {
            for (int i = 0; i < eventJsonList.size(); i++) {
                RetinaSdkEntity rowData = new RetinaSdkEntity();
                JSONObject eventJson = eventJsonList.get(i);
                if (eventJson == null) {
                    retinaNonFatalLogger("InsertIntoDB, eventJson is null");
                    continue;
                }
                if (eventJson.length() == 0) {
                    retinaNonFatalLogger("InsertIntoDB, eventJson is Empty");
                    continue;
                }
                String eventName = eventJson.optString("event_name");
                if (RetinaUtil.isEmpty(eventName)) {
                    RetinaUtil.retinaLogForEventDropped(isFirebaseNonFatalLoggingEnabled, "inside insertIntoTable(),eventName empty/null", eventJson);
                    continue;
                }

                try {
                    double epochTimeStamp = RetinaUtil.getDoubleFromString(eventJson.optString("hit_recorded_at"));
                    rowData.setHitRecordedAt(epochTimeStamp);
                    String jsonString = eventJson.toString();
                    rowData.setRetinaEventJson(jsonString);
                    rowData.setEventSizeInBytes(RetinaUtil.calculateBatchSizeInBytes(jsonString));
                    rowData.setApiFailStatusCode(statusCode);
                    JSONObject jsonExtra = new JSONObject();
                    // The app version is stored per row, so a retry is sent with the version in
                    // force when the event was recorded, not the current one.
                    jsonExtra.put("app_version", appVersion);
                    rowData.setExtraParams(jsonExtra.toString());
                    dbWrapper.insertRetinaEvent(rowData);
                } catch (Exception e) {
                    RetinaUtil.retinaLogForEventDropped(isFirebaseNonFatalLoggingEnabled, "inside insertIntoTable(), exception- " + e.getLocalizedMessage()
                            + ",cause" + e.getCause(), eventJson);
                }
            }
        } else {
            retinaNonFatalLogger("InsertIntoDB, inside else, internal event tracking might be block, isDatabaseEnable- " + isDatabaseEnable +
                    ", isDbWrapperNull- " + (dbWrapper == null) + ", isInternalEventsAllowed-" + RetinaUtil.isInternalEventsAllowed() + ", events- " + eventJsonList);
        }
    }

    /**
     * Step 3
     * Handles the api response for DB events: on success the records are deleted, otherwise they are marked as failed.
     */
    private void handleDbEventResponse(List<RetinaSdkEntity> eventEntityList, JsonElement response) throws Exception {
        // The Gson element is serialised and re-parsed to read it with org.json. optString returns
        // "200" for both a numeric and a string status.
        String jsonString = gson.toJson(response);
        JSONObject jsonObject = new JSONObject(jsonString);
        String status = jsonObject.optString("status");
        // Any other status, including a missing one, counts as a failure, and the rows are kept or
        // aged out.
        if ("200".equals(status)) {
            dbWrapper.deleteGivenRecords(eventEntityList);
        } else {
            int statusCode = RetinaUtil.getIntFromString(status);
            handlingForFailedDbEventInApiCall(eventEntityList, statusCode);

            try {
                int totalEventSize = RetinaUtil.calculateDbBatchSizeInBytes(eventEntityList);
                RetinaApiCallFailure retinaNetworkCallFailureCause = RetinaApiFailureUtil.INSTANCE.getNetworkCallFailureCause(RetinaUtil.toNetworkMessage(appContext, "Db Data Call"), totalEventSize, completeUrl, jsonObject, eventEntityList.toString());
                RetinaUtil.retinaApiFailureLogger(retinaNetworkCallFailureCause);
            } catch (Exception e) {
                retinaNonFatalLogger("DB Api failure exception, statusCode is " + statusCode + ", msg- " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Step 3
     * handle DB events when the API call fails
     */
    private JsonElement handleDbEventFailure(List<RetinaSdkEntity> eventEntityList, Throwable throwable) throws Exception {
        int statusCode = RetinaApiFailureUtil.INSTANCE.getStatusCode(throwable);

        handlingForFailedDbEventInApiCall(eventEntityList, statusCode);

        try {
            int totalEventSize = RetinaUtil.calculateDbBatchSizeInBytes(eventEntityList);
            RetinaApiCallFailure retinaNetworkCallFailureCause = RetinaApiFailureUtil.INSTANCE.getNetworkCallFailureCause(RetinaUtil.toNetworkMessage(appContext, "Db Data Call"), totalEventSize, completeUrl, throwable, eventEntityList.toString());
            RetinaUtil.retinaApiFailureLogger(retinaNetworkCallFailureCause);
        } catch (Exception e) {
            retinaNonFatalLogger("DB Api failure exception, statusCode is " + statusCode + ", msg- " + e.getLocalizedMessage());
        }
        return JsonNull.INSTANCE;
    }

    /**
     * Step 4
     * A new sessionId is created when the time since the last event exceeds sessionExpireInMinutes
     * or the session duration reaches sessionMaxDurationInHours.
     * page_load event increments sessionPageId
     * session_event_id and session_page_id is used to identify the sequence of event in session
     */
    private void checkAndAddSessionDataInPojo(JSONObject eventJson) {
        // When no sessionId is in memory, the session is restored from shared preferences. The
        // counters are reset first, so a failed read leaves them at 0.
        try {
            // restore the saved session data when no sessionId is in memory
            if (RetinaUtil.isEmpty(sessionId)) {
                sessionPageId = 0;
                sessionEventId = 0;
                if (appContext != null) {
                    sessionId = RetinaUtil.getRetinaDataFromSharedPref(appContext, "retina_sdk_session_id");
                    try {
                        lastSessionStartTime = RetinaUtil.getRetinaLongDataFromSharedPref(appContext, "retina_sdk_session_start_time");
                    } catch (Exception e) {
                        retinaNonFatalLogger("Session logic exception when sessionId was empty and " +
                                "processed lastSessionStartTimeInStr, msg- " + e.getLocalizedMessage());
                        // fall back to the start time saved as a string
                        String lastSessionStartTimeInStr = RetinaUtil.getRetinaDataFromSharedPref(appContext, "retina_sdk_session_start_time_v2");
                        lastSessionStartTime = RetinaUtil.getLongFromString(lastSessionStartTimeInStr);
                    }

                    try {
                        sessionPageId = RetinaUtil.getRetinaLongDataFromSharedPref(appContext, "retina_sdk_session_page_id");
                    } catch (Exception e) {
                        retinaNonFatalLogger("Session logic exception when sessionPageId was empty , msg- " + e.getLocalizedMessage());
                    }

                    try {
                        sessionEventId = RetinaUtil.getRetinaLongDataFromSharedPref(appContext, "retina_sdk_session_event_id");
                    } catch (Exception e) {
                        retinaNonFatalLogger("Session logic exception when sessionEventId was empty , msg- " + e.getLocalizedMessage());
                    }
                }
            }
        } catch (Exception e) {
            retinaNonFatalLogger("Session logic exception when sessionId was empty, msg- " + e.getLocalizedMessage());
        }

        try {
            String triggerEventName = eventJson.optString("event_name");

            try {
                long currentTime = System.currentTimeMillis();
                // Minutes since the last saved event and hours since the session start
                int sessionTimeDifference = (int) ((currentTime - retinaEventTimeBatcher.getLastSavedEventTime()) / (60 * 1000));
                // Whole hours since the session start. When lastSessionStartTime is 0, this is the
                // hours since the epoch, so a new session always starts.
                int sessionTotalDuration = (int) ((currentTime - lastSessionStartTime) / (60 * 60 * 1000));

                // In case of session creation
                if (sessionTimeDifference > sessionExpireInMinutes || sessionTotalDuration >= sessionMaxDurationInHours) {
                    // Recreate session data
                    RetinaUtil.createRetinaSessionData(appContext, currentTime);
                    sessionPageId = 0;
                    sessionEventId = 0;
                    if (appContext != null) {
                        lastSessionStartTime = currentTime;
                        sessionId = RetinaUtil.getRetinaDataFromSharedPref(appContext, "retina_sdk_session_id");
                    } else {
                        addFallbackSessionValues(currentTime);
                    }
                    // Fire and forget on the io scheduler. It is cancelled if abConfigDisposable
                    // is cleared first.
                    abConfigDisposable.add(Flowable.fromCallable(() -> triggerAbEventForNewSession(triggerEventName))
                            .subscribeOn(Schedulers.io())
                            .subscribe()
                    );
                }
                // The time is recorded after the expiry check, so the gap is always measured from
                // the previous event.
                retinaEventTimeBatcher.addEventTime(currentTime);
            } catch (Exception e) {
                retinaNonFatalLogger("Session logic exception for sessionId:" + sessionId + " ,msg:" + e.getLocalizedMessage() + ",cause:" + e.getCause());
            }

            // page_load raises the page id before the event id, so the page_load event carries the
            // new page id. The page id is saved right away, but the event id only on pause.
            if (RetinaSDKEventName.page_load.name().equalsIgnoreCase(triggerEventName)) {
                sessionPageId += 1;

                try {
                    RetinaUtil.saveWithApplyRetinaDataInPref(appContext, "retina_sdk_session_page_id", sessionPageId);
                } catch (Exception e) {
                    retinaNonFatalLogger("Session logic exception when sessionPageId was saved, msg- " + e.getLocalizedMessage());
                }
            }
            sessionEventId += 1;
        } catch (Exception e) {
            retinaNonFatalLogger("Session, sessionEventId/sessionPageId increment Failed, sessionEventId:" + sessionEventId + ", sessionPageId:" + sessionPageId +
                    " ,msg:" + e.getLocalizedMessage() + ",cause:" + e.getCause());
        }

        try {
            eventJson.put("session_id", sessionId);
            eventJson.put("session_page_id", sessionPageId);
            eventJson.put("session_event_id", sessionEventId);
        } catch (JSONException e) {
            retinaNonFatalLogger(e);
        }

    }

    /**
     * Step 5
     * Failed DB events older than the hold window are deleted,
     * the others get their retry count and status code updated.
     */
    private void handlingForFailedDbEventInApiCall(List<RetinaSdkEntity> eventEntityList, int statusCode) {
        for (int i = 0; i < eventEntityList.size(); i++) {
            RetinaSdkEntity rowData = eventEntityList.get(i);
            if (rowData != null) {
                // Rows recorded before the cutoff are deleted instead of being retried.
                if (rowData.getHitRecordedAt() < maxTimeInMillisToHoldAndProcessDbData) {
                    dbWrapper.deleteRowFromDbById(rowData.getId());
                    RetinaUtil.retinaLogForEventDropped(isFirebaseNonFatalLoggingEnabled, "db event drop/deleted as it cross maxTimeInMillisToHoldAndProcessDbData: " +
                            maxTimeInMillisToHoldAndProcessDbData, rowData);
                } else {
                    dbWrapper.updateRetryCountAndStatusCode(rowData.getId(), rowData.getRetryCount(), statusCode);
                }
            }
        }
    }

    /**
     * Step 6
     * AB events are handled on the single-threaded executor
     */
    public void didReceiveAbEvent(JSONObject abEventJson) {
        // Submit the event data to the single-threaded ExecutorService
        retinaEventPusherExecutor.submit(() -> handleReceivedAbEvent(abEventJson));
    }

    private void handleReceivedAbEvent(JSONObject abEventJson) {
        if (abEventJson != null) {
            if (abEventJson.length() == 0) {
                retinaNonFatalLogger("didReceiveAbEvent- ab event payload is Empty");
            } else if (isTrackingEnable) {
                if (RetinaUtil.isInternalEventsAllowed()) {
                    // Unlike normal events, an empty event_name is not rejected here.
                    if (checkIfEventIsExcludedV2(abEventJson.optString("event_name"), abEventJson)) {
                        return;
                    }
                    checkAndAddSessionDataInPojo(abEventJson);
                    ArrayList<JSONObject> eventList = new ArrayList<>();
                    eventList.add(abEventJson);
                    // AB events are sent at once, without the buffer, and are not kept in the
                    // local list. A failed send is saved in the individual event table instead.
                    processIndividualEvent(eventList);
                } else {
                    RetinaUtil.retinaLogForEventDropped(isFirebaseNonFatalLoggingEnabled, "didReceiveAbEvent- tracking might be off, " +
                            "check- isInternalEventsAllowed- " + RetinaUtil.isInternalEventsAllowed(), (JSONObject) null);
                }
            }
        } else {
            retinaNonFatalLogger("didReceiveAbEvent- ab event payload is Null");
        }
    }

    /**
     * Step 7
     * Builds the api call for individually sent events; an empty payload is saved in the individual event table.
     */
    private Publisher<JsonElement> buildIndividualEventRequest(
            ArrayList<JSONObject> eventJsonList,
            ArrayList<JSONObject> individualEventList) throws Exception {
        String postData = generateRequestBody(individualEventList);
        if (postData == null) {
            // A body that could not be built is saved with statusCodeForEmptyPayload. The JsonNull
            // returned is filtered out by the caller.
            insertIntoIndividualEventTable(individualEventList, RetinaUtil.statusCodeForEmptyPayload);
            retinaNonFatalLogger("processIndividualEvent fun, ab_config empty body payload- " + eventJsonList);
            return Flowable.<JsonElement>just(JsonNull.INSTANCE);
        }
        return retinaApiCallInterface.postSpImpression(completeUrl, postData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterNext(response -> handleIndividualEventResponse(individualEventList, response))
                .onErrorReturn(throwable -> handleIndividualEventFailure(individualEventList, throwable));
    }

    /**
     * Step 8
     * individual events are saved in DB when the api response status is not 200
     */
    private void handleIndividualEventResponse(ArrayList<JSONObject> eventJsonList, JsonElement response) throws Exception {
        String jsonString = gson.toJson(response);
        JSONObject jsonObject = new JSONObject(jsonString);
        String status = jsonObject.optString("status");
        // Any status other than "200", including a missing one, saves the event in the individual
        // table with that status.
        if (!"200".equals(status)) {
            insertIntoIndividualEventTable(eventJsonList, RetinaUtil.getIntFromString(status));
            RetinaApiCallFailure retinaNetworkCallFailureCause = RetinaApiFailureUtil.INSTANCE.getNetworkCallFailureCause(RetinaUtil.toNetworkMessage(appContext, "AbData Call"), 1, completeUrl, jsonObject);
            RetinaUtil.retinaApiFailureLogger(retinaNetworkCallFailureCause);
        }
    }

    /**
     * Step 9
     * individual events are saved in DB on API failure
     */
    private JsonElement handleIndividualEventFailure(ArrayList<JSONObject> eventJsonList, Throwable throwable) throws Exception {
        int statusCode = RetinaApiFailureUtil.INSTANCE.getStatusCode(throwable);
        insertIntoIndividualEventTable(eventJsonList, statusCode);
        RetinaApiCallFailure retinaNetworkCallFailureCause = RetinaApiFailureUtil.INSTANCE.getNetworkCallFailureCause(RetinaUtil.toNetworkMessage(appContext, "AbData Call"), 1, completeUrl, throwable);
        RetinaUtil.retinaApiFailureLogger(retinaNetworkCallFailureCause);
        return JsonNull.INSTANCE;
    }

    /**
     * Step 10
     * Events held in the local list are pushed again into the publisher after a short delay.
     */
    private void rePublishEventDueToLateListen(ArrayList<JSONObject> eventJsonList) {
        // Delay the publishing of events by 2 milli seconds
        Disposable disposable = Flowable.timer(2, TimeUnit.MILLISECONDS)
                .subscribe(tick -> republishEvents(eventJsonList));
        if (rePublishDisposables != null) {
            rePublishDisposables.add(disposable);
        }
    }

    private void republishEvents(ArrayList<JSONObject> eventJsonList) {
        // Republished events are not added to the local list again. They already stay in it until
        // their batch is cut.
        if (publisher != null) {
            for (int i = 0; i < eventJsonList.size(); i++) {
                JSONObject eventJson = eventJsonList.get(i);
                if (eventJson != null) {
                    publisher.onNext(eventJson);
                } else {
                    retinaNonFatalLogger("Event json is null inside rePublishEventDueToLateListen()");
                }
            }
        }
    }

    /**
     * Step 11
     * logs a failed individual event
     */
    private void logAbEventDropFailure(Throwable throwable) throws Exception {
        String failureMsg = "processIndividualEvent()- ab_config event drop failure due to -" + throwable.getLocalizedMessage();
        RetinaUtil.retinaLogForEventDropped(isFirebaseNonFatalLoggingEnabled, failureMsg, (JSONObject) null);
    }

    /**
     * Step 12
     * logging undeliverable rx errors
     */
    private void logUndeliverableError(Throwable throwable) throws Exception {
        // RxJava wraps errors it cannot deliver in UndeliverableException, so the cause is logged
        // instead of the wrapper.
        retinaNonFatalLogger("Undeliverable exception received, " + (throwable instanceof UndeliverableException ? throwable.getCause() : throwable));
    }

    /**
     * Reports the api failures saved in DB and deletes them afterwards.
     */
    private void logStoredApiErrors(Long tick) throws Exception {
        // This runs on the computation scheduler, 5 seconds after construction.
        List<RetinaApiErrorLogEntity> errorLogList = dbWrapper.getAllErrorLogRowFromDb();
        if (errorLogList.size() > 0) {
            for (int i = 0; i < errorLogList.size(); i++) {
                RetinaApiErrorLogEntity errorLog = errorLogList.get(i);
                // Rows without error data are neither reported nor deleted.
                if (errorLog.getErrorLogData() != null) {
                    RetinaApiCallFailure failure = gson.fromJson(errorLog.getErrorLogData(), RetinaApiCallFailure.class);
                    failure.setErrorRecordTime(errorLog.getErrorRecordedAt());
                    RetinaUtil.retinaApiFailureLogger(failure);
                    dbWrapper.deleteRetinaErrorLogFromDb(errorLog);
                }
            }
        }
    }

    /**
     * Step 13
     * On a new session, asks the client to trigger the AB event, unless the trigger itself is a_b_config
     */
    private Boolean triggerAbEventForNewSession(String eventName) throws Exception {
        // A new session started by the a_b_config event itself does not ask for another AB event.
        // Without this check, the AB event could trigger itself again.
        if (!RetinaSDKEventName.a_b_config.name().equalsIgnoreCase(eventName)) {
            resourceProvides.getUserDataProviders().triggerAbEventForANewRetinaSession();
        }
        // fromCallable does not accept a null result, so a constant is returned.
        return Boolean.TRUE;
    }

    private void logDbProcessingError(Throwable throwable) throws Exception {
        retinaNonFatalLogger("Api Failed for db events processing, OnError:>>" + throwable.getLocalizedMessage() + ",cause" + throwable.getCause());
    }

    /**
     * Builds the api call for a batch of published events; an empty payload is saved in DB.
     */
    private Publisher<JsonElement> buildEventRequestStream(List<JSONObject> eventJsonList) throws Exception {
        String postData = generateRequestBody(eventJsonList);
        if (postData == null) {
            int statusCode = RetinaUtil.statusCodeForEmptyPayload;
            // A batch whose body could not be built goes straight to the DB with
            // statusCodeForEmptyPayload, and no request is made.
            insertIntoTable(eventJsonList, statusCode);
            retinaNonFatalLogger("Empty payload issue for normal api call, event size- " + eventJsonList.size()
                    + ", status code - " + statusCode + ", payload- " + eventJsonList);
            return Flowable.<JsonElement>just(JsonNull.INSTANCE);
        }
        return retinaApiCallInterface.postSpImpression(completeUrl, postData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterNext(response -> handleEventResponse(eventJsonList, response))
                .doOnCancel(() -> restoreLocalEventList(eventJsonList))
                .onErrorReturn(throwable -> handleEventFailure(eventJsonList, throwable));
    }

    /**
     * Step 14
     * if status code is not 200, the events are moved to db.
     */
    private void handleEventResponse(List<JSONObject> eventJsonList, JsonElement response) throws Exception {
        String jsonString = gson.toJson(response);
        JSONObject jsonObject = new JSONObject(jsonString);
        String status = jsonObject.optString("status");
        // Any status other than "200", including a missing one, moves the whole batch to the DB
        // with that status.
        if (!"200".equals(status)) {
            insertIntoTable(eventJsonList, RetinaUtil.getIntFromString(status));
            int totalEventSize = RetinaUtil.calculateBatchSizeInBytes(eventJsonList);
            RetinaApiCallFailure retinaNetworkCallFailureCause = RetinaApiFailureUtil.INSTANCE.getNetworkCallFailureCause(RetinaUtil.toNetworkMessage(appContext, "Normal Api call"), totalEventSize, completeUrl, jsonObject, eventJsonList.toString());
            RetinaUtil.retinaApiFailureLogger(retinaNetworkCallFailureCause);
        }
    }

    public static void addAllToLocalList(RetinaEventPusher pusher, List<JSONObject> eventJsonList) throws Exception {
        pusher.restoreLocalEventList(eventJsonList);
    }

    private void restoreLocalEventList(List<JSONObject> eventJsonList) throws Exception {
        if (eventJsonLocalList != null) {
            eventJsonLocalList.addAll(eventJsonList);
        }
    }

    /**
     * On api failure, the events are moved to db.
     */
    private JsonElement handleEventFailure(List<JSONObject> eventJsonList, Throwable throwable) throws Exception {
        int statusCode = RetinaApiFailureUtil.INSTANCE.getStatusCode(throwable);
        insertIntoTable(eventJsonList, statusCode);
        int totalEventSize = RetinaUtil.calculateBatchSizeInBytes(eventJsonList);
        RetinaApiCallFailure retinaNetworkCallFailureCause = RetinaApiFailureUtil.INSTANCE.getNetworkCallFailureCause(RetinaUtil.toNetworkMessage(appContext, "Normal Api call"), totalEventSize, completeUrl, throwable, eventJsonList.toString());
        RetinaUtil.retinaApiFailureLogger(retinaNetworkCallFailureCause);
        return JsonNull.INSTANCE;
    }

    /**
     * Inserts individual event data into the database if individual event database processing is enabled.
     * <p>
     * This method checks if the internal event tracking is allowed and the database wrapper is initialized.
     * If all conditions are met, it processes each event JSON object from the provided list and inserts it into the database.
     * <p>
     * Step 15
     *
     * @param eventJsonList a list of JSONObjects representing individual events to be inserted into the database
     * @param statusCode    the status code associated with the events, used for error handling
     */
    private void insertIntoIndividualEventTable(ArrayList<JSONObject> eventJsonList, int statusCode) {
        // When individual DB processing is disabled, failed individual events are dropped without
        // any log.
        if (isIndividualEventDbProcessingEnabled && dbWrapper != null) {
            if (RetinaUtil.isInternalEventsAllowed()) {
                for (int i = 0; i < eventJsonList.size(); i++) {
                    RetinaIndividualEventEntity rowData = new RetinaIndividualEventEntity();
                    JSONObject eventJson = eventJsonList.get(i);
                    if (eventJson == null) {
                        retinaNonFatalLogger("insertIntoIndividualEventTable, eventJson is null");
                        continue;
                    }
                    if (eventJson.length() == 0) {
                        retinaNonFatalLogger("insertIntoIndividualEventTable, eventJson is Empty");
                        continue;
                    }
                    String eventName = eventJson.optString("event_name");
                    if (RetinaUtil.isEmpty(eventName)) {
                        RetinaUtil.retinaLogForEventDropped(isFirebaseNonFatalLoggingEnabled, "inside insertIntoIndividualEventTable(),eventName empty/null", eventJson);
                        continue;
                    }

                    try {
                        double epochTimeStamp = RetinaUtil.getDoubleFromString(eventJson.optString("hit_recorded_at"));
                        rowData.setIndividualEventHitRecordedAt(epochTimeStamp);
                        String jsonString = eventJson.toString();
                        rowData.setRetinaIndividualEventJson(jsonString);
                        rowData.setStatusCode(statusCode);

                        JSONObject jsonExtra = new JSONObject();
                        jsonExtra.put("app_version", appVersion);
                        // Individual rows start with retry count 1.
                        rowData.setRetinaIndividualEventRetryCount(1);
                        rowData.setRetinaIndividualEventExtraParams(jsonExtra.toString());

                        dbWrapper.insertIndividualEvent(rowData);
                    } catch (Exception e) {
                        RetinaUtil.retinaLogForEventDropped(isFirebaseNonFatalLoggingEnabled, "inside insertIntoIndividualEventTable(), exception- " + e.getLocalizedMessage(), eventJson);
                    }
                }
            } else {
                RetinaUtil.retinaLogForEventDropped(isFirebaseNonFatalLoggingEnabled, "InsertIntoIndividualEventTable, internal event tracking might be block- " +
                        RetinaUtil.isInternalEventsAllowed(), eventJsonList.size());
            }
        }
    }

    /**
     * Step 17
     * It handle failure of individual DB event exception
     */
    private JsonElement handleIndividualDbEventFailure(List<RetinaIndividualEventEntity> eventEntity, Throwable throwable) throws Exception {
        int statusCode = RetinaApiFailureUtil.INSTANCE.getStatusCode(throwable);
        handlingForFailedIndividualDbEvent(eventEntity, statusCode);
        try {
            int totalEventSize = RetinaUtil.calculateIndividualDbBatchSizeInBytes(eventEntity);
            RetinaApiCallFailure retinaNetworkCallFailureCause = RetinaApiFailureUtil.INSTANCE.getNetworkCallFailureCause(RetinaUtil.toNetworkMessage(appContext, "Individual Event Db Data Call"), totalEventSize, completeUrl, throwable, eventEntity.toString());
            RetinaUtil.retinaApiFailureLogger(retinaNetworkCallFailureCause);
        } catch (Exception e) {
            retinaNonFatalLogger("Individual Api failure exception, statusCode is " + statusCode + ", msg-" + e.getLocalizedMessage());
        }
        return JsonNull.INSTANCE;
    }

    /**
     * Step 18
     * Builds the request body for individual DB events, using the app version and retry count of the last row.
     */
    private String generateRequestBodyFromIndividualEvents(List<RetinaIndividualEventEntity> eventEntityList) {
        List<JSONObject> eventJsonList = new ArrayList<>();
        String postData = null;
        JSONObject jsonObject = new JSONObject();
        try {
            for (RetinaIndividualEventEntity rowData : eventEntityList) {
                String jsonString = rowData.getRetinaIndividualEventJson();
                if (!RetinaUtil.isEmpty(jsonString)) {
                    eventJsonList.add(new JSONObject(jsonString));
                }
            }
            if (eventJsonList.size() == 0) {
                return null;
            }

            JSONArray jsonArray = new JSONArray(eventJsonList);
            int retryCount = 0;
            String appVersion = "";
            if (eventEntityList.size() > 0) {
                // The app version and retry count of the last row are sent for the whole batch,
                // even when rows differ.
                RetinaIndividualEventEntity rowData = eventEntityList.get(eventEntityList.size() - 1);
                if (rowData != null) {
                    String extraParamsJsonString = rowData.getRetinaIndividualEventExtraParams();
                    if (extraParamsJsonString != null && extraParamsJsonString.trim().length() > 0) {
                        JSONObject retinaDbExtraParamsObject = new JSONObject(extraParamsJsonString);
                        appVersion = retinaDbExtraParamsObject.optString("app_version");
                    }
                    retryCount = rowData.getRetinaIndividualEventRetryCount();
                }
            }
            String visitorId = RetinaUtil.getRetinaVisitorId(appContext);
            jsonObject.put("common_fields", RetinaUtil.getCommonFields(true, appVersion, retryCount, appResumeCount, visitorId));
            jsonObject.put("events", jsonArray);
            postData = jsonObject.toString();
        } catch (Exception e) {
            retinaNonFatalLogger("exception in generateRequestBodyFromIndividualEvents for db event- " + e.getLocalizedMessage() + ",cause-" + e.getCause());
        }
        return postData;
    }

    /**
     * Step 19
     * Build RxJava request pipeline for the api call of individual DB events
     */
    private Publisher<JsonElement> buildIndividualDbRequest(List<RetinaIndividualEventEntity> eventEntityList,
                                                            List<RetinaIndividualEventEntity> eventEntityListForApi) throws Exception {
        String postData = generateRequestBodyFromIndividualEvents(eventEntityListForApi);
        // Rows with JSON keep their place with the empty payload status. Rows without JSON are
        // deleted, so they cannot block the queue.
        if (postData == null) {
            int statusCode = RetinaUtil.statusCodeForEmptyPayload;
            for (RetinaIndividualEventEntity rowData : eventEntityListForApi) {
                if (!RetinaUtil.isEmpty(rowData.getRetinaIndividualEventJson())) {
                    dbWrapper.updateIndividualEventRetryCountAndStatusCode(rowData.getRetinaIndividualEventId(), rowData.getRetinaIndividualEventRetryCount(), statusCode);
                } else {
                    dbWrapper.deleteGivenRetinaIndividualEvent(rowData);
                }
            }
            retinaNonFatalLogger("Individual DB empty body payload issue, event size- " + eventEntityListForApi.size() + ", status code - " + statusCode);
            return Flowable.<JsonElement>just(JsonNull.INSTANCE);
        }
        return retinaApiCallInterface.postSpImpression(completeUrl, postData)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(retinaIndividualDbEventPusherExecutor))
                .doAfterNext(response -> handleIndividualDbEventResponse(eventEntityList, eventEntityListForApi, response))
                .onErrorReturn(throwable -> handleIndividualDbEventFailure(eventEntityListForApi, throwable));
    }

    /**
     * Step 20
     * Build RxJava request pipeline for the api call of DB events
     */
    private Publisher<JsonElement> buildDbRequestStream(List<RetinaSdkEntity> eventEntityList) throws Exception {
        String postData = generateRequestBodyFromStrLIst(eventEntityList);
        // Rows are not updated or deleted here. One row with unreadable JSON makes the whole body
        // null.
        if (postData == null) {
            retinaNonFatalLogger("DB empty body payload issue-" + eventEntityList);
            return Flowable.<JsonElement>just(JsonNull.INSTANCE);
        }
        return retinaApiCallInterface.postSpImpression(completeUrl, postData)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(retinaDbEventPusherExecutor))
                .doAfterNext(response -> handleDbEventResponse(eventEntityList, response))
                .onErrorReturn(throwable -> handleDbEventFailure(eventEntityList, throwable));
    }

    /**
     * Step 21
     * Individual DB event api response handling
     */
    private void handleIndividualDbEventResponse(List<RetinaIndividualEventEntity> successfulDbEvents, List<RetinaIndividualEventEntity> eventEntity, JsonElement response) throws Exception {
        String jsonString = gson.toJson(response);
        JSONObject jsonObject = new JSONObject(jsonString);
        String status = jsonObject.optString("status");
        if ("200".equals(status)) {
            // On success, the first list is deleted. On failure, the second is updated.
            // processIndividualDbEvent passes the same list for both.
            dbWrapper.deleteGivenRetinaIndividualEventRecords(successfulDbEvents);
        } else {
            int statusCode = RetinaUtil.getIntFromString(status);
            handlingForFailedIndividualDbEvent(eventEntity, statusCode);
            try {
                int totalEventSize = RetinaUtil.calculateIndividualDbBatchSizeInBytes(eventEntity);
                RetinaApiCallFailure retinaNetworkCallFailureCause = RetinaApiFailureUtil.INSTANCE.getNetworkCallFailureCause(RetinaUtil.toNetworkMessage(appContext, "Individual Event Db Data Call"), totalEventSize, completeUrl, jsonObject, eventEntity.toString());
                RetinaUtil.retinaApiFailureLogger(retinaNetworkCallFailureCause);
            } catch (Exception e) {
                retinaNonFatalLogger("Individual Api failure exception, statusCode is " + statusCode + ", msg-" + e.getLocalizedMessage());
            }
        }
    }

    /**
     * This method handles failed individual DB events by checking if they have exceeded the maximum retention time.
     * If an event is too old, it deletes the event from the database; otherwise, it updates the retry count and status code.
     * <p>
     * Step 23
     *
     * @param eventEntity a list of `RetinaIndividualEventEntity` objects representing individual events from the database.
     * @param statusCode  the status code to be updated for the events that are not dropped.
     */
    private void handlingForFailedIndividualDbEvent(List<RetinaIndividualEventEntity> eventEntity, int statusCode) {
        for (int i = 0; i < eventEntity.size(); i++) {
            RetinaIndividualEventEntity rowData = eventEntity.get(i);
            if (rowData != null) {
                Double recordedTime = rowData.getIndividualEventHitRecordedAt();
                // A row without a recorded time is never aged out. It only gets its retry count
                // and status updated.
                if (recordedTime != null && recordedTime < maxTimeInMillisToHoldAndProcessDbData) {
                    dbWrapper.deleteIndividualEventRowFromDbById(rowData.getRetinaIndividualEventId());
                    RetinaUtil.retinaLogForEventDropped(isFirebaseNonFatalLoggingEnabled, "individual db event drop/deleted as it cross maxTimeInMillisToHoldAndProcessDbData: " +
                            maxTimeInMillisToHoldAndProcessDbData, rowData);
                } else {
                    dbWrapper.updateIndividualEventRetryCountAndStatusCode(rowData.getRetinaIndividualEventId(), rowData.getRetinaIndividualEventRetryCount(), statusCode);
                }
            }
        }
    }

    /**
     * Generates a request body string for API calls based on a list of string entities.
     * <p>
     * This method constructs a JSON object from a list of `RetinaSdkEntity` objects and creates a request payload
     * in JSON format, including common fields and event data. It handles potential exceptions related to JSON operations and
     * logs any issues encountered.
     * <p>
     * Step 24
     *
     * @param eventEntityList a list of `RetinaSdkEntity` objects representing events to be included in the request body.
     * @return a JSON-formatted string representing the request body, or `null` if there is an error during processing.
     */
    private String generateRequestBodyFromStrLIst(List<RetinaSdkEntity> eventEntityList) {
        List<JSONObject> eventJsonList = new ArrayList<>();
        String postData = null;
        JSONObject jsonObject = new JSONObject();
        try {
            for (RetinaSdkEntity rowData : eventEntityList) {
                // Unreadable JSON in any row throws, and the method returns null for the whole
                // list.
                eventJsonList.add(new JSONObject(rowData.getRetinaEventJson()));
            }
            JSONArray jsonArray = new JSONArray(eventJsonList);
            int retryCount = 0;
            String appVersion = "";
            if (eventEntityList.size() > 0) {
                RetinaSdkEntity rowData = eventEntityList.get(eventEntityList.size() - 1);
                if (rowData != null) {
                    String extraParamsJsonString = rowData.getExtraParams();
                    if (extraParamsJsonString != null && extraParamsJsonString.trim().length() > 0) {
                        JSONObject retinaDbExtraParamsObject = new JSONObject(extraParamsJsonString);
                        appVersion = retinaDbExtraParamsObject.optString("app_version");
                    }
                    retryCount = rowData.getRetryCount();
                }
            }
            String visitorId = RetinaUtil.getRetinaVisitorId(appContext);
            jsonObject.put("common_fields", RetinaUtil.getCommonFields(true, appVersion, retryCount, appResumeCount, visitorId));
            jsonObject.put("events", jsonArray);
            postData = jsonObject.toString();
        } catch (Exception e) {
            retinaNonFatalLogger("exception in generateRequestBody for db event- " + e.getLocalizedMessage() + ",cause-" + e.getCause());
        }
        return postData;
    }

    /**
     * Step 25
     * Schedules the periodic background job that uploads the DB events, every backgroundJobDurationInHr hours
     * when network is connected.
     */
    private void scheduleBackGroundJobForDbProcessing() {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        Data.Builder data = new Data.Builder();
        data.putInt("dataFetchLimitFromDb", dataFetchLimitFromDb);
        data.putInt("retryCount", databaseMaxRetryCount);
        data.putString("baseUrl", baseUrl);
        data.putBoolean("isFirebaseNonFatalLoggingEnabled", isFirebaseNonFatalLoggingEnabled);
        data.putString("endPoint", "v1/events/" + store.getStoreType());
        // These values are the input data of RetinaSdkWorkerManager, the same batch size, retry
        // limit and endpoint the in-app DB processing uses.
        data.putString("wmInitiatedFrom", "Periodic_Work_Manager");

        // The job runs in the last 15 minutes of each backgroundJobDurationInHr period, starting 2
        // minutes after enqueueing. WorkManager only runs it with a connected network. Failed runs
        // back off linearly from 2 minutes.
        PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder(RetinaSdkWorkerManager.class, backgroundJobDurationInHr, TimeUnit.HOURS, 15, TimeUnit.MINUTES)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 2, TimeUnit.MINUTES)
                .setInitialDelay(2, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .addTag("RetinaSdkWorkManager")
                .setInputData(data.build())
                .build();

        // REPLACE means each new instance that schedules the job replaces the pending one, which
        // restarts its initial delay.
        WorkManager.getInstance(appContext).enqueueUniquePeriodicWork(RetinaEventPusher.class.getName(), ExistingPeriodicWorkPolicy.REPLACE, periodicWorkRequest);
    }

    /**
     * Calculates the oldest time (in seconds) up to which database data is held and processed, based on the number of days specified.
     * <p>
     * If the provided `maxDay` is less than or equal to 0, a default value of 10 days is used.
     * This method adjusts the current date by subtracting the specified number of days, converts the result to milliseconds,
     * and then to seconds as a `double`.
     *
     * @param maxDay the number of days to consider for holding and processing database data. If this value is less than or equal to 0,
     *               a default of 10 days will be used.
     */
    private void calculateMaxTimeInMillisToHoldAndProcessDbData(int maxDay) {
        // Despite the field name, the result is seconds with 3 decimals, truncated. For example,
        // 1,234,567 ms becomes 1234.567. initConfigValues passes 20 when the config value is
        // invalid, so the 10-day fallback here only covers other callers.
        int subtractDays = maxDay;
        // Set 10 days by default in case range is 0 or less
        if (subtractDays <= 0) {
            subtractDays = 10;
        }
        // Create a new Calendar instance and set the date to the current date
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        // Subtract the given days from the current date
        calendar.add(Calendar.DAY_OF_MONTH, -subtractDays);

        // Get the time in milliseconds
        long timeInMillis = calendar.getTimeInMillis();
        // Convert time in milliseconds to seconds
        maxTimeInMillisToHoldAndProcessDbData = Double.parseDouble(String.valueOf(BigDecimal.valueOf(timeInMillis)
                .divide(BigDecimal.valueOf(1000), 3, BigDecimal.ROUND_DOWN)));
    }

    /**
     * At APP Launch, deletes DB data older than databaseClearDays
     * and resets the retry count of the saved events.
     */
    private void resetRetryCountAndDeleteOldDbEventOnAppLaunch() {
        // Old data is only deleted when databaseClearDays is greater than 0
        if (databaseClearDays > 0) {
            // Create a new Calendar instance and set the date to the current date
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());

            // Subtract databaseClearDays from the current date
            calendar.add(Calendar.DAY_OF_MONTH, -databaseClearDays);

            // Get the time in milliseconds
            long timeInMillis = calendar.getTimeInMillis();
            // Convert time in milliseconds to seconds
            double timeInSeconds = Double.parseDouble(String.valueOf(BigDecimal.valueOf(timeInMillis)
                    .divide(BigDecimal.valueOf(1000), 3, BigDecimal.ROUND_DOWN)));

            // The same cutoff is applied to the batched table and the individual event table.
            dbWrapper.deleteOldDataFromDb(timeInSeconds);
            dbWrapper.deleteIndividualOldDataFromDb(timeInSeconds);

        }
        dbWrapper.resetRetryCountForAtLeastOneRetryCount(0, 1);
        dbWrapper.resetIndividualEventRetryForAtLeastOneRetryCount(0, 1);
    }

    /**
     * Handles database processing events for the Retina SDK.
     * If internal events are allowed, it fetches the rows that are not at the maximum retry count and whose status code is not 413,
     * and sends them to the RxJava pipeline.
     * If no rows are found, it fetches one row with status code 413 and sends it to the RxJava pipeline if found.
     */
    private void processDbData() {
        if (RetinaUtil.isInternalEventsAllowed()) {
            RetinaDbWrapper dbWrapper1 = dbWrapper;
            if (dbWrapper1 != null) {
                List<RetinaSdkEntity> firstLimitedRowList;
                // dbDataProcessedLastIndex is the id of the last row sent, used as a paging
                // cursor. 0 means the next query starts without a cursor.
                if (dbDataProcessedLastIndex == 0) {
                    firstLimitedRowList = dbWrapper1.getRowNotTriedUpToMaxRetryForStatusCodeNot413(dataFetchLimitFromDb, databaseMaxRetryCount);
                } else {
                    firstLimitedRowList = dbWrapper1.getRowNotTriedUpToMaxRetryForStatusCodeNot413(dataFetchLimitFromDb, databaseMaxRetryCount, dbDataProcessedLastIndex);
                }
                if (firstLimitedRowList.size() > 0) {
                    dbDataProcessedLastIndex = firstLimitedRowList.get(firstLimitedRowList.size() - 1).getId();
                    sendDbDataFromDbIntoRetinaPipeline(firstLimitedRowList);
                } else {
                    // Once the other rows run out, the cursor goes back to 0 and a single row that
                    // failed with HTTP 413 (payload too large) is sent per tick, so an oversized
                    // batch is not rebuilt.
                    dbDataProcessedLastIndex = 0;
                    firstLimitedRowList = dbWrapper.getRowNotTriedUptoMaxRetryForStatusCodeIs413(1, databaseMaxRetryCount, dbDataProcessedLastIndexForStatus413);
                    if (firstLimitedRowList.size() > 0) {
                        dbDataProcessedLastIndexForStatus413 = firstLimitedRowList.get(firstLimitedRowList.size() - 1).getId();
                        sendDbDataFromDbIntoRetinaPipeline(firstLimitedRowList);
                    }
                }
            }
        }
    }

    /**
     * Sends data from the database into the event pipeline.
     * <p>
     * The list is dropped if empty, otherwise it is posted to the api, and the response is handled for the DB records.
     *
     * @param firstLimitedRow the list of RetinaSdkEntity objects to be sent into the event pipeline
     */
    private void sendDbDataFromDbIntoRetinaPipeline(List<RetinaSdkEntity> firstLimitedRow) {
        // Up to the request, this runs on the calling thread, the DB executor. The request itself
        // runs on the io scheduler.
        Disposable disposable = Flowable.just(firstLimitedRow)
                .filter(list -> list.size() > 0)
                .flatMap(this::buildDbRequestStream)
                .onErrorReturn(throwable -> JsonNull.INSTANCE)
                .filter(response -> response != JsonNull.INSTANCE)
                .subscribe(response -> {
                }, this::logDbProcessingError);

        if (dataBaseDisposable != null) {
            dataBaseDisposable.add(disposable);
        }
    }

    /**
     * This method is used to reprocess individual DB events from the database.
     * It fetches the rows needed for processing and sends them into the pipeline.
     * If there are no rows with a status other than 413, it fetches the rows with status 413 instead.
     * After fetching, it updates the last processed index values.
     */
    private void processIndividualDbEvent() {
        if (isIndividualEventDbProcessingEnabled && RetinaUtil.isInternalEventsAllowed()) {
            RetinaDbWrapper dbWrapper1 = dbWrapper;
            if (dbWrapper1 != null) {
                // Rows that did not fail with 413 go first. 413 rows are only fetched when none of
                // the others are left.
                if (dbWrapper1.getTotalNon413IndividualEventCountSavedInDb() > 0) {
                    // dbFetchLimitForIndividualEvent defaults to 1, so individual rows are retried
                    // one at a time unless the config raises the limit.
                    List<RetinaIndividualEventEntity> firstLimitedRowList = dbWrapper.getIndividualEventRowNotTriedUpToMaxRetry(dbFetchLimitForIndividualEvent, databaseMaxRetryCount, dbIndividualDataProcessedLastIndex);
                    if (firstLimitedRowList.size() > 0) {
                        dbIndividualDataProcessedLastIndex = firstLimitedRowList.get(firstLimitedRowList.size() - 1).getRetinaIndividualEventId();
                        processIndividualDbEvent(firstLimitedRowList);
                    } else {
                        dbIndividualDataProcessedLastIndex = 0;
                    }
                } else {
                    if (dbWrapper.individualEventCountWith413StatusFromDB() > 0) {
                        List<RetinaIndividualEventEntity> dataList = dbWrapper.get413StatusRowNotTriedUpToMaxRetry(databaseMaxRetryCount, dbDataProcessedLastIndexForIndividualStatus413);
                        if (dataList.size() > 0) {
                            dbDataProcessedLastIndexForIndividualStatus413 = dataList.get(dataList.size() - 1).getRetinaIndividualEventId();
                            processIndividualDbEvent(dataList);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends a list of individual DB events to the api pipeline.
     *
     * @param retinaEvent a list of individual events to be processed
     */
    private void processIndividualDbEvent(List<RetinaIndividualEventEntity> retinaEvent) {
        Disposable disposable = Flowable.just(retinaEvent)
                .filter(list -> list != null && list.size() > 0)
                .flatMap(list -> buildIndividualDbRequest(retinaEvent, list))
                .onErrorReturn(throwable -> JsonNull.INSTANCE)
                .filter(response -> response != JsonNull.INSTANCE)
                .subscribe(response -> {
                }, throwable -> {
                });
        if (abConfigDisposable != null) {
            abConfigDisposable.add(disposable);
        }
    }

    /**
     * Sends individual events (such as ab_config) to the api without batching.
     *
     * @param retinaEvent The event to be processed.
     */
    private void processIndividualEvent(ArrayList<JSONObject> retinaEvent) {
        Disposable disposable = Flowable.just(retinaEvent)
                .filter(list -> list.size() > 0)
                .flatMap(list -> buildIndividualEventRequest(retinaEvent, list))
                .onErrorReturn(throwable -> JsonNull.INSTANCE)
                .filter(response -> response != JsonNull.INSTANCE)
                .subscribe(response -> {
                }, this::logAbEventDropFailure);

        if (abConfigDisposable != null) {
            abConfigDisposable.add(disposable);
        }
    }

    /**
     * Retrieves a flowable of JSONObject events from a publisher, with a buffering strategy.
     *
     * @return a flowable of JSONObject events
     */
    private Flowable<JSONObject> getEventFlowable() {
        // All events are buffered while the downstream is slower
        return publisher.toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * Step 26
     * At every given interval, DB events are processed (if DB is enabled) and then the individual DB events.
     */
    private void startDbProcessing(int bufferForEvent) {
        // The first tick comes after one full period. DB rows are processed on the DB executor,
        // then the individual rows on their own executor. When the DB is disabled, both steps are
        // skipped.
        Disposable disposableTimer = Flowable.interval(bufferForEvent, TimeUnit.SECONDS)
                .observeOn(Schedulers.from(retinaDbEventPusherExecutor))
                .filter(tick -> isDatabaseEnable)
                .doAfterNext(this::runDbProcessing)
                .observeOn(Schedulers.from(retinaIndividualDbEventPusherExecutor))
                .subscribe(this::runIndividualDbProcessing);

        dbProcessIntervalDisposable.add(disposableTimer);
    }

    /**
     * Step 27
     * processing db events with db interval
     */
    private void runDbProcessing(Long delayValue) throws Exception {
        processDbData();
    }

    /**
     * Step 28
     * processing individual db event with db interval
     */
    private void runIndividualDbProcessing(Long delayValue) throws Exception {
        processIndividualDbEvent();
    }

    /**
     * Step 29
     * logs errors while keeping a local copy of a received event
     */
    private void logEventError(Throwable throwable) throws Exception {
        retinaNonFatalLogger("didReceiveEvent exception is- " + throwable.getMessage() + ",cause- " + throwable.getCause());
    }

    /**
     * Step 30
     * logs errors of the batched event pipeline
     */
    private void logEventApiError(Throwable throwable) throws Exception {
        retinaNonFatalLogger("Api Failed OnError:>>msg-" + throwable.getLocalizedMessage() + ",cause" + throwable.getCause());
    }

    /**
     * clear() is used, not dispose(), so the same containers accept new subscriptions on resume. A
     * disposed container would dispose anything added to it.
     */
    public void didAppPause() {
        if (disposables != null) {
            disposables.clear();
        }
        if (dbProcessIntervalDisposable != null) {
            dbProcessIntervalDisposable.clear();
        }
        if (dataBaseDisposable != null) {
            dataBaseDisposable.clear();
        }
        if (abConfigDisposable != null) {
            abConfigDisposable.clear();
        }
        if (rePublishDisposables != null) {
            rePublishDisposables.clear();
        }

        if (timerDisposable != null) {
            timerDisposable.clear();
        }
        // Events not yet cut into a batch are saved in the DB with status code 0, since no request
        // was made for them. Clearing the list afterwards keeps them from being saved twice.
        if (dbWrapper != null && eventJsonLocalList != null && !eventJsonLocalList.isEmpty()) {
            insertIntoTable(new ArrayList<>(eventJsonLocalList), 0);
            try {
                eventJsonLocalList.clear();
            } catch (Exception ignored) {
            }
        }

        try {
            if (appContext != null) {
                // sessionEventId is only saved here, so a process end without a pause loses the
                // events counted since the last pause.
                RetinaUtil.saveWithApplyRetinaDataInPref(appContext, "retina_sdk_session_event_id", sessionEventId);
            }
        } catch (Exception e) {
            retinaNonFatalLogger("Session logic exception when sessionEventId was saved in didAppPause, msg- " + e.getLocalizedMessage());
        }
    }

    public void didAppResume() {
        // events held in the local list are republished once the pipeline starts again.

        ArrayList<JSONObject> listToPublish = new ArrayList<>(eventJsonLocalList);

        // Each resume makes a new batching subscription and DB interval. didAppPause must clear
        // the old ones, or events would be batched twice.
        processEventHandling();
        startDbProcessing(dbEventProcessTimeInSecond);

        rePublishEventDueToLateListen(listToPublish);

        // appResumeCount stays in 0..2 and is sent in common_fields.
        if (appResumeCount < 2) {
            appResumeCount++;
        }

    }

    public void didReceiveRetinaConfig(JSONObject retinaRemoteConfigJson) {
        if (gson != null && retinaRemoteConfigJson != null) {
            RetinaRemoteConfig remoteConfig = gson.fromJson(retinaRemoteConfigJson.toString(), RetinaRemoteConfig.class);
            if (!Objects.equals(retinaDefaultRemoteConfig, remoteConfig)) {
                // When the batch count and batch time are unchanged, the running buffer stays
                // valid, and only the other values are applied.
                if (bufferCountForEvent == remoteConfig.getBatchCount() && bufferTimeInSecond == remoteConfig.getBatchTimeInSecond()) {
                    retinaDefaultRemoteConfig = remoteConfig;
                    initConfigValues(retinaDefaultRemoteConfig);
                } else {
                    // The running buffer keeps its old settings, so it is torn down and started
                    // again with the new ones. Events held locally are republished into the new
                    // pipeline.
                    if (disposables != null) {
                        disposables.clear();
                    }
                    retinaDefaultRemoteConfig = remoteConfig;
                    initConfigValues(retinaDefaultRemoteConfig);
                    // events held in the local list are republished once the pipeline starts again.
                    ArrayList<JSONObject> listToPublish = new ArrayList<>(eventJsonLocalList);
                    processEventHandling();
                    rePublishEventDueToLateListen(listToPublish);
                }

                try {
                    // The DB interval restarts only for a positive value that differs from the
                    // current one.
                    if (remoteConfig.getBufferTimeForDbEventInSecond() > 0 && dbEventProcessTimeInSecond != remoteConfig.getBufferTimeForDbEventInSecond()) {
                        dbEventProcessTimeInSecond = remoteConfig.getBufferTimeForDbEventInSecond();

                        if (dbProcessIntervalDisposable != null) {
                            dbProcessIntervalDisposable.clear();
                        }
                        startDbProcessing(dbEventProcessTimeInSecond);
                    }
                } catch (Exception e) {
                    retinaNonFatalLogger(e);
                }
            }
        }
    }

    /**
     * This is called by the constructor with defaults and again for each new remote config. For
     * numeric values, zero or negative is rejected and logged, and the previous value is kept.
     */
    private void initConfigValues(RetinaRemoteConfig retinaRemoteConfig) {
        isTrackingEnable = retinaRemoteConfig.isRetinaEnable();
        isFirebaseNonFatalLoggingEnabled = retinaRemoteConfig.isFirebaseNonFatalLoggingEnabled();
        if (dbWrapper != null) {
            dbWrapper.setIsFirebaseLoggingFlagEnable(isFirebaseNonFatalLoggingEnabled);
        }

        if (retinaRemoteConfig.getSessionExpireInMinutes() > 0) {
            if (sessionExpireInMinutes != retinaRemoteConfig.getSessionExpireInMinutes()) {
                sessionExpireInMinutes = retinaRemoteConfig.getSessionExpireInMinutes();
            }
        } else {
            retinaNonFatalLogger("Invalid Config value, sessionExpireInMinutes is set as- " + retinaRemoteConfig.getSessionExpireInMinutes());
        }

        if (retinaRemoteConfig.getSessionMaxDurationInHours() > 0) {
            if (sessionMaxDurationInHours != retinaRemoteConfig.getSessionMaxDurationInHours()) {
                sessionMaxDurationInHours = retinaRemoteConfig.getSessionMaxDurationInHours();
            }
        } else {
            retinaNonFatalLogger("Invalid Config value, sessionMaxDurationInHours is set as- " + retinaRemoteConfig.getSessionMaxDurationInHours());
        }

        List<RetinaConfigExcludeEventPojo> retinaEventIgnoreTimersList = retinaRemoteConfig.getBlacklistEvents();
        eventExclusionMap.clear();
        if (retinaEventIgnoreTimersList != null && retinaEventIgnoreTimersList.size() > 0) {
            for (RetinaConfigExcludeEventPojo retinaEventEntity : retinaEventIgnoreTimersList) {
                eventExclusionMap.put(retinaEventEntity.getEventName(), retinaEventEntity);
            }
        }

        int eventDbFirebaseLogEventSize = retinaRemoteConfig.getDbEventSizeFirebaseLogThreshHold();
        if (eventDbFirebaseLogEventSize > 0) {
            // The DB event count is pushed at most once per instance.
            if (dbWrapper != null && isFirebaseNonFatalLoggingEnabled && !isDbEventCountLoggedInFirebaseOnAppLaunch) {
                isDbEventCountLoggedInFirebaseOnAppLaunch = true;
                dbWrapper.getTotalEventCountSavedInDbAndPushInFirebase(eventDbFirebaseLogEventSize);
            }
        } else if (eventDbFirebaseLogEventSize < 0) {
            retinaNonFatalLogger("Invalid Config value, dbEventSizeFirebaseLogThreshHold is set as- " + retinaRemoteConfig.getDbEventSizeFirebaseLogThreshHold());
        }

        if (retinaRemoteConfig.getBatchTimeInSecond() > 0) {
            bufferTimeInSecond = retinaRemoteConfig.getBatchTimeInSecond();
        } else {
            retinaNonFatalLogger("Invalid Config value, batchTimeInSecond is set as- " + retinaRemoteConfig.getBatchTimeInSecond());
        }

        if (retinaRemoteConfig.getBatchCount() > 0) {
            bufferCountForEvent = retinaRemoteConfig.getBatchCount();
        } else {
            retinaNonFatalLogger("Invalid Config value, batchCount is set as- " + retinaRemoteConfig.getBatchCount());
        }

        isDatabaseEnable = retinaRemoteConfig.isDbEnable();

        if (retinaRemoteConfig.getDatabaseBatchCount() > 0) {
            dataFetchLimitFromDb = retinaRemoteConfig.getDatabaseBatchCount();
        } else {
            retinaNonFatalLogger("Invalid Config value, databaseBatchCount is set as- " + retinaRemoteConfig.getDatabaseBatchCount());
        }

        if (retinaRemoteConfig.getDatabaseMaxRetry() > 0) {
            databaseMaxRetryCount = retinaRemoteConfig.getDatabaseMaxRetry();
        } else {
            retinaNonFatalLogger("Invalid Config value, databaseMaxRetry is set as- " + retinaRemoteConfig.getDatabaseMaxRetry());
        }

        if (retinaRemoteConfig.getDatabaseClearDays() > 0) {
            databaseClearDays = retinaRemoteConfig.getDatabaseClearDays();
        } else {
            retinaNonFatalLogger("Invalid Config value, databaseClearDays is set as- " + retinaRemoteConfig.getDatabaseClearDays());
        }

        isIndividualEventDbProcessingEnabled = retinaRemoteConfig.isIndividualDbProcessingEnable();
        if (retinaRemoteConfig.getDbFetchLimitForIndividualEvent() > 0) {
            dbFetchLimitForIndividualEvent = retinaRemoteConfig.getDbFetchLimitForIndividualEvent();
        }
        if (retinaRemoteConfig.getMaxDaysToProcessDbData() > 0) {
            // The cutoff is only recalculated when the number of days changes.
            if (maxDayToHoldAndProcessDbData != retinaRemoteConfig.getMaxDaysToProcessDbData()) {
                maxDayToHoldAndProcessDbData = retinaRemoteConfig.getMaxDaysToProcessDbData();
                calculateMaxTimeInMillisToHoldAndProcessDbData(maxDayToHoldAndProcessDbData);
            }
        } else {
            // An invalid value falls back to 20 days and recalculates every time.
            maxDayToHoldAndProcessDbData = 20;
            calculateMaxTimeInMillisToHoldAndProcessDbData(maxDayToHoldAndProcessDbData);
            retinaNonFatalLogger("Invalid Config value, maxDaysToProcessDbData is set as- " + retinaRemoteConfig.getMaxDaysToProcessDbData());
        }

        if (retinaRemoteConfig.getBackgroundJobDurationInHr() > 0) {
            backgroundJobDurationInHr = retinaRemoteConfig.getBackgroundJobDurationInHr();
        } else {
            retinaNonFatalLogger("Invalid Config value, backgroundJobDurationInHr is set as- " + retinaRemoteConfig.getBackgroundJobDurationInHr());
        }

        setIfBackgroundJobEnable(retinaRemoteConfig.isWorkerJobEnable());
    }

    public void setIfBackgroundJobEnable(boolean isJobEnable) {
        if (!isJobEnable) {
            RetinaUtil.cancelWorkManager(appContext, "RetinaSdkWorkManager");
        } else {
            // The job is scheduled at most once per instance. When internal events are not
            // allowed, scheduling waits for a later config call.
            if (!isWorkManagerInitiated) {
                if (RetinaUtil.isInternalEventsAllowed()) {
                    scheduleBackGroundJobForDbProcessing();
                    isWorkManagerInitiated = true;
                }
            }
        }
    }

    /**
     * This clears without disposing, so the containers can be reused.
     */
    public void onClearRetinaDisposable() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
        if (dataBaseDisposable != null && !dataBaseDisposable.isDisposed()) {
            dataBaseDisposable.clear();
        }
        if (abConfigDisposable != null && !abConfigDisposable.isDisposed()) {
            abConfigDisposable.clear();
        }
        if (dbProcessIntervalDisposable != null && !dbProcessIntervalDisposable.isDisposed()) {
            dbProcessIntervalDisposable.clear();
        }
    }

    /**
     * Used when there is no context. The random session id is kept in memory only and never saved
     * to shared preferences.
     */
    private void addFallbackSessionValues(long currentTime) {
        lastSessionStartTime = currentTime;
        sessionId = RetinaUtil.getUUID();
    }

    /**
     * Messages are only logged while isFirebaseNonFatalLoggingEnabled is on, and this flag also
     * comes from remote config.
     */
    private void retinaNonFatalLogger(String msg) {
        if (isFirebaseNonFatalLoggingEnabled) {
            RetinaUtil.retinaNonFatalLogger(msg);
        }
    }

    private void retinaNonFatalLogger(Throwable throwable) {
        if (isFirebaseNonFatalLoggingEnabled) {
            RetinaUtil.retinaNonFatalLogger(throwable);
        }
    }
}
