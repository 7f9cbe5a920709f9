/*
 * Implements one zero-argument function whose behaviour is chosen by an integer kind, so a single
 * class can replace many small lambdas that act on a captured target. invoke casts target to the
 * type its kind expects and then reads a value, builds an object, or triggers a UI or payment
 * action, returning the result as Any?. If the target has the wrong type for its kind, the cast
 * throws ClassCastException. Empty branches yield Unit, and unmatched kinds return null.
 */
package com.fsn.nds.app.ui.commonviews

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.WindowInfo
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LivePagedListBuilder
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthViewModelProvider
import com.fsn.nds.app.modules.authentication.v2.viewmodel.CouponDataSource
import com.fsn.nds.app.modules.imageSearch.educationModal.EducationViewModel
import com.fsn.nds.app.utils.dialogs.SizeChartBottomSheetFragment
import com.fsn.nds.app.utils.fragments.BaseNdsFragment
import com.fsn.nds.databinding.WebViewBinding
import com.fsn.payments.bnpl.widget.SimplSavedPaymentWidget
import com.fsn.payments.bnpl.widget.ZestBnplWidget
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.infrastructure.eventbus.events.ZestMoneyEligibilityCheckEvent
import com.fsn.payments.main.activity.UpiPaymentRequestActivityV2
import com.fsn.payments.model.FinalAllPaymentMethod
import com.fsn.payments.offers_revamp.presentation.view.PaymentOffersBottomSheet
import com.fsn.payments.payment.PaymentWidgetActionListener
import com.fsn.payments.prive.PriveInfoBottomSheet
import com.fsn.payments.viewmodel.FragmentViewModelHelper
import com.fsn.payments.viewmodel.factory.PaymentViewModelFactory
import com.fsn.payments.viewmodel.provider.PaymentViewModel
import com.fsn.payments.widget.ZestMoneySavedPaymentWidget
import com.fsn.payments.widget_v2.GiftCardPaymentWidget
import com.fsn.rateandreview.paging.PagingState
import com.fsn.rateandreview.paging.ReviewDataSourceFactory
import com.fsn.rateandreview.remote.CallAdapterFactory
import com.fsn.rateandreview.ui.review_list.ReviewListFragment
import com.fsn.rateandreview.viewmodels.BaseReviewViewModel
import com.fsn.rateandreview.viewmodels.ReviewViewModel
import `in`.pellalor.pgwrapper.FreshCardLayout
import `in`.pellalor.pgwrapper.model.LayoutCallbackInterface
import java.util.concurrent.TimeUnit
import kotlin.Pair
import kotlin.Unit
import kotlin.jvm.functions.Function0
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * target is untyped and is cast only inside invoke, so the pairing of kind and target type is
 * checked when invoke is called, not at construction.
 */
