/*
 * Routes LiveData emissions to one of several screen handlers, picked by the fixed integer branch,
 * so one Observer class serves authentication, cart, coupon, EMI, pincode and payment screens.
 * Each branch casts target, extra and the emitted value to the types it expects. It then drives
 * loaders, dialogs, adapters or analytics on those objects. Branch, target and extra are set at
 * construction, so an instance must be registered only on live data that emits the type its branch
 * casts to. The else branch passes the value to a wrapped observer only when a pending flag is
 * set.
 */
package com.fsn.nds.app.modules.authentication.v2.view.fragments

import android.view.View
import android.app.Application
import android.app.Dialog
import android.app.ProgressDialog
import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.authentication.v2.viewmodel.provider.AuthViewModel
import com.fsn.nds.app.modules.cart.v3.coupon.model.Action
import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2
import com.fsn.nds.app.modules.cart.v3.view.adapter.CartItemAdapter
import com.fsn.nds.app.modules.cart.v3.view.fragment.CartFragment
import com.fsn.nds.app.modules.cart.v3.view.fragment.CouponFragment
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartScreenViewModel
import com.fsn.nds.app.modules.orders.DispatchRunnable
import com.fsn.nds.app.modules.pdp.PaymentBankUtils
import com.fsn.nds.app.modules.pdp.adapter.EmiBanksAdapter
import com.fsn.nds.app.modules.pdp.fragments.EmiTenureFragment
import com.fsn.nds.app.objects.State
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.objects.ViewModels.PinCodeViewModel
import com.fsn.nds.app.utils.DialogToastUtils
import com.fsn.nds.infrastructure.api.callbacks.LoadingCallback
import com.fsn.nds.infrastructure.api.response.ServiceabilityResponse
import com.fsn.payments.AppResources
import com.fsn.payments.custom_views.LottieDialog
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.main.fragment.OneClickCreateOrderFragment
import com.fsn.payments.main.fragment.OrderCreateErrorDialogListener
import com.fsn.payments.main.fragment.PaymentMethodsFragment
import com.fsn.payments.viewmodel.model.PaymentLoadingState
import com.fsn.rateandreview.utils.extension.setVisible
import com.evleno.ndn_sdk.viewmodel.ObservableLiveData
import java.util.regex.Pattern

/**
 * Observer shared by several screens; [branch] selects which handler runs for a new value,
 * [target] and [extra] are the objects that handler works on.
 */
