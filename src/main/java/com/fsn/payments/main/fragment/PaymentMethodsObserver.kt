/*
 * Routes LiveData emissions from the payment view models into PaymentMethodsFragment. Each
 * observer instance is built with one eventType constant from the companion object. On every
 * onChanged it casts the untyped value to the type that event carries, then updates the fragment's
 * fields, adapter, dialogs or status callback. The fragment is the shared state: branches read and
 * write fields such as orderResponse, keepOrderOnFallback, callbackInProgress, savedMethods and
 * the two counters, so what one event does depends on what earlier events stored. Many branches
 * then call back into the fragment (handleOrderResponse, initiatePayment, refreshPaymentMethods,
 * observeViewModels) to move the flow on, and PAYMENT_INFO can attach a further instance of this
 * class.
 */
package com.fsn.payments.main.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer

import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.R
import com.fsn.payments.callbacks.IPaymentStatusCallback
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.callbacks.analytics.firebase.IScreenRenderingTraceLogListener
import com.fsn.payments.callbacks.analytics.firebase.OfferRollbackErrorEvent
import com.fsn.payments.callbacks.analytics.mixpanel.FirebaseLogger
import com.fsn.payments.callbacks.analytics.mixpanel.PaymentsMixpanelTracker
import com.fsn.payments.callbacks.analytics.mixpanel.model.GenericEvent
import com.fsn.payments.callbacks.analytics.mixpanel.model.PaymentPageLoadEvent
import com.fsn.payments.enums.MasterPaymentStatus
import com.fsn.payments.enums.PaymentMethods
import com.fsn.payments.enums.PaymentType
import com.fsn.payments.infrastructure.api.request.CreateOrderRequest
import com.fsn.payments.infrastructure.api.response.GiftCardPurchasedInfo
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.NetBankingList
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.RazorPayInfoDTO
import com.fsn.payments.infrastructure.api.response.getvaultparams.GetVaultParamsResponse
import com.fsn.payments.infrastructure.api.response.order.OrderResponse
import com.fsn.payments.infrastructure.api.response.paymentoffers.CartPaymentOffersResponse
import com.fsn.payments.infrastructure.api.response.paytm.PaytmAddMoney
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.getCartBucketValue
import com.fsn.payments.infrastructure.util.getError
import com.fsn.payments.infrastructure.util.MaterialDialogBuilder
import com.fsn.payments.infrastructure.util.RemoteConfigHelper
import com.fsn.payments.infrastructure.util.storage.PaymentCreationDataSingleton
import com.fsn.payments.infrastructure.util.storage.UserParametersSharedPreference
import com.fsn.payments.model.BasePaymentModel
import com.fsn.payments.model.SavedPaymentMethodsInfo
import com.fsn.payments.model.GetAllPaymentsWarningMessage
import com.fsn.payments.model.PaymentFail
import com.fsn.payments.model.PaymentSuccess
import com.fsn.payments.payment.CreateOrderAndProcessPayment
import com.fsn.payments.payment.paytm.PayTmWebActivity
import com.fsn.payments.utils.CodPaymentFilter
import com.fsn.payments.viewmodel.DismissEventClass
import com.fsn.payments.viewmodel.model.LoadingState
import com.fsn.payments.viewmodel.model.PaymentLoadingState
import com.fsn.payments.viewmodel.provider.GiftCardResult
import com.fsn.payments.viewmodel.provider.PaytmCallback
import com.google.gson.Gson
import com.evleno.pg_facade.cashfree.CashFreeConfig
import com.evleno.pg_facade.cashfree.model.CashFreeBank
import com.evleno.pg_facade.payu.PayUPaymentManager
import com.evleno.pg_facade.payu.model.PayUBank
import com.evleno.pg_facade.razorpay.RazorPayPaymentHandler
import com.evleno.pg_facade.razorpay.model.RazpayBank
import com.evleno.pg_facade.razorpay.model.RazorPayInfoDTO2

import java.util.Collections

import kotlin.Pair

import org.json.JSONObject

/**
 * Handles one LiveData source per instance. The eventType fixed at construction picks the branch,
 * so an instance must only observe a source whose values match that branch's cast; any other type
 * makes the cast throw ClassCastException inside onChanged.
 */
