/*
 * Holds the shared state that the emitters and the selection handler write to directly: the
 * dismiss event stream, the selected mode (which starts empty) and the current payment status.
 */
package com.fsn.payments.viewmodel

import androidx.lifecycle.ViewModel
import com.fsn.payments.enums.MasterPaymentStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class PaymentRetryViewModel @Inject constructor(

) : ViewModel() {

    /**
     * A default MutableSharedFlow has no replay or buffer, so emit suspends until every current
     * collector takes the event. An event emitted while nothing collects is not kept.
     */
    val _dismissEvents = MutableSharedFlow<DismissEventClass>()
    val dismissEventsFlow: SharedFlow<DismissEventClass> = _dismissEvents.asSharedFlow()
    val _selectedPaymentModeState = MutableStateFlow(SelectedPaymentMode())
    val selectedPaymentModeFlow = _selectedPaymentModeState.asStateFlow()
    var currentPaymentStatus: MasterPaymentStatus? = null

}
