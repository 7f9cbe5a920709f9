/*
 * Base for payment-method widgets that stores the data a caller hands over and then runs subclass
 * hooks in a fixed order. setPaymentData records the method, parameters, position and listener,
 * derives the grand total, then calls onPaymentDataSet. loadInfoResponse reads the cached
 * payment-creation response from shared preferences, then runs setupViews, refreshAmounts and
 * onInfoResponseLoaded in that order, so subclasses can read mGetInfoResponse in all three.
 * Attaching to a window triggers initViews. A pay initiation passes the
 * CreateOrderAndProcessPayment singleton to setRequiredParameters so the subclass can fill in its
 * own fields.
 */
package com.fsn.payments.widget_v2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.fsn.payments.builder.PaymentParameters
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse
import com.fsn.payments.infrastructure.util.findLifecycleOwnerContext
import com.fsn.payments.infrastructure.util.storage.GetInfoForPaymentCreationSharedPreference
import com.fsn.payments.payment.CreateOrderAndProcessPayment
import com.fsn.payments.payment.PayInitiatedListener
import com.fsn.payments.payment.PaymentCallback
import com.fsn.payments.payment.PaymentWidgetActionListener

abstract class BasePaymentWidget<VB : ViewBinding, ContractType>(
    inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
    context: Context,
    attrs: AttributeSet?,
) : BaseViewBindingWidget<VB>(inflate, context, attrs), PaymentCallback<ContractType?>, PayInitiatedListener {
    var mPaymentMethod: ContractType? = null
        private set

    var mPaymentParameters: PaymentParameters? = null
        private set

    var mWidgetActionListener: PaymentWidgetActionListener? = null
        private set

    var mGetInfoResponse: GetInfoForPaymentCreationResponse? = null
        private set

    var mGrandTotal: Double = 0.0

    /**
     * Stays -1 until setPaymentData supplies the widget's position in the list.
     */
    var mPosition: Int = -1
        private set

    final override fun setPaymentData(
        paymentMethod: ContractType?,
        paymentParameters: PaymentParameters,
        position: Int,
        widgetActionListener: PaymentWidgetActionListener,
    ) {
        mPaymentMethod = paymentMethod
        mPaymentParameters = paymentParameters
        mPosition = position
        mWidgetActionListener = widgetActionListener
        // The parameters were just set to a non-null value, so this falls back to 0.0 only when
        // they carry no amount.
        mGrandTotal = mPaymentParameters?.amount ?: 0.0
        onPaymentDataSet()
    }

    final override fun loadInfoResponse() {
        // Reads a fresh response from preferences on every call, replacing any earlier one.
        mGetInfoResponse = GetInfoForPaymentCreationSharedPreference(context).getInfoForPaymentCreationResponse()
        setupViews()
        refreshAmounts()
        onInfoResponseLoaded()
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initViews()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears every observer this lifecycle owner holds on the shared loading and error
        // streams, because the activity-scoped view model outlives the widget.
        paymentSharedViewModel.mutableIsLoading.removeObservers(findLifecycleOwnerContext(context))
        paymentSharedViewModel.mutableError.removeObservers(findLifecycleOwnerContext(context))
    }

    final override fun onPayInitiated() {
        val instance = CreateOrderAndProcessPayment.getInstance()
        setRequiredParameters(instance)
    }

    abstract fun setupViews()

    open fun onPaymentDataSet() {
    }

    open fun onInfoResponseLoaded() {
    }

    abstract fun setButtonValidity(isValid: Boolean)

    abstract fun setRequiredParameters(createOrder: CreateOrderAndProcessPayment)
}
