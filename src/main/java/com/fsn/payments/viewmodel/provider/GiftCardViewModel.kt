/*
 * Supplies the gift card repository that GiftCardBalanceFetcher collects from, and the state live
 * data that it posts each GiftCardResult to.
 */
package com.fsn.payments.viewmodel.provider

import androidx.lifecycle.MutableLiveData
import com.fsn.payments.repository.GiftCardBalanceRepository
import com.fsn.payments.base.PaymentBaseViewModel
import com.fsn.payments.utils.DispatcherProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class GiftCardViewModel @Inject constructor(
    val giftCardRepository: GiftCardBalanceRepository,
    private val dispatcher: DispatcherProvider,
) : PaymentBaseViewModel() {

    val state = MutableLiveData<GiftCardResult>()
    /**
     * The same object as state, not a read-only view, so a post through either name reaches
     * observers of both.
     */
    val giftCardState = state
}