class DeferredProvider(
    private val target : Any?,
    private val kind : Int
): Function0<Any?> {
    // memberScope (kinds 26/28): copy of kotlin-reflect internals (DeserializedClassDescriptor/JvmBuiltIns member scope), run inside the library; no caller builds it
    override fun invoke(): Any? {
        return when (kind) {
            // Reads the focus flag at call time, so repeated invokes can return different
            // Booleans.
            0 -> (target as WindowInfo).isWindowFocused
            // Passing a null parent and attachToRoot false leaves the returned binding's root
            // unattached to any view.
            1 -> DataBindingUtil.inflate<WebViewBinding>(
                (target as SizeChartBottomSheetFragment).layoutInflater,
                com.fsn.nds.R.layout.web_view_bottomsheet_fragment, null, false,
                DataBindingUtil.getDefaultComponent()
            )
            2 -> {
                // requireActivity throws IllegalStateException while the fragment is detached.
                val fragment = target as BaseNdsFragment
                // The view model is looked up twice. The result is null, not an exception, when it
                // is not a CouponDataSource.
                if (AuthViewModelProvider().getAuthViewModel(fragment.requireActivity()) is CouponDataSource) AuthViewModelProvider().getAuthViewModel(
                    fragment.requireActivity()
                ) as CouponDataSource else null
            }
            // A Context that is not an AppCompatActivity fails at the second cast; the view model
            // is constructed directly with the application, not obtained through a
            // ViewModelProvider.
            3 -> EducationViewModel((target as Context as AppCompatActivity).application)
            4 -> with(target as SimplSavedPaymentWidget) {
                // When eligibility has not passed, the widget switches to its loading state and
                // false is returned; otherwise the result is true with no side effect.
                if (!eligibilityPassed) {
                    showLoadingState()
                    return@with false
                }
                return@with true
            }
            5 -> with(target as ZestBnplWidget) {
                // An ineligible widget receives an eligibility-check event built with true, and
                // the branch yields false. An eligible widget records onZestPayClick through the
                // shared executor and yields true.
                if (!eligible) {
                    onZestMoneyEligibilityCheckEvent(
                        ZestMoneyEligibilityCheckEvent(
                            true
                        )
                    )
                    false
                } else {
                    PaymentEventsExecutor.getInstance().onZestPayClick()
                    true
                }
            }
            6 -> {
                // Obtains the shared helper before its view model lookup.
                FragmentViewModelHelper.getInstance()
                val activity = target as UpiPaymentRequestActivityV2
                // The view model is created in the activity's own ViewModelStore with a factory
                // built from that same activity.
                FragmentViewModelHelper.createViewModel(
                    activity.viewModelStore, PaymentViewModelFactory(activity),
                    PaymentViewModel::class.java
                ) as PaymentViewModel
            }
            7 -> with(target) {
                // A null target casts to null here, so selectPaymentMode is skipped and the branch
                // still returns Unit.
                val listener: PaymentWidgetActionListener? = this as PaymentWidgetActionListener?
                listener?.selectPaymentMode("upi")
                Unit
            }
            // Dismisses the sheet; casting to a non-null type makes a null target throw. Kind 9
            // does the same for the other sheet.
            8 -> with(target) {
                (this as PaymentOffersBottomSheet).dismiss()
                Unit
            }
            9 -> with(target) {
                (this as PriveInfoBottomSheet).dismiss()
                Unit
            }
            10 -> with(target as ZestMoneySavedPaymentWidget) {
                // Uses the same check as kind 5, but the eligible path records no click.
                if (!eligible) {
                    onZestMoneyEligibilityCheckEvent(
                        ZestMoneyEligibilityCheckEvent(
                            true
                        )
                    )
                    false
                } else {
                    true
                }
            }
            11 -> with(target as GiftCardPaymentWidget) {
                // Any null along the method, rule and amount chain falls back to mGrandTotal; for
                // example, a method with no offers rule returns mGrandTotal.
                val paymentMethodsResponseData: FinalAllPaymentMethod? = this.mPaymentMethod as FinalAllPaymentMethod?
                return@with paymentMethodsResponseData?.paymentOffersRule?.finalOrderAmount
                    ?: mGrandTotal
            }
            12 -> { // kind 12: reads a NetBankingPaymentWidget binding (NetBankingPaymentWidgetBinding) that exists nowhere; no caller builds it
            }
            13 -> {
                // Target must be a Pair of base URL and optional interceptor. A null second leaves the
                // builder without it.
                val (first, second) = target as Pair<*, *>
                val client = OkHttpClient.Builder().apply {
                    // The connect timeout is one minute, and the read and write timeouts are 30
                    // seconds each.
                    connectTimeout(1L, TimeUnit.MINUTES)
                    readTimeout(30L, TimeUnit.SECONDS)
                    writeTimeout(30L, TimeUnit.SECONDS)
                    (second as okhttp3.Interceptor?)?.let {
                        // A second element that is not an Interceptor throws at the cast.
                        addInterceptor(it)
                    }
                }.build()

                // Retrofit's baseUrl throws IllegalArgumentException for a malformed URL or for a
                // path that lacks a trailing slash.
                Retrofit.Builder()
                    .baseUrl(first as String)
                    .client(client)
                    .addCallAdapterFactory(CallAdapterFactory(0))
                    .addConverterFactory(MoshiConverterFactory.create())
                    .build()
            }
            14 -> { // kind 14: inflates into rateandreview ReviewImageList, which exists nowhere; no caller builds it
            }


            // The view model is scoped to the activity, so every caller with that activity gets
            // the same ReviewViewModel instance.
            15 -> ViewModelProvider(
                (target as ReviewListFragment).requireActivity(),
                (target as ReviewListFragment).viewModelFactory
            )[ReviewViewModel::class.java]
            16 -> { // kind 16: refreshes rateandreview FashionReviewListFragment, which exists nowhere; no caller builds it
            }
            17 -> {
                // Only the BaseReviewViewModel class is checked at runtime; the type argument is
                // not.
                val viewModel = target as BaseReviewViewModel<Any>
                val pagedApiDataSource = ReviewDataSourceFactory(viewModel)
                val liveData = LivePagedListBuilder(
                    pagedApiDataSource,
                    viewModel.pagingConfig
                )
                    .build()
                // Each PagedList is wrapped as an ITEM PagingState and pushed into the factory's
                // mediator, which receives values only while it has an active observer.
                pagedApiDataSource.pagedApiResponse.addSource(liveData) {
                    pagedApiDataSource.pagedApiResponse.value = PagingState(PagingState.ITEM, it)
                }
                // The factory is returned, not the LiveData, so results are read through its
                // pagedApiResponse.
                pagedApiDataSource
            }

            // Kind 19 is placed before kind 18, but the order has no effect because every kind
            // constant is distinct.
            19 -> with((target) as FreshCardLayout) {
                val activityCallbackInterface: LayoutCallbackInterface = callbackListener
                activityCallbackInterface.showTokenizationInfoBottomSheet()
                Unit
            }


            18 -> { // kind 18: copy of accompanist drawablepainter internals (DrawablePainter callback), run inside the library; no caller builds it
            }


            20, 21, 22, 23, 24 -> { // kinds 20-24: copy of kotlin-reflect internals (KPropertyImpl/KTypeParameterImpl lazies), run inside the library; no caller builds it
            }
            25 -> {
                // The result sums (key hash × 127) xor value hash over all entries, using content
                // hashes for arrays so that equal contents give equal values. Addition makes
                // iteration order irrelevant, an empty map gives 0, and overflow wraps. For
                // example, key "a" (97) with value 5 gives 12319 xor 5 = 12314.
                var result = 0
                (target as Map<String, Any>).entries.forEach { (key, value) ->
                    result += key.hashCode() * 127 xor when (value) {
                        is BooleanArray -> value.contentHashCode()
                        is CharArray -> value.contentHashCode()
                        is ByteArray -> value.contentHashCode()
                        is ShortArray -> value.contentHashCode()
                        is IntArray -> value.contentHashCode()
                        is FloatArray -> value.contentHashCode()
                        is LongArray -> value.contentHashCode()
                        is DoubleArray -> value.contentHashCode()
                        is Array<*> -> value.contentHashCode()
                        else -> value.hashCode()
                    }
                }
                result
            }
            26, 27, 28 -> { // kinds 26-28: copy of kotlin-reflect internals (JvmBuiltIns, class member scopes), run inside the library; no caller builds it
            }
            else -> null // other kinds: copy of kotlin-reflect internals (AnnotationDescriptor arguments), run inside the library; no caller builds it
        }
    }
}
