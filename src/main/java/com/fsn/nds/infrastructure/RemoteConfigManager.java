/*
 * Reads remote configuration values from Firebase Remote Config, and falls back to an in-app table
 * of defaults when no Firebase instance can be obtained. Every read goes through
 * getActiveRemoteConfig. Its first call that finds an instance runs initDefaults once, which
 * starts a background task whose result goes to RemoteConfigFetcher and registers the defaults
 * with Firebase as strings. getStringValue supplies the raw strings, which are then turned into
 * flags, booleans or objects parsed by GsonHelper, with parse failures reported through
 * CrashlyticsLog. getCachedConfig keeps parsed objects in the shared objectCache, and the class
 * also starts id tracking pipelines, forwards A/B config to the analytics tracker and publishes
 * update timestamps on configUpdates.
 */
package com.fsn.nds.infrastructure;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.app.analytics.tracker.provider.TrackerProvider;
import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.analytics.tracker.provider.common.CommonAnalyticsTracker;
import com.fsn.nds.app.analytics.tracker.provider.common.Tracker2;
import com.fsn.nds.app.objects.RemoteConfig.DynamicOffersConfig;
import com.fsn.nds.app.widgets.TaskDispatchCallback;
import com.fsn.nds.infrastructure.api.GsonHelper;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages remote configs.
 */
public final class RemoteConfigManager {
    /**
     * Parsed config objects keyed by config key, filled in this class only by getCachedConfig; the
     * key alone identifies an entry, whatever class was asked for.
     */
    public static final HashMap objectCache = new HashMap();
    /**
     * Emits the timestamps passed to emitUpdate; as a PublishSubject it delivers only to observers
     * subscribed at that moment and replays nothing to later ones.
     */
    public static final PublishSubject<Long> configUpdates = PublishSubject.create();
    public static final MutableLiveData<Event<Boolean>> configLiveData = new MutableLiveData<>();
    /**
     * Built lazily by getDefaults; holds mostly JSON strings plus two Boolean values.
     */
    public static HashMap defaults;
    /**
     * Set once, under the class lock, by the first initDefaults call; volatile so a write from one
     * thread is visible to reads on others.
     */
    public static volatile boolean initialized;

    /**
     * Supplies the dynamicOffers config as a DynamicOffersConfig, parsed afresh on every call
     * because it reads through fetchObject rather than objectCache.
     */
    public static final class DynamicOffersConfigProvider implements ConfigProvider {
        @Override
        public Object getConfig() {
            // getDefaults has no dynamicOffers entry, so this yields null until a non-empty value
            // exists: without Firebase the default lookup gives null, and with Firebase an unknown
            // key reads as an empty string.
            return RemoteConfigManager.fetchObject(DynamicOffersConfig.class, "dynamicOffers");
        }
    }

    /**
     * Starts one background pipeline per non-null id: the id passes through a filter and a map
     * built from the context, runs on the RxJava io scheduler and ends in a TaskDispatchCallback;
     * screen and store ids use different integer codes at each stage.
     */
    public static void trackIds(Context context, Integer screenId, Integer storeId) {
        // The null checks are required because RxJava 2 rejects a null item in Observable.just
        // with a NullPointerException.
        if (screenId != null) {
            Observable.just(screenId).filter(new com.cashfree.pg.cf_analytics.d(context, 8)).map(new com.cashfree.pg.cf_analytics.d(context, 0)).subscribeOn(Schedulers.io()).subscribe(new TaskDispatchCallback(5));
        }
        if (storeId != null) {
            Observable.just(storeId).filter(new com.cashfree.pg.cf_analytics.d(context, 9)).map(new com.cashfree.pg.cf_analytics.d(context, 1)).subscribeOn(Schedulers.io()).subscribe(new TaskDispatchCallback(6));
        }
    }

