/*
 * Collects the widget's eventFlow into a DispatchingFlowCollector bound to it.
 */
package com.fsn.payments.widget_v2

import com.fsn.nds.DispatchingFlowCollector

internal suspend fun GiftCardPaymentWidget.collectGiftCardEvents() {
    eventFlow.collect(DispatchingFlowCollector(this, 13))
}
