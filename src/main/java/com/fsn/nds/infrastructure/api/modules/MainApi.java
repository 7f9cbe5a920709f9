/*
 * Declares order, home feed, search, filter and wishlist calls, each returning an RxJava
 * Disposable. Most report through the generic ApiCallback, but three take dedicated callback
 * types, and the search and filter calls take their query fields as a raw HashMap.
 */
package com.fsn.nds.infrastructure.api.modules;

import com.fsn.nds.app.modules.home.viewmodels.OrderWidgetCallback;
import com.fsn.nds.app.modules.orders.GetWhatsappOptInCallback;
import com.fsn.nds.app.modules.orders.SetWhatsappOptInCallback;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;

import java.util.HashMap;

public interface MainApi {
    /**
     * Reports through a GetWhatsappOptInCallback, not an ApiCallback, so results arrive in that
     * callback's own shape.
     */
    io.reactivex.disposables.Disposable cancelOrder(GetWhatsappOptInCallback callback, String store);

    /**
     * Reports through a SetWhatsappOptInCallback, not an ApiCallback.
     */
    io.reactivex.disposables.Disposable trackOrder(SetWhatsappOptInCallback callback, String store);

    /**
     * Takes no request arguments, only an OrderWidgetCallback.
     */
    io.reactivex.disposables.Disposable loadHomeFeed(OrderWidgetCallback callback);

    io.reactivex.disposables.Disposable fetchOrderDetails(ApiCallback callback, String index, String paramsType);

    io.reactivex.disposables.Disposable fetchSearchResults(String searchQuery, HashMap params, ApiCallback callback);

    io.reactivex.disposables.Disposable searchWithFilters(String searchQuery, HashMap params, ApiCallback callback);

    io.reactivex.disposables.Disposable fetchFilters(ApiCallback callback, HashMap params);

    io.reactivex.disposables.Disposable fetchWishlistItems(ApiCallback callback, String wishlistId);

}
