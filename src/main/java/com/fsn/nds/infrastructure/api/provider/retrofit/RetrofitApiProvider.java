/*
 * Turns app-level requests into network calls on the Retrofit service that
 * RetrofitClient.getService(context) returns, implementing ApiService. Each method assembles its
 * own query, body and header maps, picks an endpoint from ApiConfig, a fixed path or a cached
 * remote-config object, and returns an RxJava chain that subscribes on the io scheduler and
 * delivers on the Android main thread. Results reach callers through an ApiObserver tagged with an
 * API name, through success and error ResponseConsumer pairs, or through a timed observer for
 * product lists. Some chains first pass through ResponseMapper or ResultMapper with a numeric
 * kind. Shared static helpers add the auth-scheme, serviceability and pincode entries that several
 * cart and wishlist calls need.
 */
package com.fsn.nds.infrastructure.api.provider.retrofit;

import android.content.Context;
import android.text.TextUtils;

import com.fsn.nds.AppUtils;
import com.fsn.nds.app.NDSApplication;
import com.fsn.nds.app.PersonaKeys;
import com.fsn.nds.app.explore.ExploreEnvironment;
import com.fsn.nds.app.explore.TaggedCallback;
import com.fsn.nds.app.modules.address.v3.view.adapter.AddressAdapterUtils;
import com.fsn.nds.app.modules.cart.v3.edd.PincodeStore;
import com.fsn.nds.app.modules.home.myaccount.myprofile.viewmodel.impl.ProfileUpdateCallback;
import com.fsn.nds.app.modules.home.viewmodels.OrderWidgetCallback;
import com.fsn.nds.app.modules.home.viewmodels.RecentItemsCallback;
import com.fsn.nds.app.modules.orders.GetWhatsappOptInCallback;
import com.fsn.nds.app.modules.orders.SetWhatsappOptInCallback;
import com.fsn.nds.app.modules.personalization.viewmodels.OptInCallback;
import com.fsn.nds.app.objects.RemoteConfig.APIConfig;
import com.fsn.nds.app.objects.RemoteConfig.EddConfig;
import com.fsn.nds.app.objects.RemoteConfig.EddConfigHelper;
import com.fsn.nds.app.objects.RemoteConfig.OptInConfig;
import com.fsn.nds.app.objects.RemoteConfig.PlpConfig;
import com.fsn.nds.app.objects.RemoteConfig.RewardsConfig;
import com.fsn.nds.app.objects.RemoteConfig.SearchConfig;
import com.fsn.nds.app.objects.ShippingAddress;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.splash.IpAddressCallback;
import com.fsn.nds.app.splash.RegionCallback;
import com.fsn.nds.app.utils.RemoteConfigs;
import com.fsn.nds.app.widgets.TaskDispatchCallback;
import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.fsn.nds.infrastructure.api.ApiConfig;
import com.fsn.nds.infrastructure.api.ApiService;
import com.fsn.nds.infrastructure.api.RequestObject.Cart.CartRequest;
import com.fsn.nds.infrastructure.api.RequestObject.Cart.CartItemRequest;
import com.fsn.nds.infrastructure.api.RequestObject.Cart.ProductIdsRequest;
import com.fsn.nds.infrastructure.api.RequestObject.ConsentRequest;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.fsn.nds.infrastructure.api.callbacks.LoadingCallback;
import com.fsn.nds.infrastructure.api.response.ApiResponse;
import com.fsn.nds.infrastructure.api.response.ProductListResponse;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.CacheControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Holds no request state of its own besides the context, so one instance can serve many
 * overlapping calls; each call builds fresh maps, except where noted that the caller's map or
 * request object is changed in place.
 */
public final class RetrofitApiProvider implements ApiService {

    /**
     * Passed to RetrofitClient.getService for every request and to each ApiObserver built here, so
     * it must outlive the requests started through this provider.
     */
    public final Context context;

    public RetrofitApiProvider(Context context) {
        this.context = context;
    }

    // Builds a fresh response object carrying over every field of the given one.
    public static ApiResponse copyResponse(RetrofitApiProvider provider, ApiResponse response) {
        // The copy is built field by field through setters, so any field added to ApiResponse
        // later must also be copied here or it will be lost on responses that pass through this
        // method.
        ApiResponse copy = new ApiResponse<>();
        copy.setStatus(response.getStatus());
        // An explicit success flag carries over as a success status.
        copy.markSuccess(response.isSuccess());
        copy.setMessage(response.getMessage());
        copy.setResponse(response.getResponse());
        copy.setTitle(response.getTitle());
        copy.setImageUrl(response.getImageUrl());
        copy.setWebUrl(response.getWebUrl());
        copy.setStatusCode(response.getStatusCode());
        copy.setRetryLeft(response.getRetryLeft());
        copy.setMeta(response.getMeta());
        copy.setSource(response.getSource());
        return copy;
    }

    // Starts the request, delivering its result to the callback through an ApiObserver.
    private static Disposable subscribeWithCallback(Context context, String apiName, ApiCallback callback, Observable observable) {
        // subscribeWith returns the ApiObserver itself, and the cast relies on ApiObserver being a
        // Disposable; disposing it stops delivery to the callback.
        return (Disposable) observable.subscribeWith(new ApiObserver<>(context, apiName, callback));
    }

    // Passes each response through copyResponse.
    private static Observable mapResponse(RetrofitApiProvider owner, int kind, Observable observable) {
        // The kind number and this provider are handed to ResponseMapper; which transformation
        // each kind selects is decided there, not here.
        return observable.map(new ResponseMapper(owner, kind));
    }

    /**
     * Instance counterpart of mapResponse that wraps the chain in a ResultMapper; callers place it
     * before or after observeOn, which decides the thread the mapping runs on.
     */
    private Observable mapResult(int kind, Observable observable) {
        return observable.map(new ResultMapper(this, kind));
    }

    /**
     * Mutates the given header map. The two serviceability flags are exclusive: when EDD v2 is on,
     * only X-SERVICEABLE_V1 is added even if the new flow is also enabled; with neither on, no
     * serviceability header is added.
     */
    public static void addServiceabilityHeaders(HashMap headers) {
        if (EddConfig.Companion.isEddV2Enabled()) {
            headers.put("X-SERVICEABLE_V1", "true");
        } else if (EddConfigHelper.Helper.INSTANCE.isNewFlowEnabled()) {
            headers.put("X-SERVICEABLE", "true");
        }
        // Added unconditionally, so the header is present on each call that uses this helper; for
        // example, rewards disabled gives X-ONEREWARD set to the string "false".
        headers.put("X-ONEREWARD", String.valueOf(RewardsConfig.Companion.isEnabled()));
    }

    /**
     * Adds the scheme under the HttpAuthenticationScheme header. For example,
     * addTokenHeader("token", headers) yields {HttpAuthenticationScheme=token}; an empty scheme
     * adds nothing, and a null scheme throws because length() is called on it.
     */
    public static void addTokenHeader(String scheme, HashMap headers) {
        if (scheme.length() > 0) {
            headers.put("HttpAuthenticationScheme", scheme);
        }
    }

