/*
 * Routes many unrelated two-argument callbacks through one Function2 object. Each instance holds a
 * target and a caseIndex, and invoke casts the target and both arguments to the types that case
 * expects before acting on them. The cases cover review-form navigation, offer clicks in a cart
 * sheet, net-bank row selection, a saved-payment removal dialog, UPI app selection and a
 * coroutine-context check against a SafeCollector. Any index from 0 to 20 that invoke does not
 * handle earlier is treated as composable content: the Composer and change flags go to
 * composableContent, which calls Content, which switches on caseIndex again. A target or argument
 * of the wrong type for the chosen case fails with a ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package com.fsn.imagesearch.views

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.modules.address.importaddress.presentation.importsuccess.SuccessBottomSheetFragment
import com.fsn.nds.app.modules.address.importaddress.presentation.importsuccess.SuccessView
import com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails.UserFieldType
import com.fsn.nds.app.modules.cart.v3.view.fragment.ProductOffersBottomSheet
import com.fsn.nds.app.modules.pdp.fragments.AlterationActionsListener
import com.fsn.nds.app.modules.pdp.fragments.AlterationInfoBottomSheetFragment
import com.fsn.nds.app.modules.rateAndReview.fragments.PendingReviewFragment
import com.fsn.nds.app.modules.rateAndReview.fragments.RateReviewListFragment
import com.fsn.nds.app.objects.ReviewProduct
import com.fsn.nds.app.routes.AppScreen
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.activities.NdsBaseActivity
import com.fsn.nds.app.utils.compose.noRippleClickable
import com.fsn.nds.app.widgets.alteration.AlterationInfoView
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.UpiMapping
import com.fsn.payments.main.fragment.NetBankBottomSheet
import com.fsn.payments.model.SavedPaymentMethodsInfo
import com.fsn.payments.infrastructure.util.MaterialDialogBuilder
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.main.fragment.PaymentMethodRemovalListener
import com.fsn.payments.main.fragment.SavedPaymentOptionsFragment
import com.fsn.payments.widget_v2.UpiPaymentWidget
import com.evleno.pg_facade.NetBank
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import org.json.JSONObject

/**
 * target is the object the chosen case works on, such as a fragment, sheet, widget, list, function
 * or SafeCollector, and caseIndex picks the case. Lambda arity 2 matches the two-argument invoke.
 */