class PaymentMethodsObserver(
    val fragment: PaymentMethodsFragment,
    val eventType: Int
) : Observer<Any?> {
    /**
     * Runs on each emission. response is typed Any?, so every branch does its own cast. An
     * eventType with no branch of its own, PAYMENT_INFO_ERROR included, falls to the else branch,
     * which treats the value as a list of saved methods.
     */
    override fun onChanged(response: Any?) {
        when (eventType) {
            BALANCE -> {
                // The result may be null or a plain GiftCardResult; only the FlaggedGiftCardResult
                // subtype changes wallet state and triggers an offers refetch.
                val giftCardResult = response as GiftCardResult?
                if (giftCardResult is GiftCardResult.FlaggedGiftCardResult) {
                    val lastResult = fragment.giftCardResult
                    // Refetches only on a new flag. If the fragment holds no flagged result, or
                    // holds one with flag false and this one has flag true, the fetch runs. A
                    // repeat emission with the same flag skips it, so re-delivery to the observer
                    // does not fetch offers again.
                    if (lastResult !is GiftCardResult.FlaggedGiftCardResult || lastResult.flag != giftCardResult.flag) {
                        fragment.giftCardResult = giftCardResult
                        fragment.walletChecked = true
                        // walletChecked and additionalBalance are written before
                        // fetchPaymentOffers, whose arguments read walletChecked and
                        // getTotalWalletBalance() from the fragment at call time.
                        fragment.additionalBalance = giftCardResult.balance.amount
                        fragment.offersViewModel!!.fetchPaymentOffers(
                                fragment.walletChecked,
                                fragment.getTotalWalletBalance())
                    }
                }
                // The adapter gets every result, including null and non-flagged ones, and the
                // whole list is redrawn rather than a single row.
                fragment.paymentMethodsAdapter!!.viewModelProvider = giftCardResult
                fragment.paymentMethodsAdapter!!.notifyDataSetChanged()
            }
            CREATE_ORDER -> {
                // Non-null cast, so this source must never emit null.
                val orderfailureDetails = response as BasePaymentModel<*>
                // Status code "3007" resubmits a freshly built create-order request through
                // failureViewModel. The request is built by CreateOrderAndProcessPayment with an
                // empty second argument. Guest and force-saved flags fall back to false, and email
                // falls back to an empty string, when paymentParameters or
                // userParametersPreference is null.
                if ("3007" == orderfailureDetails.statusCode && fragment.failureViewModel != null) {
                    // Logs the pay-now event with amount 0.0 before the resubmission, as the
                    // PENDING fallback path below also does.
                    PaymentEventsExecutor.getInstance().onPayNowButtonClicked(fragment.paytmAddMoneyStarted, 0.0)
                    fragment.failureViewModel!!.submitPaymentRequest(
                            CreateOrderAndProcessPayment.getInstance().getCreateOrderData(fragment.context, ""),
                            fragment.paymentParameters != null && fragment.paymentParameters!!.isGuestUser,
                            fragment.paymentParameters != null && fragment.paymentParameters!!.isForceShowSavedPaymentsOnAll,
                            if (fragment.userParametersPreference != null) fragment.userParametersPreference!!.emailId else "")
                } else if (orderfailureDetails.data != null) {
                    // Any other response carrying data is taken as a created order. A response
                    // with no data and a code other than "3007" does nothing.
                    PaymentEventsExecutor.getInstance().onOrderCompletion(orderfailureDetails.data as OrderResponse)
                    fragment.orderResponse = orderfailureDetails.data as OrderResponse
                    // Both flags are set before initiatePayment runs, so the payment it starts
                    // sees keepOrderOnFallback true and no callback in progress.
                    fragment.keepOrderOnFallback = true
                    fragment.callbackInProgress = false
                    fragment.initiatePayment()
                }
            }
            ROLLBACK -> {
                // A rollback counts as failed only when a response arrives with null data. A null
                // response, or one with data, is ignored.
                val orderCreationData = response as BasePaymentModel<*>?
                if (orderCreationData != null && orderCreationData.data == null) {
                    if (fragment.orderResponse != null && fragment.orderResponse!!.orderId != null
                            && fragment.orderResponse!!.paymentMode != null) {
                        // The event is logged only when the stored order has both an orderId and a
                        // paymentMode; the map's toString gives text such as "{order_id=...,
                        // paymentMode=...}", with key order following HashMap.
                        val params = HashMap<String, String>(2)
                        params["order_id"] = fragment.orderResponse!!.orderId
                        params["paymentMode"] = fragment.orderResponse!!.paymentMode
                        val offerRollbackErrorEvent = OfferRollbackErrorEvent(Collections.unmodifiableMap(params).toString(),
                                getError(orderCreationData.statusCode, orderCreationData.message, "Offer Rollback"))
                        FirebaseLogger.logFirebaseEvent(offerRollbackErrorEvent.eventKey, offerRollbackErrorEvent.prepareEventData())
                    }
                }
            }
            ON_ORDER_RESPONSE -> {
                // Expects a Pair of (BasePaymentModel, Boolean). The model's data becomes the
                // order, which may be null, and the Boolean is passed on unchanged as the second
                // handleOrderResponse argument.
                val res = response as Pair<*, *>
                fragment.keepOrderOnFallback = false
                fragment.callbackInProgress = false
                fragment.handleOrderResponse(
                        (res.first as BasePaymentModel<*>).data as OrderResponse?,
                        res.second as Boolean)
            }
            ON_FALLBACK_RESPONSE -> {
                // Expects a Triple of (order model, CreateOrderRequest, DismissEventClass), any
                // element of which may be null.
                val sdkFallbackModeResponse = response as Triple<*, *, *>
                val orderFailureData = if (sdkFallbackModeResponse.first != null) (sdkFallbackModeResponse.first as BasePaymentModel<*>).data as OrderResponse? else null
                // Branches are tested in order. First, a dismissal by OtherPaymentMethodClicked or
                // CrossIconClicked on any non-SUCCESS order, so a PENDING order the user dismissed
                // is handed on rather than resubmitted. Then SUCCESS, then PENDING with a request
                // (resubmit), then FAILURE with a request (retry). With a null first element none
                // of them runs.
                val createOrderRequest = sdkFallbackModeResponse.second as CreateOrderRequest?
                val dismissEvent = sdkFallbackModeResponse.third as DismissEventClass?
                if ((dismissEvent is DismissEventClass.OtherPaymentMethodClicked
                                || dismissEvent is DismissEventClass.CrossIconClicked) && orderFailureData != null && !MasterPaymentStatus.SUCCESS.equals(orderFailureData.getMasterPaymentStatus())) {
                    // showFallbackModes is turned off on the order itself before it is handed on.
                    // This is the only branch that sets callbackInProgress to true.
                    orderFailureData.showFallbackModes = false
                    fragment.keepOrderOnFallback = false
                    fragment.callbackInProgress = true
                    fragment.handleOrderResponse(orderFailureData, false)
                } else if (orderFailureData != null && MasterPaymentStatus.SUCCESS.equals(orderFailureData.getMasterPaymentStatus())) {
                    fragment.keepOrderOnFallback = false
                    fragment.callbackInProgress = false
                    fragment.handleOrderResponse(orderFailureData, false)
                } else if (createOrderRequest != null && orderFailureData != null && MasterPaymentStatus.PENDING.equals(orderFailureData.getMasterPaymentStatus())) {
                    // Same resubmission as the "3007" case, but using the request carried by the
                    // event. failureViewModel is dereferenced with !! here, so it must be set
                    // whenever a PENDING fallback arrives.
                    PaymentEventsExecutor.getInstance().onPayNowButtonClicked(fragment.paytmAddMoneyStarted, 0.0)
                    fragment.failureViewModel!!.submitPaymentRequest(
                            createOrderRequest,
                            fragment.paymentParameters != null && fragment.paymentParameters!!.isGuestUser,
                            fragment.paymentParameters != null && fragment.paymentParameters!!.isForceShowSavedPaymentsOnAll,
                            if (fragment.userParametersPreference != null) fragment.userParametersPreference!!.emailId else "")
                } else if (createOrderRequest != null && orderFailureData != null && MasterPaymentStatus.FAILURE.equals(orderFailureData.getMasterPaymentStatus())) {
                    // The request object is changed in place, with prevOrderId blanked, and
                    // verifyWalletAndPay then starts payment again from the wallet check.
                    createOrderRequest.prevOrderId = ""
                    fragment.verifyWalletAndPay()
                }
            }
            LOADING_2 -> {
                // The loading dialog is created lazily and at most once, and only after
                // paymentCreationInfo with a paymentExtraParamsMap has arrived. Emissions before
                // that show nothing.
                val loading = response as PaymentLoadingState?
                if (fragment.loadingDialogHolder == null && fragment.paymentCreationInfo != null && fragment.paymentCreationInfo!!.paymentExtraParamsMap != null) {
                    fragment.loadingDialogHolder = fragment.createLoadingDialog(
                            fragment.paymentCreationInfo!!.paymentExtraParamsMap.lottie_url_pci,
                            R.color.lottie_dialog_color)
                }
                // Any state other than LOADING, null included, dismisses the dialog. LOADING shows
                // it only when it is not already showing, so repeated LOADING values do not call
                // show again.
                fragment.loadingDialogHolder?.let { holder ->
                    if (loading != PaymentLoadingState.LOADING) holder.dismiss() else if (!holder.dialog.isShowing) holder.show()
                }
            }
            PAYTM_REDIRECT -> {
                // A null value is ignored.
                val paytmAddMoney = response as PaytmAddMoney?
                if (paytmAddMoney != null) {
                    val intent = Intent(fragment.context, PayTmWebActivity::class.java)
                    // The PaytmAddMoney object is passed to PayTmWebActivity as a Gson JSON string
                    // under that extra key.
                    intent.putExtra("RAZOR_PAY_PAYLOAD_BUNDLE_KEY", Gson().toJson(paytmAddMoney))
                    // PAYTM_REQUEST_CODE lets the fragment's activity-result handling tell this
                    // launch apart from others.
                    fragment.startActivityForResult(intent, PAYTM_REQUEST_CODE)
                }
            }
            GET_VAULT -> {
                // The API trace is stopped on every emission, null included, when tracing is on
                // for this flow.
                val vaultParamsResponse = response as GetVaultParamsResponse?
                if (RemoteConfigHelper.isApiTraceEnable() && fragment.shouldTraceFlow()) {
                    FirebaseLogger.stopTrace(TRACE_API_GET_VAULT, IScreenRenderingTraceLogListener.TraceType.API)
                }
                if (vaultParamsResponse != null) {
                    fragment.vaultParamsResponse = vaultParamsResponse
                    // The vault-success analytics event fires only when user details exist and the
                    // total balance is above 0.0. It dereferences paymentParameters with !!, so
                    // paymentParameters must be set by then.
                    if (fragment.vaultParamsResponse!!.getUserDetailsDTO() != null && fragment.vaultParamsResponse!!.getUserDetailsDTO().getTotalBalance() > 0.0) {
                        PaymentEventsExecutor.getInstance().onVaultApiSuccess(fragment.vaultParamsResponse!!.getUserDetailsDTO().getTotalBalance(), fragment.paymentParameters!!.amount)
                    }
                    // The response is also kept in PaymentCreationDataSingleton so code outside
                    // this fragment can read it.
                    PaymentCreationDataSingleton.getInstance().setVaultParamsResponse(fragment.vaultParamsResponse)
                    fragment.onPaymentStatusRefresh(true)
                }
                // Called even when the response is null, so the flow goes on whether or not vault
                // data arrived.
                fragment.observeViewModels()
            }
            ON_PAYMENTS_INFO_UPDATED -> {
                // A null list is ignored and leaves the current methods in place.
                val paymentMethodsList = response as List<*>?
                if (paymentMethodsList != null) {
                    // The existing allMethodsList object is emptied and refilled rather than
                    // replaced, so anything holding that same list sees the new items.
                    // allMethodsList must already be non-null.
                    fragment.allMethodsList!!.clear()
                    fragment.allMethodsList!!.addAll(paymentMethodsList)
                    // onPaymentDetailsUpdated runs only when at least one method arrived, while
                    // refreshPaymentMethods runs for every non-null list, empty ones included.
                    if (fragment.allMethodsList != null && fragment.allMethodsList!!.size > 0) fragment.onPaymentDetailsUpdated()
                    fragment.refreshPaymentMethods()
                }
            }
            LOADING -> {
                // Only LOADING shows the progress bar. Null or any other state hides it, and
                // progressBar must be non-null.
                if (response as LoadingState? == LoadingState.LOADING) fragment.progressBar!!.visibility = View.VISIBLE else fragment.progressBar!!.visibility = View.GONE
            }
            ON_SAVED_CARDS_FETCHED -> {
                // Reuses the existing savedMethods list when there is one. An empty or null
                // delivery replaces it with a new empty list.
                val cardDetailsList = response as List<SavedPaymentMethodsInfo>?
                if (cardDetailsList != null && cardDetailsList.size > 0) {
                    if (fragment.savedMethods != null) fragment.savedMethods!!.clear() else fragment.savedMethods = ArrayList()
                    fragment.savedMethods!!.addAll(cardDetailsList)
                    // counterB counts only non-empty deliveries, so onPaymentDetailsUpdated fires
                    // on the first of them only. For deliveries empty, non-empty, non-empty, the
                    // counter goes 0, 1, 2 and the call happens on the second delivery.
                    if (++fragment.counterB == 1) fragment.onPaymentDetailsUpdated()
                } else fragment.savedMethods = ArrayList()
                // Both the refresh calls run whether or not cards were found.
                fragment.onPaymentStatusRefresh(false)
                fragment.refreshPaymentMethods()
            }
            ON_SAVED_WALLETS_FETCHED -> {
                // Non-empty deliveries replace the contents of savedPaymentInfos; empty or null
                // ones take the else path below.
                val walletInfoList = response as List<SavedPaymentMethodsInfo>?
                if (walletInfoList != null && walletInfoList.size > 0) {
                    if (fragment.savedPaymentInfos != null) fragment.savedPaymentInfos!!.clear() else fragment.savedPaymentInfos = ArrayList()
                    fragment.savedPaymentInfos!!.addAll(walletInfoList)
                    // counterA counts only non-empty deliveries. onPaymentReady and the
                    // Paytm balance task run only on the delivery that brings it to 1.
                    fragment.counterA++
                    if (fragment.isSavedPaymentsOnly() || fragment.paymentParameters!!.isForceShowSavedPaymentsOnAll) fragment.onPaymentStatusRefresh(true)
                    // The status refresh on the line above runs on every non-empty delivery when
                    // saved-payments-only or force-show-saved is set. onPaymentReady fires only on
                    // the first non-empty delivery.
                    if (fragment.counterA == 1 && fragment.savedPaymentInfos != null && fragment.savedPaymentInfos!!.size > 0) fragment.onPaymentReady()
                    // Besides being the first non-empty delivery, the balance fetch needs the
                    // stored Paytm balance to still equal -1.0, a walletViewModel, and
                    // paymentCreationInfo reporting isPaytmUser. PaytmCallback is built with the
                    // view model and 0.
                    if (fragment.savedPaymentInfos != null && fragment.savedPaymentInfos!!.size > 0 && fragment.counterA == 1 && PaymentCreationDataSingleton.getInstance().getPaytmBalance() == -1.0 && fragment.walletViewModel != null) {
                        if (fragment.paymentCreationInfo != null && fragment.paymentCreationInfo!!.isPaytmUser()) {
                            val walletViewModel = fragment.walletViewModel!!
                            walletViewModel.api.fetchPaytmBalance(PaytmCallback(walletViewModel, 0))
                        }
                    }
                } else {
                    // onPaymentResume runs before savedPaymentInfos is replaced, so it still
                    // sees the previous list.
                    fragment.onPaymentResume()
                    fragment.savedPaymentInfos = ArrayList()
                }
            }
            REFRESH_ORDER -> {
                // A null order is passed straight to handleOrderResponse.
                val orderResponse = response as OrderResponse?

                fragment.keepOrderOnFallback = false
                // Both flags are reset before handling, as in ON_ORDER_RESPONSE, so a refreshed
                // order never keeps the fallback order.
                fragment.callbackInProgress = false
                fragment.handleOrderResponse(orderResponse, false)
            }
            PAYMENT_SUCCESS -> {
                // Works like the data path of CREATE_ORDER, but keepOrderOnFallback and
                // callbackInProgress are left as they were, and a null value is ignored.
                val paymentSuccessData = response as OrderResponse?
                if (paymentSuccessData != null) {
                    PaymentEventsExecutor.getInstance().onOrderCompletion(paymentSuccessData)
                    fragment.orderResponse = paymentSuccessData
                    fragment.initiatePayment()
                }
            }
            GIFT_CARD_PURCHASED -> {
                val giftCardPurchasedInfo = response as GiftCardPurchasedInfo?
                val paymentStatusCallback: IPaymentStatusCallback? = fragment.paymentStatusCallback
                if (paymentStatusCallback != null) {
                    if (giftCardPurchasedInfo != null) {
                        // Success needs a non-empty giftCardNumber and no error. A number with an
                        // error, or no number, reports failure.
                        if (!TextUtils.isEmpty(giftCardPurchasedInfo.giftCardNumber) && giftCardPurchasedInfo.error == null) {
                            // The single purchase is stored on the fragment so a later
                            // GIFT_CARDS_PURCHASED success can include it in its PaymentSuccess.
                            fragment.giftCardPurchasedInfo = giftCardPurchasedInfo
                            // PaymentSuccess carries this purchase together with whatever
                            // extraPaymentList the fragment currently holds; the last argument is
                            // false.
                            paymentStatusCallback.onPaymentSuccess(PaymentSuccess(
                                    fragment.paymentType,
                                    fragment.orderResponse,
                                    giftCardPurchasedInfo,
                                    fragment.extraPaymentList,
                                    false))
                        } else {
                            // The error's message, or an empty string when there is no error
                            // object, goes through getFailureMessage to build the shown text.
                            val errorMessage = if (giftCardPurchasedInfo.error != null) giftCardPurchasedInfo.error!!.message else ""
                            paymentStatusCallback.onPaymentFailed(PaymentFail(
                                    fragment.paymentType,
                                    fragment.getFailureMessage(errorMessage),
                                    fragment.orderResponse))
                        }
                    } else {
                        // A null purchase result is reported as a failure with an empty message
                        // passed to getFailureMessage.
                        paymentStatusCallback.onPaymentFailed(PaymentFail(
                                fragment.paymentType,
                                fragment.getFailureMessage(""),
                                fragment.orderResponse))
                    }
                }
            }
            GIFT_CARDS_PURCHASED -> {
                // Only the first element decides the outcome. For a list of three where the first
                // has a number and no error but the third has an error, the result is success and
                // all three are stored.
                @Suppress("UNCHECKED_CAST")
                val giftCardPurchasedInfoList = response as List<GiftCardPurchasedInfo>?
                val paymentStatusCallback: IPaymentStatusCallback? = fragment.paymentStatusCallback
                if (paymentStatusCallback != null) {
                    if (giftCardPurchasedInfoList != null && giftCardPurchasedInfoList.size > 0) {
                        val giftCardPurchasedInfo = giftCardPurchasedInfoList[0]
                        if (!TextUtils.isEmpty(giftCardPurchasedInfo.giftCardNumber) && giftCardPurchasedInfo.error == null) {
                            // The list is copied, so the fragment's extraPaymentList is a separate
                            // list from the emitted one.
                            fragment.extraPaymentList = ArrayList(giftCardPurchasedInfoList)
                            // The single gift card slot is filled from
                            // fragment.giftCardPurchasedInfo, set by an earlier
                            // GIFT_CARD_PURCHASED event, and is null if none came.
                            paymentStatusCallback.onPaymentSuccess(PaymentSuccess(
                                    fragment.paymentType,
                                    fragment.orderResponse,
                                    fragment.giftCardPurchasedInfo,
                                    giftCardPurchasedInfoList,
                                    false))
                        } else {
                            // Failure text comes from the first element's error only; errors on
                            // later elements are not read.
                            val errorMessage = if (giftCardPurchasedInfo.error != null) giftCardPurchasedInfo.error!!.message else ""
                            paymentStatusCallback.onPaymentFailed(PaymentFail(
                                    fragment.paymentType,
                                    fragment.getFailureMessage(errorMessage),
                                    fragment.orderResponse))
                        }
                    } else {
                        // A null or empty list is reported as a failure with an empty message.
                        paymentStatusCallback.onPaymentFailed(PaymentFail(
                                fragment.paymentType,
                                fragment.getFailureMessage(""),
                                fragment.orderResponse))
                    }
                }
            }
            PAYMENT_OFFERS -> {
                // The offers trace is stopped on every emission, and the response is stored on the
                // fragment even when null.
                val cartPaymentOffersResponse = response as CartPaymentOffersResponse?
                if (RemoteConfigHelper.isApiTraceEnable() && fragment.shouldTraceFlow())
                    FirebaseLogger.stopTrace(
                        TRACE_API_PAYMENT_OFFER,
                        IScreenRenderingTraceLogListener.TraceType.API
                    )
                fragment.cartOffersResponse = cartPaymentOffersResponse
                val codChargesData = RemoteConfigHelper.getCodChargesData()
                // COD charges come from the API only when the remote config has both enable and
                // pickFromApi set and the response carries paymentCharges.
                if (fragment.cartOffersResponse != null && fragment.cartOffersResponse!!.paymentCharges != null && codChargesData != null
                    && codChargesData.enable && codChargesData.pickFromApi
                ) {
                    // The first rule whose paymentMethod equals "cod", ignoring case, sets the
                    // charge and the loop stops, so any later "cod" rules are ignored.
                    for (paymentOffersRule in fragment.cartOffersResponse!!.paymentCharges) {
                        if (paymentOffersRule.paymentMethod.equals("cod", ignoreCase = true)) {
                            codChargesData.updateCharges(paymentOffersRule.getChargeAmount().toDouble())
                            break
                        }
                    }
                }
                // The response, null included, is also stored in the shared singleton.
                PaymentCreationDataSingleton.getInstance()
                    .setCartPaymentOffersResponse(fragment.cartOffersResponse)
                // Offer items reach the adapter only when both the adapter and a response exist,
                // so a null response leaves the previous offer items showing.
                if (fragment.paymentMethodsAdapter != null && fragment.cartOffersResponse != null) fragment.paymentMethodsAdapter!!.setOfferItems(
                    fragment.cartOffersResponse!!.allPaymentOffersRules,
                    false
                )
                // With the wallet checked, methods are recomputed from the data already held, with
                // the last argument true only if payment creation info has arrived. Otherwise
                // payment info is fetched.
                if (fragment.walletChecked == true) fragment.offersViewModel!!.updatePaymentMethods(
                    fragment.paymentCreationInfo,
                    fragment.cartOffersResponse,
                    fragment.paymentParameters,
                    fragment.paymentCreationInfo != null
                ) else fragment.fetchPaymentInfo()
                // The customer type is set only when this emission itself is non-null.
                if (cartPaymentOffersResponse != null) CreateOrderAndProcessPayment.getInstance()
                    .setCustomerType(cartPaymentOffersResponse.customerType.toString())
            }
            PAYMENT_INFO -> {
                // The trace is stopped and the response stored on every emission, null included,
                // before anything reads it.
                val paymentParams = response as GetInfoForPaymentCreationResponse?
                if (RemoteConfigHelper.isApiTraceEnable() && fragment.shouldTraceFlow())
                    FirebaseLogger.stopTrace(
                        TRACE_API_GET_INFO,
                        IScreenRenderingTraceLogListener.TraceType.API
                    )

                fragment.paymentCreationInfo = paymentParams

                // The page-load event is sent only when Mixpanel is enabled, both offers and vault
                // responses are already stored, and the page is not saved-payments-only. Any
                // exception while building it is swallowed, so analytics failures do not stop the
                // rest of this branch.
                if (RemoteConfigHelper.isMixpanelEnabled()) {
                    try {
                        // "NA" stays only when there are no rules or the prerequisites fail. Rules
                        // with keys A and B give "A,B," with a trailing comma.
                        var applicableCouponsList = "NA"
                        if (fragment.cartOffersResponse != null && fragment.vaultParamsResponse != null) {
                            if (!fragment.isSavedPaymentsOnly()) {
                                var isUPIOfferApplicable: Boolean
                                if (!fragment.cartOffersResponse!!.getPaymentOffersRules().isEmpty())
                                    applicableCouponsList = ""
                                for (paymentOffersRule in fragment.cartOffersResponse!!.getPaymentOffersRules()) {
                                    applicableCouponsList += paymentOffersRule.ruleKey + ","
                                }
                                isUPIOfferApplicable = false
                                // The UPI flag is set when any rule's paymentMethod is "upi" or
                                // "upi_intent", ignoring case.
                                for (paymentOffersRule in fragment.cartOffersResponse!!.paymentOffersRules) {
                                    if ("upi".equals(
                                            paymentOffersRule.paymentMethod,
                                            ignoreCase = true
                                        ) ||"upi_intent".equals(
                                            paymentOffersRule.paymentMethod,
                                            ignoreCase = true
                                        )
                                    ) {
                                        isUPIOfferApplicable = true
                                        break
                                    }
                                }

                                // An eligible offer is one CommonUtils.getEligibleOffer finds
                                // among the rules for the UPI mappings built from the context and
                                // payment creation info.
                                val hasEligibleOffer =
                                    (CommonUtils.getEligibleOffer(
                                        CommonUtils.getUPIMappings(
                                            fragment.context,
                                            fragment.paymentCreationInfo
                                        ), fragment.cartOffersResponse!!.getPaymentOffersRules()
                                    ) != null)
                                val hybridCODWidget = RemoteConfigHelper.getHybridCODWidget()
                                // Infix and on Booleans evaluates every operand, and all three
                                // must be true. For an eligible offer with the widget flag true
                                // and codWidgetDisabled false, the result is false.
                                val isHybridCodEligible =
                                    hasEligibleOffer and (hybridCODWidget and CodPaymentFilter.codWidgetDisabled)
                                val codChargesData =
                                    RemoteConfigHelper.getCodChargesData()
                                // The method list's toString has its brackets stripped, so a list
                                // printed as [A, B] is sent as "A, B". The wallet type is "semi
                                // closed" when scWalletEnabled is set, otherwise "closed".
                                PaymentsMixpanelTracker.track(
                                    PaymentPageLoadEvent(
                                        fragment.paymentParameters!!.itemCount,
                                        fragment.paymentParameters!!.itemQuantity,
                                        fragment.paymentParameters!!.bagTotal,
                                        fragment.paymentParameters!!.subTotal,
                                        getCartBucketValue(fragment.paymentParameters!!.getSubTotal()),
                                        fragment.paymentParameters!!.bagDiscount,
                                        fragment.paymentParameters!!.discount,
                                        fragment.paymentParameters!!.availablePaymentMethodsList.toString()
                                            .replace("[", "")
                                            .replace("]", ""),
                                        applicableCouponsList,
                                        if (fragment.vaultParamsResponse!!.getUserDetailsDTO().scWalletEnabled) "semi closed" else "closed",
                                        fragment.vaultParamsResponse!!.getUserDetailsDTO().walletBalance,
                                        fragment.getAnalyticsKey(),
                                        fragment.isOfferEligiblePaymentInfo(),
                                        isUPIOfferApplicable,
                                        isHybridCodEligible,
                                        if (codChargesData != null) codChargesData.charges else 0.0
                                    )
                                )
                            }
                        }
                    } catch (ex: Exception) {
                    }
                }

                // Gateway setup needs both payment creation info and payment parameters. Without
                // them, no handler key, customer id or bank list is touched.
                if (fragment.paymentCreationInfo != null && fragment.paymentParameters != null) {
                    val availablePaymentMethodsList =
                        fragment.paymentParameters!!.availablePaymentMethodsList
                    if (availablePaymentMethodsList != null) {
                        val razorpayPaymentHandler = RazorPayPaymentHandler.getInstance()
                        val info: RazorPayInfoDTO? = fragment.paymentCreationInfo!!.razorpayInfoDTO
                        var razorPayInfoDTO2: RazorPayInfoDTO2? = null
                        // A missing key or customer id becomes an empty string, which the key
                        // check below treats as absent.
                        if (info != null) {
                            val key = if (info.razorpayKey != null) info.razorpayKey else ""
                            val customerId =
                                if (info.razorpayCustId != null) info.razorpayCustId else ""
                            razorPayInfoDTO2 = RazorPayInfoDTO2(key, customerId)
                        }
                        val netBankingList: List<NetBankingList> =
                            fragment.paymentCreationInfo!!.getNetBankingList()
                        val netBankingList2 = netBankingList
                        val paymentMethodList = availablePaymentMethodsList
                        if (razorPayInfoDTO2 != null) {
                            val razorpayKey = razorPayInfoDTO2.razorpayKey
                            // An empty key leaves both the handler's merchantKey and the static
                            // defaultMerchantKey at their previous values.
                            if (!TextUtils.isEmpty(razorpayKey)) {
                                razorpayPaymentHandler.merchantKey = razorpayKey
                                RazorPayPaymentHandler.defaultMerchantKey = razorpayKey
                                // the customer id is only needed for card payments
                                if (paymentMethodList != null && !paymentMethodList.isEmpty()
                                    && (paymentMethodList.contains(PaymentMethods.CARD_CC)
                                            || paymentMethodList.contains(PaymentMethods.CARD_DC))
                                ) {
                                    razorpayPaymentHandler.customerId = razorPayInfoDTO2.razorpayCustId
                                }
                            }
                            // The handler's bank list is cleared and refilled in place using
                            // razorPayCode. This happens only when Razorpay info exists, so
                            // without it the handler keeps the banks it held before.
                            if (netBankingList2 != null && netBankingList2.size > 0) {
                                val razorpayBanks = razorpayPaymentHandler.methodList
                                razorpayBanks.clear()
                                for (netBankingList2Entry in netBankingList2) {
                                    val bank = RazpayBank()
                                    bank.setBankCode(netBankingList2Entry.razorPayCode)
                                    bank.bankName = netBankingList2Entry.name
                                    bank.setPriority(netBankingList2Entry.priority)
                                    bank.status = netBankingList2Entry.isStatus
                                    bank.offerKeys = netBankingList2Entry.offerKeys
                                    razorpayBanks.add(bank)
                                }
                            }
                        }
                    }
                    // The PayU and CashFree bank lists are rebuilt only when the methods include
                    // the key parsed from "nb" and the net banking list is non-empty. Otherwise
                    // both keep their earlier contents.
                    if (availablePaymentMethodsList != null && !availablePaymentMethodsList.isEmpty() && availablePaymentMethodsList.contains(
                            PaymentMethods.parsePaymentMethodKey(
                                "nb"
                            )
                        ) && fragment.paymentCreationInfo != null
                        && fragment.paymentCreationInfo!!.netBankingList.size > 0
                    ) {
                        val netBankingList2 = fragment.paymentCreationInfo!!.netBankingList
                        val banks =
                            PayUPaymentManager.getInstance().entries
                        // Each PayU entry copies name, priority, status and offer keys from the
                        // same source entries as the other gateways, taking payUCode for its bank
                        // code.
                        banks.clear()
                        if (netBankingList2 != null && netBankingList2.size > 0) {
                            for (netBankingList2Entry in netBankingList2) {
                                val bank = PayUBank()
                                bank.setBankCode(netBankingList2Entry.payUCode)
                                bank.bankName = netBankingList2Entry.name
                                bank.setPriority(netBankingList2Entry.priority)
                                bank.status = netBankingList2Entry.isStatus
                                bank.offerKeys = netBankingList2Entry.offerKeys
                                banks.add(bank)
                            }
                        }
                        val bankList =
                            CashFreeConfig.getInstance()
                                .bankList
                        // The CashFree list is refilled the same way, with cashFreeCode as the
                        // bank code.
                        bankList.clear()
                        if (netBankingList2 != null && netBankingList2.size > 0) {
                            for (netBankingList2Entry in netBankingList2) {
                                val bank = CashFreeBank()
                                bank.setBankCode(netBankingList2Entry.cashFreeCode)
                                bank.setBankName(netBankingList2Entry.name)
                                bank.setPriority(netBankingList2Entry.priority)
                                bank.setStatus(netBankingList2Entry.isStatus)
                                bank.offerKeys = netBankingList2Entry.offerKeys
                                bankList.add(bank)
                            }
                        }
                    }
                }
                // The warning message is rebuilt on every emission from the current context,
                // parameters and creation info, even when the info is null.
                fragment.paymentWarningMessage = GetAllPaymentsWarningMessage(
                        fragment.context,
                        fragment.paymentParameters,
                        fragment.paymentCreationInfo
                )
                // Unlike PAYMENT_OFFERS, this call always passes false as the last argument.
                fragment.offersViewModel!!.updatePaymentMethods(
                        fragment.paymentCreationInfo,
                        fragment.cartOffersResponse,
                        fragment.paymentParameters,
                        false
                )
                // With no payment creation info, a PAYMENT_INFO_ERROR observer is attached to the
                // last-used data. It is bound to viewLifecycleOwner, and its values are handled by
                // the else branch.
                if (fragment.paymentCreationInfo == null) {
                    fragment.offersViewModel!!.repository.vaultRepository.lastUsedLiveData.observe(
                            fragment.viewLifecycleOwner,
                            PaymentMethodsObserver(
                                    fragment,
                                    PAYMENT_INFO_ERROR
                            )
                    )
                }
                // For gift card purchases, a generic payment_page_loads event is sent with the
                // cart total, a fixed interaction location and the stored prive status. Failures
                // are swallowed.
                if (PaymentType.PurchaseGiftCard.equals(fragment.paymentType)) {
                    try {
                        val priveStatus = UserParametersSharedPreference(fragment.context).getPriveStatus()
                        val eventParams = JSONObject()
                        eventParams.put("cart_total", fragment.paymentParameters!!.amount)
                        eventParams.put("interaction_location", "giftCard: giftcard payment")
                        eventParams.put("prive_membership_type", priveStatus)
                        PaymentsMixpanelTracker.track(
                            GenericEvent("payment_page_loads", eventParams)
                        )
                    } catch (ex: java.lang.Exception) {
                    }
                }
            }
            SHOW_ERROR -> {
                // Creates the same lazily built loading dialog as LOADING_2, under the same
                // preconditions.
                val loadingState = response as PaymentLoadingState?
                if (fragment.loadingDialogHolder == null && fragment.paymentCreationInfo != null && fragment.paymentCreationInfo!!.paymentExtraParamsMap != null) fragment.loadingDialogHolder =
                    fragment.createLoadingDialog(
                        fragment.paymentCreationInfo!!.paymentExtraParamsMap.lottie_url_pci,
                        R.color.lottie_dialog_color
                    )

                // LOADING shows the dialog only if it is not already showing. Every other state
                // dismisses it first.
                if (loadingState == PaymentLoadingState.LOADING) {
                    if (fragment.loadingDialogHolder != null && !fragment.loadingDialogHolder!!.dialog.isShowing) {
                        fragment.loadingDialogHolder!!.show()
                    }
                } else {
                    if (fragment.loadingDialogHolder != null) fragment.loadingDialogHolder!!.dismiss()
                    // Only LOADING_FAILED with a non-null error opens the error flow; other
                    // non-loading states just close the dialog.
                    if (loadingState == PaymentLoadingState.LOADING_FAILED && loadingState.error != null) {
                        CommonUtils.handleError(fragment.context, loadingState.error, OrderFailureDialogListener(fragment, loadingState))
                    }
                }
            }
            else -> {
                // Reached by PAYMENT_INFO_ERROR and any eventType without a branch above; the
                // value must be a list of saved methods or null.
                val walletInfoList = response as List<SavedPaymentMethodsInfo>?
                if (walletInfoList != null && walletInfoList.size > 0) {
                    // Unlike ON_SAVED_CARDS_FETCHED, a non-empty list here does not touch
                    // counterB, so it never triggers onPaymentDetailsUpdated.
                    if (fragment.savedMethods != null) fragment.savedMethods!!.clear() else fragment.savedMethods = ArrayList()
                    fragment.savedMethods!!.addAll(walletInfoList)
                } else {
                    // An empty or null list clears savedMethods and builds a dialog with the
                    // localized "oops" title, the "unable to fetch options" text and a retry
                    // button, whose choices go to PaymentMethodsDialogListener.
                    fragment.savedMethods = ArrayList()
                    MaterialDialogBuilder.Builder(fragment.context)
                            .setTitle(PaymentLanguageHelper.getStringFromResourceId(fragment.context, R.string.payment_oops))
                            .setDesc(PaymentLanguageHelper.getStringFromResourceId(fragment.context, R.string.payment_unable_fetch_options))
                            .setNegBtnText(PaymentLanguageHelper.getStringFromResourceId(fragment.context, R.string.let_me_retry))
                            .setOkCancelDialogListener(PaymentMethodsDialogListener(fragment))
                            .build()
                }
                // Status and method refreshes run after either outcome.
                fragment.onPaymentStatusRefresh(false)
                fragment.refreshPaymentMethods()
            }
        }
    }

    /**
     * The event codes passed to the constructor. Each must be unique, because when takes the first
     * branch whose constant equals eventType.
     */
    companion object {
        const val BALANCE = 0
        const val CREATE_ORDER = 1
        const val ROLLBACK = 2
        const val ON_ORDER_RESPONSE = 3
        const val ON_FALLBACK_RESPONSE = 4
        const val LOADING_2 = 5
        const val PAYTM_REDIRECT = 6
        const val GET_VAULT = 7
        const val ON_PAYMENTS_INFO_UPDATED = 8
        const val LOADING = 9
        const val ON_SAVED_CARDS_FETCHED = 10
        const val ON_SAVED_WALLETS_FETCHED = 11
        const val REFRESH_ORDER = 12
        const val GIFT_CARD_PURCHASED = 13
        const val GIFT_CARDS_PURCHASED = 14
        const val SHOW_ERROR = 15
        const val PAYMENT_SUCCESS = 16
        const val PAYMENT_OFFERS = 17
        const val PAYMENT_INFO = 18
        const val PAYMENT_INFO_ERROR = 19

        /**
         * Request code used when launching PayTmWebActivity.
         */
        private const val PAYTM_REQUEST_CODE = 154
        /**
         * Trace names passed to FirebaseLogger.stopTrace with TraceType.API by the GET_VAULT,
         * PAYMENT_OFFERS and PAYMENT_INFO branches.
         */
        private const val TRACE_API_GET_VAULT = "GetVault"
        private const val TRACE_API_PAYMENT_OFFER = "PaymentOffer"
        private const val TRACE_API_GET_INFO = "GetInfo"
    }
}