    /**
     * Adds "pincode" to the cart request from one of two sources. When EDD v2 is on for the cart,
     * the pincode comes from the saved EDD pincode (PincodeStore). Otherwise it comes from the user's pincode response,
     * with whitespace trimmed. The EDD branch never falls back to the user's pincode. An empty
     * value on either branch leaves the key out.
     */
    public static void addPincodeParam(HashMap map) {
        // Both EddConfig checks must pass for the EDD branch; EDD v2 on but not enabled for cart
        // falls through to the user's pincode.
        EddConfig.Companion companion = EddConfig.Companion;
        if (companion.isEddV2Enabled() && companion.isEnabledForCart()) {
            // Both the application object and its application context are checked so PincodeStore
            // is never handed a null context; if either is missing no pincode is added and the
            // user branch is not tried.
            if (NDSApplication.getAppContext() != null && NDSApplication.getAppContext().getApplicationContext() != null) {
                String pincode = PincodeStore.PincodeUtils.getPincode(NDSApplication.getAppContext().getApplicationContext());
                if (!TextUtils.isEmpty(pincode)) {
                    map.put("pincode", pincode);
                }
            }
        } else if (User.getInstance(NDSApplication.getAppContext()) != null
                && User.getInstance(NDSApplication.getAppContext()).getPinCodeResponse() != null) {
            // User.getInstance is called again for each access rather than cached, so the null
            // checks above guard the same instance only as long as it is not replaced in between.
            String pincode = User.getInstance(NDSApplication.getAppContext()).getPinCodeResponse().getPinCode();
            if (!pincode.isEmpty()) {
                map.put("pincode", pincode.trim());
            }
        }
    }