class ViewCallbackLambda(val target: Any?, val caseIndex: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    // Composable cases are invoked with the (Composer, changed flags) pair
    private val composableContent: @Composable () -> Unit = { Content() }

    /**
     * Only cases 18 and 19 reach this helper from invoke. Case 18 opens the nudge review form from
     * PendingReviewFragment, passing the fragment's whole review_product_list argument and the
     * tapped position. Case 19 opens AccountReviewFormScreen for the single product from
     * RateReviewListFragment.
     */
    private fun openReviewForm(position: Int, product: ReviewProduct) {
        when (caseIndex) {
            18 -> {
                val fragment = target as PendingReviewFragment
                fragment.startActivity(
                    ScreenRouter.createNudgeReviewFormIntent(
                        fragment.activity,
                        fragment.arguments?.getParcelableArrayList<ReviewProduct>("review_product_list"),
                        position,
                        0,
                        EventTracker.PageType.PendingReviewListPage
                    )
                )
                // finish runs after startActivity, so the pending-review screen closes once the
                // form has been launched. A null activity means nothing is finished.
                fragment.activity?.finish()
            }

            else -> {
                val fragment = target as RateReviewListFragment
                val intent = AppScreen.AccountReviewFormScreen.getIntent(fragment.activity)
                // The product and its position travel as extras so the form screen knows which
                // list entry it is editing.
                val bundle = Bundle()
                bundle.putParcelable("review_product", product)
                bundle.putInt("position", position)
                // Homepage is merged in as the previous page after the product bundle.
                // startActivityForResult returns the form's result to this fragment under request
                // code 910.
                fragment.startActivityForResult(
                    intent.putExtras(bundle)
                        .putExtras(NdsBaseActivity.addPreviousPage(EventTracker.PageType.Homepage)),
                    910
                )
            }
        }
    }

    /**
     * Specific cases are matched first, then 0..20 falls to the composable path. The else branch
     * handles any index below 0 or above 24, runs the context check and returns an Int. Every
     * other branch returns Unit.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (caseIndex) {
            3 -> {
                // Case 3 forwards a field type and its checked state unchanged to the function
                // held as target.
                val type = first as UserFieldType
                val isChecked = second as Boolean
                @Suppress("UNCHECKED_CAST")
                (target as (UserFieldType, Boolean) -> Unit).invoke(type, isChecked)
            }

            10 -> {
                // The offer id arrives as any Number and is narrowed to Int. It goes to analytics
                // as a decimal string and to the listing intent as the Int.
                val offerId = (first as Number).toInt()
                val offerName = second as String
                val properties = JSONObject()
                properties.put("offer_id", offerId.toString())
                properties.put("offer_name", offerName)
                // Common properties are added before sending, so the cart_offer_click event
                // carries them along with the offer id and name.
                MixpanelEvents.addCommonProperties(properties)
                MixpanelEvents.sendEvent("cart_offer_click", properties)
                val sheet = target as ProductOffersBottomSheet
                // A missing page_meta argument, or one that is not a PageState, gives null. That
                // skips source-widget tracking and passes null into the listing intent.
                val pageMeta = sheet.arguments?.getSerializable("page_meta") as? PageTrackingData.PageState
                if (pageMeta != null) {
                    MixpanelEvents.trackSourceWidget(pageMeta, "cart_offers_widget")
                }
                val activity = sheet.activity
                // product_id defaults to null when the sheet was opened without one.
                val productId = sheet.arguments?.getString("product_id", null)
                sheet.startActivity(
                    ScreenRouter.createOfferProductListingIntent(activity, offerId, productId, false, pageMeta, null, "cartpage")
                )
                // The sheet is dismissed only after the listing screen has been started.
                sheet.dismiss()
            }

            // The helper takes its arguments in the opposite order: second is the position and
            // first is the product.
            18, 19 -> openReviewForm((second as Number).toInt(), first as ReviewProduct)

            21 -> {
                val position = (first as Number).toInt()
                val bank = second as NetBank
                val sheet = target as NetBankBottomSheet
                val adapter = sheet.adapter
                // The old row is cleared and redrawn only when a different bank is chosen; tapping
                // the selected one just redraws it. selectedIndex must be a valid index into
                // netBanks here.
                if (sheet.selectedIndex != position) {
                    sheet.netBanks[sheet.selectedIndex].isSelected = false
                    adapter.notifyItemChanged(sheet.selectedIndex)
                    sheet.netBanks[position].isSelected = true
                }
                // For example, with selectedIndex 2 and a tap on row 5, row 2 is unselected and
                // redrawn, row 5 is marked selected and redrawn, and selectedIndex becomes 5.
                // Tapping row 5 again only redraws row 5.
                adapter.notifyItemChanged(position)
                sheet.selectedIndex = position
                // The optional callback runs after the adapter and the index are updated, so it
                // sees the new selection.
                sheet.onNetBankSelected?.invoke(bank)
            }

            22 -> {
                // info may be null. The position is kept so the removal listener can act on the
                // right row.
                val info = first as SavedPaymentMethodsInfo?
                val position = (second as Number).toInt()
                val fragment = target as SavedPaymentOptionsFragment
                // Builds a confirm dialog whose message depends on the payment mode, matched
                // case-insensitively against upi, paytm_auto_debit, cc and simpl. Every text is
                // looked up through PaymentLanguageHelper with the fragment's mContext. The
                // removal listener receives the position, the fragment and info.
                MaterialDialogBuilder.Builder(fragment.context)
                    .setTitle(
                        PaymentLanguageHelper.getStringFromResourceId(
                            fragment.mContext,
                            com.fsn.payments.R.string.confirm
                        )
                    )
                    .setDesc(
                        when {
                            "upi".equals(info?.paymentMode, ignoreCase = true) -> {
                                PaymentLanguageHelper.getStringFromResourceId(
                                    fragment.mContext,
                                    com.fsn.payments.R.string.delete_vpa
                                )
                            }

                            "paytm_auto_debit".equals(info?.paymentMode, ignoreCase = true) -> {
                                PaymentLanguageHelper.getStringFromResourceId(
                                    fragment.mContext,
                                    com.fsn.payments.R.string.delink_paytm_account
                                )
                            }

                            "cc".equals(info?.paymentMode, ignoreCase = true) -> {
                                PaymentLanguageHelper.getStringFromResourceId(
                                    fragment.mContext,
                                    com.fsn.payments.R.string.payment_saved_cc_delete_dialog_msg
                                )
                            }

                            "simpl".equals(info?.paymentMode, ignoreCase = true) -> {
                                PaymentLanguageHelper.getStringFromResourceId(
                                    fragment.mContext,
                                    com.fsn.payments.R.string.payment_saved_simpl_delete_dialog_msg
                                )
                            }

                            else -> {
                                // Any other mode lands here, and so does a null info or a null
                                // paymentMode, because equals against null is false.
                                PaymentLanguageHelper.getStringFromResourceId(
                                    fragment.mContext,
                                    com.fsn.payments.R.string.payment_saved_dc_delete_dialog_msg
                                )
                            }
                        }
                    )
                    .setNegBtnText(
                        PaymentLanguageHelper.getStringFromResourceId(
                            fragment.mContext,
                            com.fsn.payments.R.string.payment_no
                        )
                    )
                    .setPositiveBtnText(
                        PaymentLanguageHelper.getStringFromResourceId(
                            fragment.mContext,
                            com.fsn.payments.R.string.Payment_dialog_yes
                        )
                    )
                    .setOkCancelDialogListener(PaymentMethodRemovalListener(position, fragment, info))
                    .build()
            }
            23 -> { // kind 23: copy of WebCheckoutActivity's checkout-message bridge; WebCheckoutActivity.handleCheckoutMessage exists nowhere; no caller builds it
            }
            24 -> {
                // Case 24 hands the tapped position and its UPI mapping to the widget, which does
                // the selection itself.
                val position = (first as Number).toInt()
                val mapping = second as UpiMapping
                (target as UpiPaymentWidget).selectUpiApp(position, mapping)
            }

            in 0..20 -> {
                // The caller's Composer and changed flags pass straight through to
                // composableContent. Content then picks what to draw from caseIndex.
                @Suppress("UNCHECKED_CAST")
                (composableContent as (Composer, Int) -> Unit).invoke(first as Composer, (second as Number).toInt())
            }

            else -> {
                // Works as one step of a fold over a coroutine context. count is the running
                // total, element is one entry, and the entry is compared with what the collector's
                // collectContext holds under the same key.
                val count = (first as Number).toInt()
                val element = second as CoroutineContext.Element
                val key = element.key
                val collectElement = (target as SafeCollector<*>).collectContext[key]
                // Job entries are compared by ancestry rather than identity, because the emitting
                // job may sit below the collector's job inside scope coroutines.
                if (key === Job) {
                    val collectJob = collectElement as Job?
                    var emissionJob = element as Job?
                    var emissionParentJob: Job? = null
                    // Walks up through scope coroutines to the job that actually emits
                    while (emissionJob != null) {
                        // The walk stops at the collector's own job or at the first job that is
                        // not a ScopeCoroutine.
                        if (emissionJob === collectJob || emissionJob !is ScopeCoroutine<*>) {
                            emissionParentJob = emissionJob
                            break
                        }
                        // Each ScopeCoroutine is stepped past to its parent job. A missing
                        // parentHandle or parent makes emissionJob null, which ends the loop with
                        // emissionParentJob still null.
                        emissionJob = (emissionJob as ScopeCoroutine<*>).parentHandle?.parent
                    }
                    // The check passes only when the job found is the collector's job. A scope
                    // chain that ends in null also passes when the collect context has no Job.
                    if (emissionParentJob !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of ${emissionParentJob}, expected child of ${collectJob}.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // A Job counts toward the total only when the collector's context holds one as
                    // well. For example, count 1 gives 2 with a collect Job and stays 1 without
                    // one.
                    return if (collectJob != null) count + 1 else count
                }
                // Entries other than Job must be the identical instance. For example, count 2 with
                // the same dispatcher gives 3, while a different dispatcher gives Int.MIN_VALUE.
                return if (element !== collectElement) Int.MIN_VALUE else count + 1
            }
        }
        // Every side-effect case, including the composable path, ends here with Unit.
        return Unit
    }

    /**
     * Each case with a body casts target and draws from the target's current fields at composition
     * time. Cases with empty bodies emit nothing.
     */
    @Composable
    private fun Content() {
        when (caseIndex) {
            0 -> {
                val fragment = target as ImageSearchEducationModalFragment
                // Nothing is drawn while the fragment has no style provider.
                fragment.listener?.let { fragment.ContentItem(it) }
            }

            1 -> { // kind 1: copy of ImportAddressBottomSheetFragment's own setContent; its uiState exists nowhere; no caller builds it
            }
            2 -> {
                // A null title or subtitle is shown as an empty string. Closing the view dismisses
                // the sheet.
                val fragment = target as SuccessBottomSheetFragment
                SuccessView(
                    title = fragment.title ?: "",
                    subtitle = fragment.subTitle ?: "",
                    onCloseClicked = { fragment.dismiss() }
                )
            }

            4 -> { // kind 4: copy of GenderSelectBottomSheetFragment's own setContent; genders/selectedGender/onGenderSelected exist nowhere; no caller builds it
            }
            5 -> { // kind 5: copy of RevampedOnBoardingActivity's own setContent; OnBoardingScreen exists nowhere; no caller builds it
            }

            6 -> { // kind 6: copy of CartChangeQtyBottomSheet's own setContent; ChangeQtyContent exists nowhere; no caller builds it
            }

            7 -> { // kind 7: free-sample sheet header; CouponState and CartFreeSampleViewModel.freeSampleData exist nowhere; no caller builds it
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val onClick = target as () -> Unit
                // The back-arrow box fills the available height and aligns the icon to the start.
                // A tap anywhere in the box calls target without a ripple, and the icon has no
                // content description.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .noRippleClickable(onClick),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_back_navy_64),
                        contentDescription = null,
                        tint = Color.Black
                    )
                }
            }

            9 -> { // kind 9: copy of ConvenienceChargeBreakupBottomSheetFragment's own setContent; ChargeBreakupContent exists nowhere; no caller builds it
            }

            11 -> { // kind 11: copy of OfferDialogFragment's own content; DynamicOfferPopup exists nowhere; no caller builds it
            }
            12 -> { // kind 12: copy of BrandBookUserEducationDialog's own setContent; UserEducationContent exists nowhere; no caller builds it
            }

            13 -> {
                @Suppress("UNCHECKED_CAST")
                val items = target as List<String>
                // Each string in target gets its own tinted box with padded small secondary text,
                // in list order. An empty list draws nothing. The boxes go straight into whatever
                // layout hosts this content, which arranges them.
                for (index in items.indices) {
                    Box(modifier = Modifier.background(SwatchTheme.colors.surfaceVariant)) {
                        Text(
                            text = items[index],
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                            style = SwatchTheme.typography.bodySmall.copy(color = SwatchTheme.colors.textSecondary)
                        )
                    }
                }
            }

            14 -> { // kind 14: copy of HiddenGemsBottomSheet's own setContent; HiddenGemsContent exists nowhere; no caller builds it
            }

            15 -> { // kind 15: copy of ShareTopSheetDialogFragment's own setContent; ShareSheetContent exists nowhere; no caller builds it
            }

            16 -> {
                // The fragment's input is read separately for each argument. The action listener
                // is built around the fragment, so the view's actions reach it.
                val fragment = target as AlterationInfoBottomSheetFragment
                // A null input gives no animation, no WhatsApp row, no policy and an empty image URL.
                AlterationInfoView(
                    fragment.input?.showLottie ?: false,
                    fragment.input?.showWhatsApp ?: false,
                    fragment.input?.alterationPolicy,
                    fragment.input?.imageUrl ?: "",
                    AlterationActionsListener(fragment)
                )
            }

            17 -> { // kind 17: copy of PushOptInFragment's own setContent; PushOptInContent exists nowhere; no caller builds it
            }
            else -> { // kind 20: product-highlights grid; HighlightHeader/HighlightPairRow/HighlightFullWidthItem exist nowhere; no caller builds it
            }
        }
    }
}
