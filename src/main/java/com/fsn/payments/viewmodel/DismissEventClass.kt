/*
 * A sealed set of parcelable dismiss events: a pay click carrying the chosen mode, app package and
 * order id; a request for other methods; or a cross click. The last two allow a null status.
 */
package com.fsn.payments.viewmodel

import android.os.Parcelable
import com.fsn.payments.enums.MasterPaymentStatus
import kotlinx.android.parcel.Parcelize

sealed class DismissEventClass : Parcelable {

    @Parcelize
    class PayButtonClicked(
        val masterPaymentStatus: MasterPaymentStatus,
        val selectedPaymentMode: String,
        val appPackage: String,
        val orderId: String
    ) : DismissEventClass()

    @Parcelize
    class OtherPaymentMethodClicked(val masterPaymentStatus: MasterPaymentStatus?) : DismissEventClass()

    @Parcelize
    class CrossIconClicked(val masterPaymentStatus: MasterPaymentStatus?) : DismissEventClass()
}
