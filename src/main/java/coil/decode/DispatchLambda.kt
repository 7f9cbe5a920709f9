package coil.decode

import android.content.Context
import android.graphics.ImageDecoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.sqlite.db.SupportSQLiteDatabase

import com.fsn.nds.app.analytics.mixpanel.MixpanelTracker
import com.fsn.nds.app.modules.authentication.nupi.presentation.variantb.GenderSelectBottomSheetFragment
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.RevampContainerBottomSheet
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.RevampContainerInputs
import com.fsn.nds.app.modules.authentication.v2.viewmodel.provider.AuthViewModel
import com.fsn.nds.app.modules.cart.fragments.CartChangeQtyBottomSheet
import com.fsn.nds.app.modules.cart.v3.coupon.model.Action
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon
import com.fsn.nds.app.modules.cart.v3.coupon.model.LoadState
import com.fsn.nds.app.modules.cart.v3.coupon.view.dialog.CouponDetailsDialog
import com.fsn.nds.app.modules.cart.v3.coupon.view.dialog.ReplaceCouponDialog
import com.fsn.nds.app.modules.cart.v3.free_sample.domain.model.FreeSampleProductData
import com.fsn.nds.app.modules.cart.v3.model.ProductHighlightData
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.PaymentOffersViewHolder
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartViewModels
import com.fsn.nds.app.modules.pdp.brandbook.BrandBookItemType
import com.fsn.nds.app.modules.pdp.dialogs.BrandBookUserEducationDialog
import com.fsn.nds.app.modules.pdp.fragments.ProductHighlightFragment
import com.fsn.nds.app.modules.plp.view.IndexedLambda
import com.fsn.nds.app.objects.BrandBookItems
import com.fsn.nds.app.ui.commonviews.CapturingLambda
import com.fsn.nds.app.ui.commonviews.SelectableField
import com.fsn.nds.app.utils.ConfigUtils
import com.fsn.nds.app.widgets.alteration.AlterationHandler
import com.fsn.nds.app.widgets.pageindicator.PageIndicatorState
import com.fsn.payments.bnpl.model.CheckEligibilityModel
import com.fsn.payments.bnpl.widget.SimplPaymentWidget
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.databinding.OfferViewBinding
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule
import com.fsn.payments.model.FinalAllPaymentMethod
import com.fsn.payments.model.SavedPaymentMethodsInfo
import com.fsn.payments.payment.SimplPaymentHandler
import com.fsn.payments.widget_v2.PaymentMethodTopWidget

import `in`.pellalor.pgwrapper.R
import `in`.pellalor.pgwrapper.presentation.cardotp.CardPinView

import kotlin.jvm.internal.Ref
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

