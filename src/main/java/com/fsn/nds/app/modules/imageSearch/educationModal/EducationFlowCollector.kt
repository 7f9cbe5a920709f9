/*
 * Handles the values emitted by several unrelated flows in one FlowCollector, with the behaviour
 * fixed by the integer caseId given at construction. emit dispatches on caseId: 0 decides image
 * search education visibility, 1 finishes the order confirmation page, 2 and 3 drive the payment
 * retry bottom sheet, 4 and 5 go to handlePaymentResource, and 6 and every other id go to
 * handleCardResource. target and payload are untyped and cast inside each case, so a collector
 * built with the wrong pairing fails with ClassCastException only when a value arrives. Results
 * leave through LiveData postValue or setValue, a downstream collector, fragment results or
 * activity starts.
 */
package com.fsn.nds.app.modules.imageSearch.educationModal

import android.os.Bundle
import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.pages.CartPageData
import com.fsn.nds.app.analytics.pages.OrderPageData
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2
import com.fsn.nds.app.modules.cart.v3.view.fragment.FragmentListenerDispatcher
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartScreenViewModel
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartViewModels
import com.fsn.nds.app.modules.home.widgets.NdnComponentManagerHelper
import com.fsn.nds.app.modules.imageSearch.ImageSearchSessionDataStore
import com.fsn.nds.app.modules.orders.v3.presentation.GuestLoginCallback
import com.fsn.nds.app.modules.orders.v3.presentation.OrderConfirmationViewModel
import com.fsn.nds.app.modules.orders.v3.presentation.RevampOrderConfirmationActivity
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import com.fsn.networking.model.ApiError
import com.fsn.payments.R
import com.fsn.payments.bnpl.model.PaymentResource
import com.fsn.payments.callbacks.analytics.mixpanel.PaymentsMixpanelTracker
import com.fsn.payments.callbacks.analytics.mixpanel.model.FailedPaymentBottomSheetPayClicked
import com.fsn.payments.infrastructure.api.request.GetGiftCardBalanceRequest
import com.fsn.payments.infrastructure.api.response.GiftCardBalance
import com.fsn.payments.infrastructure.eventbus.events.ValidateBinHashEvent
import com.fsn.payments.main.adapter.PaymentRetryModeAdapter
import com.fsn.payments.main.fragment.PaymentRetryFragment
import com.fsn.payments.model.BasePaymentModel
import com.fsn.payments.model.PaymentRetryBottomSheetUiState
import com.fsn.payments.model.PaymentRetryModeUiState
import com.fsn.payments.viewmodel.DismissEventClass
import com.fsn.payments.viewmodel.SelectedPaymentMode
import com.fsn.payments.viewmodel.provider.GiftCardResult
import com.fsn.payments.viewmodel.provider.GiftCardViewModel
import com.fsn.payments.viewmodel_v2.PaymentCardViewModel
import `in`.pellalor.pgwrapper.CardViewModel
import `in`.pellalor.pgwrapper.domain.model.BasePaymentCardModel
import `in`.pellalor.pgwrapper.domain.model.CardResource
import `in`.pellalor.pgwrapper.domain.model.fingerprint.CardFingerprintResponse
import `in`.pellalor.pgwrapper.domain.model.initiatepayment.CardInitiatePaymentRequest
import `in`.pellalor.pgwrapper.domain.model.initiatepayment.CardInitiatePaymentResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * Flow collector shared by several call sites; [caseId] selects how each emitted value
 * is handled for the given [target] and [payload].
 */
