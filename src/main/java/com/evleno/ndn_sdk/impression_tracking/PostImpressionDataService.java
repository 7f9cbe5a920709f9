/*
 * Uploads batched impression and video events to the inventory API as a queued background job.
 * Callers enqueue an Intent whose "visitorMap" extra is Gson JSON of visit records keyed by
 * string. onHandleWork parses it, copies device and session strings from other extras into
 * instance fields, and passes the map to trackHomeImpressions, which flattens each record into an
 * event map. sendEvent wraps those events with a common_fields header from getCommonFields and
 * posts one JSON body through the Retrofit InventoryService built in onCreate. gson, type and
 * apiCallInterface are set up in onCreate and read by every later step.
 */
package com.evleno.ndn_sdk.impression_tracking;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.evleno.explore.view.fragment.RxCallbackHandler;
import com.evleno.ndn_sdk.AppComponentHolder;
import com.evleno.ndn_sdk.config.AppConfig2;
import com.evleno.ndn_sdk.config.Environment2;
import com.evleno.ndn_sdk.di.DaggerAppComponent;
import com.evleno.ndn_sdk.server_connection.InventoryService;
import com.evleno.ndn_sdk.utility.NdnUtils;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class PostImpressionDataService extends JobIntentService {

    /**
     * JobIntentService expects one job id per service class, so every enqueue for this service
     * must keep using this value.
     */
    static final int JOB_ID = 1001;
    InventoryService apiCallInterface;
    Context context;
    io.reactivex.disposables.CompositeDisposable disposable;
    /**
     * Runtime Type for HashMap<String, NdnVisitParcelable>; Gson needs it because the generic map
     * type is erased at runtime.
     */
    Type type;
    /**
     * Context strings filled from intent extras in onHandleWork. Each keeps its earlier value when
     * a later intent on the same instance lacks that extra, and getCommonFields reads them for the
     * header.
     */
    String clientMcId = "";
    String appVersion = "";
    String customerId = "";
    String environment = "";
    String deviceId = "";
    String osVersion = "";
    String osName = "";
    String clientPageData = "";
    String deviceManufacturer = "";
    String clientAppSessionId = "";
    String storeType = "";
    @Inject
    Gson gson;
    @Inject
    OkHttpClient okHttpClient;

    /**
     * A null intent is dropped here; otherwise the job is queued and onHandleWork later receives
     * it on a background thread.
     */
    public static void enqueueWork(Context context, Intent intent) {
        if (intent != null)
            enqueueWork(context, PostImpressionDataService.class, JOB_ID, intent);
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        int result = super.onStartCommand(intent, flags, startId);
        return result;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The steps below run in a fixed order: gson and okHttpClient must be set before the
        // Retrofit builder, which reads both.
        context = this;
        type = new TypeToken<HashMap<String, NdnVisitParcelable>>() {
        }.getType();
        disposable = new io.reactivex.disposables.CompositeDisposable();
        // Reads a static holder; if it has not been initialized before the service starts, the
        // provider access below throws NullPointerException.
        final DaggerAppComponent appComponent = AppComponentHolder.appComponent;
        PostImpressionDataMembersInjector.injectGson(this, appComponent.gsonProvider.get());
        PostImpressionDataMembersInjector.injectOkHttpClient(this, appComponent.okHttpClientProvider.get());
        // Retrofit uses the first converter that accepts a type, so the scalars converter, placed
        // ahead of Gson, sends a String body such as the one from sendEvent as raw text. It is not
        // re-encoded as a quoted JSON string.
        apiCallInterface = (new retrofit2.Retrofit.Builder()).baseUrl(AppConfig2.baseUrl).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(okHttpClient).build().create(InventoryService.class);
        // This sets the process-wide RxJava error handler and replaces any earlier one each time
        // the service is created.
        RxJavaPlugins.setErrorHandler(new RxCallbackHandler(9));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        // Work is skipped silently when there are no extras, no "visitorMap" key, or a null value
        // for it.
        if (intent.getExtras() != null && intent.hasExtra("visitorMap")) {
            if (intent.getStringExtra("visitorMap") == null)
                return;
            // Rebuilds the Type if it is missing. setType ignores null, so only an uninitialized
            // field reaches this branch.
            if (type == null) {
                type = new TypeToken<HashMap<String, NdnVisitParcelable>>() {
                }.getType();
            }
            // Gson returns null for empty input, and that case sends nothing. Malformed JSON
            // throws JsonSyntaxException out of this method.
            Map<String, NdnVisitParcelable> visitInfo = gson.fromJson(intent.getStringExtra("visitorMap"), type);
            if (visitInfo != null) {
                // ConcurrentHashMap forbids null keys and values, so a visitorMap entry whose JSON
                // value is null makes this copy throw NullPointerException.
                ConcurrentHashMap<String, NdnVisitParcelable> viewedInfoMap = new ConcurrentHashMap<>(visitInfo);

                // getStringExtra can yield null, for example when the extra holds a non-String. A
                // null field later makes JSONObject.put drop that key from common_fields.
                if (intent.hasExtra("clientAppSessionId")) {
                    clientAppSessionId = intent.getStringExtra("clientAppSessionId");
                }

                if (intent.hasExtra("clientMcId")) {
                    clientMcId = intent.getStringExtra("clientMcId");
                }
                if (intent.hasExtra("appVersion")) {
                    appVersion = intent.getStringExtra("appVersion");
                }
                if (intent.hasExtra("customerId")) {
                    customerId = intent.getStringExtra("customerId");
                }
                if (intent.hasExtra("deviceId")) {
                    deviceId = intent.getStringExtra("deviceId");
                }
                if (intent.hasExtra("osVersion")) {
                    osVersion = intent.getStringExtra("osVersion");
                }
                if (intent.hasExtra("osName")) {
                    osName = intent.getStringExtra("osName");
                }
                if (intent.hasExtra("deviceManufacturer")) {
                    deviceManufacturer = intent.getStringExtra("deviceManufacturer");
                }
                if (intent.hasExtra("storeType")) {
                    storeType = intent.getStringExtra("storeType");
                }
                if (intent.hasExtra("clientPageData")) {
                    clientPageData = intent.getStringExtra("clientPageData");
                    // Normalized to "" because the value is later put into a ConcurrentHashMap for
                    // each event, and such a map rejects null.
                    if (clientPageData == null)
                        clientPageData = "";
                }
                trackHomeImpressions(viewedInfoMap);
            }
        }
    }

    /**
     * Builds the header shared by every event in one upload. The timestamp is taken fresh on each
     * call, and environment comes from AppConfig2, not from the environment field. Any null string
     * field removes its key, because org.json's put treats null as removal.
     */
    public JSONObject getCommonFields() throws JSONException {
        JSONObject commonFields = new JSONObject();

        commonFields.put(CommonFieldKey.platform.name(), "Android");
        // If there is no application context, the vertical key is omitted.
        if (getApplicationContext() != null)
            commonFields.put(CommonFieldKey.vertical.name(), getApplicationContext().getPackageName());
        commonFields.put(CommonFieldKey.app_version.name(), appVersion);
        commonFields.put(CommonFieldKey.device_model.name(), (android.os.Build.MODEL));
        commonFields.put(CommonFieldKey.session_id.name(), clientAppSessionId);
        commonFields.put(CommonFieldKey.mc_id.name(), clientMcId);
        commonFields.put(CommonFieldKey.customer_id.name(), customerId);
        commonFields.put(CommonFieldKey.store.name(), storeType);
        String timestamp = NdnUtils.currentTimeSeconds();
        commonFields.put(CommonFieldKey.timestamp.name(), timestamp);
        // Any environment other than Prod is reported as "preprod".
        commonFields.put(CommonFieldKey.environment.name(), AppConfig2.environment == Environment2.Prod ? "prod" : "preprod");
        commonFields.put(CommonFieldKey.device_id.name(),
                deviceId);
        commonFields.put(CommonFieldKey.os_version.name(), osVersion);
        commonFields.put(CommonFieldKey.os_name.name(), osName);
        commonFields.put(CommonFieldKey.device_manufacturer.name(), deviceManufacturer);
        commonFields.put(CommonFieldKey.sdk_version.name(), "1.9.6");
        return commonFields;
    }

    /**
     * Produces a body shaped like {"common_fields":{...},"events":[{...},{...}]}; an empty list
     * still posts an empty events array. With RxJava2CallAdapterFactory.create() the request runs
     * synchronously on the subscribing thread, which here is the job's worker thread. Any
     * exception while building or subscribing is caught and ignored, so the work item ends without
     * retry.
     */
    public void sendEvent(ArrayList<ConcurrentHashMap<String, Object>> impressionEventList) {
        try {
            JSONObject commonFields = getCommonFields();
            JSONArray events = new JSONArray();
            for (int i = 0; i < impressionEventList.size(); i++) {
                // Each event map becomes a JSON object through org.json's Map constructor, using
                // the same keys and values.
                JSONObject event = new JSONObject(impressionEventList.get(i));
                events.put(event);
            }
            JSONObject jsonEvent = new JSONObject();
            jsonEvent.put("common_fields", commonFields);
            jsonEvent.put("events", events);

            apiCallInterface.postLog(jsonEvent.toString())
                    .doOnError(new RxCallbackHandler(8))
                    .toObservable().subscribe(new PostImpressionObserver(this));

        } catch (Exception e) {
        }
    }

    /**
     * Turns each visit record into one flat event map. Records whose event is "adplatform:video"
     * get video-playback fields; all others get inventory placement fields. Both kinds then get
     * transaction_id, event and ad_type, and video ad fields when ad_type is "video". Null records
     * are skipped, and the finished list is always passed to sendEvent, even when empty.
     */
    public void trackHomeImpressions(final ConcurrentHashMap<String, NdnVisitParcelable> viewedInfoMap) {
        ArrayList<ConcurrentHashMap<String, Object>> impressionEventList = new ArrayList<>();
        synchronized (Collections.unmodifiableMap(viewedInfoMap)) {
            Set<Map.Entry<String, NdnVisitParcelable>> set = viewedInfoMap.entrySet();
            for (Map.Entry<String, NdnVisitParcelable> entry : set) {
                NdnVisitParcelable ndnVisitParcelable = entry.getValue();
                if (ndnVisitParcelable == null) {
                    continue;
                }
                // This map rejects null values. That is why strings fall back to "", and why
                // values put without a guard, such as getUserViewProgress or getCounter, must
                // never be null, or put throws NullPointerException.
                ConcurrentHashMap<String, Object> impressionEvent = new ConcurrentHashMap<>();
                if ("adplatform:video".equals(ndnVisitParcelable.getEvent())) {
                    // A null videoEvents maps to "", which matches no case. So does any unlisted
                    // value; the event then carries only the four keys set after the switch.
                    switch (ndnVisitParcelable.getVideoEvents() != null ? ndnVisitParcelable.getVideoEvents() : "") {
                        case "preview_video_expand":
                        case "preview_video_collapse":
                        case "full_video_expand":
                        case "full_video_collapse":
                            impressionEvent.put("user_view_progress", ndnVisitParcelable.getUserViewProgress());
                            break;
                        // For example, "sound_toggle" adds user_view_progress, video_sound_state
                        // and video_playmode, then the shared video_events and three URL keys.
                        case "sound_toggle":
                            impressionEvent.put("user_view_progress", ndnVisitParcelable.getUserViewProgress());
                            impressionEvent.put("video_sound_state", ndnVisitParcelable.getVideoSoundState());
                            impressionEvent.put("video_playmode", ndnVisitParcelable.getVideoPlayMode());
                            break;
                        case "ad_video_start":
                            impressionEvent.put("video_playmode", ndnVisitParcelable.getVideoPlayMode());
                            impressionEvent.put("video_start_event", ndnVisitParcelable.getVideoStartEvent());
                            impressionEvent.put("video_starting_point", ndnVisitParcelable.getVideoStartingPoint());
                            impressionEvent.put("video_total_duration", ndnVisitParcelable.getVideoTotalDuration());
                            break;
                        case "ad_video_viewed":
                            impressionEvent.put("video_playmode", ndnVisitParcelable.getVideoPlayMode());
                            impressionEvent.put("video_start_event", ndnVisitParcelable.getVideoStartEvent());
                            impressionEvent.put("video_viewed_event", ndnVisitParcelable.getVideo_viewed_event());
                            impressionEvent.put("video_starting_point", ndnVisitParcelable.getVideoStartingPoint());
                            impressionEvent.put("video_view_duration", ndnVisitParcelable.getVideo_view_duration());
                            impressionEvent.put("user_view_progress", ndnVisitParcelable.getUserViewProgress());
                            impressionEvent.put("video_total_duration", ndnVisitParcelable.getVideoTotalDuration());
                            break;
                    }
                    impressionEvent.put("video_events", ndnVisitParcelable.getVideoEvents() != null ? ndnVisitParcelable.getVideoEvents() : "");
                    impressionEvent.put("video_url", ndnVisitParcelable.getVideoUrl() != null ? ndnVisitParcelable.getVideoUrl() : "");
                    impressionEvent.put("full_video_url", ndnVisitParcelable.getFullVideoUrl() != null ? ndnVisitParcelable.getFullVideoUrl() : "");
                    impressionEvent.put("current_video_url", ndnVisitParcelable.getCurrentVideoUrl() != null ? ndnVisitParcelable.getCurrentVideoUrl() : "");
                } else {
                    // The namespace and position keys carry the page type, section, child tile and
                    // the two index values of the inventory placement.
                    impressionEvent.put("namespace0", ndnVisitParcelable.getInventoryPageType() != null ? ndnVisitParcelable.getInventoryPageType() : "");
                    impressionEvent.put("namespace1", ndnVisitParcelable.getInventoryPageSection() != null ? ndnVisitParcelable.getInventoryPageSection() : "");
                    impressionEvent.put("namespace2", ndnVisitParcelable.getChildTileId() != null ? ndnVisitParcelable.getChildTileId() : "");
                    impressionEvent.put("position1", ndnVisitParcelable.getSectionIndex() != null ? ndnVisitParcelable.getSectionIndex() : "");
                    impressionEvent.put("position2", ndnVisitParcelable.getItemInSectionIndex() != null ? ndnVisitParcelable.getItemInSectionIndex() : "");
                    // The record's counter becomes the impressions value for this placement.
                    impressionEvent.put("impressions", ndnVisitParcelable.getCounter());
                    impressionEvent.put("timestamp", ndnVisitParcelable.getTimeStamp() != null ? ndnVisitParcelable.getTimeStamp() : "");
                    impressionEvent.put("lang", ndnVisitParcelable.getInventoryLanguage() != null ? ndnVisitParcelable.getInventoryLanguage() : "");
                    // pageData1 comes from the intent, so it is identical for every event in the
                    // batch.
                    impressionEvent.put("pageData1", clientPageData == null ? "" : clientPageData);
                    impressionEvent.put("pageData2", ndnVisitParcelable.getInventoryPageData() != null ? ndnVisitParcelable.getInventoryPageData() : "");
                    impressionEvent.put("categories", ndnVisitParcelable.getCategories() != null ? ndnVisitParcelable.getCategories() : "");
                    impressionEvent.put("dn_tracking_metadata", ndnVisitParcelable.getTrackingMetaData() != null ? ndnVisitParcelable.getTrackingMetaData() : "");
                    impressionEvent.put("dn_wtype", ndnVisitParcelable.getDnWType() != null ? ndnVisitParcelable.getDnWType() : "");
                    impressionEvent.put("dn_wtype_version", ndnVisitParcelable.getWidgetVersion() != null ? ndnVisitParcelable.getWidgetVersion() : "");
                    // brand_ids appears only when present; there is no "" fallback for it.
                    if (ndnVisitParcelable.getDnBrandIds() != null) {
                        impressionEvent.put("brand_ids", ndnVisitParcelable.getDnBrandIds());
                    }
                }
                impressionEvent.put("transaction_id", ndnVisitParcelable.getTransactionId() != null ? ndnVisitParcelable.getTransactionId() : "");
                impressionEvent.put("event", ndnVisitParcelable.getEvent() != null ? ndnVisitParcelable.getEvent() : "");
                String nType = ndnVisitParcelable.getAdType();
                impressionEvent.put("ad_type", nType != null ? nType : "");
                // The match ignores case and applies to both branches. Because a map put replaces
                // the earlier value, the video_total_duration and video_view_duration set in the
                // switch above can be overwritten here.
                if ("video".equalsIgnoreCase(nType)) {
                    impressionEvent.put("video_ad_type", ndnVisitParcelable.getVideoAdType() != null ? ndnVisitParcelable.getVideoAdType() : "");
                    // Only a positive duration is written, so 0 or a negative value leaves any
                    // earlier video_total_duration untouched.
                    if (ndnVisitParcelable.getVideoDuration() > 0d)
                        impressionEvent.put("video_total_duration", ndnVisitParcelable.getVideoDuration());
                    if (!TextUtils.isEmpty(ndnVisitParcelable.getVideo_view_duration())) {
                       try{
                           // A string such as "12.5" is stored as the double 12.5. An unparsable
                           // string is ignored, leaving the earlier string value from the
                           // ad_video_viewed case, or no key at all.
                           double duration = Double.parseDouble(ndnVisitParcelable.getVideo_view_duration());

                           impressionEvent.put("video_view_duration", duration);
                       }catch (Exception ignore){

                       }
                    }

                }

                impressionEventList.add(impressionEvent);

            }
        }
        sendEvent(impressionEventList);
    }

    /**
     * Unlike the two setters below, this one also accepts null.
     */
    public void setApiCallInterface(InventoryService apiCallInterface) {
        this.apiCallInterface = apiCallInterface;
    }

    /**
     * A null argument is ignored, so gson stays usable by onHandleWork.
     */
    public void setGson(Gson gson) {
        if (gson != null)
            this.gson = gson;
    }

    public void setType(Type type) {
        if (type != null)
            this.type = type;
    }

    private static void sendEventErrorHandler(Throwable throwable) throws Exception {
    }

    private static void undeliverableErrorHandler(Throwable throwable) throws Exception {
        // RxJava wraps errors it could not deliver in UndeliverableException, so the cause is
        // examined instead. A wrapper without a cause leaves throwable null, and no check below
        // matches.
        if (throwable instanceof UndeliverableException) {
            throwable = throwable.getCause();
        }
        Objects.toString(throwable);
        SharedPreferences prefs = NdnUtils.prefs;

        // Every error is swallowed; none of the cases below is reported.
        if (throwable instanceof IOException) {
            return;
        }
        if (throwable instanceof InterruptedException) {
            return;
        }
        if ((throwable instanceof NullPointerException) || (throwable instanceof IllegalArgumentException)) {
            return;
        }
        if (throwable instanceof IllegalStateException) {
            return;
        }
    }

    // Entry points for the RxJava error callbacks; checked exceptions are rethrown unchecked.
    public static void handleSendEventError(Throwable throwable) {
        // Calls the handler; any Throwable it throws goes through sneakyThrow, so this method
        // needs no throws clause.
        try {
            sendEventErrorHandler(throwable);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same wrapping as handleSendEventError, around undeliverableErrorHandler.
     */
    public static void handleUndeliverableError(Throwable throwable) {
        try {
            undeliverableErrorHandler(throwable);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased, so the original Throwable, checked or not, is thrown unchanged. The
     * RuntimeException return type only lets callers write throw sneakyThrow(x) to satisfy the
     * compiler; no value is ever returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
