package com.fsn.nds.infrastructure.api.modules;

import com.fsn.nds.app.modules.home.viewmodels.OrderWidgetCallback;
import com.fsn.nds.app.modules.orders.GetWhatsappOptInCallback;
import com.fsn.nds.app.modules.orders.SetWhatsappOptInCallback;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;

import java.util.HashMap;

public interface MainApi {
    io.reactivex.disposables.c cancelOrder(GetWhatsappOptInCallback callback, String store);

    io.reactivex.disposables.c trackOrder(SetWhatsappOptInCallback callback, String store);

    io.reactivex.disposables.c loadHomeFeed(OrderWidgetCallback callback);

    io.reactivex.disposables.c fetchOrderDetails(ApiCallback callback, String index, String paramsType);

    io.reactivex.disposables.c fetchSearchResults(String searchQuery, HashMap params, ApiCallback callback);

    io.reactivex.disposables.c searchWithFilters(String searchQuery, HashMap params, ApiCallback callback);

    io.reactivex.disposables.c fetchFilters(ApiCallback callback, HashMap params);

    io.reactivex.disposables.c fetchWishlistItems(ApiCallback callback, String wishlistId);

}