class EducationFlowCollector(private val caseId: Int, private val target: Any?, private val payload: Any?) : FlowCollector<Any?> {
    /**
     * With caseId 4, target must be a GiftCardViewModel and payload a GetGiftCardBalanceRequest,
     * and the gift card balance is reported; any other caseId (5 from emit) treats target as a
     * PaymentCardViewModel and reports a BIN hash validation.
     */
    fun handlePaymentResource(resource: PaymentResource<*>?) {
        if (this.caseId == 4) {
            // Gift card balance result
            if (resource is PaymentResource.Success) {
                // A Success whose inner data is null posts nothing.
                val balance = (resource.data as BasePaymentModel<*>).data
                if (balance != null) {
                    (this.target as GiftCardViewModel).state.postValue(GiftCardResult.FlaggedGiftCardResult(response = balance as GiftCardBalance, gcNumber = (this.payload as GetGiftCardBalanceRequest).cardNumber!!, gcPin = (this.payload as GetGiftCardBalanceRequest).cardPin!!, flag = true))
                }
                return
            }
            // A Failure carries a model, so its status code, message and title become the
            // ApiError; cardNumber and cardPin are force-unwrapped, so a request without them
            // throws here.
            if (resource is PaymentResource.Failure) {
                val giftCardBalance = GiftCardBalance()
                val model = resource.data as BasePaymentModel<*>
                giftCardBalance.error = ApiError().apply {
                    code = model.statusCode
                    message = model.message
                    title = model.title
                }
                (this.target as GiftCardViewModel).state.postValue(GiftCardResult.UnflaggedGiftCardResult(response = giftCardBalance, gcNumber = (this.payload as GetGiftCardBalanceRequest).cardNumber!!, gcPin = (this.payload as GetGiftCardBalanceRequest).cardPin!!))
                return
            }
            // An Error has no model to read, so only a generic unknown error is posted.
            if (resource is PaymentResource.Error) {
                val giftCardBalance = GiftCardBalance()
                giftCardBalance.error = ApiError.unknownError("Unknown Error")
                (this.target as GiftCardViewModel).state.postValue(GiftCardResult.UnflaggedGiftCardResult(response = giftCardBalance, gcNumber = (this.payload as GetGiftCardBalanceRequest).cardNumber!!, gcPin = (this.payload as GetGiftCardBalanceRequest).cardPin!!))
                return
            }
            // A null resource or any other subtype posts nothing for gift cards.
            return
        }
        // BIN hash validation result
        if (resource is PaymentResource.Success) {
            // The posted flag is the model's own success value, so a Success wrapper can still
            // report a failed validation.
            val model = resource.data as BasePaymentModel<*>
            (this.target as PaymentCardViewModel).result.postValue(ValidateBinHashEvent(model.success, model.message))
            return
        }
        // On Failure the model's message is posted; Error, null and any other case fall through to
        // a failed event carrying the payload string as the message.
        if (resource is PaymentResource.Failure) {
            (this.target as PaymentCardViewModel).result.postValue(ValidateBinHashEvent(false, (resource.data as BasePaymentModel<*>).message))
            return
        }
        (this.target as PaymentCardViewModel).result.postValue(ValidateBinHashEvent(false, this.payload as String?))
        return
    }
    /**
     * With caseId 6 the result of a card fingerprint request is handled; any other caseId treats
     * it as an initiate-payment result, with payload cast to CardInitiatePaymentRequest.
     */
    fun handleCardResource(resource: CardResource<*>?) {
        if (this.caseId == 6) {
            // Card fingerprint result, retried up to three times on errors
            if (resource is CardResource.Success && (resource.data as BasePaymentCardModel<*>).data != null) {
                // A null fingerprint inside a successful response posts nothing and starts no
                // retry.
                val nykaaCardFingerprint = ((resource.data as BasePaymentCardModel<*>).data as CardFingerprintResponse).nykaaCardFingerprint
                if (nykaaCardFingerprint != null) {
                    (this.target as CardViewModel).fingerprintState.postValue(nykaaCardFingerprint)
                }
                return
            }
            val model = this.target as CardViewModel
            // A retry happens only while attemptCount is below 3 and the outcome is an Error or a
            // Failure whose status code is not ignored; this code never increments attemptCount.
            // The old job is cancelled before refetching with the same payload string.
            if (model.attemptCount < 3 && (resource is CardResource.Error || (resource is CardResource.Failure && !CardViewModel.ignoredStatusCodes.contains((resource.data as BasePaymentCardModel<*>).statusCode)))) {
                model.fingerprintJob?.cancel()
                model.fetchCardFingerprint(this.payload as String)
                return
            }
            // setValue is used here, unlike the postValue calls elsewhere, so this path must run
            // on the main thread. Resetting attemptCount lets the next request start a fresh
            // series of retries.
            model.fingerprintState.value = ""
            model.attemptCount = 0
            model.handleFingerprintResult(resource, "", "/pgFacade/getNykaaCardFingerprint", "")
            return
        }
        // Initiate payment result
        if (resource is CardResource.Success && (resource.data as BasePaymentCardModel<*>).data != null) {
            val data = (resource.data as BasePaymentCardModel<*>).data
            val model = this.target as CardViewModel
            val request = this.payload as CardInitiatePaymentRequest
            val result = data as CardInitiatePaymentResponse
            // The posted pair uses an empty string when cardDTO or its token reference id is null.
            model.paymentState.postValue((request.cardDTO?.pgTokenReferenceId ?: "") to result)
            return
        }
        // Null resources, Failures, Errors and Successes with null data all end here.
        val model = this.target as CardViewModel
        val request = this.payload as CardInitiatePaymentRequest
        model.handleFingerprintResult(resource, request.cardDTO?.pgTokenReferenceId ?: "", "/pgFacade/initiatePayment", request.toString())
        return
    }
    override suspend fun emit(value: Any?) {
        when (this.caseId) {
            0 -> { // Image search education visibility from the session count
                // The value must be a Number. With sessionCountLoaded true, a count of 0 emits
                // true and a count of 1 emits false; while the flag is false, every count emits
                // false.
                val sessionCount = (value as Number).toInt()
                (this.target as FlowCollector<Boolean>).emit(ImageSearchSessionDataStore.sessionCountLoaded && sessionCount < 1)
            }
            1 -> { // Order confirmation page result
                // A null or non-Success result takes the else branch.
                if (value as Result<*>? is Result.Success<*>) {
                    val activity = this.target as RevampOrderConfirmationActivity
                    val model = activity.viewModel
                    val user = User.getInstance(NDSApplication.getAppContext())
                    // A guest user is marked LoginPending before the guest login request starts.
                    if (user.isGuestUser()) {
                        user.setUserStatus(NDSApplication.getAppContext(), User.UserLoginStatus.LoginPending)
                        val context = NDSApplication.getAppContext()
                        RetrofitApiProvider(context).guestLogin(GuestLoginCallback(model))
                    }
                    // The helper is read from the ObjectRef when the value arrives, so one
                    // assigned after this collector was built is still used.
                    val ndnComponentManagerHelper = (this.payload as Ref.ObjectRef<NdnComponentManagerHelper?>).element
                    if (ndnComponentManagerHelper != null) {
                        // The section id listener is attached before setupComponent runs.
                        ndnComponentManagerHelper.sectionIdsListener = FragmentListenerDispatcher(activity, 13)
                    }
                    if (ndnComponentManagerHelper != null) {
                        val pageType = OrderConfirmationViewModel.getOrderConfirmationConfig().pageType
                        ndnComponentManagerHelper.setupComponent(NdnComponentManagerHelper.PageConfig(pageType, null))
                    }
                    val cartViewModel: CartScreenViewModel = CartViewModels().getCartViewModel(activity)
                    // Purchase and order tracking run only when the cart state holds a Triple
                    // whose second element is a CartResponse2; otherwise they are skipped.
                    if (cartViewModel.cartState != null && cartViewModel.cartState.value != null) {
                        val cartState = cartViewModel.cartState.value as Triple<*, *, *>?
                        val cartData = cartState?.second as CartResponse2?
                        if (cartData != null) {
                            EventTracker.trackPurchase(NDSApplication.getAppContext(), activity.viewModel.order, User.getInstance(NDSApplication.getAppContext()).getUserId(), activity.getPaymentMethod().trackingName, cartData.getTotalAmount())
                            if (activity.viewModel.order.firstPurchase) {
                                EventTracker.trackFirstPurchase(NDSApplication.getAppContext(), activity.viewModel.order, activity.getPaymentMethod().trackingName)
                            }
                            val trackingData = cartViewModel.offerTrackingData
                            if (trackingData != null && trackingData.isDynamicOfferEligible) {
                                val dynStatus = trackingData.dynamicOfferStatus
                                // A null or already expired status is left alone; otherwise it
                                // becomes "expired" only when the cart reports the dynamic coupon
                                // as expired.
                                if (dynStatus != null && dynStatus != "expired") {
                                    trackingData.dynamicOfferStatus = if (!cartViewModel.isDynamicCouponExpired) trackingData.dynamicOfferStatus else "expired"
                                }
                            }
                            val order = activity.viewModel.order
                            val cartPageData = CartPageData.Factory.create(cartData, 0)
                            EventTracker.trackOrderPlaced(OrderPageData(order, cartPageData, trackingData))
                        }
                    }
                    // This event is sent on every Success, whether or not the cart data was found.
                    val jsonObject = JSONObject()
                    MixpanelEvents.addCommonProperties(jsonObject)
                    MixpanelEvents.sendEvent("order_confirmation_page_loads", jsonObject)
                } else {
                    // Any non-Success result opens the payment await screen instead.
                    val activity = this.target as RevampOrderConfirmationActivity
                    activity.startActivity(ScreenRouter.createPaymentAwaitIntent(activity, activity.paymentResponse, EventTracker.PageType.OrderConfirmation))
                }
            }
            2 -> { // Payment retry bottom sheet dismissal
                val event = value as DismissEventClass
                val fragment = this.target as PaymentRetryFragment
                // The sheet is dismissed first, and the result is then delivered through the
                // parent fragment manager.
                fragment.dismiss()
                if (event is DismissEventClass.PayButtonClicked) {
                    val payButtonText = (this.payload as PaymentRetryBottomSheetUiState).payButtonText
                    // The digits right after the rupee sign are taken. "Pay ₹1499" gives 1499,
                    // "₹1,499" gives 1 because the comma ends the match, and no match gives null,
                    // which is sent as the string "null".
                    val amount = Regex("\\\u20b9(\\d+)").find(payButtonText, 0)?.groupValues?.getOrNull(1)?.toInt()
                    PaymentsMixpanelTracker.track(FailedPaymentBottomSheetPayClicked(amount = amount.toString(), paymentMethod = (event.selectedPaymentMode ?: "")))
                }
                val bundle = Bundle().apply {
                    // The dismiss event is stored as a Parcelable under this key; the parent's
                    // listener must read it with the same key.
                    putParcelable("payment_retry_bottom_sheet_result_key", event)
                }
                fragment.parentFragmentManager.setFragmentResult("payment_retry_bottom_sheet_request_key", bundle)
            }
            3 -> { // Marks the selected payment mode in the retry list
                val event = value as SelectedPaymentMode
                val adapter = (this.target as PaymentRetryFragment).binding.itemsRecycler.adapter as PaymentRetryModeAdapter
                // The list is always rebuilt from the payload, so only the chosen mode gets the
                // checked icon and earlier picks do not carry over.
                val list = (this.payload as List<PaymentRetryModeUiState>).map {
                    if (it.paymentMode == event.paymentMethodKey) it.copy(endIcon = R.drawable.ic_payment_radio_checked_v2) else it
                }
                adapter.submitList(list)
                return
            }
            // Cases 4 and 5 share one handler, which itself branches on caseId.
            4 -> {
                handlePaymentResource(value as PaymentResource<*>?)
                return
            }
            5 -> {
                handlePaymentResource(value as PaymentResource<*>?)
                return
            }
            6 -> {
                handleCardResource(value as CardResource<*>?)
                return
            }
            else -> {
                // Any id outside 0 to 6 is handled as an initiate-payment result.
                handleCardResource(value as CardResource<*>?)
                return
            }
        }
    }
}
