/*
 * Routes LiveData updates to one of four handlers, chosen by the kind fixed at construction, and
 * each handler updates the CouponFragment's views or state. Kind 0 draws a coupon load result as a
 * spinner, a coupon list, an empty state or an error, and sends a Mixpanel page-load event. Kind 1
 * reacts to a coupon removal event with a toast and tracking. Kind 2 opens a bag-update dialog
 * when the cart item total has changed, and any other kind reloads coupon details. The handlers
 * keep no state of their own and read and write only through the fragment, so the value's type
 * must match the kind or the cast in onChanged throws.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment

import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.extensions.toastAnimation
import com.fsn.nds.app.extensions.setToastMessage
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupons
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.modules.cart.v3.coupon.view.dialog.CouponAcknowledgementDialog
import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.RemoteConfig.CouponConfig
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.widgets.FallbackView
import org.json.JSONObject

/**
 * Observer class used to observe LiveData of [CouponFragment]
 * @param fragment associated [CouponFragment]
 * @param kind selects which LiveData this observer handles
 */
internal class CouponFragmentObserver constructor(private val fragment: CouponFragment, private val kind:Int): Observer<Any?> {
    /**
     * Each instance serves one LiveData only, because kind never changes after construction.
     */
    override fun onChanged(value: Any?) {
        when(kind){
            // The Result<Coupons> cast is unchecked for its type argument, so a wrong payload type
            // only fails later, where the coupons are used.
            0->{handleLoadCouponsResult(fragment,value as Result<Coupons>?)}
            1->{handleApplyCouponResult(fragment,value as Event<*>)}
            // The Triple itself is never read, and only the fragment's item totals decide what
            // happens.
            2->{handleStoreUpdatesFromEveryWhere(fragment,value as Triple<*, *, *>?)}
            else->{handleMessageResponse(fragment,value as Event<*>)}
        }
    }

