/*
 * Hosts a bottom sheet whose content is swapped among child fragments in bottomsheet_container:
 * best-offer details, a single offer's details and a coupon's details. The sheet registers itself
 * as each child's PdpDialogListener, so children navigate by calling back into it instead of using
 * a fragment manager. Every switch replaces the container and pushes a back-stack entry under this
 * sheet's tag. Moving forward to an offer or coupon slides in from the right. Returning to the
 * details through onSelectionChanged slides in from the left, except for the first show, which has
 * no animation.
 */
package com.fsn.nds.app.modules.pdp.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.coupon.model.Action
import com.fsn.nds.app.modules.pdp.BestPriceData
import com.fsn.nds.app.objects.ExpiryDetails
import com.fsn.nds.app.objects.PDPOffer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BestPriceSheet : BottomSheetDialogFragment(), PdpDialogListener {

    object BestPriceSheetConstants

    /**
     * Stays null unless the arguments carry BEST_PRICE_DATA. While it is null, onSelectionChanged
     * dismisses the whole sheet instead of showing anything.
     */
    internal var bestPriceData: BestPriceData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
        arguments?.let {
            if (it.containsKey("BEST_PRICE_DATA")) {
                bestPriceData = it.getParcelable("BEST_PRICE_DATA")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_best_price_bottomsheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.skipCollapsed = true
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // The first show passes height 0 as MAX_HEIGHT. The two lines above have already forced
        // the sheet to expand, with its collapsed state skipped.
        onSelectionChanged(0, false)
    }

    /**
     * Builds a fresh BestOfferDetailsDialog on each call, carrying the data and the caller's
     * height as MAX_HEIGHT. Coming back from an offer or coupon therefore pushes a new instance
     * rather than popping to the earlier one.
     */
    override fun onSelectionChanged(height: Int, animate: Boolean) {
        bestPriceData?.let {
            val fragment = BestOfferDetailsDialog()
            val fragmentBundle = Bundle()
            fragmentBundle.putParcelable("BEST_PRICE_DATA", it)
            fragmentBundle.putInt("MAX_HEIGHT", height)
            fragment.arguments = fragmentBundle
            fragment.listener = this

            val transaction = childFragmentManager.beginTransaction()

            if (animate) {
                transaction.setCustomAnimations(
                    R.anim.enter_from_left,
                    R.anim.exit_to_right,
                    R.anim.enter_from_right,
                    R.anim.exit_to_left
                )
            }
            transaction.replace(R.id.bottomsheet_container, fragment)

            transaction.addToBackStack(tag)
            transaction.commit()
        } ?: dismiss()
    }

    /**
     * Passes the offer, the height for the child's coordinator and the discount shown in its
     * header. The child reports back through actionListener.
     */
    override fun onOfferChosen(pdpOffer: PDPOffer, height: Int, discount: Double) {
        val fragment = OfferDetailsSheet()
        val fragmentBundle = Bundle()
        fragmentBundle.putParcelable("offer", pdpOffer)
        fragmentBundle.putInt("bundle_height", height)
        fragmentBundle.putDouble("offer_discount", discount)
        fragment.arguments = fragmentBundle
        fragment.actionListener = this

        childFragmentManager.beginTransaction().also {
            it.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            it.replace(R.id.bottomsheet_container, fragment)

            it.addToBackStack(tag)
            it.commit()
        }
    }

    override fun onDismissRequested() {
        dismiss()
    }

    /**
     * The value named width is stored under bundle_height, which CouponDetailsSheet reads as its
     * container height. The source marks the coupon as opened from best-offer details.
     */
    override fun onAddToCart(
        couponId: Long,
        discount: Double,
        details: ExpiryDetails?,
        width: Int
    ) {
        val fragment = CouponDetailsSheet()
        val fragmentBundle = Bundle()

        fragmentBundle.putLong("coupon_id", couponId)
        fragmentBundle.putDouble("discount", discount)
        fragmentBundle.putParcelable("expiry", details)
        fragmentBundle.putInt("bundle_height", width)
        fragmentBundle.putParcelable("source", Action.Source.ViewBestOfferDetails)

        fragment.arguments = fragmentBundle
        fragment.actionListener = this

        childFragmentManager.beginTransaction().also {
            it.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            it.replace(R.id.bottomsheet_container, fragment)

            it.addToBackStack(tag)
            it.commit()
        }
    }
}