// Function object whose behaviour is chosen by dispatchId; capture0 and capture1 are read per case.
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER", "RedundantSuspendModifier")
class DispatchLambda(
    val dispatchId: Int,
    val capture0: Any?,
    val capture1: Any?,
) : () -> Any? {

    /**
     * Each branch casts capture0 and capture1 to the types it expects, so a capture of the wrong
     * type throws ClassCastException. Branches that only run side effects return Unit. Any id not
     * listed falls through to the final branch.
     */
    override fun invoke(): Any? {
        return when (dispatchId) {
            0 -> {
                val ref = Ref.ObjectRef<ImageDecoder?>()
                val decoder = this.capture0 as r
                var source: w = decoder.a
                // When decoder.c is set and the check on the source passes, the source is replaced
                // by one built in cacheDir. The directory is created first in case it does not
                // exist yet. mkdirs does nothing if it already exists.
                if (decoder.c) {
                    if (p.a(source.g())) {
                        val bufferedSource = okio.m0.b(o(source.g()))
                        val cacheDir = decoder.b.a.cacheDir
                        cacheDir.mkdirs()
                        source = z(bufferedSource, cacheDir, null)
                    }
                }
                // The finally block runs on both success and failure. It closes ref's element,
                // which may still be null at that point, hence the safe call. It also closes the
                // source, including the file-backed one made above.
                try {
                    @Suppress("NewApi")
                    ImageDecoder.decodeDrawable(r.b(decoder, source), t(ref, decoder, this.capture1 as Ref.BooleanRef))
                } finally {
                    ref.element?.close()
                    source.close()
                }
            }
            21 -> {
                val receiver1 = this.capture0 as kotlin.reflect.jvm.internal.q1
                val arguments = receiver1.a.F0()
                when {
                    // With no arguments, the result is an empty list and the shared value for the
                    // children is never built.
                    arguments.isEmpty() -> emptyList<KTypeProjection>()
                    else -> {
                        val parameterizedTypes = kotlin.d0.a(kotlin.f0.PUBLICATION, kotlin.reflect.jvm.internal.p1(receiver1, 0))
                        val elementComputable = this.capture1 as (() -> Any?)?
                        arguments.mapIndexed { index, argument ->
                            val projection = argument as kotlin.reflect.jvm.internal.impl.types.o1
                            when {
                                // Star projections carry no type, so they map straight to STAR.
                                projection.a() -> KTypeProjection.STAR
                                else -> {
                                    val childType = projection.type
                                    // A child gets a factory, keyed by its own index, only when
                                    // capture1 is non-null. Otherwise its type has none.
                                    val computableFactory = if (elementComputable == null) null else IndexedLambda(index, receiver1, parameterizedTypes, 1)
                                    val type = kotlin.reflect.jvm.internal.q1(childType, computableFactory)
                                    // This when covers all three variances, so every non-star
                                    // argument yields a projection.
                                    when (projection.b()) {
                                        kotlin.reflect.jvm.internal.impl.types.e2.INVARIANT -> KTypeProjection.invariant(type)
                                        kotlin.reflect.jvm.internal.impl.types.e2.IN_VARIANCE -> KTypeProjection(KVariance.IN, type)
                                        kotlin.reflect.jvm.internal.impl.types.e2.OUT_VARIANCE -> KTypeProjection(KVariance.OUT, type)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            17 -> {
                (this.capture0 as PaymentMethodTopWidget).offersCallback?.onOfferSelected(this.capture1 as PaymentOffersRule)
                Unit
            }
            19 -> LayoutInflater.from(this.capture0 as Context).inflate(R.layout.card_pin_view_layout, this.capture1 as CardPinView?, false)
            24 -> {
                val builtIns = this.capture0 as kotlin.reflect.jvm.internal.impl.builtins.jvm.h
                val moduleDescriptor = builtIns.l()
                kotlin.reflect.jvm.internal.impl.builtins.jvm.j(moduleDescriptor, this.capture1 as kotlin.reflect.jvm.internal.impl.storage.a0, CapturingLambda(builtIns, 27))
            }
            16 -> {
                (this.capture0 as PaymentMethodTopWidget).showPaymentMethod(this.capture1 as FinalAllPaymentMethod)
                Unit
            }
            14 -> {
                val onInflate = this.capture0 as (View) -> Any?
                val binding = this.capture1 as OfferViewBinding
                onInflate(binding.root)
                Unit
            }
            18 -> {
                val databaseManager = this.capture0 as com.squareup.sqldelight.android.a
                (databaseManager.c?.writableDatabase ?: this.capture1) as SupportSQLiteDatabase
            }
            20 -> {
                val containerDescriptor = this.capture0 as kotlin.reflect.jvm.internal.p0
                val containerMembers = containerDescriptor.e
                val name = this.capture1 as String
                val signature = containerDescriptor.f
                // Constructors are looked up under the name "<init>". Any other name goes through
                // the named member lookup.
                val candidates = (if (name == "<init>") kotlin.collections.t1.m0(containerMembers.m()) else containerMembers.n(kotlin.reflect.jvm.internal.impl.name.g.g(name))) as Collection<kotlin.reflect.jvm.internal.impl.descriptors.c0>
                val matches = candidates.filter { candidate -> kotlin.reflect.jvm.internal.z1.c(candidate).a() == signature }
                // Exactly one match is required. Zero or several matches throw, and the message
                // lists every candidate of that name. An empty candidate list reads "no members
                // found".
                when (matches.size) {
                    1 -> matches.first()
                    else -> {
                        val candidateSignatures = kotlin.collections.t1.Q(candidates, "\n", null, null, coil.compose.i.s, 30)
                        throw kotlin.reflect.jvm.internal.t1("Function '$name' (JVM signature: $signature) not resolved in $containerMembers:${if (candidateSignatures.isEmpty()) " no members found" else "\n$candidateSignatures"}")
                    }
                }
            }
            25 -> {
                val container = this.capture0 as kotlin.reflect.jvm.internal.impl.builtins.jvm.j
                val module = container.g().a
                val klass = kotlin.reflect.jvm.internal.impl.descriptors.b0.c(module, kotlin.reflect.jvm.internal.impl.builtins.jvm.g.h, kotlin.reflect.jvm.internal.impl.descriptors.o0(this.capture1 as kotlin.reflect.jvm.internal.impl.storage.a0, container.g().a))
                klass.n()
            }
            6 -> {
                val entryId = this.capture0 as (List<Map<String, Any?>>, Boolean) -> Any?
                val freeSample = this.capture1 as FreeSampleProductData
                val freeSampleEntries = ArrayList<Map<String, Any?>>()
                // An entry is added only when both productId and sourceRuleId are non-null.
                // Otherwise the callback receives an empty list.
                if (freeSample.productId != null && freeSample.sourceRuleId != null) freeSampleEntries.add(mapOf(Pair("productId", freeSample.productId), Pair("sourceRuleId", freeSample.sourceRuleId)))
                // The flag is true only when selected equals 1. A null or any other value gives
                // false.
                entryId(freeSampleEntries, java.lang.Integer.valueOf(1).equals(freeSample.selected))
                Unit
            }
            22 -> {
                // Builds "@", the canonical class name, then the map entries inside parentheses
                // separated by ", ". Each entry is rendered by the transform passed in. Two
                // entries give "@pkg.Ann(e1, e2)". A class with no canonical name appends "null".
                val builder = StringBuilder()
                builder.append('@')
                builder.append((this.capture0 as Class<*>).canonicalName)
                kotlin.collections.t1.P((this.capture1 as Map<*, *>).entries, builder, ", ", "(", ")", coil.compose.i.x, 48)
                builder.toString()
            }
            8 -> {
                (this.capture0 as (Any?, BrandBookItemType) -> Any?)((this.capture1 as BrandBookItems).identifier, BrandBookItemType.CLICKABLE_BRAND_IMAGE)
                Unit
            }
            10 -> {
                val trackPosition = (this.capture0 as ProductHighlightFragment).mediaListener
                // With no mediaListener, the selection is dropped.
                trackPosition?.onPageSelected((this.capture1 as ProductHighlightData).position)
                Unit
            }
            9 -> {
                val activity = this.capture0 as Context
                // For a context that is not an AppCompatActivity, neither the dialog nor the
                // callback runs.
                if (activity is AppCompatActivity) {
                    BrandBookUserEducationDialog().show(activity.supportFragmentManager, "BrandBookUserEducationDialog")
                    (this.capture1 as (String, BrandBookItemType) -> Any?)("Learn More", BrandBookItemType.LEARN_MORE)
                }
                Unit
            }
            3 -> {
                val preferencesHandler = this.capture0 as RevampContainerBottomSheet
                val activeFragment = this.capture1 as State<AuthViewModel.AuthState>
                // No event is tracked for states outside these three groups. LoginSuccess closes
                // with success but tracks nothing.
                val eventName = when (activeFragment.value) {
                    AuthViewModel.AuthState.SignupSuccess -> if (preferencesHandler.viewModel.isProfileSynced) "nupi_profile_synced" else "nupi_nudge"
                    AuthViewModel.AuthState.ProfileFoundVariantA, AuthViewModel.AuthState.ProfileFoundVariantB -> if (preferencesHandler.viewModel.profileState.value is LoadState.Success) "nupi_welcome_import" else "nupi_welcome_selection"
                    else -> null
                }
                if (eventName != null) MixpanelTracker.trackNupiEvent(eventName, preferencesHandler.viewModel.currentSource(), false)
                // Only the four success and profile states close with success. Every other state
                // closes without success and then notifies closeListener.
                if (activeFragment.value != AuthViewModel.AuthState.SignupSuccess && activeFragment.value != AuthViewModel.AuthState.LoginSuccess && activeFragment.value != AuthViewModel.AuthState.ProfileFoundVariantA && activeFragment.value != AuthViewModel.AuthState.ProfileFoundVariantB) {
                    preferencesHandler.closeWithoutSuccess()
                    preferencesHandler.closeListener?.onClose()
                } else preferencesHandler.closeWithSuccess()
                Unit
            }
            23 -> {
                val builtInsSettings = this.capture0 as kotlin.reflect.jvm.internal.impl.builtins.jvm.g
                val module = builtInsSettings.a
                val containerDescriptor = builtInsSettings.b.invoke(module) as kotlin.reflect.jvm.internal.impl.descriptors.m
                val storageManager = this.capture1 as kotlin.reflect.jvm.internal.impl.storage.a0
                val resolvedDescriptor = kotlin.reflect.jvm.internal.impl.descriptors.impl.o(
                    containerDescriptor,
                    kotlin.reflect.jvm.internal.impl.builtins.jvm.g.g,
                    kotlin.reflect.jvm.internal.impl.descriptors.h0.ABSTRACT,
                    kotlin.reflect.jvm.internal.impl.descriptors.f.INTERFACE,
                    kotlin.collections.e1.b(module.k().f()),
                    storageManager,
                )
                resolvedDescriptor.F0(kotlin.reflect.jvm.internal.impl.builtins.jvm.a(storageManager, resolvedDescriptor), kotlin.collections.y1.a, null)
                resolvedDescriptor
            }
            26 -> {
                val javaClassDescriptor = this.capture0 as kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.g
                val descriptor = this.capture1 as kotlin.reflect.jvm.internal.impl.descriptors.e
                val lazyContext = javaClassDescriptor.k
                val components = lazyContext.a
                val copiedComponents = kotlin.reflect.jvm.internal.impl.load.java.lazy.c(
                    components.a, components.b, components.c, components.d, components.e, components.f,
                    components.h, components.i, components.j, components.k, components.l, components.m,
                    components.n, components.o, components.p, components.q, components.r, components.s,
                    components.t, components.u, components.v, components.w,
                )
                val copiedContext = kotlin.reflect.jvm.internal.impl.load.java.lazy.h(copiedComponents, lazyContext.b, lazyContext.c)
                kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.g(copiedContext, javaClassDescriptor.b(), javaClassDescriptor.i, descriptor)
            }
            1 -> {
                val fieldResolver = (this.capture0 as SelectableField).selectedValue
                // Options are passed in this fixed order. The selected value is stored under
                // "selected_index" as a string.
                val genderOptions = ArrayList<String>().apply {
                    add("Male")
                    add("Female")
                    add("Other")
                }
                GenderSelectBottomSheetFragment().apply {
                    this.arguments = Bundle().apply {
                        this.putString("selected_index", fieldResolver)
                        this.putStringArrayList("item_list", genderOptions)
                    }
                }.show((this.capture1 as AppCompatActivity).supportFragmentManager, "")
                Unit
            }
            7 -> {
                (this.capture0 as PaymentOffersViewHolder).selectPage((this.capture1 as PageIndicatorState).currentPage)
                Unit
            }
            // The state is set to true before the handler runs, so it is already true during
            // onAlterationRequested.
            12 -> {
                (this.capture1 as MutableState<Boolean>).value = true
                (this.capture0 as AlterationHandler).onAlterationRequested()
                Unit
            }
            5 -> {
                val dialog = this.capture0 as CouponDetailsDialog
                val source = dialog.source
                // Only PDP and CouponList have nudge handling. Any other source applies directly.
                if (source == Action.Source.PDP) {
                    if (ConfigUtils.couponNudgeConfig().enable) {
                        val coupon = this.capture1 as Coupon
                        // The nudge needs the config flag on and showNudge exactly true, so a null
                        // showNudge counts as false. When shown, the dialog is dismissed and
                        // nothing is applied.
                        if (coupon.status == "NON_APPLICABLE" && coupon.showNudge == true) {
                            CouponDetailsDialog.showCouponNudge(dialog)
                            dialog.dismiss()
                            return Unit
                        }
                    }
                    dialog.applyCoupon()
                } else if (source == Action.Source.CouponList) {
                    if (ConfigUtils.couponNudgeConfig().enable) {
                        val coupon = this.capture1 as Coupon
                        // Unlike the PDP branch, an explicitly non-applicable coupon also triggers
                        // the nudge, even when its status differs.
                        if ((coupon.isApplicable == false || coupon.status == "NON_APPLICABLE") && coupon.showNudge == true) {
                            CouponDetailsDialog.showCouponNudge(dialog)
                            dialog.dismiss()
                            return Unit
                        }
                    }
                    // Tapping an applied coupon removes it. The removal action carries a coupon
                    // with only default values, plus the dialog source.
                    if ((this.capture1 as Coupon).couponApplied) {
                        val provider = CartViewModels()
                        provider.getCartViewModel(dialog.requireActivity()).removeCoupon()
                        provider.getCouponViewModel(dialog.requireActivity()).onAction(
                            Action.Remove(
                                Coupon(
                                    null, null, null, null, null, null, null, null, null,
                                    null, null, null, null, null, null, null, null, null, null, null, null, false, null,
                                    null, null, null, 0.0, 0, null, -1,
                                ),
                                dialog.source,
                            )
                        )
                        dialog.dismissAllowingStateLoss()
                    } else {
                        val arguments = dialog.arguments
                        // If the arguments or the "coupon" parcelable are missing, nothing happens
                        // and the dialog stays open.
                        if (arguments != null) {
                            val parcelable = arguments.getParcelable<Coupon>("coupon")
                            if (parcelable != null) {
                                val appliedCouponCode = CartViewModels().getCartViewModel(dialog.requireActivity()).appliedCouponCode
                                if (appliedCouponCode == null || appliedCouponCode.isBlank()) {
                                    val selectedArguments = dialog.arguments
                                    if (selectedArguments != null) {
                                        val selectedCoupon = selectedArguments.getParcelable<Coupon>("coupon")
                                        if (selectedCoupon != null) {
                                            val provider = CartViewModels()
                                            provider.getCartViewModel(dialog.requireActivity()).setSelectedCouponCode(selectedCoupon.couponCode)
                                            // Details opened from the cart coupon list report
                                            // CartCouponDetails. Every other source reports
                                            // CouponDetails.
                                            val actionSource = if (provider.getCouponViewModel(dialog.requireActivity()).source is Action.Source.CartCouponList) Action.Source.CartCouponDetails else Action.Source.CouponDetails
                                            provider.getCouponViewModel(dialog.requireActivity()).onAction(Action.ApplyCoupon(dialog.couponCode, actionSource))
                                        }
                                    }
                                    dialog.dismissAllowingStateLoss()
                                } else {
                                    val discountAmount = parcelable.discountAmount
                                    val couponCode = parcelable.couponCode
                                    // A different code is already applied, so the user is asked to
                                    // replace it. With a null couponCode no dialog is shown and
                                    // this one stays open.
                                    if (couponCode != null) {
                                        ReplaceCouponDialog.newInstance(discountAmount.toString(), appliedCouponCode, couponCode, dialog.source).show(dialog.parentFragmentManager, null)
                                        dialog.dismissAllowingStateLoss()
                                    }
                                }
                            }
                        }
                    }
                } else {
                    dialog.applyCoupon()
                }
                Unit
            }
            11 -> {
                val onSimilarItem = this.capture0 as (Any?) -> Any?
                val similarItems = (this.capture1 as State<List<Any?>>).value
                onSimilarItem(similarItems.getOrNull(0))
                Unit
            }
            15 -> {
                (this.capture0 as PaymentMethodTopWidget).showPaymentAlert((this.capture1 as SavedPaymentMethodsInfo?)?.paymentAlert)
                Unit
            }
            13 -> {
                val widget = this.capture0 as SimplPaymentWidget
                val eligibilityStatusCode = (widget.eligibilityResponse?.data as CheckEligibilityModel?)?.eligibilityStatusCode
                // The widget returns true for one status code only. All other codes, including
                // null, return false.
                when (eligibilityStatusCode) {
                    "7007" -> {
                        val redirectionUrl = (widget.eligibilityResponse?.data as CheckEligibilityModel?)?.redirectionUrl
                        // Redirection is launched only when both the URL and the transaction id
                        // are present. Otherwise the branch does nothing and still returns false.
                        if (redirectionUrl != null) {
                            val transactionId = widget.transactionId
                            if (transactionId != null) {
                                widget.callback?.launchRedirection(redirectionUrl, transactionId)
                            }
                        }
                        false
                    }
                    "7005" -> {
                        PaymentEventsExecutor.getInstance().onSimplPayClick()
                        true
                    }
                    "7003" -> {
                        (this.capture1 as SimplPaymentHandler).checkEligibility(widget.paymentData, widget.transactionId)
                        false
                    }
                    else -> false
                }
            }
            4 -> {
                val quantity = this.capture0 as MutableState<Number>
                val sheet = this.capture1 as CartChangeQtyBottomSheet
                // toInt truncates toward zero. A value of 0.7 gives 0 and removes the product,
                // while 2.9 updates to a quantity of 2.
                if (quantity.value.toInt() == 0) {
                    sheet.deliverResult(CartChangeQtyBottomSheet.Result(CartChangeQtyBottomSheet.Action.Remove(sheet.input?.product)))
                } else {
                    sheet.deliverResult(CartChangeQtyBottomSheet.Result(CartChangeQtyBottomSheet.Action.UpdateQty(sheet.input?.product, quantity.value.toInt())))
                }
                Unit
            }
            // True when either field holds at least one character.
            2 -> (this.capture0 as MutableState<String>).value.length > 0 || RevampContainerInputs.textOf(this.capture1 as MutableState<String>).length > 0
            27 -> (this.capture0 as kotlin.reflect.jvm.internal.impl.descriptors.f1).b.invoke(this.capture1 as kotlin.reflect.jvm.internal.impl.types.checker.i) as kotlin.reflect.jvm.internal.impl.resolve.scopes.k
            28 -> {
                val typeAliasConstructor = this.capture0 as kotlin.reflect.jvm.internal.impl.descriptors.impl.x0
                val underlying = this.capture1 as kotlin.reflect.jvm.internal.impl.descriptors.d
                val kind = underlying.kind
                val typeAlias = typeAliasConstructor.F
                val substituted: kotlin.reflect.jvm.internal.impl.descriptors.impl.a0 = kotlin.reflect.jvm.internal.impl.descriptors.impl.x0(
                    typeAliasConstructor.E,
                    typeAliasConstructor.F,
                    underlying,
                    typeAliasConstructor,
                    underlying.annotations,
                    kind,
                    typeAlias.source,
                )
                // With no substitutor the branch returns null. With one, result always ends as the
                // substituted constructor, overwriting the receiver set earlier. The g!! below
                // throws if g is unset.
                val substitutor = if (typeAlias.r() == null) null else kotlin.reflect.jvm.internal.impl.types.y1.d(typeAlias.E())
                var result: kotlin.reflect.jvm.internal.impl.descriptors.impl.q? = null
                if (substitutor != null) {
                    var substitutedReceiver: kotlin.reflect.jvm.internal.impl.descriptors.impl.d? = null
                    val dispatchReceiver = underlying.I()
                    if (dispatchReceiver != null) {
                        substitutedReceiver = dispatchReceiver.c(substitutor)
                        result = substitutedReceiver
                    }
                    val contextReceivers = underlying.s0().map { it.c(substitutor) }
                    substituted.I0(
                        null,
                        substitutedReceiver,
                        contextReceivers,
                        typeAlias.o(),
                        typeAliasConstructor.f(),
                        typeAliasConstructor.g!!,
                        kotlin.reflect.jvm.internal.impl.descriptors.h0.FINAL,
                        typeAlias.visibility,
                    )
                    result = substituted
                }
                result
            }
            else -> {
                val ownerDescriptor = (this.capture0 as kotlin.reflect.jvm.internal.impl.load.java.lazy.h).a.o.k().j((this.capture1 as kotlin.reflect.jvm.internal.impl.load.java.components.c).a)
                ownerDescriptor.n()
            }
        }
    }
}
