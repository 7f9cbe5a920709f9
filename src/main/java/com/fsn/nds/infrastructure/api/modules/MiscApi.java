/*
 * Declares order, cart and opt-in calls that return RxJava Disposables. Most report to an
 * ApiCallback. getRecentItems and the two WhatsApp opt-in calls use their own callback types, so
 * their results arrive through different interfaces.
 */
package com.fsn.nds.infrastructure.api.modules;

import com.fsn.nds.app.modules.home.viewmodels.RecentItemsCallback;
import com.fsn.nds.app.modules.orders.GetWhatsappOptInCallback;
import com.fsn.nds.app.modules.orders.SetWhatsappOptInCallback;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.disposables.Disposable;

/**
 * Order, cart and review requests.
 */
public interface MiscApi {

    Disposable getOrders(ApiCallback callback, HashMap map);

    Disposable getOrder(ApiCallback callback, String orderId);

    Disposable getOrderDetails(ApiCallback callback, String orderId, String hash);

    Disposable getRecentItems(RecentItemsCallback callback);

    Disposable cancelOrder(String orderId, HashMap headers, ApiCallback callback);

    Disposable returnOrder(String orderId, HashMap returnListWithReason, ApiCallback callback);

    /**
     * addFreeSample and removeFreeSample take the same raw ArrayList type, so element types are
     * not checked.
     */
    Disposable addFreeSample(ApiCallback callback, ArrayList requestFreeSamples);

    Disposable removeFreeSample(ApiCallback callback, ArrayList requestFreeSamples);

    Disposable getFreeSamples(ApiCallback callback);

    Disposable getReviewProducts(ApiCallback callback);

    /**
     * Both opt-in calls take their request body as a single String.
     */
    Disposable setWhatsAppOptIn(SetWhatsappOptInCallback callback, String body);

    Disposable getOptInStatus(GetWhatsappOptInCallback callback, String body);
}
