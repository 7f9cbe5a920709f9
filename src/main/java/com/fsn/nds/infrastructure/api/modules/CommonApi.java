/*
 * Declares catalogue calls. Each takes an ApiCallback for the outcome and returns an RxJava
 * Disposable that the caller can dispose to stop further delivery. The callback comes first in
 * some methods and last in others, so check each signature.
 */
package com.fsn.nds.infrastructure.api.modules;

import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Catalogue requests: products, their widgets, offers, reviews and categories.
 */
public interface CommonApi {

    Disposable getProductWidgets(String productId, String designProductIds, int count, ApiCallback callback);

    Disposable getProductWidgetsById(ApiCallback callback, String body);

    Disposable notifyMe(ApiCallback callback, String productId, String emailAddress);

    /**
     * sku is a raw List, so its element type is not checked at compile time. checkIfServiceable
     * below takes only a pincode.
     */
    Disposable checkServiceability(List sku, String pincode, ApiCallback callback);

    Disposable getAPlusContent(ApiCallback callback, String sku);

    Disposable getTopReviews(ApiCallback callback, String parentId);

    Disposable getProductFields(ApiCallback callback, String parentId, String fields);

    Disposable getBestPriceOffers(List sku, ApiCallback callback);

    Disposable imageSearch(String image, String scrollId, int pageNumber, String imageExtension, ApiCallback callback);

    Disposable getRelatedProducts(ApiCallback callback, String body);

    Disposable getProduct(String sku, Map body, ApiCallback callback);

    Disposable getProductById(String product_id, Map body, ApiCallback callback);

    Disposable getProductOffers(ApiCallback callback, String productId);

    /**
     * mrp and sp are passed as Strings, not numbers, and the callback sits between sp and tags.
     */
    Disposable getProductOffersForSale(String psku, String mrp, String sp, ApiCallback callback, String tags);

    Disposable getCategories(ApiCallback callback);

    Disposable getEmiOptions(ApiCallback callback, String backOfEmiModelType);

    Disposable checkIfServiceable(ApiCallback callback, String pincode);
}
