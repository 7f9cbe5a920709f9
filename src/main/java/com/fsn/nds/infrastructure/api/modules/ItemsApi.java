/*
 * Declares three item calls that report through an ApiCallback and return RxJava Disposables the
 * caller can dispose.
 */
package com.fsn.nds.infrastructure.api.modules;

import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;

import java.util.List;

public interface ItemsApi {

    io.reactivex.disposables.Disposable fetchCategories(ApiCallback callback);

    io.reactivex.disposables.Disposable fetchWishlist(ApiCallback callback);

    io.reactivex.disposables.Disposable addItemsToCart(List items, ApiCallback callback);
}
