/*
 * Contract for payment operations: deleting a saved card, deleting a saved VPA and rolling back an
 * offer. Each takes a callback and returns an RxJava Disposable, so the caller can cancel the work
 * while it runs.
 */
package com.fsn.payments.infrastructure.api.provider.retrofit

import com.fsn.payments.infrastructure.api.request.DeleteSavedCardRequest
import com.fsn.payments.infrastructure.api.request.DeleteSavedVPARequest
import com.fsn.payments.viewmodel.provider.DeleteSavedCardCallback
import com.fsn.payments.viewmodel.provider.GiftCardStatusCallback
import com.fsn.payments.viewmodel.provider.PaytmUnlinkCallback
import io.reactivex.disposables.Disposable

internal interface PaymentApi {
    //
    // Deleting saved card
    //
    fun deleteSavedCard(
        request: DeleteSavedCardRequest?,
        callback: DeleteSavedCardCallback?
    ): Disposable?

    fun deleteSavedVpa(
        request: DeleteSavedVPARequest?,
        callback: GiftCardStatusCallback?
    ): Disposable?

    fun rollbackOffer(
        callback: PaytmUnlinkCallback?
    ): Disposable?
}
