/*
 * Payment submission taking order, payment, amount and mode plus an ApiCallback, returning an
 * RxJava Disposable.
 */
package com.fsn.nds.infrastructure.api.modules

import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import io.reactivex.disposables.Disposable

interface PaymentApi {
    fun submitPayment(orderId: String, paymentId: String, amount: Int, paymentMode: String, callback: ApiCallback<*>): Disposable

}