    /**
     * Reads the value as a JSON object and returns its enabled field. Example:
     * hide_payment_subheading with default {"enabled":false} gives false. An empty string, text
     * that is not JSON, or a missing enabled field is logged through logParseError and also gives
     * false; a null value gives false without logging.
     */
    public static Boolean getEnabledFlag(String key) {
        String value = getStringValue(key);
        if (value != null) {
            try {
                // org.json's getBoolean also accepts the strings true and false, in any case, as
                // booleans.
                return Boolean.valueOf(new JSONObject(value).getBoolean("enabled"));
            } catch (Exception ex) {
                logParseError(key, value, ex);
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Without a Firebase instance the local default is cast to Boolean, so that path expects a key
     * whose default is a Boolean, such as enhancePLPRecyclerPool or logAPIError.
     */
    public static boolean getBooleanValue(String key) {
        FirebaseRemoteConfig remoteConfig = getActiveRemoteConfig();
        if (remoteConfig == null) {
            return ((Boolean) getDefaults().get(key)).booleanValue();
        }
        // The active value, else the registered default; true only when it reads as true.
        return remoteConfig.getBoolean(key);
    }

    /** The value read as a boolean; null when the key has no value. */
    public static Boolean fetchBoolean(String key) {
        String value = getStringValue(key);
        // Boolean.valueOf ignores case after the trim, so " TRUE " gives true while "1" or "yes"
        // give false.
        return value == null ? null : Boolean.valueOf(value.trim());
    }

    /**
     * Returns the cached object for key if present; otherwise parses it with fetchObject and
     * caches a non-null result. A failed or empty parse is not cached, so it is tried again on the
     * next call. A hit returns the stored object without checking that it matches type.
     */
    public static Object getCachedConfig(Class<?> type, String key) {
        HashMap map = objectCache;
        Object ret = null;
        try {
            ret = map.get(key);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (ret == null) {
            ret = fetchObject(type, key);
            if (ret != null) {
                map.put(key, ret);
            }
        }
        return ret;
    }

    /**
     * Creates the defaults table on the first call and returns the same map afterwards, so all
     * callers share it and any of them can modify it.
     */
    public static Map getDefaults() {
        if (defaults == null) {
            defaults = new HashMap();
            // Most entries are JSON text that is parsed when read; they also serve as the values
            // returned by getStringValue when Firebase is unavailable.
            defaults.put("offerStrip", "{\"enable\":false,\"message\":\"\"}");
            defaults.put("categoriesAPI", "{\"newFlowEnabled\":true,\"schema\":{\"apiVersion\":\"V2\",\"host\":\"www.brightwear.example\",\"scheme\":\"https\",\"pathPrefix\":\"rest/appapi\",\"endpoint\":null},\"headers\":{},\"params\":{}}");
            defaults.put("plpAPIConfig", "{\"newFlowEnabled\":true,\"schema\":{\"apiVersion\":\"V2\",\"host\":\"www.brightwear.example\",\"scheme\":\"https\",\"pathPrefix\":\"rest/appapi\",\"endpoint\":null},\"headers\":{},\"params\":{}}");
            defaults.put("pdpAPIConfig", "{\"newFlowEnabled\":true,\"schema\":{\"apiVersion\":\"V2\",\"host\":\"www.brightwear.example\",\"scheme\":\"https\",\"pathPrefix\":\"rest/appapi\",\"endpoint\":null},\"headers\":{},\"params\":{}}");
            defaults.put("pdpAPIById", "{\"newFlowEnabled\":true,\"schema\":{\"apiVersion\":\"V2\",\"host\":\"www.brightwear.example\",\"scheme\":\"https\",\"pathPrefix\":\"rest/appapi\",\"endpoint\":null},\"headers\":{},\"params\":{}}");
            defaults.put("searchSuggestion", "{\"schema\":{\"apiVersion\":\"V2\",\"host\":\"www.brightwear.example\",\"scheme\":\"https\",\"pathPrefix\":\"rest/appapi\",\"endpoint\":\"search/suggestion\"},\"headers\":{},\"params\":{}}");
            defaults.put("searchWidgetsAPIConfig", "{\"schema\":{\"apiVersion\":\"V3\",\"host\":\"\",\"scheme\":\"https\",\"pathPrefix\":\"rest/appapi\",\"endpoint\":\"search/custom\"},\"headers\":{},\"params\":{}}");
            defaults.put("pdpMeta", "{\"shouldScrollToWidgets\":true,\"imageViewRatio\": 0.7 }");
            defaults.put("apiParamsAppender1", "{\"enabled\":false}, apis\": {}");
            defaults.put("apiParamsAppender2", "{\"enabled\":false}, apis\": {}");
            defaults.put("apiParamsAppender3", "{\"enabled\":false}, apis\": {}");
            // sortOptions holds a JSON array rather than an object, so it has to be parsed as an
            // array or list.
            defaults.put("sortOptions", "[{\"displayName\":\"Shipping Time Lowest\", \"serverValue\": \"ships_in\" }]");
            defaults.put("imageOptimizerConfig", "{\"enabled\": true, \"extraParam\": \"\", \"replaceWhen\": \".gif\", \"replaceWhat\": \",f-webp\", \"replaceWith\": \"\" }");
            // These two are Boolean objects rather than strings, which suits getBooleanValue's
            // fallback; initDefaults turns each into the string true before registering it with
            // Firebase.
            defaults.put("enhancePLPRecyclerPool", Boolean.TRUE);
            defaults.put("logAPIError", Boolean.TRUE);
            defaults.put("shopConfig", "{\"enabled\": true, \"shopUIVersion\": \"v2\", \"newMegaMenuUI\": true}");
            defaults.put("searchConfig", "{\"enableCustomSuggestions\": false, \"UIVersion\": \"v2\", \"cacheDuration\": \"24\"}");
            defaults.put("appConfig", "{\"rateAppInterval\": 4, \"enableNewOnboarding\": true ,\"omsEnabled\": true, \"enableNewCheckoutFlow\": true , \"otpVerificationEnabled\": true }");
            defaults.put("cartConfig", "{\"enableWidgets\": false }");
            defaults.put("cartWidgetsAPI", "{\"schema\":{\"apiVersion\":\"V2\",\"host\":null,\"scheme\":\"https\",\"pathPrefix\":\"rest/appapi\",\"endpoint\":null},\"headers\":{},\"params\":{}}");
            // The multi-line JSON strings keep their line breaks and indentation, and JSON parsing
            // ignores that whitespace.
            defaults.put("accountListConfigNewUI", "{\n  \"showNewUI\": false,\n  \"showToolbar\": false,\n  \"accountItemList\": [\n    {\n      \"title\": \"ORDERS, WISHLIST AND MORE\",\n      \"sectionList\": [\n        {\n          \"title\": \"Orders\",\n          \"subtitle\": \"Find order updates, returns & cancellations \",\n          \"type\": \"ORDERS\",\n          \"iconUrl\": \"https://images-static.brightwear.example/uploads/db70aef3-79bf-4c2a-b0f0-bd5d6d07a5d6.png\"\n        },\n        {\n          \"title\": \"Wishlist\",\n          \"subtitle\": \"Save & view your favourites here\",\n          \"type\": \"WISHLIST\",\n          \"iconUrl\": \"https://images-static.brightwear.example/uploads/09899880-93a5-45e7-ac07-70e3ac29905f.png\"\n        }\n      ]\n    },\n    {\n      \"title\": \"EXCLUSIVE\",\n      \"sectionList\": [\n        {\n          \"title\": \"My Brightwear\",\n          \"subtitle\": \"Special Recommendations for you\",\n          \"type\": \"NATIVE_LANDING_PAGE\",\n          \"iconUrl\": \"https://images-static.brightwear.example/uploads/3abf8869-fe1c-49d8-a700-2f532b342653.png\",\n          \"action\": \"nf-select-your-store\"\n        },\n        {\n          \"title\": \"Gift Cards\",\n          \"type\": \"GIFT_CARDS\",\n          \"subtitle\": \"Add & manage Brightwear Gift Cards\",\n          \"iconUrl\": \"https://adn-static1.brightwear.example/brand-images/pub/media/wysiwyg/bottomnav/ic_gift_card_3.png\"\n        },\n        {\n          \"title\": \"Notifications\",\n          \"subtitle\": \"Get updates on latest offers & promotions\",\n          \"type\": \"NOTIFICATIONS\",\n          \"iconUrl\": \"https://adn-static1.brightwear.example/brand-images/pub/media/wysiwyg/mm_images/ic_notification.png\"\n        }\n      ]\n    },\n    {\n      \"title\": \"SUPPORT\",\n      \"sectionList\": [\n        {\n          \"title\": \"Chat with us\",\n          \"subtitle\": \"Chat assistance for orders, refunds & cancellations\",\n          \"type\": \"CHAT\",\n          \"iconUrl\": \"https://images-static.brightwear.example/uploads/fd584299-d712-4c21-8c56-6a9e6714f4d6.png\",\n          \"action\": \"/contact_us/chat?src=app\"\n        },\n        {\n          \"title\": \"Help Center\",\n          \"subtitle\": \"Raise a concern or read our FAQs\",\n          \"type\": \"HELP_CENTER\",\n          \"iconUrl\": \"https://images-static.brightwear.example/uploads/37480db3-2881-4bc8-9b0d-9381fb3bb252.png\",\n          \"action\": \"/contact_us/chat?src=app\"\n        }\n      ]\n    },\n    {\n      \"title\": \"PERSONALIZATION\",\n      \"sectionList\": [\n        {\n          \"title\": \"Profile\",\n          \"subtitle\": \"Manage your profile information\",\n          \"type\": \"MYPROFILE\",\n          \"iconUrl\": \"https://images-static.brightwear.example/uploads/49c2079e-cc30-4406-a4b6-cb0101b7a3ad.png\"\n        },\n        {\n          \"title\": \"Address Book\",\n          \"subtitle\": \"Update/change your shipping address\",\n          \"type\": \"ADDRESS\",\n          \"iconUrl\": \"https://images-static.brightwear.example/uploads/7234b0a3-2f3e-421b-a6ff-9c2dd107be78.png\"\n        }\n      ]\n    }\n  ],\n  \"secondaryItemList\": [\n    {\n      \"title\": \"Shipping Policy\",\n      \"type\": \"WEBVIEW\",\n      \"action\": \"https://www.brightwear.example/shipping-and-return-policy.html?root=footer&src=app\",\n      \"iconUrl\": \"https://images-static.brightwear.example/uploads/4fbb6507-64d3-40ce-bfea-1464c08cfc64.png\"\n    },\n    {\n      \"title\": \"Terms & Conditions\",\n      \"type\": \"WEBVIEW\",\n      \"action\": \"https://www.brightwear.example/terms-and-conditions.html?root=footertarget=&src=app\",\n      \"iconUrl\": \"https://images-static.brightwear.example/uploads/6150ec1a-8ed0-4473-9086-62a36e8c214b.png\"\n    },\n    {\n      \"title\": \"Privacy Policy\",\n      \"type\": \"WEBVIEW\",\n      \"action\": \"https://www.brightwear.example/lp/privacy-policy-india?src=app\",\n      \"iconUrl\": \"https://images-static.brightwear.example/uploads/dc6e8c52-3cfc-4877-a64d-754f9c0ad7e6.png\"\n    },\n    {\n      \"title\": \"Responsible Disclosure\",\n      \"type\": \"WEBVIEW\",\n      \"action\": \"https://www.brightwear.example/responsible-disclosure/?src=app\",\n      \"iconUrl\": \"https://images-static.brightwear.example/uploads/6150ec1a-8ed0-4473-9086-62a36e8c214b.png\"\n    },\n    {\n      \"title\": \"Contact Us\",\n      \"type\": \"WEBVIEW\",\n      \"action\": \"https://www.brightwear.example/contact_us/?src=app\",\n      \"iconUrl\": \"https://images-static.brightwear.example/uploads/51b7083f-dcb1-4133-a740-402720f431d7.png\"\n    },\n    {\n      \"title\": \"About Brightwear\",\n      \"type\": \"WEBVIEW\",\n      \"action\": \"https://www.brightwear.example/lp/about-us\",\n      \"iconUrl\": \"https://images-static.brightwear.example/uploads/333f1b48-d8d6-4c02-b8b4-d87b2ca22046.png\"\n    },\n    {\n      \"title\": \"Rate App\",\n      \"type\": \"RATE_APP\",\n      \"iconUrl\": \"https://images-static.brightwear.example/uploads/af6d4ef4-9ff9-43d9-afda-604026f92b9a.png\"\n    }\n  ]\n}");
            defaults.put("accountListConfig", "{\n  \"account\": [\n    {\n      \"title\": \"Orders\",\n      \"type\": \"ORDERS\",\n      \"iconUrl\": \"https://images-static.brightwear.example/uploads/db70aef3-79bf-4c2a-b0f0-bd5d6d07a5d6.png\",\n      \"listType\": \"Main\",\n      \"visibility\": true\n    },\n    {\n      \"title\": \"Wishlist\",\n      \"type\": \"WISHLIST\",\n      \"iconUrl\": \"https://images-static.brightwear.example/uploads/09899880-93a5-45e7-ac07-70e3ac29905f.png\",\n      \"listType\": \"Main\",\n      \"visibility\": true\n    },\n    {\n      \"title\": \"Notifications\",\n      \"type\": \"NOTIFICATIONS\",\n      \"iconUrl\": \"https://images-static.brightwear.example/uploads/db70aef3-79bf-4c2a-b0f0-bd5d6d07a5d6.png\",\n      \"listType\": \"Main\",\n      \"visibility\": false\n    },\n    {\n      \"title\": \"Style Files\",\n      \"type\": \"STYLE_FILES\",\n      \"iconUrl\": \"https://images-static.brightwear.example/uploads/5522ab34-df86-4a2b-9fcc-4a1d99a2104a.png\",\n      \"listType\": \"Main\",\n      \"visibility\": true\n    },\n    {\n      \"title\": \"Chat with us\",\n      \"type\": \"CHAT\",\n      \"iconUrl\": \"https://images-static.brightwear.example/uploads/fd584299-d712-4c21-8c56-6a9e6714f4d6.png\",\n      \"listType\": \"Main\",\n      \"action\": \"/contact_us/chat?src=app\",\n      \"visibility\": true\n    },\n    {\n      \"title\": \"Country & Currency\",\n      \"type\": \"COUNTRY_AND_CURRENCY\",\n      \"visibility\": true\n    },\n    {\n      \"title\": \"Contact Us\",\n      \"type\": \"WEBVIEW_ARGUMENTS\",\n      \"action\": \"/contact_us/?src=app\",\n      \"listType\": \"Others\",\n      \"visibility\": false\n    },\n    {\n      \"title\": \"Help Center\",\n      \"type\": \"HELP_CENTER\",\n      \"listType\": \"Others\",\n      \"visibility\": true\n    },\n    {\n      \"title\": \"Responsible Disclosure\",\n      \"type\": \"WEBVIEW\",\n      \"action\": \"https://www.brightwear.example/responsible-disclosure/?src=app\",\n      \"listType\": \"Others\",\n      \"visibility\": true\n    },\n    {\n      \"title\": \"Shipping Policy\",\n      \"type\": \"WEBVIEW_ARGUMENTS\",\n      \"action\": \"/shipping-and-return-policy.html?root=footer&src=app\",\n      \"listType\": \"Others\",\n      \"visibility\": true\n    },\n    {\n      \"title\": \"Terms & Conditions\",\n      \"type\": \"WEBVIEW_ARGUMENTS\",\n      \"action\": \"/terms-and-conditions.html?root=footertarget=&src=app\",\n      \"listType\": \"Others\",\n      \"visibility\": true\n    },\n    {\n      \"title\": \"Privacy Policy\",\n      \"type\": \"WEBVIEW_ORIGIN_CHECK\",\n      \"action\": \"https://www.brightwear.example/lp/privacy-policy-india?src=app\",\n      \"alternateAction\": \"https://www.brightwear.example/privacy-policy.html?src=app\",\n      \"listType\": \"Others\",\n      \"visibility\": true\n    },\n    {\n      \"title\": \"Rate App\",\n      \"type\": \"RATE_APP\",\n      \"listType\": \"Others\",\n      \"visibility\": true\n    },\n    {\n      \"title\": \"Logout\",\n      \"type\": \"LOGOUT\",\n      \"listType\": \"Others\",\n      \"visibility\": true\n    }\n  ]\n}");
            defaults.put("tracker", "{\n  \"enable\": true,\n  \"is_from_tracker\": true,\n  \"isBackgroundJobEnable\": true,\n  \"backgroundJobDurationInHr\": 6,\n  \"buffer_size\": 20,\n  \"buffer_time\": 20,\n  \"db_retry_count\": 5,\n  \"db_fetch_limit\": 20,\n  \"timer_frequency\": 10,\n  \"events\": [\n    {\n      \"eventName\": \"BannerImpression\",\n      \"retina\": true,\n      \"enable\": true\n    },\n    {\n      \"eventName\": \"PageLoad\",\n      \"retina\": true,\n      \"enable\": true\n    },\n    {\n      \"eventName\": \"BannerClick\",\n      \"retina\": true,\n      \"enable\": true\n    },\n    {\n      \"eventName\": \"AddToWishlist\",\n      \"retina\": true,\n      \"enable\": true\n    },\n    {\n      \"eventName\": \"AddToCart\",\n      \"retina\": true,\n      \"enable\": true\n    },\n    {\n      \"eventName\": \"RemoveFromWishlist\",\n      \"retina\": true,\n      \"enable\": true\n    },\n    {\n      \"eventName\": \"RemoveFromCart\",\n      \"retina\": true,\n      \"enable\": true\n    }\n  ],\n  \"blacklisted_events\": [\n    {\n      \"eventName\": \"HomeImpression\"\n    }\n  ]\n}");
            defaults.put("hide_payment_subheading", "{\"enabled\":false}");
            defaults.put("hybrid_cod_widget", "{\"enabled\":false}");
            defaults.put("orderConfirmationNew", "{\n  \"enabled\": false,\n  \"headerColor\": {\n    \"title\": \"#000000\",\n    \"subtitle\": \"#000000\"\n  },\n  \"topBackgroundImage\": \"\",\n  \"enableNDN\": false,\n  \"pageType\": \"\",\n  \"positionMap\": {\n    \n  }\n}");
            defaults.put("enablePriveLogo", "{\"enabled\":false}");
            defaults.put("wishlistConfig", "{}");
            defaults.put("explore_headerTabs", "{\"enabled\":false}");
        }
        return defaults;
    }

    /**
     * FirebaseRemoteConfig.getInstance throws IllegalStateException when the default Firebase app
     * has not been initialised; returning null here sends the readers to getDefaults instead.
     */
    public static FirebaseRemoteConfig getRemoteConfig() {
        try {
            return FirebaseRemoteConfig.getInstance();
        } catch (IllegalStateException ex) {
            return null;
        }
    }

    /**
     * Calls initDefaults after every lookup that finds an instance. Only the first such call does
     * any work, but each one still takes the class lock. A null instance skips initialisation, so
     * a later call can still initialise once Firebase becomes available.
     */
    public static FirebaseRemoteConfig getActiveRemoteConfig() {
        FirebaseRemoteConfig remoteConfig = getRemoteConfig();
        if (remoteConfig != null) {
            initDefaults(remoteConfig);
        }
        return remoteConfig;
    }

    /**
     * Parses the string value into type through GsonHelper. A null or empty string returns null
     * without logging; a parse failure records the key, the value and the exception with
     * CrashlyticsLog and returns null, passing false as the last argument to recordThrowable where
     * logParseError passes true.
     */
    public static <T> T fetchObject(Class<T> type, String key) {
        String value = getStringValue(key);
        try {
            if (!TextUtils.isEmpty(value)) {
                return (T) GsonHelper.getInstance().fromJson(type, value);
            }
        } catch (Exception ex) {
            // Concatenating with an empty string turns a null key or value into the text null
            // instead of failing.
            CrashlyticsLog.setCustomKey("key", "" + key);
            CrashlyticsLog.setCustomKey("value", "" + value);
            CrashlyticsLog.recordThrowable("FRC", ex, key, false);
        }
        return null;
    }

    /**
     * With Firebase, copies every entry of getAll into a new map as strings and skips null values.
     * Without it, returns the shared defaults map itself, so its values include Boolean objects
     * and any change the caller makes alters the defaults.
     */
    public static Map getAllValues() {
        FirebaseRemoteConfig rc = getActiveRemoteConfig();
        if (rc == null) {
            return getDefaults();
        }
        HashMap hashMap = new HashMap();
        Map<String, FirebaseRemoteConfigValue> allValues = rc.getAll();
        for (String key : allValues.keySet()) {
            FirebaseRemoteConfigValue value = allValues.get(key);
            if (value != null) {
                hashMap.put(key, value.asString());
            }
        }
        return hashMap;
    }

    /**
     * Without Firebase the default is cast to String, so this path expects a key with a string
     * default. An unknown key then yields null, whereas the Firebase path yields an empty string.
     */
    public static String getStringValue(String key) {
        FirebaseRemoteConfig remoteConfig = getActiveRemoteConfig();
        if (remoteConfig == null) {
            return (String) getDefaults().get(key);
        }
        // The active value, else the registered default, else "".
        return remoteConfig.getString(key);
    }

    // Runs once: schedules the background task and registers the in-app defaults.
    public static synchronized void initDefaults(FirebaseRemoteConfig firebaseRemoteConfig) {
        // The flag is set before any other work, so a failure later in this block does not lead to
        // a second attempt; the method's lock keeps two threads from both passing this check.
        if (!initialized) {
            initialized = true;
            // The task runs on the io scheduler, and its result is delivered on the main thread to
            // a RemoteConfigFetcher built with this Firebase instance and 0.
            Observable.fromCallable(new CacheExpirationTask()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RemoteConfigFetcher(firebaseRemoteConfig, 0));
            Map defaultsMap = getDefaults();
            HashMap hashMap = new HashMap();
            // Every default becomes a string. Boolean.TRUE becomes "true", which getBoolean reads as
            // true.
            for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) defaultsMap.entrySet()) {
                Object value = entry.getValue();
                // A byte array would be decoded with the platform default charset; none of the
                // values in getDefaults are byte arrays.
                if (value instanceof byte[]) {
                    hashMap.put(entry.getKey(), new String((byte[]) value));
                } else {
                    hashMap.put(entry.getKey(), value.toString());
                }
            }
            // The returned task is not awaited, so registration finishes in the background after
            // this method returns.
            firebaseRemoteConfig.setDefaultsAsync(hashMap);
        }
    }

    /**
     * Records a value that failed to parse, storing its key and text as custom keys; a null key or
     * value is logged as the text null.
     */
    public static void logParseError(String key, String value, Throwable e) {
        CrashlyticsLog.setCustomKey("key", "" + key);
        CrashlyticsLog.setCustomKey("value", "" + value);
        CrashlyticsLog.recordThrowable("FRC", e, key, true);
    }

    /**
     * Builds the tag by appending the cause's class name directly after FRC with no separator. For
     * example, an IOException cause gives FRCjava.io.IOException, and no cause leaves just FRC.
     */
    public static void logFetchError(Exception e) {
        String tag = "FRC";
        if (e.getCause() != null) {
            tag = "FRC".concat(e.getCause().getClass().getName());
        }
        CrashlyticsLog.recordThrowable(tag, e, "frc_fetch", true);
    }

    /**
     * Does nothing when there is no tracker. Otherwise updates and isEnabled must be non-null and
     * the tracker must be a CommonAnalyticsTracker, since they are read, unboxed or cast. A
     * non-null personalization_tracking value goes as text to updateRetinaConfig before the whole
     * updates map goes to trackABConfig.
     */
    public static void pushPersonalization(Boolean isEnabled, Map updates) {
        Tracker2 tracker = TrackerProvider.getTracker();
        if (tracker != null) {
            if (updates.containsKey("personalization_tracking")) {
                Object mValue = updates.get("personalization_tracking");
                if (mValue != null) {
                    ((CommonAnalyticsTracker) tracker).updateRetinaConfig(mValue.toString());
                }
            }
            ((CommonAnalyticsTracker) tracker).trackABConfig(updates, isEnabled.booleanValue());
        }
    }

    /**
     * Publishes the timestamp on the caller's thread, and observers that subscribe afterwards do
     * not receive it.
     */
    public static void emitUpdate(long timestamp) {
        configUpdates.onNext(timestamp);
    }
}
