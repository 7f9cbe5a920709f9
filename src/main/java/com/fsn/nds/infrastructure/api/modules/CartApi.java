/*
 * Declares a single cart call that takes a CartRequest and a tag and returns an RxJava Disposable.
 */
package com.fsn.nds.infrastructure.api.modules;

import com.fsn.nds.infrastructure.api.RequestObject.Cart.CartRequest;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;

public interface CartApi {
    io.reactivex.disposables.Disposable addToCart(ApiCallback callback, CartRequest request, String subQueryTag);
}
