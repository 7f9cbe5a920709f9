/*
 * Declares the store, product, cart, order, configuration and profile calls, each returning an
 * RxJava Disposable that the caller holds to dispose of the request. Most report through an
 * ApiCallback, while the splash and config calls use their own callback types.
 */
package com.fsn.nds.infrastructure.api.modules;

import com.fsn.nds.app.splash.IpAddressCallback;
import com.fsn.nds.app.splash.RegionCallback;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;

import java.util.List;
import java.util.Map;

public interface ShopApi {

    /**
     * Takes the callback first, then the store id and the product tag.
     */
    io.reactivex.disposables.Disposable fetchProductDetail(ApiCallback callback, String storeId, String productTag);

    io.reactivex.disposables.Disposable fetchProductSummary(ApiCallback callback, String subQueryTag, String store);

    io.reactivex.disposables.Disposable fetchCategory(ApiCallback callback, String id);

    io.reactivex.disposables.Disposable syncCategories(ApiCallback shopCallback);

    /**
     * Takes a raw List of items and reports through a callback passed last, unlike most calls
     * here, which take the callback first.
     */
    io.reactivex.disposables.Disposable updateCartItems(List items, String store, ApiCallback callback);

    io.reactivex.disposables.Disposable fetchOrderStatus(ApiCallback callback, String storeId);

    /**
     * Passes the rating and deviation as Strings, not numbers, and puts the callback before the
     * store.
     */
    io.reactivex.disposables.Disposable submitOrderRequest(String orderNumber, String rating, String deviation, ApiCallback callback, String store);

    io.reactivex.disposables.Disposable fetchHomeSection(ApiCallback callback, String itemIndex);

    /**
     * Reports through a RegionCallback instead of an ApiCallback.
     */
    io.reactivex.disposables.Disposable fetchSplashData(RegionCallback callback);

    /**
     * Reports through an IpAddressCallback and selects its value with configKey.
     */
    io.reactivex.disposables.Disposable fetchConfig(IpAddressCallback callback, String configKey);

    io.reactivex.disposables.Disposable fetchAppSettings(ApiCallback callback);

    /**
     * Takes pageIndex as an int. Callers choose the page number, and nothing here checks its
     * range.
     */
    io.reactivex.disposables.Disposable fetchPaginatedList(String subQueryTag, String storeId, int pageIndex, ApiCallback callback);

    /**
     * Takes query parameters as a raw Map keyed by the caller.
     */
    io.reactivex.disposables.Disposable fetchProductsWithFilters(String storeId, Map queryParams, ApiCallback callback);

    io.reactivex.disposables.Disposable fetchProductsByIds(List list, ApiCallback callback);

    io.reactivex.disposables.Disposable deleteAddress(ApiCallback callback, String addressId);

    io.reactivex.disposables.Disposable fetchUserProfile(ApiCallback callback, String userId);

    /**
     * Sends the fields Map as form data for the given store.
     */
    io.reactivex.disposables.Disposable postFormData(String storeId, Map fields, ApiCallback callback);

    io.reactivex.disposables.Disposable fetchStoreInfo(ApiCallback callback, String params);
}
