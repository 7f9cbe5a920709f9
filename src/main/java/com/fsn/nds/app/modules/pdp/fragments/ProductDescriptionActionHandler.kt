/*
 * Routes one callback argument to the product description fragment, picking the work by an integer
 * action type fixed when the handler is built. Each instance serves a single type; invoke casts
 * the argument to what that branch expects (Product, Boolean, Long or Action) and calls the
 * fragment, the screen router, the clipboard and the trackers. The coupon and offer branches
 * dispatch again on the Action subtype, and any Action subtype a branch does not test does
 * nothing.
 */
package com.fsn.nds.app.modules.pdp.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.cart.v3.coupon.model.Action
import com.fsn.nds.app.modules.pdp.dialogs.OfferDetailsDialog
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.DialogToastUtils

/**
 * Used as a plain (Any?) -> Unit function, so one fragment can hold several handlers that differ
 * only in actionType.
 */
class ProductDescriptionActionHandler(
    private val fragment: ProductDescriptionFragment,
    private val actionType: Int
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (actionType) {
            TYPE_MORE_SIMILAR_PRODUCTS -> {
                // arg must be a Product; a null or any other type makes this cast throw.
                val product = arg as Product
                // The parent id wins when it is non-empty, so with parentId "" or null the
                // product's own id is opened instead.
                val intent = ScreenRouter.createProductDescriptionByIdWithPositionIntent(
                    fragment.activity, if (!TextUtils.isEmpty(
                            product.parentId
                        )
                    ) product.parentId else product.id,
                    "similar_products",
                    2,
                    fragment.getCurrentPageMeta()
                )
                fragment.startActivity(intent)
            }

            TYPE_NOTIFY_OFFERS_CHANGED -> {
                val success = arg as Boolean
                // All three checks must pass, or nothing happens; the checks keep the later
                // pdpConfig!! from running on a detached fragment.
                if (!AppUtils.isActivityUnavailable(fragment.activity) && fragment.isAdded && fragment.pdpConfig != null) {
                    val variantProduct = fragment.getSelectedProduct()
                    // Offers are only re-fetched for the new offers layout with a selected
                    // variant, using that variant's id and prices.
                    if (fragment.pdpConfig!!.isOffersNewUx && variantProduct != null) {
                        fragment.productViewModel!!.getProductOffersV2(
                            variantProduct.getId(),
                            variantProduct.getPrice(),
                            variantProduct.getDiscountedPrice(),
                            true,
                            "pdp_page"
                        )
                    }
                }
                // This branch returns early; every other branch falls through to the end.
                return
            }

            TYPE_ON_FOMO_ZERO_SECOND -> {
                val seconds = arg as Long
                // Only a positive value shows the page loader, scrolls to top and posts the
                // delayed action (which ends the loader) one second later. Zero or a negative value does nothing.
                if (seconds > 0) {
                    fragment.baseView.showLoader()
                    fragment.scrollToTop()
                    // The delayed action is built with code 3 here and code 2 in the stock branch;
                    // otherwise the two branches match.
                    fragment.fomoTimer.postDelayed(
                        FragmentDelayedAction(fragment, 3),
                        1000L
                    )
                }
            }

            TYPE_ON_FOMO_ZERO_STOCK -> {
                val stock = arg as Long
                // Same rule as the seconds branch: only a positive stock count shows the loader
                // and schedules the action.
                if (stock > 0) {
                    fragment.baseView.showLoader()
                    fragment.scrollToTop()
                    fragment.fomoTimer.postDelayed(
                        FragmentDelayedAction(fragment, 2),
                        1000L
                    )
                }
            }

            TYPE_COUPON_ACTION -> {
                val action = arg as Action
                // A Copy action copies the code and toasts only while an activity is attached, but
                // its tracking below does not depend on that.
                if (action is Action.Copy) {
                    val copyAction = action
                    val coupon = copyAction.coupon
                    val couponCode = coupon.couponCode
                    if (fragment.activity != null) {
                        val clipboard =
                            fragment.activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // The clip carries the bare couponCode under the label "CouponCode".
                        val clip = ClipData.newPlainText("CouponCode", couponCode)
                        clipboard.setPrimaryClip(clip)
                        DialogToastUtils.showCenteredToast(
                            fragment.context,
                            fragment.getString(R.string.coupon_copied_success)
                        )
                    }
                    // The copy click is tracked only for coupons that have a non-empty
                    // description.
                    if (!TextUtils.isEmpty(coupon.description)) {
                        EventTracker.trackCouponEvent(
                            "coupon_copy_code_click", coupon, copyAction.pos, "productpage"
                        )
                    }
                } else if (action is Action.ViewDetails) {
                    val viewDetailsAction = action
                    val coupon = viewDetailsAction.coupon
                    // The tapped position goes to the fragment together with the coupon.
                    fragment.applyCoupon(viewDetailsAction.position, coupon)
                } else if (action is Action.ViewOffers) {
                    val viewOffersAction = action
                    val coupon = viewOffersAction.coupon
                    // The coupon's offerId is the id handed to openProductRoute below.
                    val productId = coupon.offerId
                    // A coupon without an offerId does nothing here: no navigation and no
                    // tracking.
                    if (productId != null) {
                        val currentPageMeta = fragment.getCurrentPageMeta()
                        MixpanelEvents.setCouponOffersNavigation(
                            currentPageMeta,
                            "pdp_offers_widget_delta"
                        )

                        // Compared with the offers branch, only this source string, the true flag
                        // and the tracked event name differ.
                        fragment.openProductRoute(
                            "productpage:coupon", true, productId
                        )
                        EventTracker.trackCouponEvent(
                            "coupon_shop_more_click",
                            coupon,
                            viewOffersAction.pos,
                            "productpage"
                        )
                    }
                }
            }

            // TYPE_OFFER_ACTION and any other type
            else -> {
                // Catches TYPE_OFFER_ACTION and every type outside 0 to 4, so arg must still be an
                // Action.
                val action = arg as Action
                if (action is Action.ViewOfferDetails) {
                    val viewDetailsAction = action
                    val offer = viewDetailsAction.offer
                    val offerDetailsDialog = OfferDetailsDialog()
                    val bundle = Bundle()
                    // The dialog reads its offer and position from these two argument keys.
                    bundle.putParcelable("offer", offer)
                    bundle.putInt("position", viewDetailsAction.pos)
                    offerDetailsDialog.arguments = bundle
                    // The dialog is shown on the parent fragment manager with an empty tag.
                    offerDetailsDialog.show(fragment.parentFragmentManager, "")
                    // The offer is turned into coupon form so the same coupon tracker can log it.
                    EventTracker.trackCouponEvent(
                        "offer_see_details_click",
                        offer.convertToTypeCoupon(),
                        viewDetailsAction.pos,
                        "productpage"
                    )
                } else if (action is Action.ViewOffers) {
                    val viewOffersAction = action
                    val coupon = viewOffersAction.coupon
                    val productId = coupon.offerId
                    // As in the coupon branch, a missing offerId skips navigation and tracking.
                    if (productId != null) {
                        val currentPageMeta = fragment.getCurrentPageMeta()
                        MixpanelEvents.setCouponOffersNavigation(
                            currentPageMeta,
                            "pdp_offers_widget_delta"
                        )

                        fragment.openProductRoute(
                            "productpage:offers", false, productId
                        )
                        EventTracker.trackCouponEvent(
                            "offers_shop_more_click",
                            coupon,
                            viewOffersAction.pos,
                            "productpage"
                        )
                    }
                }
            }
        }
    }

    /**
     * These values are passed to the constructor to choose the branch of invoke; 5 has no branch
     * of its own and lands in else.
     */
    companion object {
        const val TYPE_MORE_SIMILAR_PRODUCTS: Int = 0
        const val TYPE_NOTIFY_OFFERS_CHANGED: Int = 1
        const val TYPE_ON_FOMO_ZERO_SECOND: Int = 2
        const val TYPE_ON_FOMO_ZERO_STOCK: Int = 3
        const val TYPE_COUPON_ACTION: Int = 4
        const val TYPE_OFFER_ACTION: Int = 5
    }
}
