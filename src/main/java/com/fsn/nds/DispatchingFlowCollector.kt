/*
 * Adapts one FlowCollector to many screens. emit casts each incoming value to the type its kind
 * expects, casts the target the same way and applies one to the other, so a mismatched target,
 * kind and value pair fails with a cast exception at its first emission. Boolean kinds go through
 * emitBoolean, which can also be called directly with an unboxed value. Kind 0 wraps a plain
 * callback, which is how repeatOnLifecycleCoroutine forwards EventBus2 signals. A kind with no
 * case of its own falls through both when blocks to the CardOtpActivity branch.
 */
package com.fsn.nds

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.compose.ui.focus.FocusRequester
import androidx.core.app.ActivityCompat
import com.fsn.imagesearch.PermissionEducationBottomSheetFragment
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.modules.authentication.profile.view.fragment.OptionsFragment
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.modules.imageSearch.ImageSearchPermissionFragment
import com.fsn.nds.app.modules.imageSearch.educationModal.EducationViewModel
import com.fsn.nds.app.modules.orders.v3.presentation.OrderConfirmationViewModel
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.Order
import com.fsn.nds.app.rximagepicker.PickResult
import com.fsn.nds.app.rximagepicker.RxImagePicker
import com.fsn.nds.app.ui.utils.SnackbarHolder
import com.fsn.nds.app.ui.utils.SnackbarStyle
import com.fsn.nds.app.ui.utils.showApiErrorSnackbar
import com.fsn.nds.app.widgets.pageindicator.SnapPageTracker
import com.fsn.nds.infrastructure.model.LimitResult
import com.fsn.nds.infrastructure.utils.webview.WebStorageCleaner
import com.fsn.payments.bnpl.model.PaymentResource
import com.fsn.payments.bnpl.view.SimplWebViewActivity
import com.fsn.payments.callbacks.analytics.mixpanel.PaymentsMixpanelTracker
import com.fsn.payments.callbacks.analytics.mixpanel.model.PaymentFailedEvent
import com.fsn.payments.model.BasePaymentModel
import com.fsn.payments.payment_failure.PaymentFailureViewModel
import com.fsn.payments.widget_v2.GiftCardPaymentWidget
import `in`.pellalor.pgwrapper.CashFreeViewModel
import `in`.pellalor.pgwrapper.presentation.CardOtpActivity
import com.evleno.pg_facade.cashfree.model.CashFreeV2Hash
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Shared collector; `kind` selects which target and value type are handled.
class DispatchingFlowCollector(val target: Any, val kind: Int) : FlowCollector<Any?> {

    /**
     * Kinds 0, 1, 5 and 8 update the target. Kind 11 and every kind without its own case set an
     * activity result and finish the activity.
     */
    suspend fun emitBoolean(value: Boolean) {
        when (kind) {
            0 -> { @Suppress("UNCHECKED_CAST") (target as (Boolean) -> Unit).invoke(value) }
            1 -> {
                val binding = (target as OptionsFragment).binding
                // GONE, not INVISIBLE, so a hidden list also gives up its layout space.
                binding.searchList.visibility = if (value) View.VISIBLE else View.GONE
            }
            3 -> {} // kind 3: dead kind, no caller builds it; CouponFragment.isActive exists nowhere
            5 -> (target as EducationViewModel).educationVisibility.postValue(value)
            // A false value is ignored, so focus is only ever requested here and never cleared.
            8 -> if (value) (target as FocusRequester).requestFocus()
            11 -> {
                val activity = target as SimplWebViewActivity
                // The result is set before finish so the launching screen receives OK for true and
                // CANCELED for false.
                activity.setResult(if (value) Activity.RESULT_OK else Activity.RESULT_CANCELED, Intent())
                activity.finish()
            }
            else -> {
                // Reached by any kind without a case in this method, including every kind that
                // emit forwards through its own else branch.
                val activity = target as CardOtpActivity
                activity.setResult(if (value) Activity.RESULT_OK else Activity.RESULT_CANCELED, Intent())
                activity.finish()
            }
        }
    }