    @Override
    public Disposable pushEvent(HashMap obj, String eventURL) {
        // No callback is passed, so the response of the event push is not reported back to any
        // caller-side handler.
        return subscribeWithCallback(context, "pushEvent", null,
                RetrofitClient.getService(context).pushEvent(eventURL, obj)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * Builds but does not subscribe the product-list request; loadProductList supplies the
     * schedulers and observer. isSearch only affects which persona setting is consulted.
     */
    public Observable getProductList(HashMap queryMap, boolean isSearch) {
        Observable<ApiResponse<ProductListResponse>> call;
        // The cached plpAPIConfig decides between the configurable new flow and the plain category
        // query; with no cached config the old query path is used.
        APIConfig config = (APIConfig) RemoteConfigManager.getCachedConfig(APIConfig.class, "plpAPIConfig");
        if (null != queryMap) {
            // This writes into the caller's map, so the caller sees deviceType set to "android"
            // afterwards, and on the old path it is sent as part of the same map.
            queryMap.put("deviceType", "ANDROID".toLowerCase());
        }
        if (null != config && config.shouldEnableNewFlow()) {
            // A separate map is used on the new flow so the keys added below (config params,
            // persona segment, the forced filtered flag) do not leak into the caller's map.
            HashMap map = new HashMap<>();

            if (null != queryMap) {
                map.putAll(queryMap);
                // Only an existing key is rewritten: any value present, including false, becomes
                // Boolean TRUE; if the query never had the key, none is added.
                if (map.containsKey("is_filtered_url")) {
                    map.put("is_filtered_url", Boolean.TRUE);
                }
            }
            // Config params are merged after the query, so a key present in both takes the config
            // value; for example, query page_size 20 and config page_size 40 sends 40.
            if (config.getParams().size() > 0) {
                map.putAll(config.getParams());
            }

            PlpConfig plpConfig = RemoteConfigManager.fetchObject(PlpConfig.class, "plpConfig");
            SearchConfig searchConfig = RemoteConfigManager.fetchObject(SearchConfig.class, "searchConfig");
            // Search calls read the persona flag from searchConfig and listing calls from
            // plpConfig; a missing config object counts as disabled.
            boolean isEnabledUserPersonaSegment = isSearch ? (null != searchConfig && searchConfig.isEnabledUserPersona()) :
                    (null != plpConfig && plpConfig.isEnabledUserPersona());
            if (isEnabledUserPersonaSegment) {
                String userPersonaSegment;
                // Non-search calls are treated as coming from a chip, so they use the chip persona
                // constant and search calls use the search constant.
                boolean isFromChip = !isSearch;
                if (NDSApplication.getAppContext() != null) {
                    if (isFromChip) {
                        userPersonaSegment = PersonaKeys.CHIP_USER_PERSONA_SEGMENT;
                    } else {
                        userPersonaSegment = PersonaKeys.SEARCH_USER_PERSONA_SEGMENT;
                    }

                    // The constant is still checked for emptiness, so an empty constant sends no
                    // user_persona_segment rather than an empty value.
                    if (!TextUtils.isEmpty(userPersonaSegment)) {
                        map.put("user_persona_segment", userPersonaSegment);
                    }
                }
            }

            // A non-empty base URL for categories/products sends the request to that URL;
            // otherwise the service's built-in route is used with the same map and config headers.
            if (!TextUtils.isEmpty(config.getBaseURL("categories/products", false))) {
                call = RetrofitClient.getService(context).getProductListByUrl(
                        config.getBaseURL("categories/products", false), map,
                        config.getHeaders());
            } else {
                call = RetrofitClient.getService(context).getProductListWithHeaders(map,
                        config.getHeaders());
            }
        } else {
            // Old path: the caller's map, with deviceType added, goes out unchanged; a null map is
            // passed through as null.
            call = RetrofitClient.getService(context).getCategoryProductsByQuery(queryMap);
        }
        return call;
    }

    public Disposable loadProductList(HashMap queryMap, ApiCallback callback, boolean isSearch) {
        // The start time is taken before the request is built and handed to
        // TimedProductListObserver, so its measurement includes config lookup and map building,
        // not only network time.
        long currentTimeMillis = System.currentTimeMillis();
        return (Disposable) getProductList(queryMap, isSearch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new TimedProductListObserver(this, context, callback, currentTimeMillis, 0));
    }

    public Disposable getSearchSuggestions(Observable queryEvents, ApiCallback callback) {
        // The same observer both receives results and is passed into SearchRequestMapper, so
        // per-query requests report through the one observer subscribed at the end of the chain.
        ApiObserver apiObserver = new ApiObserver<>(context, "getSearchSuggestions", callback);
        // Query events settle for 300 ms before going on: typing "s", "sh", "shi" inside that
        // window emits only "shi". distinctUntilChanged then drops a repeat of the previous query,
        // the filter with code 15 can reject a query, and switchMap drops the running request when
        // a newer query arrives.
        return (Disposable) queryEvents.debounce(300L, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .filter(new TaskDispatchCallback(15))
                .switchMap(new SearchRequestMapper(this, apiObserver, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(apiObserver);
    }

    @Override
    public Disposable getProductWidgets(String productId, String designProductIds,
                                        int count, ApiCallback callback) {
        // The host comes from ApiConfig.environment at call time, so switching environments
        // affects the next widget request without rebuilding this provider.
        String productEndPoint = android.support.v4.media.e.concatThree("https://", ApiConfig.environment.getHost(),
                "/rest/appapi/V2/getProductWidgets");
        return subscribeWithCallback(context, "getWidgteProducts", callback,
                RetrofitClient.getService(context).getProductWidgets(productEndPoint, productId, designProductIds, count)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Disposable getProductWidgetsById(ApiCallback callback, String body) {
        String productEndPoint = android.support.v4.media.e.concatThree("https://", ApiConfig.environment.getHost(),
                "/rest/appapi/V2/getProductWidgets");
        // The recommendation query string is read from remote config on each call and sent along
        // with the caller's body.
        String relatedProductQuery = RemoteConfigManager.getStringValue("pdpWidgetRecommendation");
        return subscribeWithCallback(context, "getProductWidgetsById", callback,
                RetrofitClient.getService(context).getProductWidgetsById(productEndPoint, body, relatedProductQuery)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    public Disposable postUserConsent(List types, ApiCallback callback) {
        // The consent types are wrapped in a ConsentRequest body and posted to the notification
        // consent path under the API URL.
        ConsentRequest request = new ConsentRequest();
        request.setConsentData(types);
        return subscribeWithCallback(context, "postUserConsent", callback,
                RetrofitClient.getService(context).postUserConsent(ApiConfig.getApiUrl().concat("notification/user/consent"),
                        request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Disposable notifyMe(ApiCallback callback, String productId, String emailAddress) {
        // Sends the email and product id as a two-key map; neither value is checked for null or
        // emptiness here.
        HashMap map = new HashMap<>();
        map.put("customerEmail", emailAddress);
        map.put("productId", productId);

        return subscribeWithCallback(context, "notifyMe", callback,
                RetrofitClient.getService(context).notifyMe(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Disposable checkServiceability(List sku, String pincode,
                                          ApiCallback callback) {
        // The domain key is fixed and the SKU list is sent as given; an empty list is not
        // special-cased here.
        HashMap<String, Object> map = new HashMap<>();
        map.put("domain", "nykaaFashion");
        map.put("skus", sku);
        // A null or empty pincode leaves the key out entirely instead of sending an empty value.
        if (null != pincode && pincode.length() > 0) {
            map.put("pincode", pincode);
        }

        HashMap headers = new HashMap<>();
        addTokenHeader("token", headers);
        // buildUrl joins the environment, the "://" separator and the serviceability gateway path.
        String endPoint = AddressAdapterUtils.buildUrl(ApiConfig.environment, new StringBuilder(), "://",
                "/gateway-api/serviceability/product/serviceable");
        // The response goes through mapResponse with kind 13 before reaching the
        // serviceabilityCheck observer.
        return subscribeWithCallback(context, "serviceabilityCheck", callback,
                mapResponse(this, 13,
                        RetrofitClient.getService(context).checkServiceability(endPoint, map, headers))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Disposable getAPlusContent(ApiCallback callback, String sku) {
        // The sku is concatenated into the query string as given, with no URL encoding, and only
        // the aplus_description field is requested.
        String endPoint = "https://" + ApiConfig.environment.getHost() +
                "/rest/appapi/V2/products/specific?product_id=" +
                sku +
                "&fields=aplus_description";
        return subscribeWithCallback(context, "getAPlusContent", callback,
                RetrofitClient.getService(context).getAPlusContent(endPoint)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Disposable getTopReviews(ApiCallback callback, String parentId) {
        // productsBaseUrl ends with "?", so the first parameter is appended directly; for parentId
        // 123 the query becomes product_id=123&fields=review_rating_json,design_code.
        String endPoint = productsBaseUrl() +
                "product_id=" +
                parentId +
                "&fields=review_rating_json,design_code";
        return subscribeWithCallback(context, "getTopReviews",
                callback,
                RetrofitClient.getService(context).getTopReviews(endPoint)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Disposable getProductFields(ApiCallback callback, String parentId,
                                       String fields) {
        // The caller's fields string is appended verbatim after &fields=, so a comma-separated
        // list such as "sku,title" selects several fields at once.
        String endPoint = productsBaseUrl() +
                "product_id=" +
                parentId +
                "&fields=" +
                fields;

        // Uses subscribe with two consumers instead of an ApiObserver: ResponseConsumer with code
        // 11 gets the result and TaskDispatchCallback with code 13 gets errors, so no API name is
        // attached.
        return RetrofitClient.getService(context).getProductFields(endPoint)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer(11, callback),
                        new TaskDispatchCallback(13));
    }

    @Override
    public Disposable addToCart(ApiCallback callback, CartRequest cartAdd,
                                String originSource) {
        HashMap map = new HashMap<>();
        addTokenHeader("token", map);
        // Mutates the caller's request: its pincode is overwritten with the estimated-delivery
        // text for this context before sending.
        cartAdd.setPincode(AppUtils.getEstimatedDeliveryText(context));
        // A null origin source leaves whatever value the request already carried.
        if (null != originSource) {
            cartAdd.setOriginSource(originSource);
        }
        // The delta config picks the path: disabled posts to cartapi/v1/item/add, enabled posts to
        // cartapi/v1/item/add/refresh; the result then goes through mapResponse kind 8.
        return subscribeWithCallback(context, "addToBag", callback,
                mapResponse(this, 8,
                        RetrofitClient.getService(context).addToCart(ApiConfig.getApiUrl().concat(
                                !RemoteConfigs.getDeltaConfig().getEnable() ? "cartapi/v1/item/add" : "cartapi/v1/item/add/refresh"),
                                cartAdd, map))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Disposable getOrders(ApiCallback callback, HashMap map) {
        return subscribeWithCallback(context, "getOrders", callback,
                RetrofitClient.getService(context).getOrders(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Disposable getOrder(ApiCallback callback, String orderId) {
        return subscribeWithCallback(context, "getOrderDetails", callback,
                RetrofitClient.getService(context).getOrder(orderId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Disposable getOrderDetails(ApiCallback callback, String orderId,
                                      String hash) {
        // The order id goes into the path and the query fixes customer group, device type and
        // domain.
        String endPoint = ApiConfig.getApiUrl() + "omsApis/v1/order/" + orderId
                + "?customer_group_id=1&deviceType=ANDROID&domain=fashion";
        // The hash travels in the same map as the auth-scheme entry and both are passed together
        // to getOrderDetails.
        HashMap map = new HashMap<>();
        map.put("hashValue", hash);
        addTokenHeader("token", map);
        return subscribeWithCallback(context, "orderDetails", callback,
                mapResult(15,
                        RetrofitClient.getService(context).getOrderDetails(endPoint, map))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Disposable getRecentItems(RecentItemsCallback callback) {
        // Item details are not requested (fetchItemDetails=false), and the map passed along is
        // empty.
        String endPoint = ApiConfig.getApiUrl()
                .concat("omsApis/v2/recent-items?orderSource=NYKAA_FASHION&fetchItemDetails=false");
        HashMap map = new HashMap<>();
        // mapResult is applied before observeOn here, so the kind-8 mapping runs on the io thread
        // rather than on the main thread.
        return (Disposable) mapResult(8,
                RetrofitClient.getService(context).getRecentItems(endPoint, map)
                        .subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<>(context, "recentItems", callback));
    }

    @Override
    public Disposable cancelOrder(String orderId, HashMap headers,
                                  ApiCallback callback) {
        return subscribeWithCallback(context, "cancelOrder", callback,
                RetrofitClient.getService(context).cancelOrder(orderId, headers)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Disposable getBestPriceOffers(List sku, ApiCallback callback) {
        // Body for best offers: domain, device type, the SKU list and an app version string; note
        // the service call takes headers before this body.
        HashMap map = new HashMap<>();
        map.put("domain", "NYKAA_FASHION");
        map.put("deviceType", "ANDROID");
        map.put("skus", sku);
        map.put("appVersion", "2.8.9");
        HashMap headers = new HashMap<>();
        addTokenHeader("token", headers);
        return subscribeWithCallback(context, "bestPriceOffers", callback,
                mapResponse(this, 12,
                        RetrofitClient.getService(context)
                                .getBestPriceOffers(ApiConfig.getApiUrl().concat("offer/api/v1/product/customer/best/offers"),
                                        headers, map))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Disposable imageSearch(String image, String scrollId, int pageNumber, String imageExtension,
                                  ApiCallback callback) {
        HashMap jsonParams = new HashMap<>();
        // Image data goes only on the first request of a search; once a scroll id exists the image
        // is omitted and scroll_id is sent instead.
        if (!TextUtils.isEmpty(image) && TextUtils.isEmpty(scrollId)) {
            jsonParams.put("image", image);
            jsonParams.put("image_extension", imageExtension);
        }
        // Page size is fixed at ten and sent as a string; the page number is converted to its
        // decimal string, so page 2 sends currentPage "2".
        jsonParams.put("PageSize", "10");
        jsonParams.put("currentPage", String.valueOf(pageNumber));
        jsonParams.put("api_version", "v1");
        if (!TextUtils.isEmpty(scrollId)) {
            jsonParams.put("scroll_id", scrollId);
        }
        String endPoint = ApiConfig.getApiUrl()
                .concat("fashion/v1/image/search");
        return subscribeWithCallback(context, "imageSearch", callback,
                RetrofitClient.getService(context).imageSearch(endPoint, jsonParams)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));

    }

    /**
     * Chooses among three routes. A config base URL wins. Otherwise config params or headers
     * select the params route. Otherwise the body alone is sent. On the first two routes the body
     * goes out as the "sku" param, which overrides any "sku" from the config params.
     */
    @Override
    public Disposable getRelatedProducts(ApiCallback callback, String body) {
        APIConfig config = (APIConfig) RemoteConfigManager.getCachedConfig(APIConfig.class, "relatedProductsAPI");
        Observable call;

        if (null != config) {
            if (!TextUtils.isEmpty(config.getBaseURL("getProductWidgets", false))) {
                // A new map is copied from the config params so adding sku does not change the
                // params held by the config object.
                HashMap params = new HashMap<>(config.getParams());
                params.put("sku", body);
                call = RetrofitClient.getService(context).getRelatedProductsByUrl(config.getBaseURL("getProductWidgets", false),
                        params, config.getHeaders());
            } else {
                // Params or headers alone are enough to take the params route, even with both
                // empty of a base URL.
                if (config.getParams().size() > 0 || config.getHeaders().size() > 0) {
                    HashMap params = new HashMap<>(config.getParams());
                    params.put("sku", body);
                    call = RetrofitClient.getService(context).getRelatedProductsWithParams(params,
                            config.getHeaders());
                } else {
                    call = RetrofitClient.getService(context).getRelatedProducts(body);
                }
            }
        } else {
            call = RetrofitClient.getService(context).getRelatedProducts(body);
        }
        return subscribeWithCallback(context, "getProductWidgets", callback,
                call.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    public Disposable loadOptInConfig(OptInCallback callback) {
        // The endpoint stays null unless the cached opt-in config supplies a source URL.
        String endPoint = null;
        OptInConfig config = (OptInConfig) RemoteConfigManager.getCachedConfig(OptInConfig.class, "optInConfig");
        if (null != config) {
            endPoint = config.getSourceUrl();
        }
        // Only null triggers the fallback URL; an empty source URL from the config is used as is.
        if (null == endPoint) {
            endPoint = "https://images-static.shop.example/designstudio-images/pub/media/Opt-in/optin.json";
        }
        // Success goes to ResponseConsumer code 9 and errors to ResponseConsumer code 10, both
        // with the same callback.
        return RetrofitClient.getService(context).getOptInConfig(endPoint)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer(9, callback),
                        new ResponseConsumer(10, callback));
    }

    public Disposable getPostalDetails(com.jakewharton.rxrelay2.PublishRelay pincodeEvent, TaggedCallback callback) {
        ApiObserver apiObserver = new ApiObserver<>(context, "getPostalDetails", callback);
        // Unlike search suggestions, pincode events are not debounced or de-duplicated; each event
        // passing the code-14 filter starts a request, and switchMap drops the previous one.
        return (Disposable) pincodeEvent.filter(new TaskDispatchCallback(14))
                .switchMap(new SearchRequestMapper(this, apiObserver, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(apiObserver);
    }

    public Disposable getCart(ApiCallback callback) {
        // Standard cart body with originSource fixed to cart_page; the pincode is added only if
        // addPincodeParam finds one.
        HashMap map = new HashMap<>();
        map.put("domain", "NYKAA_FASHION");
        map.put("deviceType", "ANDROID");
        map.put("appVersion", "2.8.9");
        map.put("originSource", "cart_page");
        addPincodeParam(map);
        HashMap headers = new HashMap<>();
        // Cart refresh sends the auth-scheme header plus serviceability flags, so the EDD and
        // rewards switches shape the refresh response.
        addTokenHeader("token", headers);
        addServiceabilityHeaders(headers);
        return subscribeWithCallback(context, "getCart", callback,
                mapResponse(this, 1,
                        RetrofitClient.getService(context).refreshCart(
                                ApiConfig.getApiUrl().concat("cartapi/v1/cart/refresh"), map, headers))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * Cart refresh for a pincode the user has just entered, so the cart comes back with that
     * pincode's delivery estimates.
     */
    public Disposable getCartWithEdd(ApiCallback callback, String pincode, String originSource) {
        // Unlike getCart, the pincode is taken from the argument and put unconditionally, so a
        // null pincode is stored as a null value rather than left out.
        HashMap map = new HashMap<>();
        map.put("domain", "NYKAA_FASHION");
        map.put("deviceType", "ANDROID");
        map.put("appVersion", "2.8.9");
        map.put("originSource", originSource);
        map.put("pincode", pincode);
        HashMap headers = new HashMap<>();
        addTokenHeader("token", headers);
        addServiceabilityHeaders(headers);
        // Reports under the same getCart API name and uses the same mapResponse kind 1 as getCart,
        // so both feed the same downstream handling.
        return subscribeWithCallback(context, "getCart", callback,
                mapResponse(this, 1,
                        RetrofitClient.getService(context).refreshCart(
                                ApiConfig.getApiUrl().concat("cartapi/v1/cart/refresh"), map, headers))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * Disposing the returned Disposable runs EddCancelAction with the same callback and
     * addressId. The action is attached after observeOn, so it fires for disposal of the whole
     * chain returned to the caller.
     */
    public Disposable setCartAddress(ApiCallback callback, String addressId, String originSource) {
        // The address id and origin source are sent as given alongside the standard cart body
        // keys.
        HashMap map = new HashMap<>();
        map.put("domain", "NYKAA_FASHION");
        map.put("deviceType", "ANDROID");
        map.put("appVersion", "2.8.9");
        map.put("addressId", addressId);
        map.put("originSource", originSource);
        HashMap headers = new HashMap<>();
        addTokenHeader("token", headers);
        addServiceabilityHeaders(headers);
        // Posts to the v2 address path and maps the result with kind 0 before the
        // setCartAddressEdd observer.
        return subscribeWithCallback(context, "setCartAddressEdd", callback,
                mapResponse(this, 0,
                        RetrofitClient.getService(context).setCartAddress(
                                ApiConfig.getApiUrl().concat("cartapi/v2/address/add"), map, headers))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnDispose(new EddCancelAction(callback, addressId, 0)));
    }

    @Override
    public Disposable syncCategories(ApiCallback catalogDownloadVMCallback) {
        String host = ApiConfig.environment.getHost();
        // Sends empty param and header maps and sets no Cache-Control, unlike getCategories, which
        // uses the remote-config params, headers and a one-hour max age.
        return RetrofitClient.getService(context)
                .getCategories(android.support.v4.media.e.concatThree("https://", host, "/rest/appapi/V3/categories"),
                        new HashMap<>(), new HashMap<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<>(context, "getCategories", catalogDownloadVMCallback));
    }

    @Override
    public Disposable addFreeSample(ApiCallback callback, ArrayList requestFreeSamples) {
        HashMap map = new HashMap<>();
        map.put("domain", "NYKAA_FASHION");
        map.put("deviceType", "ANDROID");
        map.put("appVersion", "2.8.9");
        // The caller's sample list is sent under "items" without copying or checking it.
        map.put("items", requestFreeSamples);
        HashMap headers = new HashMap<>();
        addTokenHeader("token", headers);
        return subscribeWithCallback(context, "addFreeSample", callback,
                mapResponse(this, 3,
                        RetrofitClient.getService(context).addFreeSample(
                                ApiConfig.getApiUrl().concat("cartapi/v1/sample/add"), map, headers))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    public Disposable addToWishlist(ApiCallback callback, String productId) {

        // Adds one unit of the product to the wishlist bucket; the quantity is sent as the string
        // "1".
        HashMap map = new HashMap<>();
        map.put("itemId", productId);
        map.put("quantity", "1");
        map.put("domain", "NYKAA_FASHION");
        map.put("deviceType", "ANDROID");
        map.put("appVersion", "2.8.9");
        map.put("bucket", "wishlist");

        HashMap headers = new HashMap<>();
        addTokenHeader("token", headers);
        // Add, remove and item-id calls all report under the getWishListSummary name but differ in
        // their mapping: add uses mapResult 6, remove uses mapResult 14, item ids use mapResponse
        // 15.
        return subscribeWithCallback(context, "getWishListSummary", callback,
                mapResult(6,
                        RetrofitClient.getService(context).addToWishlist(
                                ApiConfig.getApiUrl().concat("wishlist/api/v1/wishlist/addItem"), map, headers))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    public Disposable removeFromWishlist(ApiCallback callback, String productId) {

        HashMap map = new HashMap<>();
        map.put("itemId", productId);
        map.put("domain", "NYKAA_FASHION");
        map.put("deviceType", "ANDROID");
        map.put("appVersion", "2.8.9");
        map.put("bucket", "wishlist");

        HashMap headers = new HashMap<>();
        addTokenHeader("token", headers);
        return subscribeWithCallback(context, "getWishListSummary", callback,
                mapResult(14,
                        RetrofitClient.getService(context).removeFromWishlist(
                                ApiConfig.getApiUrl().concat("wishlist/api/v2/wishlist/removeItem"), map, headers))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    public Disposable getWishList(HashMap map, ApiCallback callback) {
        return subscribeWithCallback(context, "getWishList", callback,
                RetrofitClient.getService(context).getWishList(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    public Disposable getWishListItemIdsForAdd(ApiCallback callback) {

        HashMap params = new HashMap<>();
        params.put("domain", "NYKAA_FASHION");
        params.put("deviceType", "ANDROID");
        params.put("appVersion", "2.8.9");
        params.put("bucket", "wishlist");

        HashMap headers = new HashMap<>();
        addTokenHeader("token", headers);
        return subscribeWithCallback(context, "getWishListSummary", callback,
                mapResponse(this, 15,
                        RetrofitClient.getService(context).getWishlistItemIdsByBucket(
                                ApiConfig.getApiUrl().concat("wishlist/api/v1/wishlist/itemIds"), params, headers))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * A page of the items in the "wishlist" bucket; the caller's map holds page and page_size.
     */
    public Disposable getWishListItems(HashMap params, ApiCallback callback) {
        // Writes into the caller's map, so any domain, deviceType, appVersion or bucket it held is
        // overwritten, and the keys remain after the call returns.
        params.put("domain", "NYKAA_FASHION");
        params.put("deviceType", "ANDROID");
        params.put("appVersion", "2.8.9");
        params.put("bucket", "wishlist");

        HashMap headers = new HashMap<>();
        addTokenHeader("token", headers);
        return subscribeWithCallback(context, "getWishList", callback,
                RetrofitClient.getService(context).getProductFilterData(
                                ApiConfig.getApiUrl().concat("wishlist/api/v1/wishlist/items"), params, headers)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    public Disposable getWishListItemIds(ApiCallback callback) {
        // Uses the service's built-in route with no params or headers, unlike
        // getWishListItemIdsForAdd, which posts to the itemIds path with the auth header.
        return subscribeWithCallback(context, "getWishListSummary", callback,
                RetrofitClient.getService(context).getWishListItemIds()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    public Disposable toggleWishlist(ApiCallback callback, String productId) {
        HashMap map = new HashMap<>();
        map.put("productId", productId);
        return subscribeWithCallback(context, "toggleWishList", callback,
                RetrofitClient.getService(context).toggleWishlist(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    public Disposable checkUserExists(ApiCallback callback, HashMap map) {
        // String.replace swaps every "V1" in the base URL, so a base of .../V1/ becomes .../V2/
        // before checkCustomerExists is appended.
        String endPoint = ApiConfig.getBaseUrl().replace("V1", "V2");
        return subscribeWithCallback(context, "checkUserExist", callback,
                RetrofitClient.getService(context).checkUserExists(endPoint + "checkCustomerExists", map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Disposable removeFreeSample(ApiCallback callback, ArrayList requestFreeSamples) {
        HashMap map = new HashMap<>();
        map.put("domain", "NYKAA_FASHION");
        map.put("deviceType", "ANDROID");
        map.put("appVersion", "2.8.9");
        map.put("items", requestFreeSamples);
        HashMap headers = new HashMap<>();
        addTokenHeader("token", headers);
        return subscribeWithCallback(context, "removeFreeSample", callback,
                mapResponse(this, 16,
                        RetrofitClient.getService(context).removeFreeSample(
                                ApiConfig.getApiUrl().concat("cartapi/v1/sample/remove"), map, headers))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Disposable generateOtp(ApiCallback callback, HashMap body) {
        // buildUrl joins the environment, "://" and the OTP path; the caller's body map is sent
        // unchanged.
        String endPoint = AddressAdapterUtils.buildUrl(ApiConfig.environment, new StringBuilder(), "://",
                "/webscripts/api/otp/generate");
        return subscribeWithCallback(context, "generateOtp", callback,
                RetrofitClient.getService(context).generateOtp(endPoint, body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Disposable resendOtp(ApiCallback callback, HashMap body) {
        String endPoint = AddressAdapterUtils.buildUrl(ApiConfig.environment, new StringBuilder(), "://",
                "/webscripts/api/otp/resend");
        return (Disposable) RetrofitClient.getService(context).resendOtp(endPoint, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<>(context, "resendOtp", callback));
    }

    @Override
    public Disposable otpLogin(ApiCallback callback, HashMap body) {
        String endPoint = AddressAdapterUtils.buildUrl(ApiConfig.environment, new StringBuilder(), "://",
                "/webscripts/api/pub/customer/login");
        // The login call takes an extra integer argument of 1 alongside the endpoint and body.
        return (Disposable) RetrofitClient.getService(context).login(endPoint, body, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<>(context, "otpLogin", callback));
    }

    public Disposable loginById(ApiCallback callback) {
        // No endpoint or body is built here; the route and any credentials come from the service
        // and its client.
        return RetrofitClient.getService(context).loginById()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<>(context, "loginInById", callback));
    }

    @Override
    public Disposable linkMobileToAccount(ApiCallback callback, HashMap body) {
        String endPoint = AddressAdapterUtils.buildUrl(ApiConfig.environment, new StringBuilder(), "://",
                "/webscripts/api/customer/linkMobileToAccount");
        // Reported under the verifyOtp API name rather than one matching the method.
        return (Disposable) RetrofitClient.getService(context).linkMobileToAccount(endPoint, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<>(context, "verifyOtp", callback));
    }

    @Override
    public Disposable linkAccount(ApiCallback callback, HashMap body) {
        String endPoint = AddressAdapterUtils.buildUrl(ApiConfig.environment, new StringBuilder(), "://",
                "/webscripts/api/pub/customer/linkAccount");
        return (Disposable) RetrofitClient.getService(context).linkAccount(endPoint, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<>(context, "linkAccount", callback));
    }

    @Override
    public Disposable mergeAccount(ApiCallback callback, HashMap body) {
        String endPoint = AddressAdapterUtils.buildUrl(ApiConfig.environment, new StringBuilder(), "://",
                "/webscripts/api/pub/customer/mergeAccount");
        return (Disposable) RetrofitClient.getService(context).mergeAccount(endPoint, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<>(context, "mergeAccount", callback));
    }

    /**
     * Saves a new mobile number ("customerMobile") on the profile. The server answers code 1030
     * when the number must first be verified by OTP.
     */
    public Disposable verifyCustomerMobile(ApiCallback callback, HashMap body) {
        // Shares the saveProfileData endpoint with saveProfile but delivers the raw response
        // without a mapper, so the caller sees the server's code directly.
        String endPoint = AddressAdapterUtils.buildUrl(ApiConfig.environment, new StringBuilder(), "://",
                "/webscripts/api/pub/customer/saveProfileData");
        return subscribeWithCallback(context, "verifyCustomerMobile", callback,
                RetrofitClient.getService(context).saveProfile(endPoint, body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    public Disposable saveProfile(ProfileUpdateCallback callback, HashMap body) {
        String endPoint = AddressAdapterUtils.buildUrl(ApiConfig.environment, new StringBuilder(), "://",
                "/webscripts/api/pub/customer/saveProfileData");
        // mapResult kind 19 is applied before observeOn, so it runs on the io thread, and the
        // result is reported under the getCustomer API name.
        return (Disposable) mapResult(19,
                RetrofitClient.getService(context).saveProfile(endPoint, body)
                        .subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<>(context, "getCustomer", callback));

    }

    @Override
    public Disposable fetchUser(ApiCallback callback) {
        return subscribeWithCallback(context, "fetchUser", callback,
                RetrofitClient.getService(context).fetchUser()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    public Disposable getCustomer(ApiCallback callback) {
        return subscribeWithCallback(context, "getCustomer", callback,
                RetrofitClient.getService(context).getCustomer()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Disposable getAddressList(ApiCallback callback) {
        return RetrofitClient.getService(context).getAddressList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<>(context, "getAddressList", callback));
    }

    public Disposable addAddress(LoadingCallback callback, ShippingAddress shippingAddress) {
        HashMap<String, Object> map = new HashMap<>();
        // The address object is wrapped under the "address" key; editAddress below uses the same
        // shape against the edit route.
        map.put("address", shippingAddress);
        return RetrofitClient.getService(context).addAddress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<>(context, "addAddress", callback));
    }

    public Disposable editAddress(LoadingCallback callback, ShippingAddress shippingAddress) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("address", shippingAddress);
        return RetrofitClient.getService(context).editAddress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<>(context, "editAddress", callback));
    }

    @Override
    public Disposable guestLogin(ApiCallback callback) {
        return subscribeWithCallback(context, "guestLogin", callback,
                RetrofitClient.getService(context).guestLogin()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * Overwrites any existing Cache-Control entry. For time 1 and TimeUnit.HOURS, OkHttp renders
     * the header as "max-age=3600".
     */
    public static void putCacheControl(Map headers, int time, TimeUnit timeUnit) {
        CacheControl.Builder cacheControl = new CacheControl.Builder();
        cacheControl.maxAge(time, timeUnit);
        headers.put("Cache-Control", cacheControl.build().toString());
    }

    @Override
    public Disposable getEmiOptions(ApiCallback callback, String backOfEmiModelType) {
        // The EMI model type and a fixed domain are passed as separate arguments with this
        // endpoint; the result goes through mapResult kind 9.
        String endPoint = ApiConfig.getApiUrl()
                .concat("payment/emi/getEmiOptions/v2/");
        return subscribeWithCallback(context, "getEmiOptions", callback,
                mapResult(9,
                        RetrofitClient.getService(context).getEmiOptions(endPoint, backOfEmiModelType, "NYKAA_FASHION"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    public Disposable getFollowEntitySummary(ApiCallback callback,
                                             String brandName) {

        // The brand name is sent as entity_names with a fixed store, against user/get_all_follows
        // under the base URL rather than the API URL.
        HashMap params = new HashMap<>();
        params.put("entity_names", brandName);
        params.put("store", "fashion");

        HashMap headers = new HashMap<>();
        addTokenHeader("token", headers);
        return subscribeWithCallback(context, "getFollowEntitySummary",
                callback, mapResult(12,
                        RetrofitClient.getService(context).getFollowEntitySummary(
                                ApiConfig.getBaseUrl().concat("user/get_all_follows"), params, headers))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Disposable exploreUserSettings(JsonObject gson,
                                          HashMap obj,
                                          ApiCallback callback) {
        // The feed URL comes from the explore environment named "release", so this call does not
        // follow ApiConfig.environment.
        String endPoint = ExploreEnvironment.getInstance("release").getFeedUrl()
                + "user/settings";
        HashMap headers = new HashMap<>();
        addTokenHeader("token", headers);
        return subscribeWithCallback(context, "explore", callback,
                mapResponse(this, 22,
                        RetrofitClient.getService(context).updateExploreUserSettings(endPoint, obj, gson, headers))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Disposable returnOrder(String orderId, HashMap returnListWithReason,
                                  ApiCallback callback) {
        return subscribeWithCallback(context, "returnOrder", callback,
                RetrofitClient.getService(context).returnOrder(orderId, returnListWithReason)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Disposable checkIfServiceable(ApiCallback callback,
                                         String pincode) {
        // The pincode is put even when null or empty, unlike checkServiceability, which leaves out
        // a blank pincode.
        HashMap map = new HashMap<>();
        map.put("pincode", pincode);
        return subscribeWithCallback(context, "checkIfServiceable", callback,
                RetrofitClient.getService(context).checkIfServiceable(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Disposable submitReview(String productId,
                                   HashMap map,
                                   ApiCallback callback) {
        // Reviews go to the legacy API URL, with the product id placed in the path.
        return (Disposable) RetrofitClient.getService(context).submitReview(
                ApiConfig.getLegacyApiUrl() + "products/" + productId + "/reviews", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<>(context, "submitReview", callback));
    }

    @Override
    public Disposable getReviewProducts(ApiCallback callback) {
        return subscribeWithCallback(context, "reviewProducts", callback,
                RetrofitClient.getService(context).getReviewProducts(ApiConfig.getLegacyApiUrl().concat("products/nudge"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    public static String productsBaseUrl() {
        // Returns a URL ending in "?", so callers append the first query parameter without a
        // leading "&".
        return AddressAdapterUtils.buildUrl(ApiConfig.environment, new StringBuilder(), "://",
                "/rest/appapi/V2/products/specific?");
    }

    @Override
    public Disposable getAllAddressesToImport(ApiCallback callback) {
        // Fetches the addresses that can be imported; saveAddresses below posts the chosen ids
        // back as "addressIds".
        String endPoint = AddressAdapterUtils.buildUrl(ApiConfig.environment, new StringBuilder(), "://",
                "/fashion/customer/import/allAddresses");
        return subscribeWithCallback(context, "getAllAddressToImport", callback,
                mapResponse(this, 18,
                        RetrofitClient.getService(context).getAllAddressesToImport(endPoint))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Disposable saveAddresses(List ids, ApiCallback callback) {
        HashMap<String, Object> requestBody = new HashMap<>();
        requestBody.put("addressIds", ids);
        String endPoint = AddressAdapterUtils.buildUrl(ApiConfig.environment, new StringBuilder(), "://",
                "/fashion/customer/import/saveAddresses");
        return subscribeWithCallback(context, "saveAddress", callback,
                mapResponse(this, 28,
                        RetrofitClient.getService(context).saveAddresses(endPoint, requestBody))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Disposable getProduct(String sku, Map body, ApiCallback callback) {
        Observable call;
        APIConfig config = APIConfig.getConfig("pdpAPIConfig");
        // Schema versions V1 and V2 are raised to V3 on the config object before any URL is built;
        // any other version is left unchanged.
        if (null != config && ("V2".equals(config.getSchema().getApiVersion()) || "V1".equals(config.getSchema().getApiVersion()))) {
            config.getSchema().setApiVersion("V3");
        }
        // The check uses getBaseURL("products") while the request uses the no-argument getBaseURL
        // with the sku appended directly, for example base plus "SKU1".
        if (null != config && !TextUtils.isEmpty(config.getBaseURL("products"))) {
            // Config params are merged into the caller's map in place, overriding caller keys of
            // the same name, and stay there after the call.
            body.putAll(config.getParams());
            call = RetrofitClient.getService(context).getProductByUrl(
                    config.getBaseURL() + sku, body,
                    config.getHeaders());
        } else if (null != config) {
            body.putAll(config.getParams());
            call = RetrofitClient.getService(context).getProduct(
                    sku, body, config.getHeaders());
        } else {
            // With no config the request goes out with the caller's body and an empty header map.
            call = RetrofitClient.getService(context).getProduct(sku, body, new HashMap<>());
        }
        return subscribeWithCallback(context, "getProduct", callback,
                call.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Disposable getProductById(String product_id, Map body, ApiCallback callback) {
        Observable call;
        APIConfig config = APIConfig.getConfig("pdpAPIById");
        // Same version rule as getProduct, applied to the pdpAPIById config.
        if (null != config && ("V2".equals(config.getSchema().getApiVersion()) || "V1".equals(config.getSchema().getApiVersion()))) {
            config.getSchema().setApiVersion("V3");
        }
        // Mirrors getProduct: the products/id overload decides the branch and the product id is
        // appended to the no-argument base URL.
        if (null != config && !TextUtils.isEmpty(config.getBaseURL("products/id"))) {
            body.putAll(config.getParams());
            call = RetrofitClient.getService(context).getProductByUrl(
                    config.getBaseURL() + product_id, body,
                    config.getHeaders());
        } else if (null != config) {
            body.putAll(config.getParams());
            call = RetrofitClient.getService(context).getProductById(
                    product_id, body, config.getHeaders());
        } else {
            call = RetrofitClient.getService(context).getProductById(product_id, body, new HashMap<>());
        }
        return subscribeWithCallback(context, "getProductById", callback,
                call.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Disposable getProductOffers(ApiCallback callback, String productId) {
        // The product id goes into the path and the query fixes loyalty, customer group, domain
        // and device type.
        String endPoint = ApiConfig.getApiUrl() +
                "offer/api/v1/product/" + productId +
                "/offer?isLoyal=false&customerGroupId=1&domain=fashion&deviceType=ANDROID";
        return subscribeWithCallback(context, "getProductOffers", callback,
                mapResult(7,
                        RetrofitClient.getService(context).getProductOffers(endPoint))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Disposable setWhatsAppOptIn(SetWhatsappOptInCallback callback, String body) {
        String endPoint = ApiConfig.getApiUrl().concat("omsApis/v1/setOptInStatusForWhatsApp");
        HashMap<String, String> headers = new HashMap<>();
        addTokenHeader("token", headers);
        // Success goes to ResponseConsumer code 7 and errors to code 8; the body string is posted
        // as given with the auth header.
        return RetrofitClient.getService(context).setWhatsAppOptIn(endPoint, body, headers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer(7,
                        callback), new ResponseConsumer(8,
                        callback));
    }

    @Override
    public Disposable getOptInStatus(GetWhatsappOptInCallback callback, String body) {
        String endPoint = ApiConfig.getApiUrl().concat("omsApis/v1/getOptInStatus");
        HashMap<String, String> headers = new HashMap<>();
        addTokenHeader("token", headers);
        // Success goes to ResponseConsumer code 0 and errors to code 1.
        return RetrofitClient.getService(context).getOptInStatus(endPoint, body, headers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer(0, callback),
                        new ResponseConsumer(1, callback));
    }

    @Override
    public Disposable getReviewQuestions(ApiCallback callback, String parentId) {
        String endPoint = productsBaseUrl() +
                "product_id=" +
                parentId +
                "&fields=questionnaire,design_code,parent_ids,brand_name,image_url,title,product_size,product_color,sku,psku,product_id,parent_id";
        // The field list requests the questionnaire plus product identifiers and display data used
        // alongside it.
        return RetrofitClient.getService(context).getReviewQuestions(endPoint)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<>(context, "getReviewQuestions", callback));
    }

    @Override
    public Disposable getCategories(ApiCallback callback) {

        APIConfig config = APIConfig.getConfig("categoriesAPI");
        if (null != config) {
            // The version is forced to V3 on every call with a config, before the base URL is
            // read.
            config.getSchema().setApiVersion("V3");
            String baseURL = config.getBaseURL("categories", false);
            if (!TextUtils.isEmpty(baseURL)) {
                int time = 1;
                TimeUnit timeUnit = TimeUnit.HOURS;
                // The header is put into the map that getHeaders returns, and getHeaders is read
                // again when the request is made.
                putCacheControl(config.getHeaders(), time, timeUnit);
                return subscribeWithCallback(context, "getCategories", callback,
                        RetrofitClient.getService(context).getCategories(baseURL,
                                config.getParams(), config.getHeaders())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()));
            }
        }
        // With no config or an empty base URL no request starts and null is returned, so callers
        // must check the result before disposing it and the callback is never invoked.
        return null;
    }

    @Override
    public Disposable getRegion(RegionCallback callback) {
        // The region endpoint is fixed rather than built from ApiConfig; success goes to
        // ResponseConsumer code 2 and errors to code 3.
        return RetrofitClient.getService(context)
                .getRegions("https://api.shop.example/region?domain=fashion")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer(2, callback),
                        new ResponseConsumer(3, callback));
    }

    @Override
    public Disposable getIpAddress(IpAddressCallback callback, String
            ip) {

        // The ip argument goes straight to getSessionDetails; success goes to ResponseConsumer
        // code 4 and errors to code 5.
        return RetrofitClient.getService(context).getSessionDetails(ip)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer(4, callback),
                        new ResponseConsumer(5, callback));
    }

    public Disposable getAdsPlatformData(ApiCallback callback, String url) {

        // Appends a wildcard page_section only when the URL has none; for example,
        // "...?page_type=x" becomes "...?page_type=x&page_section=*". A null URL throws here.
        String finalUrl = !url.contains("page_section") ? url.concat("&page_section=*") : url;
        return subscribeWithCallback(context, "callAdsPlatform", callback,
                mapResult(5,
                        RetrofitClient.getService(context).getAdsPlatformData(finalUrl))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    public Disposable getSectionAds(TaggedCallback callback, String pageType, String pageId) {
        // The built URL already holds page_section, so getAdsPlatformData sends it unchanged;
        // pageId "top" and pageType "plp" give inventory URL + "?page_section=top&page_type=plp".
        String url = ApiConfig.getInventoryUrl() + "?page_section=" + pageId + "&page_type=" +
                pageType;
        return getAdsPlatformData(callback, url);
    }

    @Override
    public Disposable getProductOffersForSale(String psku, String mrp, String sp,
                                              ApiCallback callback, String tags) {

        HashMap headers = new HashMap<>();
        addTokenHeader("token", headers);
        // For psku P1, mrp 999 and sp 499, the builder holds the fixed query ending in
        // productId=P1&fetchBestOffers=true&mrp=999, and appendTwoStrings is given "&sp=" and 499.
        String endPoint = android.support.v4.media.e.appendTwoStrings(new StringBuilder().append(ApiConfig.getApiUrl())
                .append("offer/api/v1/product/customer/offer?isLoyal=false&customerGroupId=1&domain=NYKAA_FASHION&deviceType=ANDROID&fetchUniversalOffers=true&fetchCouponOffers=true&fetchTradeOffers=false&productId=")
                .append(psku).append("&fetchBestOffers=true&mrp=").append(mrp), "&sp=", sp);
        return subscribeWithCallback(context, "getProductOffers", callback,
                mapResponse(this, 23,
                        RetrofitClient.getService(context).getProductOffersForSale(endPoint, headers, tags))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Disposable getFreeSamples(ApiCallback callback) {
        // Only the standard keys are sent; the sample list comes back through mapResponse kind 4.
        HashMap map = new HashMap<>();
        map.put("domain", "NYKAA_FASHION");
        map.put("deviceType", "ANDROID");
        map.put("appVersion", "2.8.9");

        HashMap headers = new HashMap<>();
        addTokenHeader("token", headers);
        return subscribeWithCallback(context, "getFreeSample", callback,
                mapResponse(this, 4,
                        RetrofitClient.getService(context).getFreeSamples(
                                ApiConfig.getApiUrl().concat("cartapi/v1/sample/list"), map, headers))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    public Disposable getCartOfferProducts(int pageNo, HashMap request,
                                           ApiCallback callback) {
        HashMap map = new HashMap<>();
        addTokenHeader("token", map);
        String url = ApiConfig.getBaseUrl().replace("V1", "V2");
        HashMap params = new HashMap<>();
        // deviceType is written into the caller's request before it is copied, so the caller sees
        // it too.
        if (null != request) {
            request.put("deviceType", "ANDROID".toLowerCase());
        }
        if (null != request) {
            params.putAll(request);

            // categoryId is removed from the copy only, so the caller's request keeps it; a null
            // request sends empty params.
            params.remove("categoryId");
        }
        return subscribeWithCallback(context, "cartofferProducts", callback,
                mapResponse(this, 9,
                        RetrofitClient.getService(context).getCartOfferProducts(
                                android.support.v4.media.e.concatTwo(url, "offer/products"), pageNo, params, map))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    public Disposable getCouponOfferProducts(int pageNo, HashMap request,
                                             ApiCallback callback) {
        HashMap map = new HashMap<>();
        addTokenHeader("token", map);
        String url = ApiConfig.getBaseUrl().replace("V1", "V2");
        HashMap params = new HashMap<>();
        if (null != request) {
            request.put("deviceType", "ANDROID".toLowerCase());
        }
        if (null != request) {
            params.putAll(request);

            // Same handling as getCartOfferProducts, except the result is mapped with kind 20 and
            // reported under getCouponOfferProducts.
            params.remove("categoryId");
        }
        return subscribeWithCallback(context, "getCouponOfferProducts",
                callback,
                mapResponse(this, 20,
                        RetrofitClient.getService(context).getCouponOfferProducts(
                                android.support.v4.media.e.concatTwo(url, "offer/products"), pageNo, params, map))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    public Disposable addToBag(LoadingCallback callback, CartItemRequest cartItem) {
        HashMap obj = new HashMap<>();
        // The cart item is wrapped under "cartItem" and sent on the service's built-in route
        // without auth or serviceability headers.
        obj.put("cartItem", cartItem);
        return (Disposable) RetrofitClient.getService(context).addToBag(obj)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<>(context, "addToBag", callback));
    }

    public Disposable removeFromBag(ApiCallback callback, ProductIdsRequest productIdsObj) {

        HashMap map = new HashMap<>();
        addTokenHeader("token", map);
        addServiceabilityHeaders(map);
        // Mutates the caller's object: its pincode becomes the estimated-delivery text, and the
        // header map carries the auth scheme and serviceability flags.
        productIdsObj.setPincode(AppUtils.getEstimatedDeliveryText(context));
        return subscribeWithCallback(context, "removeFromCart", callback,
                mapResponse(this, 24,
                        RetrofitClient.getService(context).removeFromCart(
                                ApiConfig.getApiUrl().concat("cartapi/v1/item/remove"), productIdsObj, map))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    public Disposable getCartItems(LoadingCallback callback) {
        // Uses the service's built-in cart route and reports under getCart, the same name used by
        // the cart-refresh calls.
        return RetrofitClient.getService(context).getCartItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<>(context, "getCart", callback));
    }

    // Module-interface names (ItemsApi, MainApi, ParamsApi, ShopApi) for the calls above.
    @Override
    public Disposable fetchCategories(ApiCallback callback) { return syncCategories(callback); }

    /**
     * Returns the wishlist item ids through getWishListItemIds.
     */
    @Override
    public Disposable fetchWishlist(ApiCallback callback) { return getWishListItemIds(callback); }

    @Override
    public Disposable addItemsToCart(List items, ApiCallback callback) { return saveAddresses(items, callback); }

    @Override
    public Disposable cancelOrder(GetWhatsappOptInCallback callback, String store) { return getOptInStatus(callback, store); }

    @Override
    public Disposable trackOrder(SetWhatsappOptInCallback callback, String store) { return setWhatsAppOptIn(callback, store); }

    @Override
    public Disposable loadHomeFeed(OrderWidgetCallback callback) { return getRecentItems(callback); }

    @Override
    public Disposable fetchOrderDetails(ApiCallback callback, String index, String paramsType) { return getOrderDetails(callback, index, paramsType); }

    @Override
    public Disposable fetchSearchResults(String searchQuery, HashMap params, ApiCallback callback) { return cancelOrder(searchQuery, params, callback); }

    @Override
    public Disposable searchWithFilters(String searchQuery, HashMap params, ApiCallback callback) { return returnOrder(searchQuery, params, callback); }

    @Override
    public Disposable fetchFilters(ApiCallback callback, HashMap params) { return getOrders(callback, params); }

    @Override
    public Disposable fetchWishlistItems(ApiCallback callback, String wishlistId) { return toggleWishlist(callback, wishlistId); }

    @Override
    public Disposable fetchWithParams(HashMap params, String extraIndex) { return pushEvent(params, extraIndex); }

    @Override
    public Disposable fetchProductDetail(ApiCallback callback, String storeId, String productTag) { return getProductFields(callback, storeId, productTag); }

    @Override
    public Disposable fetchProductSummary(ApiCallback callback, String subQueryTag, String store) { return notifyMe(callback, subQueryTag, store); }

    @Override
    public Disposable fetchCategory(ApiCallback callback, String id) { return getRelatedProducts(callback, id); }

    @Override
    public Disposable updateCartItems(List items, String store, ApiCallback callback) { return checkServiceability(items, store, callback); }

    @Override
    public Disposable fetchOrderStatus(ApiCallback callback, String storeId) { return getOrder(callback, storeId); }

    @Override
    public Disposable submitOrderRequest(String orderNumber, String rating, String deviation, ApiCallback callback, String store) { return getProductOffersForSale(orderNumber, rating, deviation, callback, store); }

    @Override
    public Disposable fetchHomeSection(ApiCallback callback, String itemIndex) { return getProductWidgetsById(callback, itemIndex); }

    /**
     * Starts the region lookup through getRegion with the same callback.
     */
    @Override
    public Disposable fetchSplashData(RegionCallback callback) { return getRegion(callback); }

    @Override
    public Disposable fetchConfig(IpAddressCallback callback, String configKey) { return getIpAddress(callback, configKey); }

    /**
     * Loads the customer record through getCustomer.
     */
    @Override
    public Disposable fetchAppSettings(ApiCallback callback) { return getCustomer(callback); }

    @Override
    public Disposable fetchPaginatedList(String subQueryTag, String storeId, int pageIndex, ApiCallback callback) { return getProductWidgets(subQueryTag, storeId, pageIndex, callback); }

    @Override
    public Disposable fetchProductsWithFilters(String storeId, Map queryParams, ApiCallback callback) { return getProduct(storeId, queryParams, callback); }

    @Override
    public Disposable fetchProductsByIds(List list, ApiCallback callback) { return getBestPriceOffers(list, callback); }

    @Override
    public Disposable deleteAddress(ApiCallback callback, String addressId) { return removeFromWishlist(callback, addressId); }

    @Override
    public Disposable fetchUserProfile(ApiCallback callback, String userId) { return getFollowEntitySummary(callback, userId); }

    @Override
    public Disposable postFormData(String storeId, Map fields, ApiCallback callback) { return getProductById(storeId, fields, callback); }

    @Override
    public Disposable fetchStoreInfo(ApiCallback callback, String params) { return getAdsPlatformData(callback, params); }

    @Override
    public Disposable fetchReviews(ApiCallback callback, String productId) { return getTopReviews(callback, productId); }

    /**
     * Loads the review nudge products through getReviewProducts.
     */
    @Override
    public Disposable getReviewSummary(ApiCallback callback) { return getReviewProducts(callback); }

    @Override
    public Disposable postJson(JsonObject jsonBody, HashMap params, ApiCallback callback) { return exploreUserSettings(jsonBody, params, callback); }

    @Override
    public Disposable submitPayment(String orderId, String paymentId, int amount, String paymentMode, ApiCallback callback) { return imageSearch(orderId, paymentId, amount, paymentMode, callback); }

    @Override
    public Disposable addItems(ApiCallback callback, ArrayList aList) { return addFreeSample(callback, aList); }

    /**
     * Forwards the list unchanged to removeFreeSample.
     */
    @Override
    public Disposable removeItems(ApiCallback callback, ArrayList aList) { return removeFreeSample(callback, aList); }
}
