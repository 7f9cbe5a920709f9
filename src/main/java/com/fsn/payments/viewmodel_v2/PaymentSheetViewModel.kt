package com.fsn.payments.viewmodel_v2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fsn.payments.infrastructure.eventbus.events.GiftCardCheckEvent
import com.fsn.payments.infrastructure.eventbus.events.NykaaWalletCheckEvent

class PaymentSheetViewModel: ViewModel() {

    /**
     * Every field is typed Any, so observers must cast, and nothing here checks what type gets
     * posted.
     */
    val mutableIsLoading: MutableLiveData<Any> = MutableLiveData()
    val mutableError: MutableLiveData<Any> = MutableLiveData()
    val mutableSuccess: MutableLiveData<Any> = MutableLiveData()
    val mutableCards: MutableLiveData<Any> = MutableLiveData()
    val mutableAmount: MutableLiveData<Any> = MutableLiveData()
    val mutableReceipt: MutableLiveData<Any> = MutableLiveData()

    // Shared between the payment widgets of one sheet: offer state, the selected mode, amount
    // changes and the last gift card and wallet checks.
    val offerApplied: MutableLiveData<Boolean> = MutableLiveData()
    val offerVisible: MutableLiveData<Boolean> = MutableLiveData()
    val selectedPaymentMode: MutableLiveData<String> = MutableLiveData()
    val amountUpdated: MutableLiveData<Double> = MutableLiveData()
    val giftCardCheckEvent: MutableLiveData<GiftCardCheckEvent?> = MutableLiveData()
    /** The wallet row's check: the same live data as [mutableIsLoading], where its checkbox posts. */
    @Suppress("UNCHECKED_CAST")
    val walletCheckEvent: MutableLiveData<NykaaWalletCheckEvent?>
        get() = mutableIsLoading as MutableLiveData<NykaaWalletCheckEvent?>
    /** Set true when the chosen UPI app could not be launched. */
    val upiIntentLaunchFailed: MutableLiveData<Boolean> = MutableLiveData()

    /** The COD fee shown while the cash widget is expanded; 0.0 once another method opens. */
    @JvmField
    val codChargesLiveData: MutableLiveData<Double> = MutableLiveData()
}