    /**
     * Handlers sit in the companion so that every call takes its fragment explicitly and no state
     * stays between calls.
     */
    companion object{
        /**
         * Method used to handle coupons load
         */
        private fun handleLoadCouponsResult(fragment:CouponFragment, result: Result<Coupons>?){
            // A null result or any other Result subtype falls into the empty else branch and
            // leaves the screen unchanged.
            when(result){
                is Result.Loading-> {
                    fragment.showLoading()
                }
                is Result.Success-> {
                    fragment.onComplete()
                    // When the config flag is on, the list is tied to the parent's bottom with
                    // height 0, which in ConstraintLayout means match-constraint, so it fills the
                    // space down to the parent's bottom edge.
                    if(CouponConfig.Helper.handleErrorFix()) {
                        val builder = fragment.binding.couponList.layoutParams as ConstraintLayout.LayoutParams
                        builder.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        builder.height = 0
                        fragment.binding.couponList.layoutParams = builder
                    }
                    // The login CTA button shows only for an unregistered user when the config
                    // allows it, and the failure branch repeats the same rule.
                    fragment.binding.applyButton.visibility = if (User.getInstance(fragment.context).isRegisteredUser || !CouponConfig.Helper.showLoginCTA()) View.GONE else View.VISIBLE
                    result.result.let { response ->
                        val applicable = response.applicableCoupons
                        val nonApplicable = response.nonApplicableCoupons
                        // The list is drawn when either list has items, and if both are null or
                        // empty the no-coupon state below is shown.
                        if (!applicable.isNullOrEmpty() || !nonApplicable.isNullOrEmpty()){
                            fragment.binding.group.visibility = View.GONE
                            fragment.binding.fallbackView.visibility = View.GONE
                            fragment.binding.mCouponAdapter?.apply {
                                // When the main view model is not ready and the user is not logged
                                // in, the top section shows only the applicable coupons, and
                                // otherwise it shows applied plus applicable. A null list becomes
                                // empty.
                                appliedCoupons = (if (!fragment.mainViewModel.isReady && !fragment.mainViewModel.isLoggedIn()) applicable else response.appliedAndApplicableCoupons) ?: emptyList()
                                availableCoupons = nonApplicable ?: emptyList()
                                notifyDataSetChanged()
                            }

                            // Defaults to "" when the key is missing, and becomes null when the
                            // fragment has no arguments.
                            val couponPageViewLocation = fragment.arguments?.getString("CartActivity.pageViewLocation", "")
                            val couponCount1 = response.couponCount
                            val applyEligibleCouponCount = applicable?.size
                            val applyNonEligibleCouponCount = nonApplicable?.size
                            val showLoginCta = if (User.getInstance(fragment.context).isRegisteredUser) false else CouponConfig.Helper.showLoginCTA()
                            val previousPage = fragment.previousPage as EventTracker.PageType?

                            val couponExpiryAvailable = (applicable?.count { it.expiryDetails?.expiryInMillis != null && it.expiryDetails!!.expiryInMillis!! > 0 } ?: 0)

                            val eventName = "coupon_page_loads"
                            MixpanelEvents.run {
                                // For example, a count of 5 with 1 applied, 3 applicable and 2
                                // non-applicable coupons gives "5|applied: 1, applicable: 3,
                                // nonApplicable: 2". A null list prints as "null".
                                sendEvent(eventName, JSONObject()
                                        .put("interaction_location", getPageLocationName(previousPage))
                                        .put("pageview_location", couponPageViewLocation)
                                        .put("coupon_code", MixpanelEvents.toJsonArrayOrNull(response.allCoupons.map { it.couponCode }))
                                        .put("coupon_details", "$couponCount1|applied: ${response.appliedCoupons?.size}, applicable: ${applicable?.size}, nonApplicable: ${nonApplicable?.size}")
                                        .put("coupon_count",couponCount1)
                                        .put("is_coupon_expiry_timer_available",  couponExpiryAvailable > 0)
                                        .put("no_of_coupon_expiry_timer_displayed",  couponExpiryAvailable )
                                        .apply {
                                            // The helper writes per-coupon metadata into this same
                                            // JSONObject, in the middle of the put chain.
                                            addCouponsMetaDetails(response.allCoupons,this)
                                        }
                                        .put("coupons_type_details", MixpanelEvents.toJsonArrayOrNull(response
                                                .allCoupons
                                                .groupBy { it.couponType}.map {
                                                    // One object is built per couponType group. groupBy
                                                    // only creates groups with at least one element, so
                                                    // it[0] always exists, and funding_type is taken
                                                    // from that first coupon.
                                                    JSONObject().apply {
                                                        put("coupon_type", it.key)
                                                        put("funding_type", it.value[0].fundingType)
                                                        put("totalcount",it.value.size)
                                                        // Counts come from plain status strings. For
                                                        // example, a group with APPLIED, APPLICABLE and
                                                        // NON_APPLICABLE gives totalcount 3, nonappliedcount
                                                        // 1 and appliedcount 2.
                                                        put("nonappliedcount",it.value.filter { "NON_APPLICABLE" == it.status }.size)
                                                        put("appliedcount",it.value.filter { "APPLICABLE" == it.status || "APPLIED" ==  it.status }.size)
                                                        // && binds tighter than ||, so this counts
                                                        // non-applicable coupons with a delta message
                                                        // plus every applicable or applied coupon.
                                                        put("delcomcount",it.value.filter { "NON_APPLICABLE" == it.status && !TextUtils.isEmpty(it.deltaTextModified) || "APPLICABLE" == it.status || "APPLIED" ==  it.status }.size)
                                                    }
                                                }))
                                        .apply {
                                            // Common properties are added last, after all the
                                            // coupon-specific fields.
                                            MixpanelEvents.addCommonProperties(this)
                                        }
                                        ,
                                )
                            }
                        }else{
                            // Empty state: the base content is shown and the included layout is
                            // filled with the no-coupon image, texts and an action button.
                            fragment.baseView.showContent()
                            fragment.binding.includedBinding.apply {
                                imageView.visibility = View.VISIBLE
                                imageView.setImageResource(R.drawable.ic_no_coupon)
                                subtitleView.text = "Uh-Oh!"
                                titleView.text = "You seem to have no Coupons.\nPlease try again after some time."
                                actionButton.apply {
                                    visibility = View.VISIBLE
                                    text = "Ok, Got It"
                                    // The button's click is handled by CouponActionClickListener
                                    // with kind 1.
                                    setOnClickListener (CouponActionClickListener(fragment, 1))
                                }
                            }
                            // group holds the empty-state views. It becomes visible only here, and
                            // the branch with data hides it again.
                            fragment.binding.group.visibility = View.VISIBLE
                        }
                    }
                }
                is Result.Failure->{
                    // onComplete ends the loading state before the error is drawn, as in the
                    // success branch.
                    fragment.onComplete()
                    fragment.baseView.showContent()
                    fragment.binding.applyButton.visibility = if (User.getInstance(fragment.context).isRegisteredUser || !CouponConfig.Helper.showLoginCTA()) View.GONE else View.VISIBLE
                    // The fallback view builds its error display from the failure's exception.
                    fragment.binding.fallbackView.showError(ApiError(result.exception), FallbackView.EmptyStateType.JustAnotherCommonError)
                    fragment.binding.fallbackView.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
        /**
         * Handles coupon action events; on a coupon removal shows a toast and tracks it
         */
        private fun handleApplyCouponResult(fragment:CouponFragment, event: Event<*>) {
            // The event is marked consumed only for "removeCoupon", and any other action leaves
            // hasBeenHandled false.
            if (!event.hasBeenHandled) {
                (event.content as Triple<*, *, *>?)?.let { triple ->
                    val action = triple.first as String?
                    if (action != null && "removeCoupon" == action) {
                        // Marking the event handled before any UI work means a redelivered event,
                        // for example after re-subscription, does not show the toast or track the
                        // removal a second time.
                        event.hasBeenHandled = true
                        fragment.binding.animationToast.apply {
                            setToastMessage(fragment.getString(R.string.coupon_removed_success), 0)
                            toastAnimation(AppUtils.dpToPx(-20),100,100,2000)
                        }
                        val context = fragment.context
                        // The Triple is expected to hold the action, the cart response and a map
                        // whose "coupon" key holds the removed code. A missing key makes the
                        // String cast throw.
                        val cartResponse = triple.second as CartResponse2?
                        val couponCode = (triple.third as HashMap<*, *>)["coupon"] as String
                        val source = fragment.couponDetailsViewModel.source
                        val previousPageMeta = fragment.previousPageMeta as PageTrackingData.PageState?
                        EventTracker.trackCouponApplied(context, cartResponse, couponCode, true, false, "", source)
                    }
                }
            }
        }
        /**
         * Observer to handle Store updates from every where
         */
        private fun handleStoreUpdatesFromEveryWhere(fragment:CouponFragment, response: Triple<*, *, *>?) {
            // lastTotalItems is updated before the dialog is shown, so each change in the item
            // total opens the dialog once. Whether the first emission shows the dialog depends on
            // the value lastTotalItems starts with.
            if (fragment.lastTotalItems != fragment.mainViewModel.totalItems) {
                fragment.lastTotalItems = fragment.mainViewModel.totalItems
                // The dialog is created in the BAG_UPDATE state with "couponPage" as its origin
                // and shown without a tag.
                val newDialog = CouponAcknowledgementDialog.Factory.create(CouponAcknowledgementDialog.DialogState.BAG_UPDATE,"couponPage")
                newDialog.show(fragment.parentFragmentManager, null)
            }
        }
        /**
         * Refreshes the coupons when a not yet handled message event arrives
         */
        private fun handleMessageResponse(fragment:CouponFragment, event: Event<*>){
            (event.contentIfNotHandled as Boolean?)?.let {
                // contentIfNotHandled returns the content only on its first read. Any non-null
                // Boolean, true or false, triggers the reload.
                fragment.observeCouponDetails()
            }
        }
    }
}