    /**
     * Values are cast without checks, so a value of the wrong type throws. Null sent to a Boolean
     * kind also throws. Only kinds 2 and 15 accept null.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> { val b = value as Boolean; @Suppress("UNCHECKED_CAST") (target as (Boolean) -> Unit).invoke(b) }
            1 -> emitBoolean(value as Boolean)
            3 -> emitBoolean(value as Boolean)
            5 -> emitBoolean(value as Boolean)
            2 -> {
                // A null value means there is no error, so nothing is shown or tracked.
                val e = value as ApiError?
                if (e != null) {
                    val holder = target as SnackbarHolder
                    val style = SnackbarStyle.DEFAULT
                    // A 401 is neither shown nor tracked. Any other code is still tracked when the
                    // holder has no scope and the snackbar is skipped.
                    if (e.code != 401) {
                        val scope = holder.scope
                        if (scope != null) scope.launch { showApiErrorSnackbar(holder, e) }
                        EventTracker.trackInlineError(e.code, e.shortMessage)
                    }
                }
            }
            6 -> {
                val r = value as Result<*>
                // On success, the order is stored before the screen items are built from it.
                // Either failure is rewrapped with the same exception and written to uiState. Any
                // other Result subtype is ignored.
                when (r) {
                    is Result.Success<*> -> {
                        val vm = target as OrderConfirmationViewModel
                        val order = r.result as Order
                        vm.order = order
                        vm.buildScreenItems(null, null, order)
                    }
                    is Result.Failure.ErrorFailure<*> -> {
                        (target as OrderConfirmationViewModel).uiState.value = Result.Failure.ErrorFailure(r.exception)
                    }
                    is Result.Failure.ExceptionFailure<*> -> {
                        (target as OrderConfirmationViewModel).uiState.value = Result.Failure.ExceptionFailure(r.exception)
                    }
                    else -> {}
                }
            }
            4 -> {} // kind 4: dead kind, no caller builds it; DynamicCouponsRepository.dispatcherProvider/startCountdown exist nowhere
            7 -> {
                val result = value as PickResult
                // Only a denial or a pick is handled, and any other PickResult is ignored.
                if (result is PickResult.PermissionDenied) {
                    val fragment = target as RxImagePicker
                    val activity = fragment.requireActivity()
                    // If this returns true, the method returns at once, so the education sheet
                    // appears only when it returns false.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, result.permission)) {
                        return
                    }
                    // Only camera and storage denials get a sheet, both shown under the same tag.
                    // Any other permission does nothing.
                    when (result.permission) {
                        "android.permission.CAMERA" ->
                            ImageSearchPermissionFragment.newInstance(PermissionEducationBottomSheetFragment.PermissionType.CAMERA)
                                .show(fragment.requireActivity().supportFragmentManager, "PermissionEducationBottomSheetFragment")
                        "android.permission.READ_EXTERNAL_STORAGE" ->
                            ImageSearchPermissionFragment.newInstance(PermissionEducationBottomSheetFragment.PermissionType.GALLERY)
                                .show(fragment.requireActivity().supportFragmentManager, "PermissionEducationBottomSheetFragment")
                    }
                } else if (result is PickResult.Picked) {
                    val picker = target as RxImagePicker
                    val uri = result.uri
                    // A null uri emits nothing, but the subject still completes, so subscribers
                    // see a completion with no item.
                    if (uri != null) {
                        picker.publishSubject.onNext(uri)
                    }
                    picker.publishSubject.onComplete()
                }
            }
            8 -> emitBoolean(value as Boolean)
            10 -> {
                // The two flags are checked independently, so one result can clear storage, then
                // the cache, then cookies.
                val result = value as LimitResult
                val cleaner = target as WebStorageCleaner
                if (result.requiresStorageClear) {
                    cleaner.storageOperations.clearStorage()
                }
                if (result.requiresCookieClear) {
                    // The WebView cache is cleared before the cookies, as in register().
                    cleaner.storageOperations.clearWebViewCache()
                    cleaner.storageOperations.clearCookies()
                }
                // The result is cleared even when neither flag was set.
                cleaner.resultFlow.value = null
            }
            9 -> {
                // toInt truncates, so 2.9 selects page 2. With no listener, the page change is
                // dropped.
                val i = (value as Number).toInt()
                (target as SnapPageTracker).listener?.onPageSelected(i)
            }
            13 -> {
                val widget = target as GiftCardPaymentWidget
                val anchor = widget.rootLayout
                if (anchor != null) {
                    val rect = Rect()
                    // Scrolls only when part of the root is on screen. The offset is its height
                    // plus its top, for example 200 + 350 = 550.
                    if (anchor.getGlobalVisibleRect(rect)) {
                        widget.mWidgetActionListener?.scrollToOffset(anchor.height + rect.top)
                    }
                }
            }
            11 -> emitBoolean(value as Boolean)
            12 -> {
                val resource = value as PaymentResource<*>
                // isSuccess guards the cast in the tracked flag, because && skips that cast for
                // any other resource.
                val isSuccess = resource is PaymentResource.Success<*>
                // Tracked for every resource, before dispatch. The second flag is true only for a
                // Success whose model data is non-null.
                PaymentsMixpanelTracker.track(
                    PaymentFailedEvent(
                        method = true,
                        customerEmail = isSuccess &&
                            ((resource as PaymentResource.Success<*>).data as BasePaymentModel<*>).data != null
                    )
                )
                // The rollback's answer goes to errorMessage (the page logs a rollback without
                // data as failed). Error resources post nothing.
                when (resource) {
                    is PaymentResource.Success<*> -> (target as PaymentFailureViewModel).errorMessage.postValue(resource.data as BasePaymentModel<*>)
                    is PaymentResource.Failure<*> -> (target as PaymentFailureViewModel).errorMessage.postValue(resource.data as BasePaymentModel<*>)
                    is PaymentResource.Error -> {}
                }
            }
            14 -> {} // kind 14: dead kind, no caller builds it; CardOtpViewModel.otp exists nowhere
            15 -> {
                // A null value, null data or a null hash each post an empty string, so observers
                // get a post on every emission.
                val hash = (value as CashFreeV2Hash?)?.data?.hash
                if (hash != null) {
                    (target as CashFreeViewModel).cashFreeHash.postValue(hash)
                } else {
                    (target as CashFreeViewModel).cashFreeHash.postValue("")
                }
            }
            else -> emitBoolean(value as Boolean)
        }
    }
}