class DispatchingObserver(
    val branch: Int,
    val target: Any?,
    val extra: Any?,
) : Observer<Any?> {
    /**
     * The branches use unchecked as casts, so a target, extra or value of another type throws
     * ClassCastException instead of being ignored; branches 4 through 8 cast the emitted value to
     * a nullable type and so accept null.
     */
    override fun onChanged(value: Any?) {
        when (branch) {
0 -> {
        run {
            val fragment = target as VerifyUserIdentifierFragment
            val loadingCallback = extra as LoadingCallback<*>
            // Each LoadingState maps to one step on the callback: LOADING starts it,
            // LOADING_FAILED and LOADING_COMPLETE both complete it, and any other state leaves it
            // untouched.
            val state = value as LoadingState
            val pattern: Pattern = VerifyUserIdentifierFragment.EMAIL_PATTERN
            when (state) {
                LoadingState.LOADING -> loadingCallback.onStart()
                // onComplete runs before the error is shown, and a failure that carries no error
                // only stops the loader.
                LoadingState.LOADING_FAILED -> {
                    loadingCallback.onComplete()
                    val error = state.error
                    if (error != null) {
                        fragment.showError(error.message)
                    }
                }
                LoadingState.LOADING_COMPLETE -> loadingCallback.onComplete()
                else -> Unit
            }
        }
    }
1 -> {
        run {
            val authViewModel = target as AuthViewModel
            val data = extra as LiveData<*>
            // A non-Boolean value throws here; true is not forwarded and only detaches the source.
            val result = value as Boolean
            val booleanValue: Boolean = result
            val mediator = authViewModel.gamifyCouponLiveData
            // Only false is wrapped in an Event and pushed to gamifyCouponLiveData.
            if (!booleanValue) {
                mediator.value = Event(result)
            }
            // The source is removed for both outcomes, so later values from extra are no longer
            // routed to this observer.
            mediator.removeSource(data)
        }
    }
2 -> {
        run {
            val fragment = target as CartFragment
            val adapter = extra as CartItemAdapter
            val event = value as Event<*>
            val defaultLaunchOption = CartFragment.DEFAULT_LAUNCH_OPTION
            // Per the null check below, a consumed event yields null and leaves the adapter and
            // bottom sheet unchanged.
            val state = event.getContentIfNotHandled() as State<*>?
            if (state != null) {
                // Loading sets the adapter's delivery status to 1; any other state first opens the
                // bottom sheet, with the result list for State.Result and null otherwise, and then
                // sets the status to 0.
                if (state is State.Loading<*>) {
                    adapter.updateEddDeliveryStatus(1)
                } else {
                    fragment.showEddBottomSheet(if (state is State.Result<*>) state.result as List<*>? else null)
                    adapter.updateEddDeliveryStatus(0)
                }
            }
        }
    }
3 -> {
        run {
            val fragment = target as CouponFragment
            val cartViewModel = extra as CartScreenViewModel
            val event = value as Event<*>
            // A consumed event yields null and nothing below runs; so does CartChangeObserver's Event(true),
            // which the same live data carries once a cart is rebuilt.
            val state = event.getContentIfNotHandled() as? LoadingState
            var error: String? = null
            var code: Int? = null
            if (state != null) {
                when(state) {
                    LoadingState.LOADING -> {
                        fragment.baseView.showLoader()
                    }
                    // On success the pending coupon action decides the next step: Apply selects
                    // the coupon and navigates back, while Remove clears the applied flag shown in
                    // the adapter.
                    LoadingState.LOADING_COMPLETE -> {
                        fragment.onComplete()
                        val action = fragment.couponDetailsViewModel.action
                        if (action is Action.Apply) {
                            fragment.couponDetailsViewModel.selectCoupon(action.coupon)
                            fragment.navigateBack()
                        } else if (action is Action.Remove) {
                            val binding = fragment.binding
                            val couponAdapter = binding.mCouponAdapter
                            if (couponAdapter != null) {
                                // Only the first applied coupon is checked, and the redraw is
                                // requested for adapter position 2.
                                if (!couponAdapter.appliedCoupons.isEmpty() && couponAdapter.appliedCoupons[0].couponApplied) {
                                    couponAdapter.appliedCoupons[0].couponApplied = false
                                    couponAdapter.notifyItemChanged(2)
                                }
                            }
                        }
                    }
                    LoadingState.LOADING_FAILED -> {
                        fragment.onComplete()
                        // error stays null when the state carries no error, and the toast below
                        // then falls back to the invalid_coupon string.
                        val apiError = state.error
                        error = apiError?.message
                        val action = fragment.couponDetailsViewModel.action
                        if (action is Action.Apply) {
                            val context = fragment.context
                            // cartState must already hold a Triple whose second item is a
                            // CartResponse2; a null value throws at !! and any other shape throws
                            // at the cast.
                            val data = cartViewModel.cartState.value!!
                            val cart = (data as Triple<*, *, *>).second as CartResponse2
                            // The failed apply is reported with the cart, the coupon code, the
                            // error text and the source the apply came from.
                            val couponCode = action.coupon.couponCode
                            val source = action.source
                            val previousPageMeta = fragment.previousPageMeta as PageTrackingData?
                            EventTracker.trackCouponApplied(
                                context,
                                cart,
                                couponCode,
                                false,
                                true,
                                error,
                                source
                            )
                        }
                        // The action is read again for the UI step: a coupon typed into the input
                        // field gets the error inline on adapter item 0, and any other source
                        // shows a centered toast.
                        val action1 = fragment.couponDetailsViewModel.action
                        if (action1 is Action.Apply) {
                            if (action1.source is Action.Source.InputField) {
                                val coupon = action1.coupon
                                coupon.errorMessage = error
                                val binding = fragment.binding
                                val couponAdapter = binding.mCouponAdapter
                                if (couponAdapter != null) {
                                    couponAdapter.coupon = coupon
                                    couponAdapter.notifyItemChanged(0)
                                }
                            } else {
                                DialogToastUtils.showCenteredToast(
                                    fragment.context,
                                    if (TextUtils.isEmpty(error)) fragment.getString(R.string.invalid_coupon) else error
                                )
                            }
                        }
                        // The inline error is tracked for every failed state, whatever the action,
                        // with a null code and message when no error was attached.
                        code = apiError?.code
                        EventTracker.trackInlineError(code, error)
                    }
                    else -> {}
                }
            }
        }
    }
4 -> {
        run {
            val fragment = target as EmiTenureFragment
            val adapter = extra as EmiBanksAdapter
            // A null value leaves the list and error layout untouched; true limits the banks to
            // those with cards, and false uses the full banksList.
            val cardsOnly: Boolean? = value as Boolean?
            if (cardsOnly != null) {
                if (cardsOnly) {
                    // An empty filtered or full list shows emi_error_layout instead of filling the
                    // adapter; otherwise the adapter is filled and the layout hidden, and
                    // requireView throws if the fragment has no view at that moment.
                    if (PaymentBankUtils.BankListFilter.filterBanksWithCards(fragment.banksList)
                            .isEmpty()
                    ) {
                        fragment.requireView().findViewById<View>(ResourceIds.ViewIds.emi_error_layout).setVisible(true)
                    } else {
                        fragment.populateAdapter(
                            PaymentBankUtils.BankListFilter.filterBanksWithCards(fragment.banksList),
                            adapter
                        )
                        fragment.requireView().findViewById<View>(ResourceIds.ViewIds.emi_error_layout).setVisible(false)
                    }
                } else if (fragment.banksList.isEmpty()) {
                    fragment.requireView().findViewById<View>(ResourceIds.ViewIds.emi_error_layout).setVisible(true)
                } else {
                    fragment.populateAdapter(fragment.banksList, adapter)
                    fragment.requireView().findViewById<View>(ResourceIds.ViewIds.emi_error_layout).setVisible(false)
                }
            }
        }
    }
5 -> run { val pinCodeViewModel = target as PinCodeViewModel
                                // Pincode handling goes to PinCodeViewModel, with extra as the
                                // Application and a possibly null response.
                                PinCodeViewModel.handlePinCodeResponse(pinCodeViewModel, extra as Application?, value as ServiceabilityResponse?) }
// The fragment's onLoadingState receives the progress dialog and the loading state, and either may
// be null.
6 -> run {
        (target as OneClickCreateOrderFragment).onLoadingState(
            extra as ProgressDialog?,
            value as PaymentLoadingState?
        )
    }
7 -> {
        run {
            val fragment = target as PaymentMethodsFragment
            val dialog: Dialog? = extra as ProgressDialog?
            val state = value as PaymentLoadingState?
            val response = fragment.paymentCreationInfo
            // The Lottie dialog is built only while loadingDialogHolder is null and
            // paymentConversion carries a lottieUrl; it is then kept in the holder for later
            // emissions.
            if (response != null && response.paymentExtraParamsMap != null
                && fragment.paymentCreationInfo!!.paymentExtraParamsMap.paymentConversion != null
                && fragment.paymentCreationInfo!!.paymentExtraParamsMap.paymentConversion.lottieUrl != null
                && fragment.loadingDialogHolder == null
            ) {
                fragment.loadingDialogHolder = fragment.createLoadingDialog(
                    fragment.paymentCreationInfo!!.paymentExtraParamsMap.paymentConversion.lottieUrl,
                    AppResources.Colors.lottie_dialog_color
                )
            }
            // When a Lottie dialog exists it replaces the plain ProgressDialog, both for showing
            // on LOADING and for dismissing on every other state, null included.
            if (state == PaymentLoadingState.LOADING) {
                val lottieDialog = fragment.loadingDialogHolder
                if (lottieDialog != null) {
                    lottieDialog.show()
                } else if (dialog != null) {
                    dialog.show()
                }
            } else {
                val lottieDialog = fragment.loadingDialogHolder
                if (lottieDialog != null) {
                    lottieDialog.dismiss()
                } else if (dialog != null) {
                    dialog.dismiss()
                }
                // Only a failure that carries an error reaches CommonUtils.handleError, which gets
                // a listener built from the fragment and the failing state.
                if (state == PaymentLoadingState.LOADING_FAILED && state.error != null) {
                    CommonUtils.handleError(
                        fragment.context,
                        state.error,
                        OrderCreateErrorDialogListener(fragment, state)
                    )
                }
            }
        }
    }
8 -> {
        run {
            val fragment = target as PaymentMethodsFragment
            @Suppress("UNCHECKED_CAST")
            val dialogs = extra as Array<LottieDialog?>
            val state = value as PaymentLoadingState?
            val defaultPosition = PaymentMethodsFragment.constantZero
            if (dialogs[0] == null) {
                val response = fragment.paymentCreationInfo
                if (response != null && response.paymentExtraParamsMap != null) {
                    dialogs[0] = fragment.createLoadingDialog(
                        fragment.paymentCreationInfo!!.paymentExtraParamsMap.lottie_url_pci,
                        AppResources.Colors.paymentColorWhite
                    )
                }
            }
            // LOADING shows a dialog only if slot 0 was filled; this branch has no fallback
            // dialog.
            if (state == PaymentLoadingState.LOADING) {
                val lottieDialog = dialogs[0]
                if (lottieDialog != null) {
                    lottieDialog.show()
                }
            } else {
                // The handler is created lazily on the fragment, and Handler() binds to the looper
                // of the calling thread, which is the main thread for LiveData observers.
                if (fragment.handler == null) {
                    fragment.handler = Handler()
                }
                // Any state other than LOADING, null included, posts DispatchRunnable(10,
                // fragment, dialogs) to run after 250 ms instead of acting at once.
                fragment.handler!!.postDelayed(DispatchRunnable(10, fragment, dialogs), 250L)
                if (state == PaymentLoadingState.LOADING_FAILED) {
                    state.error
                }
            }
        }
    }
else -> {
        // In this fallback branch, target is the ObservableLiveData that holds the pending flag
        // and extra is the observer that receives the value.
        val one = target as ObservableLiveData<*>
        @Suppress("UNCHECKED_CAST")
        val two = extra as Observer<Any?>
        // compareAndSet clears the flag atomically, so each value marked pending reaches the
        // wrapped observer once; a value that arrives while the flag is false is dropped, for
        // example a replay to a second observer after the first one consumed it.
        if(one.pending.compareAndSet(true, false)) {
          two.onChanged(value)
        }
     }
        }
    }
}
